/*
 * Turns an Android Bitmap into a CPCL image command. Each pixel becomes one bit by weighted RGB
 * luminance, with transparent pixels taken as white, and each row is padded to whole bytes. The
 * packed bits are wrapped in an EG hex-text, CG binary or zlib-compressed CG header chosen by pm,
 * and any other pm yields an empty array. The five-argument overload can also turn the image 180
 * degrees, and the three-argument one defaults to binary CG.
 */
package com.quarevo.printer.sdk.utils;

import android.graphics.Bitmap;

import com.quarevo.printer.sdk.cloudprintsdk.cmd.ZLibUtils;

public class CpclBitmaptoCmd {
    public static final String TAG = "CpclBitmaptoCmd";

    /**
     * rmir 1 reads pixels from the end of the array, which reverses both axes and turns the image
     * 180 degrees; any other value keeps the orientation.
     */
    public static byte[] cpcl_imgToInstruct(int x, int y, int pm, int rmir, Bitmap img) throws Exception {

        int mHeight;
        int mWidth;
        byte[] data = new byte[0];
        mWidth = img.getWidth();
        mHeight = img.getHeight();

        // Pad bits fill the last byte of each row: width 100 gives 100 % 8 = 4, so 4 pad bits and
        // nWidthBin = 104 / 8 = 13 bytes per row.
        int nWidthAdjustment = (mWidth % 8 == 0) ? 0 : (8 - (mWidth % 8));
        int nWidthBin = (mWidth + nWidthAdjustment) / 8;
        int nHeightBin = (mHeight + nWidthAdjustment) / 8;
        int[] pixels = new int[mWidth * mHeight];
        img.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        int  threshold = HexUtils.getThreshold(pixels);
        KMLoger.d(TAG,"int threshold ---"+threshold);
        StringBuilder codebuilder = new StringBuilder();

        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {
              int grey;
                if (rmir == 1) {
                    // The index runs backwards: in a 4×2 image, output pixel (0,0) takes pixels[8
                    // - 0 - 1] = pixels[7], the bottom-right pixel.
                    grey = pixels[mWidth * mHeight - (i * mWidth + j) - 1];
                } else {
                    grey = pixels[i * mWidth + j];
                }
                // Unpacks the ARGB channels from the packed int that getPixels returns.
                int alpha = 0xFF & (grey >> 24);
                int red = 0xFF & (grey >> 16);
                int green = 0xFF & (grey >> 8);
                int blue = 0xFF & grey;
                //图像处理算法
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                // Luminance weights 0.3, 0.59 and 0.11 give 0 to 255, so pure red gives 76 and
                // prints black. Transparent pixels are white whatever their colour. Here exactly
                // 128 is black because the test is >, whereas the four-argument overload uses >=.
                if(alpha==0){
                    grey = 0xFF;
                }else if(grey>128){
                    grey = 0xFF;
                }else {
                    grey=0;
                }

                //白色为0，黑色为1
                if ((grey) == 255) {
                    codebuilder.append('0');
                } else {
                    codebuilder.append('1');
                }
            }
            //字节补偿，不足8位，0和1(0和1可变)补全
            for (int j = 0; j < nWidthAdjustment; j++) {
                codebuilder.append('0');
            }
        }
        //十六进制转换处理
        String codestring = codebuilder.toString();

        // The padding makes the bit-string length a multiple of 8, so the division is exact.
        byte[] bytedata = new byte[codestring.length() / 8];
        for (int i = 0; i < codestring.length(); i += 8) {
            long _start = i;
            long _end = i + 4;
            long _end_2 = i + 8;
            // Each group of 8 is parsed as two 4-bit halves because Byte.parseByte rejects values
            // above 127: "11111111" at once would throw, while 1111 and 1111 give 0xF0 | 0x0F =
            // 0xFF.
            byte A = (byte) (Byte.parseByte(codestring.substring((int) _start, (int) _end), 2) <<4);
            byte B = Byte.parseByte(codestring.substring((int) _end, (int) _end_2), 2);
            bytedata[i / 8] = (byte) (A | B);
        }

        String tspls="";
        if(pm==1){
            //EG：十六进制文本形式的图像数据
            tspls=String.format("EG %d %d %d %d %s\r\n", nWidthBin, mHeight, x, y, HexUtils.byteTobyteStr(bytedata));
            // The width is given in bytes and the height in dots; GBK encodes this ASCII text as
            // plain ASCII bytes.
            data = tspls.getBytes("gbk");
        }else if (pm == 0) {
            //CG：二进制图像数据
            tspls = String.format("CG %d %d %d %d ", nWidthBin, mHeight, x, y);
            // The header ends in a space, the raw bitmap bytes follow directly, then CRLF.
            byte[] tspls_bt = tspls.getBytes("gbk");
            KMLoger.d(TAG,tspls);
            KMLoger.d(TAG,bytedata.length);
            data = HexUtils.byteMerger(tspls_bt,bytedata);
            data = HexUtils.byteMerger(data,"\r\n".getBytes("gbk"));
        } else if (pm == 3) {
            //CG：zlib压缩后的图像数据，前面带压缩后长度
            tspls = String.format("CG %d %d %d %d,", nWidthBin, mHeight, x, y);
            // Example: 13-byte rows, 50 rows, at 10,20, compressing to 120 bytes, give "CG 13 50
            // 10 20,120," then the 120 compressed bytes and CRLF.
            byte[] tspls_bt = tspls.getBytes("gbk");
            byte[] compbyte = ZLibUtils.compress(bytedata);
            tspls = compbyte.length + ",";
            byte[] tspl_bt =tspls.getBytes("gbk");
            data = HexUtils.byteMerger(tspls_bt, tspl_bt);
            data = HexUtils.byteMerger(data, compbyte);
            data = HexUtils.byteMerger(data,"\r\n".getBytes("gbk"));
        }
        // Still empty when pm is not 0, 1 or 3.
        return data;
    }

    /**
     * 首先对图片进行灰度处理,然后生成指令
     *
     * @param x   起始位置 x轴
     * @param y   起始位置 y轴
     * @param img 需要打印的图片
     * @return 图片指令
     */
    public static byte[] cpcl_imgToInstruct(int x, int y, Bitmap img) throws Exception {
        // Delegates with pm 0, so the default is a binary CG command.
        return cpcl_imgToInstruct(x, y,0, img);
    }

    /**
     * 首先对图片进行灰度处理,然后生成指令
     *
     * @param x   起始位置 x轴
     * @param y   起始位置 y轴
     * @param pm  指令类型：0 CG，1 EG，3 压缩CG
     * @param img 需要打印的图片
     * @return 图片指令
     */
    public static byte[] cpcl_imgToInstruct(int x, int y, int pm, Bitmap img) throws Exception {
        int mHeight;
        int mWidth;
        byte[] data;
        mWidth = img.getWidth();
        mHeight = img.getHeight();

        int nWidthAdjustment = (mWidth % 8 == 0) ? 0 : (8 - (mWidth % 8));
        int nWidthBin = (mWidth + nWidthAdjustment) / 8;
        int[] pixels = new int[mWidth * mHeight];
        img.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        StringBuilder codebuilder = new StringBuilder();

        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {
               int grey;
               grey = pixels[i * mWidth + j];
                int alpha = 0xFF & (grey >> 24);
                int red = 0xFF & (grey >> 16);
                int green = 0xFF & (grey >> 8);
                int blue = 0xFF & grey;
                //图像处理算法
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                // Here luminance 128 counts as white because of >=.
                if(alpha==0){
                    grey = 0xFF;
                }else if(grey>=128){
                    grey = 0xFF;
                }else {
                    grey=0;
                }
                //白色为0，黑色为1
                if ((grey ) == 0xFF) {
                    codebuilder.append('0');
                } else {
                    codebuilder.append('1');
                }
            }
            //字节补偿，不足8位，0和1(0和1可变)补全
            for (int j = 0; j < nWidthAdjustment; j++) {
                codebuilder.append('0');
            }
        }
        //十六进制转换处理
        String codestring = codebuilder.toString();
        // Logs the whole bit string, which holds one character per dot.
        KMLoger.d(TAG,codestring);
        byte[] bytedata = new byte[codestring.length() / 8];
        for (int i = 0; i < codestring.length(); i += 8) {
            long _start = i;
            long _end = i + 4;
            long _end_2 = i + 8;
            byte A = (byte) (Byte.parseByte(codestring.substring((int) _start, (int) _end), 2) <<4);
            byte B = Byte.parseByte(codestring.substring((int) _end, (int) _end_2), 2);
            bytedata[i / 8] = (byte) (A | B);
        }
        byte[] tspls_bty;
        data = new byte[0];
        if(pm==1){
            //EG：十六进制文本形式的图像数据
            String tsplsa = String.format("EG %d %d %d %d %s\r\n", nWidthBin, mHeight, x, y, HexUtils.byteTobyteStr(bytedata));
            data = tsplsa.getBytes("gbk");
        }else if (pm == 0) {
            //CG：二进制图像数据
             tspls_bty = String.format("CG %d %d %d %d ", nWidthBin, mHeight, x, y).getBytes("gbk");
            data = HexUtils.byteMerger(tspls_bty, bytedata);
            data = HexUtils.byteMerger(data, "\r\n".getBytes("gbk"));
        } else if (pm == 3) {
            //CG：zlib压缩后的图像数据，前面带压缩后长度
             tspls_bty = String.format("CG %d %d %d %d,", nWidthBin, mHeight, x, y).getBytes("gbk");
            byte[] compbyte = ZLibUtils.compress(bytedata);
            String tspls = compbyte.length + ",";
            byte[] tspl_bt = tspls.getBytes("gbk");
            data = HexUtils.byteMerger(tspls_bty, tspl_bt);
            data = HexUtils.byteMerger(data, compbyte);
            data = HexUtils.byteMerger(data, "\r\n".getBytes("gbk"));
        }
        return data;
    }
}
