// Stand-in for the Xprinter SDK (net.posprinter): the ESC/POS commands of an 80 mm receipt
// printer, as bytes.
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class DataForSendToPrinterPos80 {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    /** Printer dots per millimetre (203 dpi). */
    private static final int DOTS_PER_MM = 8;

    private DataForSendToPrinterPos80() {
    }

    /** ESC @: back to the power-on settings. */
    public static byte[] initializePrinter() {
        return new byte[]{ESC, '@'};
    }

    /** LF: prints the buffer and feeds one line. */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /** ESC d n: prints the buffer and feeds n lines. */
    public static byte[] printAndFeedForward(int n) {
        return new byte[]{ESC, 'd', (byte) n};
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static byte[] selectAlignment(int n) {
        return new byte[]{ESC, 'a', (byte) n};
    }

    /** GS ! n: high nibble the width times - 1, low nibble the height times - 1 (0x11 = double). */
    public static byte[] selectCharacterSize(int n) {
        return new byte[]{GS, '!', (byte) n};
    }

    /** GS V m: cuts the paper, m 0 full and 1 partial. */
    public static byte[] selectCutPagerModerAndCutPager(int m) {
        return new byte[]{GS, 'V', (byte) m};
    }

    /** ESC E n: bold on when the lowest bit of n is 1. */
    public static byte[] selectOrCancelBoldModel(int n) {
        return new byte[]{ESC, 'E', (byte) n};
    }

    /** GS P x y: the horizontal and vertical motion units. */
    public static byte[] setHorizontalAndVerticalMoveUnit(int x, int y) {
        return new byte[]{GS, 'P', (byte) x, (byte) y};
    }

    /** ESC 3 n: line spacing of n motion units. */
    public static byte[] setLineSpaceing(int n) {
        return new byte[]{ESC, '3', (byte) n};
    }

    /**
     * GS v 0 m: the picture as a raster of dots. It is scaled down to the paper width (pageWidth
     * in mm) when wider, and placed across the paper by alignType; m 0 prints it as is, 1 double
     * wide, 2 double high, 3 both.
     */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType bmpType,
                                        BitmapToByteData.AlignType alignType, int pageWidth) {
        int paperDots = pageWidth * DOTS_PER_MM;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > paperDots) {
            height = Math.max(1, height * paperDots / width);
            width = paperDots;
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int offset = 0;
        if (alignType == BitmapToByteData.AlignType.Center) {
            offset = (paperDots - width) / 2;
        } else if (alignType == BitmapToByteData.AlignType.Right) {
            offset = paperDots - width;
        }
        int rowDots = offset + width;
        int rowBytes = (rowDots + 7) / 8;
        byte[] out = new byte[8 + rowBytes * height];
        out[0] = GS;
        out[1] = 'v';
        out[2] = '0';
        out[3] = (byte) m;
        out[4] = (byte) (rowBytes & 0xFF);
        out[5] = (byte) (rowBytes >> 8);
        out[6] = (byte) (height & 0xFF);
        out[7] = (byte) (height >> 8);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                // Transparent counts as white paper.
                int grey = Color.alpha(c) < 128 ? 255
                        : (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (grey < 128) {
                    int dot = offset + x;
                    out[8 + y * rowBytes + dot / 8] |= (byte) (0x80 >> (dot % 8));
                }
            }
        }
        return out;
    }
}
