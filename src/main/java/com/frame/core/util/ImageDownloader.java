/*
 * Downloads pictures with the shared OkHttp client and inserts each decoded bitmap into the
 * device's image media store, one request after another on a single worker thread. Both public
 * methods queue onto that worker and share save; only saveImage reports back, by posting a toast
 * to the main looper.
 */
package com.frame.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.frame.core.net.okhttp.OkHttpEngine;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves pictures from the web into the phone's gallery, off the main thread.
 */
public class ImageDownloader {
    /**
     * One thread keeps saves in submission order, so a long batch delays any saveImage queued
     * after it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Saves one picture and tells the user whether it worked.
     */
    public static void saveImage(Context context, String url) {
        final Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            boolean saved = save(app, url);
            // The result toast is posted to the main thread rather than shown from the worker.
            new Handler(Looper.getMainLooper()).post(() -> Toaster.showLong(saved ? "图片已保存到相册" : "图片保存失败"));
        });
    }

    /**
     * Saves each picture in turn; the caller tells the user.
     */
    public static void downloadImages2(Context context, List<String> urls) {
        final Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            for (String url : urls) {
                save(app, url);
            }
        });
    }

    private static boolean save(Context context, String url) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkHttpEngine.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as failure before any decoding.
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
            // decodeStream gives null when the bytes are not a decodable image.
            if (bitmap == null) {
                return false;
            }
            String name = "IMG_" + System.currentTimeMillis();
            // insertImage returns null when the store rejects the bitmap; title and description
            // both get the millis-based name.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) != null;
        } catch (Exception e) {
            LogUtils.e("saveImage", url, e.toString());
            return false;
        }
    }
}
