/*
 * Callback base for a file download. It saves the response body into the public Downloads folder
 * while a progress dialog is shown over the given Activity. onStart opens the dialog at 0, and
 * saveFile writes the file in chunks, calling onProgress, which posts dialog updates to the UI
 * thread. onSuccess hands off to onDownLoadSuccess, which closes the dialog and shows the saved
 * path, but only once saveFile has set tempFile. Every error is normalised to a ResponseThrowable
 * and routed to onDownLoadFail, which shows a toast and closes the dialog.
 */
package com.frame.core.net.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frame.core.R;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class ProgressCallBack<T> {

    private Activity activity;
    private Dialog mDownloadDialog;
    /**
     * Views inside the dialog layout. They are looked up once when the dialog is first built and
     * reused to redraw the progress.
     */
    private ProgressBar mBar;
    private TextView mTv;

    // 下载文件的存储路径
    private File tempFile;

    /**
     * 下载要保存的文件夹和文件名字
     */
    private  String destFileDir;
    private  String destFileName;


    public ProgressCallBack(Activity activity,String destFileName) {
        this.activity = activity;
        // The directory is resolved once, at construction. It becomes an empty string when
        // external storage is not mounted at that moment.
        destFileDir = getExternalDownloadsPath();
        this.destFileName = destFileName;
    }




    public void onSuccess(T res) {
        onDownLoadSuccess(res);
    }


    public void onStart() {
        showDownloadDialog(0);
    }


    public void onCompleted() {
        dismissDownloadDialog();
    }

    public void onError(Throwable e) {
        // Errors that are already ResponseThrowable are passed through unchanged. Anything else is
        // wrapped with code -999 and given the original message, so onDownLoadFail always receives
        // a ResponseThrowable.
        if (e instanceof ResponseThrowable) {
            ResponseThrowable err = (ResponseThrowable) e;
            LogUtils.d("code=" + err.code + ",error=" + err.getMessage());
            onDownLoadFail(err);
        } else {
            ResponseThrowable err = new ResponseThrowable(e, -999);
            err.message = e.getMessage();
            LogUtils.d("code=" + err.code + ",error=" + err.message);
            e.printStackTrace();
            onDownLoadFail(err);
        }

    }


    /** 下载成功回调. */
    public void onDownLoadSuccess(T res){
        dismissDownloadDialog();
        // 下载成功, 弹窗显示下载地址.
        if(res != null && tempFile != null){
            String filePath = String.format("下载完毕！存储路径为%s", tempFile.getAbsolutePath());
            DialogUtilss.createFilePathDialog(activity,filePath).show();
        }
    }

    /** 下载失败回调. */
    public void onDownLoadFail(ResponseThrowable throwable){

        // These two exact messages trigger a hint to re-enable storage permission. Any other
        // message is shown as-is.
        if(TextUtils.equals(throwable.getMessage(), "/Download/") || TextUtils.equals(throwable.getMessage(), "Permission denied")){
            Toaster.showLong("请前往设置重新打开存储权限！");
        } else{
            Toaster.showLong(throwable.getMessage());
        }

        dismissDownloadDialog();
    }


    public void onProgress(final int progress, long total) {

        if(activity != null){
            // saveFile calls this from whichever thread reads the body, so the dialog update is
            // posted to the UI thread. The total parameter is not used here.
            activity.runOnUiThread(() -> {
                showDownloadDialog(progress);
            });
        }
    }

    /** 获得外部存储目录中的下载文件目录. */
    private static String getExternalDownloadsPath() {
        if (isExternalStorageDisable()) {
            return "";
        }
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        return path;
    }

    /** 判断 SD 卡是否失效 */
    private static boolean isExternalStorageDisable() {
        // Any state other than MEDIA_MOUNTED counts as disabled, including a read-only mount.
        boolean result = !(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
        return result;
    }


    /**
     * Streams the body in 2048-byte chunks and replaces any existing file of the same name. It
     * reports the percentage after every chunk when the length is known. Both streams are closed
     * even when writing fails,
     * and close errors are only logged.
     */
    public File saveFile(ResponseBody responseBody) throws IOException {

        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try {

            is = responseBody.byteStream();
            // OkHttp reports -1 when the length is unknown. In that case the total > 0 check below
            // skips all progress reports.
            long total = responseBody.contentLength();

            File file = new File(destFileDir);
            if(!file.exists()){
                file.mkdirs();
            }
            File destFile = new File(file, destFileName);
            fos = new FileOutputStream(destFile);

            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                //下载中
                if (total > 0) {
                    // Multiplying before dividing keeps whole-number precision, and the long type
                    // avoids overflow. For example, 1024 of 4096 bytes gives 102400 / 4096 = 25.
                    // Progress is reported after every chunk, so the same percentage can repeat.
                    int currentProgress = (int) (sum * 100 / total);
                    onProgress(currentProgress,total);
                }
            }

            fos.flush();
            // 只有完整写入后才记录下载文件
            tempFile = destFile;
            return destFile;

        } finally {

            try {
                if (is != null){
                    is.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fos != null){
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * The dialog is built on first call if an activity is available. If it exists but is not
     * showing, it is shown on the UI thread of its owning activity, but only while that activity
     * is neither finishing nor destroyed. If it is already showing, only the bar and label are
     * updated, on the calling thread.
     */
    private void showDownloadDialog(int progress){

        if(mDownloadDialog == null && activity != null){

            View downlaodView = LayoutInflater.from(activity).inflate(R.layout.dialog_download_progress, null);
            mDownloadDialog = DialogUtilss.createCustomTipDialog(downlaodView,activity);
            mBar = (ProgressBar)downlaodView.findViewById(R.id.pb);
            mTv = (TextView)downlaodView.findViewById(R.id.tv);
        }

        if(mDownloadDialog != null && !mDownloadDialog.isShowing()){

            // The dialog's context may be a ContextWrapper around the activity, so it is unwrapped
            // before the lifecycle checks.
            Activity findActivity = getActivityFromContext(mDownloadDialog.getContext());

            if(findActivity != null && !findActivity.isFinishing() && !findActivity.isDestroyed()){

                findActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.show();

                        mBar.setProgress(progress);
                        // The doubled percent sign prints a literal %, so 42 becomes "42%".
                        mTv.setText(String.format("%s%%",progress));
                    }
                });

            }

        } else if (mDownloadDialog != null && mBar != null && mTv != null) {
            // 弹窗已显示时只刷新进度
            mBar.setProgress(progress);
            mTv.setText(String.format("%s%%",progress));
        }
    }

    public void dismissDownloadDialog(){

        if(mDownloadDialog != null ){
            // Dismissal is posted to the UI thread only while the owning activity is not
            // destroyed. Otherwise the reference is just dropped, so the next show builds a new
            // dialog.
            Activity findActivity = getActivityFromContext(mDownloadDialog.getContext());

            if(findActivity != null && !findActivity.isDestroyed()){

                findActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check is repeated because an earlier queued dismissal may
                        // already have cleared the field.
                        if(mDownloadDialog != null){
                            mDownloadDialog.dismiss();
                            mDownloadDialog = null;
                        }
                    }
                });
            }else{
                mDownloadDialog = null;
            }

        }
    }


    /**
     * Only one ContextWrapper level is unwrapped. A deeper chain, or any non-activity context,
     * yields null, and the dialog methods then skip showing.
     */
    private Activity getActivityFromContext(Context mContext){
        if (mContext == null)
            return null;
        else if (mContext instanceof Activity)
            return (Activity) mContext;
        else if (mContext instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) mContext).getBaseContext();
            if (baseContext instanceof Activity)
                return (Activity) baseContext;
        }
        return null;
    }




}
