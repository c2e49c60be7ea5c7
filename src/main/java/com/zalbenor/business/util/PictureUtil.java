/*
 * Saves an image or a video into the shared album under DCIM/<package name>, choosing one of two
 * paths by Android version. From Android 10 (Q) on, it inserts a MediaStore row marked pending,
 * writes the bytes through the resolver, then clears the pending flag, deleting the row if writing
 * fails. Earlier versions write a file straight into the public DCIM folder and ask the media
 * scanner to index it. Images are stored as JPEG at quality 50, and the public save methods report
 * failure by returning false.
 */
package com.zalbenor.business.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PictureUtil {

    private static final String TAG = "SaveUtils";

    /**
     * 保存图片到相册
     *
     * @param context
     * @param imageFile
     */
    public static boolean saveImgFileToAlbum(Context context, String imageFile) {
        Log.d(TAG, "saveImgToAlbum() imageFile = [" + imageFile + "]");
        boolean saveResultSucceed = false;
        try {
            // A file that cannot be decoded gives a null bitmap, which saveBitmapToAlbum turns
            // into false. Any exception while decoding or saving is printed and also yields false.
            saveResultSucceed = saveBitmapToAlbum(context, BitmapFactory.decodeFile(imageFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveResultSucceed;
    }

    public static boolean saveBitmapToAlbum(Context context, Bitmap srcBitmap) {
        if (srcBitmap == null)
            return false;

        boolean saveResultSucceed = false;
        // 保存图片
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveResultSucceed = saveBitmapToAlbumBeforeQ(context, srcBitmap);
        } else {
            saveResultSucceed = saveBitmapToAlbumAfterQ(context, srcBitmap);
        }
        return saveResultSucceed;
    }

    //使用MediaStore.Images.Media 向相册添加图片
    @TargetApi(29)
    private static boolean saveBitmapToAlbumAfterQ(Context context, Bitmap srcBitmap) {
        boolean saveResultSucceed = false;
        // Without mounted external storage, the row goes to the internal image collection instead.
        Uri uri = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ?
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        ContentValues values = getImageContentValues(context);
        Uri insertUri = context.getContentResolver().insert(uri, values);
        // A null insert result means no row was created, so there is nothing to clean up.
        if (insertUri == null) return false;
        OutputStream os = null;
        try {
            os = context.getContentResolver().openOutputStream(insertUri);
            // A false result from compress is turned into an exception, so the catch below deletes
            // the half-made row.
            if (!srcBitmap.compress(Bitmap.CompressFormat.JPEG, 50, os)) {
                throw new IOException("compress failed");
            }
            // Setting IS_PENDING to 0 publishes the item; until then it stays hidden from other
            // apps, so the row becomes visible only after its bytes are written.
            values.clear();
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            context.getContentResolver().update(insertUri, values, null, null);
            saveResultSucceed = true;
        } catch (Exception e) {
            context.getContentResolver().delete(insertUri, null, null);
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saveResultSucceed;
    }


    private static boolean saveBitmapToAlbumBeforeQ(Context context, Bitmap srcBitmap) {
        boolean saveResultSucceed = false;
        File storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // appDir is the target file itself, DCIM/<package>/<millis>.jpg, so each save gets a name
        // from the current time in milliseconds.
        File appDir = new File(storePath, context.getPackageName() +
                File.separator + System.currentTimeMillis() + ".jpg");
        OutputStream outputStream = null;
        try {
            if (!appDir.exists()) {
                // The package folder is created on first use, and createNewFile makes the empty
                // file before it is opened.
                appDir.getParentFile().mkdirs();
                appDir.createNewFile();
            }
            outputStream = new BufferedOutputStream(new FileOutputStream(appDir));
            saveResultSucceed = srcBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            // This path recycles the caller's bitmap after compressing it, so the bitmap must not
            // be used again once the call returns. The Q path leaves the bitmap intact.
            if (!srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
        } catch (IOException e) {
            saveResultSucceed = false;
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scan is requested only after the stream is closed, so the scanner reads the finished
        // file.
        MediaScannerConnection.scanFile(context, new String[]{appDir.getAbsolutePath()}, new String[]{"image/*"},
                (path1, uri) -> Log.d(TAG, "saveImgToAlbum: " + path1 + " " + uri));
        return saveResultSucceed;
    }


    /**
     * Save pictures to DCIM / the parameter requirements in the picture that is inserted into the folder of the album
     */
    public static ContentValues getImageContentValues(Context context) {
        // The display name is the current time in milliseconds plus .jpg, and an IS_PENDING of 1
        // hides the row until saveBitmapToAlbumAfterQ sets it to 0.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis()+".jpg");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM+File.separator+context.getPackageName());
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
        return values;
    }


    // 以下方法用于保存视频到相册
    public static boolean saveVideoToAlbum(Context context, String videoFile) {
        boolean saveResultSucceed = false;
        Log.d(TAG, "saveVideoToAlbum() videoFile = [" + videoFile + "]");
        // 保存视频
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveResultSucceed = saveVideoToAlbumBeforeQ(context, videoFile);
        } else {
            saveResultSucceed = saveVideoToAlbumAfterQ(context, videoFile);
        }
        return saveResultSucceed;
    }

    //使用MediaStore.Video.Media 向相册添加视频
    @TargetApi(29)
    private static boolean saveVideoToAlbumAfterQ(Context context, String sourcePath) {
        Uri insertUri = null;
        try {
            // 创建内容解析者
            ContentResolver resolver = context.getContentResolver();
            File sourceFile = new File(sourcePath);
            ContentValues values = getVideoContentValues(context, sourceFile, System.currentTimeMillis());
            insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // copyFileAfterQ deletes the source file after copying, so the caller's file no longer
            // exists after a successful save.
            copyFileAfterQ(context, resolver, sourceFile, insertUri);
            values.clear();
            values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
            context.getContentResolver().update(insertUri, values, null, null);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri));
            return true;
        } catch (Exception e) {
            if (insertUri != null) {
                context.getContentResolver().delete(insertUri, null, null);
            }
            e.printStackTrace();
        }
        return false;
    }

    //保存视频到公共目录
    private static boolean saveVideoToAlbumBeforeQ(Context context, String sourcePath) {
        boolean saveResultSucceed = false;
        File storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // 获取源文件
        File sourceFile = new File(sourcePath);
        // The copy keeps the source file name, so saving another file with the same name
        // overwrites the earlier copy.
        File descFile = new File(storePath, context.getPackageName() + File.separator + sourceFile.getName());
        FileInputStream fis = null;
        BufferedOutputStream bos = null;
        try {
            fis = new FileInputStream(sourceFile);
            descFile.getParentFile().mkdirs();
            bos = new BufferedOutputStream(new FileOutputStream(descFile));
            // Bytes are moved in 1024-byte chunks until read returns no more, and on this path the
            // source file is left in place.
            byte[] bytes = new byte[1024];
            int len;
            while ((len = fis.read(bytes)) > 0) {
                bos.write(bytes, 0, len);
            }
            // Closing here flushes the buffer before the scan is requested.
            bos.close();
            MediaScannerConnection.scanFile(context, new String[]{descFile.getAbsolutePath()}, new String[]{"video/*"},
                    (path1, uri) -> Log.d(TAG, "saveVideoToAlbum: " + path1 + " " + uri));
            saveResultSucceed = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saveResultSucceed;
    }

    /**
     * 通过OutputStream将源文件拷贝到公共目录下的目标Uri，然后删除源文件
     *
     * @param context
     * @param resolver
     * @param sourceFile
     * @param insertUri
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static void copyFileAfterQ(Context context, ContentResolver resolver, File sourceFile, Uri insertUri) throws IOException {
        // The copy runs only when both the device and the app's targetSdkVersion are at 29 or
        // above. Otherwise nothing is written and the source is kept, while the caller still goes
        // on to clear IS_PENDING.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= 29) {
            // 通过Uri流的方式插入视频
            try (OutputStream os = resolver.openOutputStream(insertUri)) {
                // try-with-resources closes the MediaStore stream before the source is deleted.
                Files.copy(sourceFile.toPath(), os);
            }
            sourceFile.delete();
        }
    }

    public static ContentValues getVideoContentValues(Context context, File sourceFile, long timestamp) {
        ContentValues values = new ContentValues();
        // RELATIVE_PATH exists only from Android 10, so it is added only from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM +
                    File.separator + context.getPackageName());
        }
        values.put(MediaStore.Video.Media.TITLE, sourceFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, sourceFile.getName());
        // The Images.ImageColumns names used here are shared MediaColumns keys, so they apply to
        // this video row as well.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timestamp);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timestamp);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timestamp);
        // SIZE is read from the source file, and File.length gives 0 for a file that does not
        // exist.
        values.put(MediaStore.Images.ImageColumns.SIZE, sourceFile.length());
        return values;
    }


}
