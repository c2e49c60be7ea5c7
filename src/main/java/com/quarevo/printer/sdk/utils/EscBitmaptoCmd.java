/*
 * Converts a Bitmap into ESC/POS GS v 0 raster commands using the CPCL path's 1-bit conversion.
 * Luminance below 128 is black, transparent pixels are white, and rows are padded to whole bytes.
 * esc_imgToInstructAll puts the full image under one 8-byte header, while esc_imgToInstruct splits
 * it into bands of at most 80 rows, each with its own header. pram goes into the header's mode
 * byte unchanged.
 */
package com.quarevo.printer.sdk.utils;

import android.graphics.Bitmap;

public class EscBitmaptoCmd {
    /**
     * Sends the whole image under one header. nWidthBin goes out as a low and a high byte.
     */
    public static byte[] esc_imgToInstructAll(int pram, Bitmap img) throws Exception {

        int mHeight;
        int mWidth;
        mWidth = img.getWidth();
        mHeight = img.getHeight();
        // Width 203 gives 203 % 8 = 3, so 5 pad bits and (203 + 5) / 8 = 26 bytes per row.
        int nWidthAdjustment = (mWidth % 8 == 0) ? 0 : (8 - (mWidth % 8));
        int nWidthBin = (mWidth + nWidthAdjustment) / 8;
        int[] pixels = new int[mWidth * mHeight];

                img.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        StringBuilder codebuilder = new StringBuilder();

        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {

                int grey = pixels[i * mWidth + j];
                int alpha = 0xFF & (grey >> 24);
                int red = 0xFF & (grey >> 16);
                int green = 0xFF & (grey >> 8);
                int blue = 0xFF & grey;

                //图像处理算法
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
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
        byte[] bytedata = new byte[codestring.length() / 8];
        for (int i = 0; i < codestring.length(); i += 8) {
            long _start = i;
            long _end = i + 4;
            long _end_2 = i + 8;
            // The nibble split keeps each Byte.parseByte call within 0..15, since a full 8-bit
            // value above 127 would throw.
            byte A = (byte) (Byte.parseByte(codestring.substring((int) _start, (int) _end), 2) <<4);
            byte B = Byte.parseByte(codestring.substring((int) _end, (int) _end_2), 2);
            bytedata[i / 8] = (byte) (A | B);
        }
        // GS v 0 光栅位图指令头
        byte[] bytePrex =  new byte[8];
        // After the three command bytes and the mode byte come the width in bytes and the height
        // in dots, each low byte first: height 300 becomes 44, then 1.
        bytePrex[0] = 0x1D;  bytePrex[1] = 0x76;bytePrex[2] = 0x30;
        bytePrex[3] = (byte)pram;
        bytePrex[4] = (byte)(nWidthBin % 256);
        bytePrex[5] = (byte)(nWidthBin / 256);
        bytePrex[6] = (byte)(mHeight % 256);
        bytePrex[7] = (byte)(mHeight / 256 );
        return HexUtils.byteMerger(bytePrex,bytedata);
    }
    /**
     * Converts pixels exactly like esc_imgToInstructAll, but emits 80-row bands, so each band's
     * height fits in one byte.
     */
    public static byte[] esc_imgToInstruct(int pram, Bitmap img) throws Exception {

        int mHeight;
        int mWidth;
        mWidth = img.getWidth();
        mHeight = img.getHeight();
        int nWidthAdjustment = (mWidth % 8 == 0) ? 0 : (8 - (mWidth % 8));
        int nWidthBin = (mWidth + nWidthAdjustment) / 8;
        int[] pixels = new int[mWidth * mHeight];
        img.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        StringBuilder codebuilder = new StringBuilder();

        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {
                int grey = pixels[i * mWidth + j];
                int alpha = 0xFF & (grey >> 24);
                int red = 0xFF & (grey >> 16);
                int green = 0xFF & (grey >> 8);
                int blue = 0xFF & grey;
                //图像处理算法
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                if(alpha==0){
                    grey = 0xFF;
                }else if(grey>=128){
                    grey = 0xFF;
                }else {
                    grey=0;
                }
                //白色为0，黑色为1
                if ((grey) == 0xFF) {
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

        int m=256;
        //十六进制转换处理
        String codestring = codebuilder.toString();
        byte[] bytedata = new byte[codestring.length() / 8];
        for (int i = 0; i < codestring.length(); i += 8) {
            long _start = i;
            long _end = i + 4;
            long _end_2 = i + 8;
            byte A = (byte) (Byte.parseByte(codestring.substring((int) _start, (int) _end), 2) <<4);
            byte B = Byte.parseByte(codestring.substring((int) _end, (int) _end_2), 2);
            bytedata[i / 8] = (byte) (A | B);
        }
        int maxHeightL = mHeight % m;
        int maxHeightH = mHeight / m ;
        byte[] data_str = new byte[0];

        // 按每80行分块，每块带一个 GS v 0 指令头
        int count = 80;
        // Ceiling division: 200 rows give 3 bands of 80, 80 and 40 rows.
        int num=mHeight%count==0 ? mHeight/count :mHeight/count+1;

        for (int k=0;k<num;k++){
            byte[] bytePrex =  new byte[8];
            byte[] dataByte;
            // The last band takes every byte left after k full bands. For 200 rows of 26 bytes it
            // starts at 2 * 26 * 80 = 4160 and takes 5200 - 4160 = 1040 bytes.
            if(k==num-1){
                int mLength=k*nWidthBin*count;
                dataByte = HexUtils.subByte(bytedata, mLength, codestring.length()/8-mLength);
            }else {
                dataByte = HexUtils.subByte(bytedata,k*nWidthBin*count,nWidthBin*count);
            }
            bytePrex[0] = 0x1D;  bytePrex[1] = 0x76;bytePrex[2] = 0x30;
            bytePrex[3] = (byte)pram;
            bytePrex[4] = (byte)(nWidthBin % 256);
            bytePrex[5] = (byte)(nWidthBin / 256);
            // The row count comes from the slice, so 1040 / 26 = 40; at most 80 rows keeps it
            // under 256, which is why the high byte is always 0.
            bytePrex[6] = (byte)(dataByte.length/(nWidthBin));
            bytePrex[7] = (byte)0;
            // Bands are appended in order, each header followed directly by its data.
            data_str = HexUtils.byteMerger(HexUtils.byteMerger(data_str,bytePrex),dataByte);
        }
        return data_str;
    }
}
