/*
 * Builds text command lines for a label printer, one line per call. Each method concatenates a
 * keyword, its comma-separated arguments and a trailing CR LF, then encodes the string with
 * HexUtils.hexgetBytes. Several optional trailing fields are left out when their argument is 0:
 * the box corner radius, the barcode alignment, the text alignment and the block maximum width.
 * The bitmap builders instead splice raw image bytes between a text header and the closing CR LF,
 * compressing them first in mode 3. crtiInitPage combines several single-line builders into one
 * page-setup sequence, and no state is kept between calls.
 */
package com.quarevo.printer.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.quarevo.printer.sdk.api.AbsTsplCreater;
import com.quarevo.printer.sdk.utils.HexUtils;
import com.quarevo.printer.sdk.utils.KMLoger;
import com.quarevo.printer.sdk.utils.ZLibUtils;

public class TsplCreater extends AbsTsplCreater
{

    public static final String TAG = "TsplCreater";

    @Override
    public byte[] crtiBold(int data)
    {
        String bold = "BOLD" + " " + data + "\r\n";
        return HexUtils.hexgetBytes(bold);
    }

    @Override
    public byte[] crtiBline(float data0, float data1)
    {
        // Both values are written through float-to-string conversion, so 2 and 0 produce "BLINE
        // 2.0 mm,0.0 mm".
        String bline = "BLINE" + " " + data0 + " mm," + data1 + " mm\r\n";
        return HexUtils.hexgetBytes(bline);
    }

    @Override
    public byte[] crtiOffset(float data)
    {
        // A float argument is written in its decimal form, so 1.5 gives "OFFSET 1.5" and 2 gives
        // "OFFSET 2.0".
        String offset = "OFFSET" + " " + data + "\r\n";
        return HexUtils.hexgetBytes(offset);
    }

    // BAR X_start,Y_start,width,Height: 画一个条形块
    @Override
    public byte[] crtiBar(int x_start, int y_start, int width, int hight)
    {
        String a = "BAR" + " " + x_start + "," + y_start + "," + width + "," + hight + "\r\n";

        return HexUtils.hexgetBytes(a);
    }

    // BOX X_start,Y_start,X_end ,Y_end,Line_thickness[,rounded_corner]：绘制一个方框

    @Override
    public byte[] crtiBox(int x_start, int y_start, int x_end, int y_end, int line_thickness, int rounded_corner)
    {
        String box = "BOX" + " " + x_start + "," + y_start + "," + x_end + "," + y_end + "," + line_thickness;

        // A rounded_corner of 0 drops the sixth field, so (10,10,200,100,2,0) gives "BOX
        // 10,10,200,100,2". Any other value, negative ones included, is appended as the sixth
        // field.
        if (rounded_corner == 0)
        {
            box += "\r\n";
            return HexUtils.hexgetBytes(box);
        }
        else
        {
            box += "," + rounded_corner + "\r\n";
            return HexUtils.hexgetBytes(box);
        }

    }

    // CIRCLE X_start,Y_start,Diameter,Line_thickness：绘制一个圆形

    @Override
    public byte[] crtiCircle(int x_start, int y_start, int diameter, int line_thickness)
    {
        String crl = "CIRCLE" + " " + x_start + "," + y_start + "," + diameter + "," + line_thickness + "\r\n";
        return HexUtils.hexgetBytes(crl);
    }

    // ELLIPSE : 画一个椭圆
    @Override
    public byte[] crtiEllipse(
            int e_start,
            int y_start,
            int width,
            int hight,
            int line_thickness)
    {
        String e = "ELLIPSE" + " " + e_start + "," + y_start + "," + width + "," + hight + "," + line_thickness + "\r\n";

        return HexUtils.hexgetBytes(e);
    }

    @Override
    public byte[] crtiErase(int a, int b, int c, int d)
    {
        String e1 = "ERASE" + " " + a + "," + b + "," + c + "," + d + "\r\n";
        return HexUtils.hexgetBytes(e1);
    }

    @Override
    public byte[] crtiReverse(int a, int b, int c, int d)
    {
        String e2 = "REVERSE" + " " + a + "," + b + "," + c + "," + d + "\r\n";
        return HexUtils.hexgetBytes(e2);
    }

    // QRCODE X,Y,ECC Level,cell width,mode,Rotation,model,Mask,”Content”
    // 二维码Error correction level
    @Override
    public byte[] crtiQRCode(int x, int y, String ECC, int cellwidth, String mode, int rotation, String model, String mask, String content)
    {
        // content is placed between double quotes unchanged, with no escaping of quotes or line
        // breaks inside it. ECC, mode, model and mask are inserted as plain text.
        String b = "QRCODE" + " " + x + "," + y + "," + ECC + "," + cellwidth + "," + mode + "," + rotation + "," + model + "," + mask + ",\"" + content + "\"\r\n";

        return HexUtils.hexgetBytes(b);
    }

    // BARCODE X,Y,”code type”,Height,human readable,Rotation,Narrow,Wide [[,Alignment],”content”]
    @Override
    public byte[] crtiBarcode(int xd, int yd, String type, int h, int r, int rot, int n, int nr, int w, String setu)
    {
        String a = "BARCODE" + " " + xd + "," + yd + ",\"" + type + "\"" + "," + h + "," + r + "," + rot + "," + n + "," + nr + "," + "\"" + setu + "\"\r\n";
        // w is the alignment field. It is inserted between nr and the quoted content only when
        // non-zero, so w = 2 adds ",2" after the nr value.
        if (w == 0)
        {
            return HexUtils.hexgetBytes(a);
        }
        else
        {
            String c = "BARCODE" + " " + xd + "," + yd + ",\"" + type + "\"" + "," + h + "," + r + "," + rot + "," + n + "," + nr + "," + w + "," + "\"" + setu + "\"\r\n";

            return HexUtils.hexgetBytes(c);
        }
    }

    @Override
    public byte[] crtiSelftest(String selftest)
    {
        String b = "SELFTEST" + " " + selftest + "\r\n";

        return HexUtils.hexgetBytes(b);
    }

    @Override
    public byte[] crtiDelay(int year_month_date_time)
    {
        String delay = "DELAY" + " " + year_month_date_time + "\r\n";
        return HexUtils.hexgetBytes(delay);
    }

    // Cut the label

    @Override
    public byte[] crtiCut()
    {


        return HexUtils.hexgetBytes("");
    }

    // SOUND level,interval

    @Override
    public byte[] crtiSound(int level, int interval)
    {
        String sound = "SOUND" + " " + level + "," + interval + "\r\n";
        return HexUtils.hexgetBytes(sound);
    }

    // DIRECTION direction：设置打印方向

    @Override
    public byte[] crtiDirection(int direction, int mirror)
    {

        // Both arguments are written as integers, for example "DIRECTION 1,0".
        String d = "DIRECTION" + " " + direction + "," + mirror + "\r\n";
        return HexUtils.hexgetBytes(d);
    }

    // GAP m:设置标签之间的间隙尺寸和偏差
    @Override
    public byte[] crtiGap(int m, int n)
    {
        // m and n are written as whole millimetres, for example "GAP 2 mm,0 mm".
        String gap = "GAP" + " " + m + " mm," + n + " mm\r\n";
        return HexUtils.hexgetBytes(gap);
    }

    // REFERENCE X,Y：设置打印原点位置

    @Override
    public byte[] crtiReference(int x, int y)
    {

        String reference = "REFERENCE" + " " + x + "," + y + "\r\n";
        return HexUtils.hexgetBytes(reference);
    }

    // SHIFT dots：偏移打印区域位置

    @Override
    public byte[] crtiShift(int shift)
    {
        String shi = "SHIFT" + " " + shift + "\r\n";
        return HexUtils.hexgetBytes(shi);
    }

    // DENSITY value

    @Override
    public byte[] crtiDensity(String pode)
    {
        String dit = "DENSITY" + " " + pode + "\r\n";
        return HexUtils.hexgetBytes(dit);
    }

    // SPEED value ：设置打印的速度
    @Override
    public byte[] crtiSpeed(String sed)
    {
        String speed = "SPEED" + " " + sed + "\r\n";
        return HexUtils.hexgetBytes(speed);
    }

    // 清除打印缓存区和图像缓存区

    @Override
    public byte[] crtiClear()
    {
        return HexUtils.hexgetBytes("CLS\r\n");
    }

    // FEED dots

    @Override
    public byte[] crtiFeed(int dots)
    {
        String p = "FEED" + " " + dots + "\r\n";
        return HexUtils.hexgetBytes(p);
    }

    @Override
    public byte[] crtiFormFeed()
    {
        // A space is kept between the keyword and the CR LF.
        String f = "FORMFEED" + " " + "\r\n";
        return HexUtils.hexgetBytes(f);
    }

    // BACKFEED dots :运送已经打印的标签

    @Override
    public byte[] crtiBackFeed(int dots)
    {
        String back = "BACKFEED" + " " + dots + "\r\n";
        return HexUtils.hexgetBytes(back);
    }

    // BACKUP dots：同BACKFEED

    @Override
    public byte[] crtiBackup(int dots1)
    {
        String bk = "BACKUP" + " " + dots1 + "\r\n";
        return HexUtils.hexgetBytes(bk);
    }

    // SIZE width x,height x:设置标签尺寸

    @Override
    public byte[] crtiSize(int width, int height)
    {
        // Units are fixed to millimetres here; the three-argument overload writes the caller's
        // unit text after each number instead.
        String size = "SIZE" + " " + width + " mm," + height + " mm\r\n";
        return HexUtils.hexgetBytes(size);
    }

    @Override
    public byte[] crtiSize(int width, int height, String unit)
    {
        String size = "SIZE" + " " + width + " " + unit + "," + height + " " + unit + "\r\n";
        return HexUtils.hexgetBytes(size);
    }

    //  PRINT sets,copies: 设置打印组号和份数
    @Override
    public byte[] crtiPrint(int sets, int copies)
    {
        String print = "PRINT" + " " + sets + "," + copies + "\r\n";
        return HexUtils.hexgetBytes(print);
    }

    @Override
    public byte[] crtiText(int xd, int yd, String font, int rota,
                           int k, int k1, int a, String content)
    {
        String c = "TEXT" + " " + xd + "," + yd + ",\"" + font + "\"" + "," + rota + "," + k + "," + k1 + ",\"" + content + "\"\r\n";

        // a is the alignment field. When it is 0 the shorter form without it is sent; otherwise it
        // sits between k1 and the quoted content.
        if (a == 0)
        {
            return HexUtils.hexgetBytes(c);
        }
        else
        {

            String c1 = "TEXT" + " " + xd + "," + yd + ",\"" + font + "\"," + rota + "," + k + "," + k1 + "," + a + ",\"" + content + "\"\r\n";
            return HexUtils.hexgetBytes(c1);
        }

    }

    // BLOCK X,Y,width,height,”font”, to rotation,x-multiplication,y-multiplication,
    // [space,max_width,justification],”text”

    @Override
    public byte[] crtiBlock(int xd,
                            int yd,
                            int width,
                            int height,
                            String font,
                            int turn,
                            int m,
                            int n,
                            int o_space,
                            int max_Width,
                            String content)
    {
        String a = "BLOCK" + " " + xd + "," + yd + "," + width + "," + height + "," + "\"" + font + "\"" + "," + turn + "," + m + "," + n + "," + o_space + ",\"" + content + "\"\r\n";
        // o_space is always emitted, and max_Width is added after it only when it is non-zero.
        if (max_Width == 0)
        {
            return HexUtils.hexgetBytes(a);
        }
        else
        {
            String b = "BLOCK" + " " + xd + "," + yd + "," + width + "," + height + ",\"" + font + "\"," + turn + "," + m + "," + n + "," + o_space + "," + max_Width + ",\"" + content + "\"\r\n";
            return HexUtils.hexgetBytes(b);
        }


    }

    @Override
    public byte[] critGetDevStat()
    {

        return HexUtils.strTobytes("");
    }

    @Override
    public byte[] critRestart()
    {

        return HexUtils.strTobytes("");
    }

    @Override
    public byte[] critReset()
    {
        return HexUtils.strTobytes("");
    }


    // WATERMARK

    @Override
    public byte[] crtiWaterMark(String content)
    {
        String a = "WATERMARK" + " " + content + "\r\n";

        return HexUtils.hexgetBytes(a);
    }


    @Override
    public byte[] crtiBitmap(int x, int y, int width, int height, int mode, String data, byte[] bitmap)
    {
        // data is inserted verbatim as the sixth field, and the bitmap bytes follow the trailing
        // comma directly. The closing CR LF is encoded with the platform default charset.
        String cmd = String.format("BITMAP %d,%d,%d,%d,%d,%s,", x, y, width, height, mode, data);
        return HexUtils.byteMerger(HexUtils.byteMerger(HexUtils.strTobytes(cmd), bitmap), "\r\n".getBytes());
    }

    @Override
    public byte[] crtiBitmap(int x, int y, int width, int height, int mode, byte[] bitmap)
    {
        String cmd;
        if (mode == 3)
        {
            // 模式3: 压缩数据并附带数据长度
            bitmap = ZLibUtils.compress(bitmap);
            cmd = String.format("BITMAP %d,%d,%d,%d,%d,%d,", x, y, width, height, mode, bitmap.length);
        }
        else
        {
            // The other modes carry no length field and send bitmap unchanged.
            cmd = String.format("BITMAP %d,%d,%d,%d,%d,", x, y, width, height, mode);
        }
        return HexUtils.byteMerger(HexUtils.byteMerger(HexUtils.strTobytes(cmd), bitmap), "\r\n".getBytes());
    }

    @Override
    public byte[] crtiInitPage(int width, int height, int x, int y, boolean direction, boolean mirror, int speed, int density, boolean clear)
    {
        byte[] clearCmd = crtiClear();
        byte[] sizeCmd = crtiSize(width, height);
        // The order is CLS (only when clear is true), then SIZE, REFERENCE and DIRECTION. The
        // booleans become 1 or 0, so direction true with mirror false writes "DIRECTION 1,0".
        byte[] cmd = HexUtils.byteMerger(HexUtils.byteMerger(clear ? HexUtils.byteMerger(clearCmd, sizeCmd) : sizeCmd,
                crtiReference(x, y)), crtiDirection(direction ? 1 : 0, mirror ? 1 : 0));
        // -1 表示不设置
        byte[] speedCmd = crtiSpeed("" + speed);
        // speedCmd is always built but is appended only when speed is not -1, so any other value,
        // including 0, is sent.
        if (speed != -1)
        {
            cmd = HexUtils.byteMerger(cmd, speedCmd);
        }
        byte[] densityCmd = crtiDensity("" + density);
        // DENSITY follows the same -1 rule and, when present, is the last line of the sequence.
        return density != -1 ? HexUtils.byteMerger(cmd, densityCmd) : cmd;
    }

    public byte[] crtiBitmap_a1(int size1, int size2, String data, Bitmap bmp)
    {
        // The image is scaled to 100 pixels wide with one factor on both axes, which keeps its
        // aspect ratio. For example, a 200×80 bitmap gets a factor of 0.5 and becomes 100×40.
        int print_width = 100;

        if (bmp.getWidth() != print_width)
        {
            double ss = (print_width + 0.0F) / bmp.getWidth();

            KMLoger.d(TAG, "" + ss);
            Matrix matrix = new Matrix();
            matrix.setScale((float) ss, (float) ss);

            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }

        String sss = HexUtils.getGrayString(bmp);

        int w = (bmp.getWidth() + 0);
        // The height is divided by 8 and rounded up, so 40 rows give 5 and 41 give 6; w stays the
        // pixel width.
        int h = ((bmp.getHeight() + 7) / 8);

        // data must hold at least one character, because substring(0, 1) throws on a shorter
        // string and a null data throws NullPointerException.
        data.substring(0, 1);

        // Unlike the other bitmap builders, this one sends the image as the text from
        // getGrayString inside the formatted line, which is encoded with the platform default
        // charset.
        String cmd_a12 = String.format("BITMAP %d,%d,%d,%d,%s,%s\r\n", size1, size2, w, h, data, sss);

        byte[] cmd = cmd_a12.getBytes();

        return cmd;

    }
}
