/*
 * Base observer for download streams. It reports the emitted item to subclasses as success and
 * converts every error into a ResponseThrowable for onDownLoadFail. It also offers saveFile, which
 * writes a ResponseBody into the public Downloads directory. The target directory is fixed at
 * construction, while saveFile reports percentage progress per chunk through the abstract
 * onProgress.
 */
package com.zalbenor.data.net;

import android.os.Environment;

import com.frame.core.util.utils.LogUtils;
import com.zalbenor.data.entity.ResponseThrowable;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {
    /**
     * Resolved once in the constructor; it is an empty string when external storage was not
     * mounted at that moment.
     */
    private String destFileDir;
    private String destFileName;


    public FileDownLoadObserver(String destFileName) {
        this.destFileDir = getExternalDownloadsPath();
        this.destFileName = destFileName;
    }

    @Override
    public void onNext(final  T responseBody) {
       // The item is passed along unchanged; nothing is written to disk unless the subclass calls
       // saveFile itself.
       onDownLoadSuccess(responseBody);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseThrowable) {
            LogUtils.d("code="+((ResponseThrowable) e).code+",error="+((ResponseThrowable) e).message);
            onDownLoadFail((ResponseThrowable) e);
        } else {
            // Errors of other types are wrapped with code -999 and their own message, so
            // subclasses handle a single error type.
            ResponseThrowable error = new ResponseThrowable(e, -999);
            error.message = e.getMessage();
            LogUtils.d("code="+error.code+",error="+error.message);
            e.printStackTrace();
            onDownLoadFail(error);
        }

    }

    /**
     * Completion does nothing here; success is signalled only through onNext.
     */
    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onProgress(int progress, long total);

    public abstract void onDownLoadFail(ResponseThrowable throwable);


    public static String getExternalDownloadsPath() {
        if (isExternalStorageDisable()) {
            return "";
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    private static boolean isExternalStorageDisable() {
        // Only MEDIA_MOUNTED counts as available, so read-only or removed storage also yields the
        // empty path.
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public File saveFile(ResponseBody response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.byteStream();
            // contentLength() is -1 when the length is unknown, which the progress formula below
            // guards against.
            final long total = response.contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                // The mkdirs result is not checked; if the directory still cannot be created,
                // opening the stream below throws IOException to the caller.
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // An existing file with the same name is overwritten from its start.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long finalSum = sum;
            // The product is computed in long before dividing, so large files do not overflow. For
            // example, 1024 of 4096 bytes gives 25. An unknown or zero total keeps progress at 0,
            // and onProgress runs once per chunk read on the thread calling saveFile.
            int progress = total > 0 ? (int) (finalSum * 100 / total) : 0;
                onProgress(progress,total);
            }
            fos.flush();
            return file;

        } finally {
            // Each stream is closed on its own, and close failures are only printed, so the
            // returned file or the exception from the try block still reaches the caller.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
