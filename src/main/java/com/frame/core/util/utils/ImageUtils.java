package com.frame.core.util.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Draws the view as it is laid out, on its background.
     */
    public static Bitmap view2Bitmap(final View view) {
        if (view == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(android.graphics.Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The picture in the bytes, or null when they hold none.
     */
    public static Bitmap bytes2Bitmap(final byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A JPEG copy at the given quality (0 to 100), decoded back to a bitmap.
     */
    public static Bitmap compressByQuality(final Bitmap src, final int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The image file at path, compressed to at most maxKb kilobytes.
     */
    public static byte[] zoomWantSizeImage(final String path, final Bitmap.CompressFormat format, final int maxKb) {
        return zoomWantSizeImage(BitmapFactory.decodeFile(path), format, maxKb);
    }

    /**
     * Compressed in the format at falling quality until it fits maxKb kilobytes; when even
     * quality 10 is too big, the picture is scaled down by a fifth and tried again.
     */
    public static byte[] zoomWantSizeImage(Bitmap bitmap, final Bitmap.CompressFormat format, final int maxKb) {
        if (bitmap == null) return null;
        final long maxBytes = maxKb * 1024L;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (int quality = 100; quality >= 10; quality -= 10) {
                baos.reset();
                bitmap.compress(format, quality, baos);
                if (baos.size() <= maxBytes) {
                    return baos.toByteArray();
                }
            }
            int width = bitmap.getWidth() * 4 / 5;
            int height = bitmap.getHeight() * 4 / 5;
            if (width < 1 || height < 1) {
                return baos.toByteArray();
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
    }
}
