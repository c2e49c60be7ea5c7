/*
 * Converts an Android Bitmap into printer bitmap commands returned as byte arrays. The
 * six-argument addImage snaps an angle to a quarter turn, shifts the origin, and rotates with
 * rotateBmp. It then hands the image to CpclBitmaptoCmd or to addImageCuts, which slices it into
 * bands of about 60 KB of packed pixels and encodes each band with the four-argument addImage.
 * Each encoder in this class converts pixels to luminance, thresholds them to black or white,
 * packs eight pixels per byte, zlib-compresses the bytes in modes 3 and 4, and wraps them in a
 * BITMAP header plus CRLF.
 */
package com.quarevo.printer.sdk.cloudprintsdk.cmd;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.quarevo.printer.sdk.cloudprintsdk.KM_SDK;

import java.util.ArrayList;
import java.util.Random;

public class TscBitmaptoCmd {

    private ArrayList<Byte> byteList = new ArrayList<>();


    /**
     * Scales uniformly, with filtering, so the width becomes nSetSizes and the height keeps the
     * aspect ratio. For example, an 800x600 bitmap with nSetSizes 400 gets factor 0.5 and comes
     * back about 400x300. A bitmap already that wide is returned as the same object.
     */
    public static Bitmap scaleLimt(Bitmap b, int nSetSizes) {
        if (b.getWidth() != nSetSizes) {
            double val = (float) nSetSizes / b.getWidth();
            Matrix matrix = new Matrix();
            matrix.setScale((float) val, (float) val);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        }
        return b;
    }

    /**
     * 添加图片打印命令
     *
     * @param interfaceCode 旋转角度
     * @param sx            起始点X坐标
     * @param sy            起始点Y坐标
     * @param nBmpXSize     比例
     * @param b             图片
     * @param type          打印机类型
     *
     * @return 返回图片打印指令
     */
    public static byte[] addImage(int interfaceCode, int sx, int sy, int nBmpXSize, Bitmap b, String type) throws Exception {

        // The mode comes from the static KM_SDK.printMode, so each image built here uses whatever
        // mode is set at the time of the call.
        int nPrintMode = KM_SDK.printMode;

        //打印方向
        int rotateVal = 0;
        // interfaceCode is read as degrees: 44 and below give 0, 45–134 give 90, 135–224 give 180
        // and 225–314 give 270. Values of 315 and up are passed to rotateBmp unchanged. The origin
        // is shifted by the unrotated size; for example, a 200x100 bitmap at (300,400) turned 180
        // gets origin (100,300).
        if (interfaceCode < 45) {
            rotateVal = 0;
        } else if (interfaceCode < 135) {
            rotateVal = 90;
            sx = sx - b.getHeight();
        } else if (interfaceCode < 225) {
            rotateVal = 180;
            sx = sx - b.getWidth();
            sy = sy - b.getHeight();
        } else if (interfaceCode < 315) {
            rotateVal = 270;
            sy = sy - b.getWidth();
        } else {
            rotateVal = interfaceCode;
        }

        // rotateBmp hands back its argument unchanged when createBitmap runs out of memory, so
        // getting the same reference for a 90, 180 or 270 turn means the rotation failed. Angles
        // of 315 and above skip this check. On success the original is recycled, so srcBmp must
        // not be drawn afterwards.
        if (rotateVal > 0) {
            Bitmap srcBmp = b;
            b = rotateBmp(b, rotateVal);
            if (b == srcBmp && rotateVal <= 270) {
                throw new Exception("Bitmap rotation failed");
            }
        }

        // Only the exact lower-case string "cpcl" selects the CPCL encoder; any other value,
        // including "CPCL", takes the banded BITMAP path.
        if (type.equals("cpcl")) {
            byte[] btTmp = CpclBitmaptoCmd.cpcl_imgToInstruct(sx, sy, nPrintMode, b);
            return btTmp;
        } else {
            byte[] btTmp = addImageCuts(sx, sy, nPrintMode, b);
            return btTmp;
        }

    }

    /**
     * Rotates about the centre, and createBitmap sizes the result to the rotated bounds, so 90 and
     * 270 swap width and height. The identity check keeps it from recycling the result when
     * createBitmap returns the same object. A zero angle, a null bitmap or an OutOfMemoryError
     * returns the source untouched.
     */
    public static Bitmap rotateBmp(Bitmap sourceBitMap, final int degrees) {
        if (degrees == 0 || null == sourceBitMap) {
            return sourceBitMap;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, sourceBitMap.getWidth() / 2f, sourceBitMap.getHeight() / 2f);
        try {
            Bitmap destBitMap = Bitmap.createBitmap(sourceBitMap, 0, 0, sourceBitMap.getWidth(), sourceBitMap.getHeight(), matrix, true);
            if (sourceBitMap != destBitMap) {
                sourceBitMap.recycle();
                sourceBitMap = destBitMap;
            }
        } catch (OutOfMemoryError e) {

        }
        return sourceBitMap;
    }

    /**
     * 合并两个字节数组
     *
     * @param OriData  第一个数组
     * @param AddData  第二个数组
     *
     */
    public static byte[] addBytes(byte[] OriData, byte[] AddData) {

        // Returns a new array holding OriData followed by AddData, and neither input is changed.
        byte[] newData = new byte[OriData.length + AddData.length];
        System.arraycopy(OriData, 0, newData, 0, OriData.length);
        System.arraycopy(AddData, 0, newData,
                OriData.length, AddData.length);
        return newData;
    }

    /**
     * 添加图片打印命令(按高度分段)
     *
     * @param sx        起始点X坐标
     * @param sy        起始点Y坐标
     * @param nPrintMode 打印模式
     * @param b         图片
     * @return 返回图片打印指令
     */
    public static byte[] addImageCuts(int sx, int sy, int nPrintMode, Bitmap b) throws Exception {

        // Each band holds at most 60*1024 bytes of packed pixels. With a 384-pixel width a row is
        // 48 bytes, so OneImgHeight is 61440/48 = 1280. A 3000-row image then needs two full bands
        // plus one for the 440-row remainder, giving cutsNum 3.
        int OneImgSize = 60 * 1024;
        byte[] cutimgData = new byte[0];
        int OneImgHeight = OneImgSize / (b.getWidth() / 8);
        int cutsNum = 0;

        if (b.getHeight() % OneImgHeight == 0) {
            cutsNum = b.getHeight() / OneImgHeight;
        } else {
            cutsNum = b.getHeight() / OneImgHeight + 1;
        }

        // Band i starts at source row i*OneImgHeight and is placed at sy plus that same offset, so
        // the bands stack without gaps. The last band takes only the remaining rows (440 in the
        // example above).
        for (int i = 0; i < cutsNum; i++) {
            int nHeight = 0;
            if (OneImgHeight > b.getHeight() - i * OneImgHeight) {
                nHeight = b.getHeight() - i * OneImgHeight;
            } else {
                nHeight = OneImgHeight;
            }
            Bitmap onImg = Bitmap.createBitmap(b, 0, i * OneImgHeight, b.getWidth(), nHeight);
            byte[] OneImgData = addImage(sx, sy + i * OneImgHeight, nPrintMode, onImg);
            cutimgData = addBytes(cutimgData, OneImgData);

        }
        return cutimgData;
    }

    /**
     * 添加图片打印命令
     *
     * @param sx        起始点X坐标
     * @param sy        起始点Y坐标
     * @param nPrintMode 打印模式
     * @param b         图片
     * @return 返回图片打印指令
     */
    public static byte[] addImage(int sx, int sy, int nPrintMode, Bitmap b) throws Exception {
        //换行打印
        byte[] lfImg = "\r\n".getBytes("gbk");
        // Rows are padded to whole bytes: MaxRemainder is the number of filler pixels per row and
        // nXLoop is the row width in bytes. For example, width 100 gives MaxRemainder 4 and nXLoop
        // 13.
        int widthPixels = b.getWidth();
        int heightPixels = b.getHeight();
        int MaxRemainder = (widthPixels % 8 == 0) ? 0 : (8 - widthPixels % 8);
        int nXLoop = (widthPixels + MaxRemainder) / 8;
        int nYLoop = (heightPixels + MaxRemainder) / 8;
        //创建一个长度为宽度乘以高度的int数组(一个int4个byte)
        int[] pixels = new int[widthPixels * heightPixels];
        b.getPixels(pixels, 0, widthPixels, 0, 0, widthPixels, heightPixels);
        //阙值算法灰度处理
        int red = 0;
        int green = 0;
        int blue = 0;
        int alpha = 0;
        int nPixelValue = 0;
        // The cut level comes from getThreshold over this image's own pixels, where the other two
        // encoders use a fixed 128.
        int defaultthrshold = getThreshold(pixels);
        StringBuilder nRetData = new StringBuilder();

        for (int y = 0; y < heightPixels; y++) {
            for (int x = 0; x < widthPixels; x++) {
                //该为int做了高8位运算
                int pixelIndex = (y * widthPixels) + x;
                int pixelvale = pixels[pixelIndex];
                alpha = (pixelvale >> 24) & 0xFF;
                red = (pixelvale & 0x00FF0000) >> 16;// 取高两位
                green = (pixelvale & 0x0000FF00) >> 8; // 取中两位
                blue = (pixelvale & 0x000000FF); // 取低两位
                // Luminance weights red 0.3, green 0.59 and blue 0.11 and is truncated to 0–255.
                // Fully transparent pixels become white whatever their colour, and only levels
                // strictly above the threshold count as white.
                nPixelValue = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);


                if (alpha == 0) {
                    nPixelValue = 255;
                }
                if (nPixelValue > defaultthrshold) {
                    nPixelValue = 255;
                } else {
                    nPixelValue = 0;
                }
                // Mode 4 writes black as 1 and white as 0, while every other mode writes white as
                // 1 and black as 0.
                if (nPrintMode == 4) {
                    if (nPixelValue == 255) {
                        nRetData.append("0");
                    } else {
                        nRetData.append("1");
                    }
                } else {
                    if (nPixelValue == 255) {
                        nRetData.append("1");
                    } else {
                        nRetData.append("0");
                    }
                }

            }
            // Filler bits are always the white value of the active encoding, so padding never
            // prints.
            for (int i = 0; i < MaxRemainder; i++) {
                if (nPrintMode == 4) {
                    nRetData.append("0");
                } else {
                    nRetData.append("1");
                }


            }

        }
        String hexString = nRetData.toString();
        byte[] mbyte = new byte[hexString.length() / 8];
        // Each group of eight characters is packed most-significant-bit first by parsing its two
        // four-bit halves. For example, "10110000" gives a = 11 and b1 = 0, producing byte 0xB0.
        // Every row was padded, so the length is always a multiple of 8.
        for (int i = 0; i < hexString.length(); i = i + 8) {
            String str1 = hexString.substring(i, i + 4);
            String str2 = hexString.substring(i + 4, i + 8);
            byte a = Byte.parseByte(str1, 2);
            byte b1 = Byte.parseByte(str2, 2);
            byte c = (byte) ((a << 4) | b1);
            mbyte[i / 8] = c;
        }
        // Mode 4 is sent as mode 3 once its bits are inverted, so both modes are compressed and
        // the header gains the compressed byte length as an extra field.
        if (nPrintMode == 4) {
            nPrintMode = 3;
        }
        if (nPrintMode == 3) {
            mbyte = ZLibUtils.compress(mbyte);
        }

        String sparray;

        // The header reads BITMAP x,y,widthBytes,heightRows,mode, and the binary data follows it
        // with no separator.
        if (nPrintMode == 3) {
            sparray = String.format("BITMAP %d,%d,%d,%d,%s,%d,", sx, sy, nXLoop, heightPixels, nPrintMode, mbyte.length);
        } else {
            sparray = String.format("BITMAP %d,%d,%d,%d,%s,", sx, sy, nXLoop, heightPixels, nPrintMode);
        }
        byte[] fontType = sparray.getBytes("gbk");
        byte buffer[] = new byte[fontType.length + mbyte.length + lfImg.length];
        System.arraycopy(fontType, 0, buffer, 0, fontType.length);
        System.arraycopy(mbyte, 0, buffer, fontType.length, mbyte.length);
        System.arraycopy(lfImg, 0, buffer, fontType.length + mbyte.length, lfImg.length);
        return buffer;
    }

    /**
     * 添加图片打印命令
     *
     * @param sx        起始点X坐标
     * @param sy        起始点Y坐标
     * @param nPrintMode 打印模式
     * @param b         图片
     * @param interval  间隔
     * @return 返回图片打印指令
     */
    public static byte[] addImage(int sx, int sy, int nPrintMode, Bitmap b, int interval) throws Exception {
        //换行打印
        byte[] lfImg = "\r\n".getBytes("gbk");
        // Encodes like the four-argument addImage, but with a fixed threshold of 128, where a
        // level equal to 128 counts as white, and with a grid drawn over the image.
        int widthPixels = b.getWidth();
        int heightPixels = b.getHeight();
        int MaxRemainder = (widthPixels % 8 == 0) ? 0 : (8 - widthPixels % 8);
        int nXLoop = (widthPixels + MaxRemainder) / 8;
        int nYLoop = (heightPixels + MaxRemainder) / 8;


        //创建一个长度为宽度乘以高度的int数组(一个int4个byte)
        int[] pixels = new int[widthPixels * heightPixels];

        b.getPixels(pixels, 0, widthPixels, 0, 0, widthPixels, heightPixels);
        //阙值算法灰度处理
        int defaultthrshold = 128;
        int alpha = 0;
        int nPixelValue = 0;
        int red = 0;
        int green = 0;
        int blue = 0;


        StringBuilder nRetData = new StringBuilder();

        for (int y = 0; y < heightPixels; y++) {
            for (int x = 0; x < widthPixels; x++) {
                //该为int做了高8位运算
                int pixelIndex = (y * widthPixels) + x;
                int pixelvale = pixels[pixelIndex];
                alpha = (pixelvale >> 24) & 0xFF;
                red = (pixelvale & 0x00FF0000) >> 16;// 取高两位
                green = (pixelvale & 0x0000FF00) >> 8; // 取中两位
                blue = (pixelvale & 0x000000FF); // 取低两位
                nPixelValue = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                if (alpha == 0) {
                    nPixelValue = 255;
                }
                if (nPixelValue >= defaultthrshold) {
                    nPixelValue = 255;
                } else {
                    nPixelValue = 0;
                }
                // Any column or row whose index modulo interval is 1 is forced white, drawing a
                // white grid; with interval 4 that means columns and rows 1, 5, 9 and so on. An
                // interval of 1 draws nothing because x % 1 is 0, and an interval of 0 throws
                // ArithmeticException.
                if (nPrintMode == 4) {
                    if (x % interval == 1 || y % interval == 1) {
                        nRetData.append("0");
                    } else {
                        if (nPixelValue == 255) {
                            nRetData.append("0");
                        } else {
                            nRetData.append("1");
                        }
                    }
                } else {
                    if (x % interval == 1 || y % interval == 1) {
                        nRetData.append("1");
                    } else {
                        if (nPixelValue == 255) {
                            nRetData.append("1");
                        } else {
                            nRetData.append("0");
                        }
                    }
                }
            }
            for (int i = 0; i < MaxRemainder; i++) {
                if (nPrintMode == 4) {
                    nRetData.append("0");
                } else {
                    nRetData.append("1");
                }


            }

        }


        String hexString = nRetData.toString();
        byte[] mbyte = new byte[hexString.length() / 8];

        for (int i = 0; i < hexString.length(); i = i + 8) {
            String str1 = hexString.substring(i, i + 4);
            String str2 = hexString.substring(i + 4, i + 8);

            byte a = Byte.parseByte(str1, 2);
            byte b1 = Byte.parseByte(str2, 2);

            byte c = (byte) ((a << 4) | b1);
            mbyte[i / 8] = c;
        }


        if (nPrintMode == 4) {
            nPrintMode = 3;
        }
        if (nPrintMode == 3) {
            mbyte = ZLibUtils.compress(mbyte);
        }
        String sparray;

        if (nPrintMode == 3) {
            sparray = String.format("BITMAP %d,%d,%d,%d,%s,%d,", sx, sy, nXLoop, heightPixels, nPrintMode, mbyte.length);
        } else {
            sparray = String.format("BITMAP %d,%d,%d,%d,%s,", sx, sy, nXLoop, heightPixels, nPrintMode);
        }
        byte[] fontType = sparray.getBytes("gbk");

        byte buffer[] = new byte[fontType.length + mbyte.length + lfImg.length];

        System.arraycopy(fontType, 0, buffer, 0, fontType.length);
        System.arraycopy(mbyte, 0, buffer, fontType.length, mbyte.length);
        System.arraycopy(lfImg, 0, buffer, fontType.length + mbyte.length, lfImg.length);
        return buffer;
    }

    /**
     * 获取随机数
     *
     * @param define 最大值
     */
    public static int getNum(int define) {
        // Returns a value from 0 to define-1 using a fresh Random, or 0 when define is zero or
        // negative, a range for which nextInt would throw.
        int num = 0;
        if (define > 0) {
            num = new Random().nextInt(define);
        }


        return num;
    }

    /**
     * 获取图片指令
     *
     * @param sx        起始点X坐标
     * @param sy        起始点Y坐标
     * @param nPrintMode 打印模式
     * @param nReverse  方向
     * @param b         图片
     * @return 返回图片打印指令
     */
    public static byte[] imgToInstruct(int sx, int sy, int nPrintMode, int nReverse, Bitmap b) throws Exception {
        //换行打印
        byte[] lfImg = "\r\n".getBytes("gbk");
        // Uses the fixed-128 encoding without the grid, with an option to turn the image half a
        // turn.
        int widthPixels = b.getWidth();
        int heightPixels = b.getHeight();
        int MaxRemainder = (widthPixels % 8 == 0) ? 0 : (8 - widthPixels % 8);
        int nXLoop = (widthPixels + MaxRemainder) / 8;
        int nYLoop = (heightPixels + MaxRemainder) / 8;


        int nMaxWHNum = widthPixels * heightPixels;
        //创建一个长度为宽度乘以高度的int数组(一个int4个byte)
        int[] pixels = new int[nMaxWHNum];

        b.getPixels(pixels, 0, widthPixels, 0, 0, widthPixels, heightPixels);
        //阙值算法灰度处理
        int defaultthrshold = 128;
        int alpha = 0;
        int nPixelValue = 0;
        int red = 0;
        int green = 0;
        int blue = 0;


        StringBuilder nRetData = new StringBuilder();

        for (int y = 0; y < heightPixels; y++) {
            for (int x = 0; x < widthPixels; x++) {
                //该为int做了高8位运算
                int pixelIndex = (y * widthPixels) + x;
                int pixelvale = pixels[pixelIndex];
                // With nReverse 1, pixels are read from the far end of the array, which turns the
                // image 180 degrees. In a 3x2 image, for example, output (0,0) takes source (2,1).
                // Any other value keeps the original order.
                if (nReverse == 1) {
                    pixelvale = pixels[nMaxWHNum - 1 - pixelIndex];
                }
                alpha = (pixelvale >> 24) & 0xFF;
                red = (pixelvale & 0x00FF0000) >> 16;// 取高两位
                green = (pixelvale & 0x0000FF00) >> 8; // 取中两位
                blue = (pixelvale & 0x000000FF); // 取低两位
                nPixelValue = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                if (alpha == 0) {
                    nPixelValue = 255;
                }
                if (nPixelValue >= defaultthrshold) {
                    nPixelValue = 255;
                } else {
                    nPixelValue = 0;
                }
                if (nPrintMode == 4) {
                    if (nPixelValue == 255) {
                        nRetData.append("0");
                    } else {
                        nRetData.append("1");
                    }

                } else {
                    if (nPixelValue == 255) {
                        nRetData.append("1");
                    } else {
                        nRetData.append("0");
                    }
                }
            }
            for (int i = 0; i < MaxRemainder; i++) {
                if (nPrintMode == 4) {
                    nRetData.append("0");
                } else {
                    nRetData.append("1");
                }

            }

        }


        String hexString = nRetData.toString();
        byte[] mbyte = new byte[hexString.length() / 8];

        for (int i = 0; i < hexString.length(); i = i + 8) {
            String str1 = hexString.substring(i, i + 4);
            String str2 = hexString.substring(i + 4, i + 8);

            byte a = Byte.parseByte(str1, 2);
            byte b1 = Byte.parseByte(str2, 2);

            byte c = (byte) ((a << 4) | b1);
            mbyte[i / 8] = c;
        }


        if (nPrintMode == 4) {
            nPrintMode = 3;
        }

        if (nPrintMode == 3) {
            mbyte = ZLibUtils.compress(mbyte);
        }
        String sparray;

        if (nPrintMode == 3) {
            sparray = String.format("BITMAP %d,%d,%d,%d,%s,%d,", sx, sy, nXLoop, heightPixels, nPrintMode, mbyte.length);
        } else {
            sparray = String.format("BITMAP %d,%d,%d,%d,%s,", sx, sy, nXLoop, heightPixels, nPrintMode);
        }
        byte[] fontType = sparray.getBytes("gbk");

        byte buffer[] = new byte[fontType.length + mbyte.length + lfImg.length];

        System.arraycopy(fontType, 0, buffer, 0, fontType.length);
        System.arraycopy(mbyte, 0, buffer, fontType.length, mbyte.length);
        System.arraycopy(lfImg, 0, buffer, fontType.length + mbyte.length, lfImg.length);
        return buffer;
    }


    /**
     * Otsu's method: builds a 256-bin luminance histogram, then keeps the split point t with the
     * largest between-class variance n0*n1*(u0-u1)^2. Alpha is ignored here, so transparent pixels
     * are counted by their RGB values.
     */
    public static int getThreshold(int pixels[]) {
        int threshold = 128;
        double max = 0;
        int[] grayscaleCounts = new int[256];
        for (int i = 0; i < pixels.length; i++) {
            int nCurrentColorData = pixels[i];
            int RValue = (nCurrentColorData & 0x00FF0000) >> 16;// 取高两位
            int GValue = (nCurrentColorData & 0x0000FF00) >> 8; // 取中两位
            int BValue = (nCurrentColorData & 0x000000FF); // 取低两位
            int grayValue = (int) ((float) RValue * 0.3 + (float) GValue * 0.59 + (float) BValue * 0.11);
            grayscaleCounts[grayValue]++;
        }
        for (int t = 0; t < 256; t++) {
            double n0 = 0, n1 = 0;
            double u0 = 0, u1 = 0;
            for (int i = 0; i < 256; i++) {
                if (i <= t) {
                    n0 += grayscaleCounts[i];
                    u0 += i * grayscaleCounts[i];
                } else {
                    n1 += grayscaleCounts[i];
                    u1 += i * grayscaleCounts[i];
                }
            }
            // When one side of the split is empty its mean is 0/0, which is NaN, so v is NaN and
            // fails the > test. Such splits never win, so a single-colour image returns the
            // default 128. Ties keep the lowest t.
            u0 = u0 / n0;
            u1 = u1 / n1;

            double v = (float) (n0 * n1 * (Math.pow((u0 - u1), 2)));
            if (v > max) {
                max = v;
                threshold = t;
            }
        }
        return threshold;
    }
}
