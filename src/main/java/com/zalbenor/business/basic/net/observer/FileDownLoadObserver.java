/*
 * Download observer that shows a progress dialog as soon as it is built. saveFile streams a
 * ResponseBody into the public Downloads directory and reports the percentage through onProgress,
 * which posts dialog updates to the UI thread. onNext hands the result to onDownLoadSuccess. For a
 * File, that shows a path dialog when exportType is 1 and a toast otherwise. onError turns any
 * error into a ResponseThrowable, shows its message and closes the dialog, and onComplete also
 * closes it.
 */
package com.zalbenor.business.basic.net.observer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.util.DialogUtils;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 类的介绍：用于文件下载的DefaultObserver
 */
public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    /**
     * 下载路径
     */
    private String destFileDir;

    /**
     * 下载文件名称
     */
    private String destFileName;

    private Activity activity;

    private int exportType;


    public FileDownLoadObserver(Activity activity, String destFileName, int exportType) {
        // Resolved once at construction. The value is empty when external storage is not mounted.
        this.destFileDir = getExternalDownloadsPath();
        this.destFileName = destFileName;
        this.exportType = exportType;
        this.activity = activity;
        // The dialog appears at 0% before any subscription or data.
        showDownloadDialog(0);
    }

    /**
     * 类描述：下载进度条dialog
     *
     */
    private Dialog mDownloadDialog;
    private ProgressBar mBar;
    private TextView mTv;

    @Override
    public void onNext(T file) {
        onDownLoadSuccess(file);
    }

    @Override
    public void onError(Throwable e) {
        // Other throwables are wrapped with code -999 and given their own message, so
        // onDownLoadFail always receives a ResponseThrowable.
        if (e instanceof ResponseThrowable) {
            ResponseThrowable exception = (ResponseThrowable) e;
            LogUtils.d("code=" + exception.code + ",error=" + exception.message);
            onDownLoadFail(exception);
        } else {
            ResponseThrowable exception = new ResponseThrowable(e, -999);
            exception.message = e.getMessage();
            LogUtils.d("code=" + exception.code + ",error=" + exception.message);
            e.printStackTrace();
            onDownLoadFail(exception);
        }
    }

    @Override
    public void onComplete() {
        // onNext does not close the dialog. It stays open until completion or failure.
        dismissDownloadDialog();
    }

    public void onDownLoadSuccess(T file) {
        if (file instanceof File) {
            // A result that is not a File produces no UI at all. Any exportType other than 1 takes
            // the toast branch.
            if (this.exportType == 1) {
                // 下载到本地
                String tip = String.format("下载完毕！存储路径为%s", ((File) file).getAbsolutePath());
                DialogUtils.createEditTextDialog(this.activity, "文件路径", tip)
                        .show();
            } else {
                // 文件获取邮箱发送
                Toaster.showLong("发送邮件成功");
            }
        }

    }

    public void onDownLoadFail(ResponseThrowable e) {
        Toaster.showLong(e.message);
        dismissDownloadDialog();
    }

    public void onProgress(final int progress, final long total) {
        // saveFile runs on whatever thread reads the body, so each update is posted to the UI
        // thread.
        activity.runOnUiThread(() -> showDownloadDialog(progress));
    }

    private static String getExternalDownloadsPath() {
        if (isExternalStorageDisable()) {
            return "";
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
    }

    private static boolean isExternalStorageDisable() {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public File saveFile(ResponseBody body) throws IOException {
        InputStream is = null;
        // The body is copied in chunks of 2048 bytes.
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            // OkHttp reports -1 when the length is unknown. The guard below then reports 0% for
            // every chunk.
            final long total = body.contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // An existing file with the same name is overwritten.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // The multiplication is done in long to avoid overflow. For example, sum 512000
                // and total 1024000 gives 51200000 / 1024000 = 50.
                final int progressPercent = total > 0 ? (int) ((sum * 100 / total)) : 0;
                // Called once per chunk, so each chunk read posts one UI update.
                onProgress(progressPercent, total);
            }
            fos.flush();
            return file;
        } finally {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // other. Close errors are printed, not thrown.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void showDownloadDialog(int progress) {
        // The dialog is built lazily. With a null activity nothing is created or shown.
        if (mDownloadDialog == null && activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_download_progress, null);
            mDownloadDialog = DialogUtils.createCustomTipDialog(
                    view,
                    activity);
            mBar = view.findViewById(R.id.pb);
            mTv = view.findViewById(R.id.tv);
        }
        if (mDownloadDialog != null) {
            if (!mDownloadDialog.isShowing()) {
                mDownloadDialog.show();
            }
            mBar.setProgress(progress);
            // For example, progress 42 is shown as "42%".
            mTv.setText(String.format("%s%%", progress));
        }
    }

    private void dismissDownloadDialog() {
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
            // Clearing the field lets a later showDownloadDialog call build a fresh dialog.
            mDownloadDialog = null;
        }
    }

}
