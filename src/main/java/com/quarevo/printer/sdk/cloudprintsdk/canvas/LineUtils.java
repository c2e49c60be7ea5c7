/*
 * Builds monochrome shape bitmaps for printing: solid and dashed bars are filled from int pixel
 * arrays, while rounded rectangles and circles are drawn with a Canvas on a white ARGB_8888
 * bitmap. Each method is static, keeps no shared state and returns a new Bitmap on every call. The
 * two pixel-array methods return null when building the array or bitmap throws.
 */
package com.quarevo.printer.sdk.cloudprintsdk.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class LineUtils {

    /**
     * 打印实线位图
     */
    public static Bitmap getSolidLineBitmap(int width, int height){
        try {
            // Every entry is 0, and RGB_565 keeps only the colour channels, so the whole width x
            // height area comes out black.
            int[] pix = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pix[y*width+x] = 0x00 <<24 | 0x00 << 16 | 0x00 << 8 | 0x00;
                }
            }
            return Bitmap.createBitmap(pix, 0,  width, width, height, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the array or bitmap cannot be built, for example when new int[] gets a
        // negative size or createBitmap rejects a zero width.
        return null;
    }

    /**
     * 打印虚点线位图
     */
    public static Bitmap getDottedLineBitmap(int width, int height){
        try {
            int[] pix = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The pattern repeats every 15 columns and is the same on every row: columns
                    // 0-9 are black, 10-14 white, 15-24 black again, and so on.
                    if(x%15<10){
                        pix[y*width+x] = 0x00 <<24 | 0x00 << 16 | 0x00 << 8 | 0x00;
                    }else{
                        pix[y*width+x] = 0xff <<24 | 0xff << 16 | 0xff << 8 | 0xff;
                    }
                }
            }
            return Bitmap.createBitmap(pix, 0,  width, width, height, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 打印线条(圆角矩形) Rect
     * @param w		宽度
     * @param h		高度
     * @param l		线条粗细
     * @param rx	X轴的圆角半径
     * @param ry	Y轴的圆角半径
     * @param innerContent	内部字节 black 实心
     */
    public static Bitmap getRectSize(int w, int h, int l, int rx, int ry,	String innerContent){

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(l);
        // Only the exact string "black" gives a filled shape; any other value draws an outline,
        // and a null value throws NullPointerException.
        if(innerContent.equals("black")){
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        canvas.drawColor(Color.WHITE);
        RectF r2= new RectF();
        // The stroke is centred on the path, so the rectangle is inset by half the line width to
        // keep the outer edge inside the bitmap; with w=100 and l=4 the edges sit at 2 and 98, and
        // with l=3 integer division gives an inset of 1.
        r2.left= l/2;
        r2.top= l /2;
        r2.right= w -l/2;
        r2.bottom= h -l/2;
        canvas.drawRoundRect(r2, rx, ry, paint);

        return bitmap;
    }

    /**
     * 打印线条 (圆)CIRCLE
     * @param w		宽度
     * @param h		高度
     */
    public static Bitmap getCircle( int w , int h){

        System.out.println("w--"+w+"-h--"+h);
        final int HEIGHT = h;
        final int WIDTH = w;
        // 3 / 2 is integer division and gives 1, so for w=60 and h=40 the radius is 40/2 - 1 = 19.
        final int RADIUS = Math.min(WIDTH, HEIGHT) / 2 - 3 / 2;

        // The result is w x h with the largest circle that fits, inset by half the stroke, at the
        // centre.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);


        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(WIDTH / 2, HEIGHT / 2, RADIUS, paint);

        return bitmap;
    }

}
