package com.frame.core.util.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri to file path.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * A file uri gives its path; a content uri gives the media file's path, or, when the provider
     * names none, the path of a copy made in the cache directory. null when nothing can be read.
     */
    public static String getPathByUri(final Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = Utils.getApp().getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtils.e("getPathByUri", e.toString());
        }
        File copy = new File(Utils.getApp().getCacheDir(), "uri_" + System.currentTimeMillis());
        try (InputStream is = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(copy)) {
            if (is == null) return null;
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("getPathByUri", e.toString());
            return null;
        }
    }
}
