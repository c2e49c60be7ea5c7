/*
 * Converts an Android Bitmap into a single printer BITMAP command, returned as bytes that end in
 * CRLF. The two addImage methods and imgToInstruct follow the same steps. They read the ARGB
 * pixels and reduce each one to black or white against a threshold. Each row becomes a string of
 * '0' and '1' characters, padded to a whole number of bytes, and the string is then packed into
 * bytes. The bytes are optionally compressed and placed after a text header. getThreshold supplies
 * the automatic threshold for the first addImage, and mode 10 goes through imgToComPressA instead.
 */
package com.quarevo.printer.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Random;

public class TscBitmaptoCmd {
    public final static String TAG ="TscBitmaptoCmd";
    public static int[] M3 = {0, 32, 8, 40, 2, 34, 10, 42, 48, 16, 56, 24, 50, 18, 58, 26, 12, 44, 4, 36, 14, 46, 6, 38,
            60, 28, 52, 20, 62, 30, 54, 22, 3, 35, 11, 43, 1, 33, 9, 41, 51, 19, 59, 27, 49, 17, 57, 25, 15, 47, 7, 39,
            13, 45, 5, 37, 63, 31, 55, 23, 61, 29, 53, 21};
    public static int[] M4 = {0, 48, 12, 60, 3, 51, 15, 63, 32, 16, 44, 28, 35, 19, 47, 31, 8, 56, 4, 52, 11, 59, 7, 55,
            40, 24, 36, 20, 43, 27, 39, 23, 2, 50, 14, 62, 1, 49, 13, 61, 34, 18, 46, 30, 33, 17, 45, 29, 10, 58, 6, 54,
            9, 57, 5, 53, 42, 26, 38, 22, 41, 25, 37, 21};

    private ArrayList<Byte> byteList=new ArrayList<Byte>();

    /**
     * Scales uniformly so the width becomes pageWidth, and the height follows by the same factor.
     * For example, a 576×900 bitmap with pageWidth 384 gets factor 0.666…, which gives about
     * 384×600. A bitmap that already has that width is returned as the same object, with no copy
     * made.
     */
    public static Bitmap scaleLimt(Bitmap bitmap, int pageWidth) {
        Bitmap obmp = bitmap;
        if(obmp.getWidth()!=pageWidth) {
            double xsize = (float) pageWidth / obmp.getWidth();//要缩放至的宽度/图片原始宽度
            Matrix matrix = new Matrix();
            matrix.setScale((float) xsize, (float) xsize);
            // The true argument turns on filtering while scaling, and the matrix is applied to the
            // whole source bitmap.
            obmp = Bitmap.createBitmap(obmp, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return obmp;
    }

    /**
     * 用自动计算的阈值来二值化并生成BITMAP指令
     * @param x 横坐标
     * @param y 纵坐标
     * @param mode 图片打印模式 3为zlib压缩模式 4为反色后zlib压缩 16为lzo压缩模式 10为compressA模式
     * @param discolor 要打印的图片
     */
    public static byte[] addImage(int x, int y, int mode, Bitmap discolor) throws Exception {
        // Mode 10 skips thresholding altogether and sends the string form of the mode, "10", into
        // the header.
        if (mode == 10)
            return imgToComPressA(x, y,mode+"", discolor);
        byte[] command;
        command = "\r\n".getBytes("gbk");

        int imgWidth = discolor.getWidth();
        int imgHeight = discolor.getHeight();
        // mod is the number of padding pixels per row. For example, a width of 10 gives 10 % 8 =
        // 2, so mod is 6 and each row is 16 bits, which is 2 bytes.
        int mod = imgWidth % 8;
        if (mod == 0) {
            mod = 0;
        } else {
            mod = 8 - mod;
        }

        //获取图片像素点信息
        int imageWidth = (imgWidth+mod)/8;//宽度是8的倍数
        int imageHeight = (imgHeight+mod)/8;
        int[] pixels = new int[imgWidth * imgHeight];
        discolor.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        // Uses a threshold computed from this image's own gray histogram, rather than the fixed
        // 128 that the other overload uses.
        int threshold = getThreshold(pixels);
        KMLoger.d(TAG,"threshold---"+threshold);
        int gray;
        int alpha;

        int p = 0;
        StringBuilder code = new StringBuilder();

        for (int y2 = 0; y2 < imgHeight; ++y2) {
            for (int x2 = 0; x2 < imgWidth; ++x2) {
                p = y2 * imgWidth + x2;
                alpha = pixels[p] >> 24 & 0xff;//get the alpha(透明度)
                // Luminance is computed with weights 0.3, 0.59 and 0.11, which sum to 1, so the
                // result stays within 0..255.
                gray = (int)((float) ((pixels[p] & 0x00FF0000) >> 16) * 0.3 + (float) ((pixels[p] & 0x0000FF00) >> 8) * 0.59
                        + (int) ((float) (pixels[p] & 0x000000FF)) * 0.11);
                //透明像素按白色处理
                gray = (alpha == 0 || gray > threshold) ? 255 : 0;
                // Pixels are white when they are fully transparent or brighter than the threshold.
                // Outside mode 4, white is written as '1' and black as '0', and mode 4 swaps the
                // two.
                if (mode == 4) {
                    if (gray == 255) {
                        code.append("0");
                    } else {
                        code.append("1");
                    }
                } else {
                    if (gray == 255) {
                        code.append("1");
                    } else {
                        code.append("0");
                    }
                }
            }
            //补位
            for (int i = 0; i < mod; i++) {
                // Padding bits take the white value of the current mode, so the extra columns on
                // the right never print.
                if (mode == 4) {
                    code.append("0");
                } else {
                    code.append("1");
                }
            }
        }
        String surCode = code.toString();
        // Every row is padded to a multiple of 8, so the string length divides evenly into bytes.
        byte[] cmdBuf = new byte[surCode.length() / 8];
        String tmpStr;
        for (int i = 0; i < surCode.length(); ) {
            tmpStr = surCode.substring(i, i + 4);
            // Each byte is parsed as two 4-bit halves because Byte.parseByte rejects values above
            // 127. A full "11111111" would throw, while "1111" is 15 and shifting it by 4 gives
            // 0xF0.
            byte first = Byte.parseByte(tmpStr, 2);
            tmpStr = surCode.substring(i + 4, i + 8);
            byte secend = Byte.parseByte(tmpStr, 2);
            cmdBuf[i / 8] = (byte) (first << 4 | secend);
            i += 8;
        }
        // Mode 4 only changes the bit polarity. After inversion the data is sent under the zlib
        // header as mode 3.
        if(mode==4){
            mode = 3;
        }
        String head;
        byte[] headBt;
        if(mode==3) {
            // Under zlib mode the header carries the compressed length as decimal text before the
            // data.
            cmdBuf = ZLibUtils.compress(cmdBuf);
            head = String.format("BITMAP %d,%d,%d,%d,%s,%d,", x, y, imageWidth, imgHeight, mode, cmdBuf.length);
            headBt = head.getBytes("gbk");
        } else if(mode==16){
            cmdBuf = JNITools.lzo_compress(cmdBuf);
            // Under LZO mode the header ends at the mode, and the compressed length follows it as
            // 4 raw bytes.
            head = String.format("BITMAP %d,%d,%d,%d,%s,", x, y, imageWidth, imgHeight, mode);
            //压缩后数据长度，低字节在前
            byte[] lenArr = new byte[4];
            // The length is written low byte first. For example, 300 becomes 44, 1, 0, 0.
            lenArr[0] = (byte) (cmdBuf.length % 256);
            lenArr[1] = (byte) ((cmdBuf.length / 256) % 256);
            lenArr[2] = (byte) ((cmdBuf.length / 65536) % 256);
            lenArr[3] = (byte) ((cmdBuf.length / 16777216));
            headBt = HexUtils.byteMerger(head.getBytes("gbk"), lenArr);
        } else {
            head = String.format("BITMAP %d,%d,%d,%d,%s,", x, y, imageWidth, imgHeight, mode);
            headBt = head.getBytes("gbk");
        }
        KMLoger.d(TAG, head);
        KMLoger.d(TAG, cmdBuf.length);
        // The command is laid out as header bytes, then bitmap data, then the CRLF from the start
        // of the method.
        byte[] ComandBytesLine = new byte[headBt.length + cmdBuf.length + command.length];
        System.arraycopy(headBt, 0, ComandBytesLine, 0, headBt.length);
        System.arraycopy(cmdBuf, 0, ComandBytesLine, headBt.length, cmdBuf.length);
        System.arraycopy(command, 0, ComandBytesLine, headBt.length+cmdBuf.length, command.length);
        return ComandBytesLine;
    }
    /**
     * 用固定阈值来二值化，并按range间隔加上网格线
     * @param x 横坐标
     * @param y 纵坐标
     * @param mode 图片打印模式 3为zlib压缩模式 4为反色后zlib压缩
     * @param discolor 要打印的图片
     * @param range 网格间隔
     */
    public static byte[] addImage(int x, int y, int mode, Bitmap discolor, int range) throws Exception {
        byte[] command;
        command = "\r\n".getBytes("gbk");

        int imgWidth = discolor.getWidth();
        int imgHeight = discolor.getHeight();
        int mod = imgWidth % 8;
        if (mod == 0) {
            mod = 0;
        } else {
            mod = 8 - mod;
        }

        //获取图片像素点信息
        int imageWidth = (imgWidth+mod)/8;//宽度是8的倍数
        int imageHeight = (imgHeight+mod)/8;
        int[] pixels = new int[imgWidth * imgHeight];
        discolor.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        // The threshold is fixed at 128, and a gray value equal to it counts as white.
        int threshold = 128;
        int gray;
        int alpha;

        int p = 0;
        StringBuilder code = new StringBuilder();

        for (int y2 = 0; y2 < imgHeight; ++y2) {
            for (int x2 = 0; x2 < imgWidth; ++x2) {
                p = y2 * imgWidth + x2;
                alpha = pixels[p] >> 24 & 0xff;//get the alpha(透明度)
                // Transparent pixels get gray 240, which is above 128, so they always become
                // white.
                if (alpha == 0) {
                    gray = 240;
                } else {
                    gray = (int)((float) ((pixels[p] & 0x00FF0000) >> 16) * 0.3 + (float) ((pixels[p] & 0x0000FF00) >> 8) * 0.59
                            + (int) ((float) (pixels[p] & 0x000000FF)) * 0.11);
                }
                gray = gray >= threshold ? 255 : 0;

                if (mode == 4) {
                    // A pixel in a column or row whose index modulo range equals 1 gets the same
                    // bit as a white pixel in that mode. Because the loop indexes start at 0, the
                    // affected lines are 1, 1+range, 1+2·range and so on. A range of 0 throws
                    // ArithmeticException, and a range of 1 never matches.
                    if(x2%range == 1 || y2%range == 1)
                        code.append("0");
                    else if (gray == 255) {
                        code.append("0");
                    } else {
                        code.append("1");
                    }
                } else {
                    if(x2%range == 1 || y2%range == 1)
                        code.append("1");
                    else if (gray == 255) {
                        code.append("1");
                    } else {
                        code.append("0");
                    }
                }
            }
            //补位
            for (int i = 0; i < mod; i++) {
                if (mode == 4) {
                    code.append("0");
                } else {
                    code.append("1");
                }
            }
        }
        String surCode = code.toString();
        byte[] cmdBuf = new byte[surCode.length() / 8];
        String tmpStr;
        for (int i = 0; i < surCode.length(); ) {
            tmpStr = surCode.substring(i, i + 4);
            byte first = Byte.parseByte(tmpStr, 2);
            tmpStr = surCode.substring(i + 4, i + 8);
            byte secend = Byte.parseByte(tmpStr, 2);
            cmdBuf[i / 8] = (byte) (first << 4 | secend);
            i += 8;
        }
        if(mode==4){
            mode = 3;
        }
        String head;
        byte[] headBt;
        if(mode==3) {
            cmdBuf = ZLibUtils.compress(cmdBuf);
            head = String.format("BITMAP %d,%d,%d,%d,%s,%d,", x, y, imageWidth, imgHeight, mode, cmdBuf.length);
            headBt = head.getBytes("gbk");
        }
        else{
            head = String.format("BITMAP %d,%d,%d,%d,%s,", x, y, imageWidth, imgHeight, mode);
            headBt = head.getBytes("gbk");
        }
        byte[] ComandBytesLine = new byte[headBt.length + cmdBuf.length + command.length];
        System.arraycopy(headBt, 0, ComandBytesLine, 0, headBt.length);
        System.arraycopy(cmdBuf, 0, ComandBytesLine, headBt.length, cmdBuf.length);
        System.arraycopy(command, 0, ComandBytesLine, headBt.length+cmdBuf.length, command.length);
        return ComandBytesLine;
    }
    /**
     * 取随机数
     * @param num 取值范围
     */
    public static int getNum(int num) {
        // Returns a value in 0..num-1. It returns 0 when num is zero or negative, because
        // Random.nextInt would throw for those values.
        return (num > 0) ? (new Random().nextInt(num)) : 0;
    }
    /**
     * 用固定阈值来二值化，flip为1时图片旋转180度
     * @param x 横坐标
     * @param y 纵坐标
     * @param mode 图片打印模式 3为zlib压缩模式 4为反色后zlib压缩
     * @param flip 为1时旋转180度
     * @param discolor 要打印的图片
     */
    public static byte[] imgToInstruct(int x, int y, int mode, int flip, Bitmap discolor) throws Exception {
        byte[] command;
        command = "\r\n".getBytes("gbk");

        int imgWidth = discolor.getWidth();
        int imgHeight = discolor.getHeight();
        int mod = imgWidth % 8;
        if (mod == 0) {
            mod = 0;
        } else {
            mod = 8 - mod;
        }
        //获取图片像素点信息
        int imageWidth = (imgWidth+mod)/8;//宽度是8的倍数
        int imageHeight = (imgHeight+mod)/8;
        int imgLenth = imgWidth*imgHeight;
        int[] pixels = new int[imgWidth * imgHeight];
        discolor.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        int threshold = 128;
        int gray;
        int alpha;

        int p = 0;
        StringBuilder code = new StringBuilder();

        for (int y2 = 0; y2 < imgHeight; ++y2) {
            for (int x2 = 0; x2 < imgWidth; ++x2) {
                p = y2 * imgWidth + x2;
                // Reading index len-1-p walks the pixels backwards, which turns the image by 180
                // degrees. For example, in a 3×2 image the first bit comes from pixel 5, the
                // bottom-right corner, and the last bit comes from pixel 0.
                if (flip == 1) {
                    p = imgLenth-1 - p;
                }
                alpha = (pixels[p] >> 24) & 0xff;//get the alpha(透明度)
                if (alpha == 0) {
                    gray = 240;
                } else {
                    gray = (int)((float) ((pixels[p] & 0x00FF0000) >> 16) * 0.3 + (float) ((pixels[p] & 0x0000FF00) >> 8) * 0.59
                            + (int) ((float) (pixels[p] & 0x000000FF)) * 0.11);
                }
                gray = gray >= threshold ? 255 : 0;

                if (mode == 4) {
                    if (gray == 255) {//255为0 0为1
                        code.append("0");
                    } else {
                        code.append("1");
                    }
                } else {
                    if (gray == 255) {
                        code.append("1");
                    } else {
                        code.append("0");
                    }
                }
            }
            //补位
            for (int i = 0; i < mod; i++) {
                if (mode == 4) {
                    code.append("0");
                } else {
                    code.append("1");
                }
            }
        }
        String surCode = code.toString();
        byte[] cmdBuf = new byte[surCode.length() / 8];
        String tmpStr;
        for (int i = 0; i < surCode.length(); ) {
            tmpStr = surCode.substring(i, i + 4);
            byte first = Byte.parseByte(tmpStr, 2);
            tmpStr = surCode.substring(i + 4, i + 8);
            byte secend = Byte.parseByte(tmpStr, 2);
            cmdBuf[i / 8] = (byte) (first << 4 | secend);
            i += 8;
        }
        if(mode==4){
            mode = 3;
        }
        String head;
        byte[] headBt;
        if(mode==3) {
            cmdBuf = ZLibUtils.compress(cmdBuf);
            head = String.format("BITMAP %d,%d,%d,%d,%s,%d,", x, y, imageWidth, imgHeight, mode, cmdBuf.length);
            headBt = head.getBytes("gbk");
        }
        else{
            head = String.format("BITMAP %d,%d,%d,%d,%s,", x, y, imageWidth, imgHeight, mode);
            headBt = head.getBytes("gbk");
        }
        byte[] ComandBytesLine = new byte[headBt.length + cmdBuf.length + command.length];
        System.arraycopy(headBt, 0, ComandBytesLine, 0, headBt.length);
        System.arraycopy(cmdBuf, 0, ComandBytesLine, headBt.length, cmdBuf.length);
        System.arraycopy(command, 0, ComandBytesLine, headBt.length+cmdBuf.length, command.length);
        return ComandBytesLine;
    }
    /**
     * 用大津法计算二值化阈值
     * @param pixels 图片像素
     * @return 阈值
     */
    public static int getThreshold(int[] pixels) {
        // Builds a 256-bin gray histogram in which transparent pixels count as 255. It then tries
        // each gray level i as the split between the pixels at or below i and the pixels above i.
        int pixNum = 256;
        int[] graynum = new int[pixNum];
        int  gray,alpha;
        int all = pixels.length;

        for (int i = 0; i < pixels.length; i++) {
            alpha = pixels[i] >> 24 & 0xff;//get the alpha(透明度)
            if (alpha == 0) {
                gray = 255;
            } else {
                gray = (int)((float) ((pixels[i] & 0x00FF0000) >> 16) * 0.3 + (float) ((pixels[i] & 0x0000FF00) >> 8) * 0.59
                        + (int) ((float) (pixels[i] & 0x000000FF)) * 0.11);
            }
            graynum[gray]++;
        }
        for (int i = 0; i < graynum.length; i++) {
            double percent = (double) graynum[i] / all;
        }
        double u0, u1, deltaTmp, deltaMax = 0;
        int nThresh = 128;
        // For each candidate split, the score is count(low) × count(high) × (mean(low) −
        // mean(high))². Every bin is summed again for each i, so the work is a fixed 256×256 loop
        // whatever the image size.
        for (int i = 0; i < pixNum; i++) {
            double sumGray = 0, sumPer = 0, moveGray = 0, movePer = 0;
            for (int j = 0; j < pixNum; j++) {
                if (j <= i) // 灰度小于等于当前灰度的像素
                {
                    sumPer += graynum[j];
                    sumGray += (graynum[j] * j);
                } else// 灰度大于当前灰度的像素
                {
                    movePer += graynum[j];
                    moveGray += (graynum[j] * j);
                }
            }
            // If one side of the split is empty, this becomes 0/0, which is NaN. Any comparison
            // with NaN is false, so such splits are never chosen.
            u0 = sumGray / sumPer;
            u1 = moveGray / movePer;
            deltaTmp = (float) (sumPer * movePer * Math.pow((u0 - u1), 2));
            // Only a strictly larger score replaces the best so far, so on a tie the lowest gray
            // level wins.
            if (deltaTmp > deltaMax) {
                deltaMax = deltaTmp;
                nThresh = i;
            }
        }
        // Returns 128 if no split scored above 0, as with an image of a single gray level.
        return nThresh;
    }

    public static byte[] imgToComPressA(int x, int y, String mode, Bitmap discolor) throws Exception {
        String command;
        int imgWidth = discolor.getWidth();
        int imgHeight = discolor.getHeight();
        int mod = imgWidth % 8;
        if (mod == 0) {
            mod = 0;
        } else {
            mod = 8 - mod;
        }

        //获取图片像素点信息
        int imageWidth = (imgWidth+mod)/8;//宽度是8的倍数
        // The header's width is in bytes, as in the other methods. The data comes from
        // Compress.compressA as a String and is put straight into the header text.
        String cmdBuf = Compress.compressA(discolor);
        command = String.format("BITMAP %d,%d,%d,%d,%s,%s\r\n", x, y, imageWidth, imgHeight, mode, cmdBuf);
        KMLoger.d(TAG,command);
        // This command is encoded as UTF-8, whereas the other builders encode their header as GBK.
        // It also ends with CRLF inside the same formatted string.
        return command.getBytes("utf-8");
    }
}
