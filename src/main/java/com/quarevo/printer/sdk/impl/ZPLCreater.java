/*
 * Builds printer commands for another command set by formatting the arguments into a string and
 * passing it through this class's hexgetBytes. That method delegates to the two-argument
 * HexUtils.hexgetBytes. The text and barcode builders first choose a rotation string for 90, 180
 * or 270 degrees and leave any other angle at its initial value. Bitmaps go through
 * ZplBitmaptocmd.addImage instead, and the class has no fields, so calls need no particular order.
 */
package com.quarevo.printer.sdk.impl;

import android.graphics.Bitmap;

import com.quarevo.printer.sdk.utils.HexUtils;
import com.quarevo.printer.sdk.utils.ZplBitmaptocmd;

public class ZPLCreater
{
    public byte[] crtiInit(int starting_position,int wide)
    {
        String cmd =  ""+starting_position+""+wide +"\r\n";
        return hexgetBytes(cmd);

    }

    /*
	 * 旋转
	 */
    public byte[] crtiPrintOrientation(String printOrientation)
    {
        String cmd = ""+printOrientation+"\r\n";
        return hexgetBytes(cmd);
    }

    // 打印字符
    public byte[] crtiText(int x, int y, String font, int rotation, int wd_wide, int ht_high, String content)
    {
        String font1 = "";
        // Only 90, 180 and 270 change font1; 0 or any other angle keeps the initial value.
        switch (rotation)
        {
            case 90:
                font1 = "";
                break;
            case 180:
                font1 = "";
                break;
            case 270:
                font1 = "";
                break;
        }


        String cmd = String.format("",x,y,font1,wd_wide,ht_high,font,content);

        return  hexgetBytes(cmd);
    }

    public byte[] crtiBarcode (int x, int y, String font, int height, int width, String printRotation, int z,String content) {
        String f1 = "";
        switch (z) {
            case 90:
                f1 = "";
                break;
            case 180:
                f1 = "";
                break;
            case 270:
                f1 = "";
                break;
        }


        String cmd = String.format("",x,y, width,f1, height,printRotation,content);
        return hexgetBytes(cmd);
    }
    /**
     * 对齐
     */
    public byte [] crtiBarcode_aligin (int x,int y,String font,int height,int width,String printRotation,int z,String content){

        String f1="";
        switch (z){
            case 90:
                f1="";
                break;
            case 180:
                f1="";
                break;
            case 270:
                f1="";
                break;
        }
        String cmd = String.format("", width, f1, height, printRotation, content);
        return hexgetBytes(cmd);
    }
    //二维码

    public byte[] crtiQRcode (int x,int y,int magnification,String errorLevel ,String data){
        int  intput = 7;
        // A magnification outside 0 to 10 is replaced by 7, so -1 or 11 become 7 while 0, 5 and 10
        // pass through. errorLevel and data are inserted unchanged.
        String  cmd = "" + x + "" + y + "" + ((magnification < 0 || magnification > 10) ? intput : magnification) + "" + errorLevel + "" + data + "";
        return hexgetBytes(cmd);
    }

    public byte[] crtiLine (int x,int y,int width,int height,int thickness){
        String cmd = String.format("",x,y,width,height,thickness);

        return hexgetBytes(cmd);
    }

    //bitmap
    public byte[] crtiBitmap (int x,int y,int binaryByteCount,Bitmap bitmap){
        byte[] cString =null;
        try {
            // Any exception thrown by addImage is caught, and the method then returns null instead
            // of a byte array.
            cString=ZplBitmaptocmd.addImage(x,y,binaryByteCount,bitmap);
            return cString;
        }catch (Exception e){
            e.getStackTrace();
            return null;
        }

    }


    public byte[] crtiPrint (int quantity) {
        String cmd = ""+quantity+"";
        return hexgetBytes(cmd);
    }

    public byte[] hexgetBytes(String str){

        // Every builder in this class except crtiBitmap sends its string through here, so changing
        // this call changes the encoding for all of them.
        return HexUtils.hexgetBytes(str,"");
    }
}
