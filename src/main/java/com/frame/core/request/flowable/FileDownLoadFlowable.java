/*
 * Observer for file-export downloads that shows a progress dialog from the moment it is built.
 * saveFile, run on the response body, either streams it into the public Downloads folder and
 * reports progress, or in async mode reads the body as text and keeps it in asyncResponse. The
 * resulting File then reaches onNext and onDownLoadSuccess. That method shows the saved path, or
 * the message from the async JSON, or a mail-sent toast, depending on exportType and isAsync.
 * Errors are wrapped into ResponseThrowable. The dialog fields are shared by the show and dismiss
 * paths, and both hop to the UI thread.
 */
package com.frame.core.request.flowable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frame.core.R;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileDownLoadFlowable<T> extends DefaultObserver<T> {
    private Activity activity;
    //下载存储路径
    private String destFileDir;
    private String destFileName;
    //下载弹窗
    private Dialog mDownloadDialog;

    //文件导出类型 1导出 0邮件 是文件就显示下载弹窗，不是的话就说明是邮件发送就显示邮件通知
    private int exportType;
    //是否异步 1是 0不是
    private int isAsync;
    //进度条
    private ProgressBar mBar;
    private TextView mTv;
    //异步导出时的响应报文
    private volatile String asyncResponse;

    /**
     * The target directory is resolved once, as an empty string when external storage is not
     * mounted. The dialog is created and posted at 0% straight away.
     */
    public FileDownLoadFlowable(Activity activity, String destFileName, int exportType, int isAsync) {
        this.activity = activity;
        this.destFileDir = getExternalDownloadsPath();
        this.destFileName = destFileName;
        this.exportType = exportType;
        this.isAsync = isAsync;
        showDownloadDialog(0);
    }

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            ResponseThrowable throwable1 = (ResponseThrowable) throwable;
            LogUtils.d("code=" + throwable1.code + ",error=" + throwable1.getMessage());
            onDownLoadFail(throwable1);
        } else {
            ResponseThrowable responseThrowable = new ResponseThrowable(throwable, -999);
            responseThrowable.message = throwable.getMessage();
            LogUtils.d("code=" + responseThrowable.code + ",error=" + responseThrowable.message);
            throwable.printStackTrace();
            onDownLoadFail(responseThrowable);
        }
    }

    @Override
    public void onComplete() {
        // onDownLoadSuccess has already dismissed the dialog. The posted runnable re-checks the
        // field, so a second dismiss does nothing.
        dismissDownloadDialog();
    }


    /**
     * 下载成功
     */
    public void onDownLoadSuccess(T t) {
        dismissDownloadDialog();
        if (t instanceof File) {
            // In async mode the server's response text is kept by saveFile, and the File is not a
            // real file on disk.
            if (isAsync == 1) {
                if (exportType == 1) {
                    // asyncResponse holds the full text saved by saveFile. File.getName would keep
                    // only the part after the last separator.
                    String fileName = asyncResponse != null ? asyncResponse : ((File) t).getName();
                    try {
                        // The text must be a JSON object holding both "message" and "excel_name".
                        // If either is missing, a JSONException is thrown, caught, and no dialog
                        // is shown.
                        JSONObject obj = new JSONObject(fileName);
                        String excelName = obj.getString("message");
                        // The dialog shows the "message" value, a newline, then the "excel_name"
                        // value.
                        String message =excelName+ "\n" +obj.getString("excel_name");
                        Dialog dialog = DialogUtilss.createFilePathDialog(activity, message);
                        dialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toaster.showLong("发送邮件成功");
                }
            } else {
                if (exportType == 1) {
                    String message = String.format("下载完毕！存储路径为%s", ((File) t).getAbsolutePath());
                    Dialog dialog = DialogUtilss.createFilePathDialog(activity, message);
                    dialog.show();
                } else {
                    Toaster.showLong("发送邮件成功");
                }
            }
        }
    }

    public void onDownLoadFail(ResponseThrowable throwable) {
        // Messages naming the Download folder or a denied permission are treated as a
        // storage-permission problem. Any other message is shown as is.
        if (throwable.getMessage().contains("/Download/") || throwable.getMessage().contains("Permission denied")) {
            Toaster.showLong("请前往设置重新打开存储权限！");
        } else {
            Toaster.showLong(throwable.getMessage());
        }
        dismissDownloadDialog();
    }

    /**
     * 下载进度
     *
     * @param progress (0-100)
     * @param total    文件长度 bytes
     */
    public void onProgress(int progress, long total) {
        if (activity != null) {
            // saveFile calls this from the thread reading the body, so the dialog update is moved
            // to the UI thread.
            activity.runOnUiThread(() -> showDownloadDialog(progress));
        }
    }


    /**
     * 获取下载路径
     */
    private static String getExternalDownloadsPath() {
        if (isExternalStorageDisable()) {
            return "";
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
    }

    /**
     * 判断Sd卡是否未挂载
     *
     * @return true未挂载SD卡；false卡已挂载（可进行存储）
     */
    private static boolean isExternalStorageDisable() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return !"mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * 异步导出时返回响应报文，否则写入下载文件
     */
    public File saveFile(ResponseBody responseBody) throws IOException {
        if (isAsync == 1) {
            BufferedSource source = responseBody.source();
            //读取完整响应体到缓冲区
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // With no charset parameter in the content type, this returns the UTF-8 default.
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            if(charset!=null){
                //字符串报文
                final String jsonStr = buffer.clone().readString(charset);
                asyncResponse = jsonStr;
                // This File only carries the reply text as its path. Nothing is written to disk.
                return new File(jsonStr);
            }
            return new File("");
        } else {
            InputStream is = null;
            // Copies in 2048-byte chunks.
            byte[] buf = new byte[2048];
            int len;
            FileOutputStream fos = null;
            try {
                is = responseBody.byteStream();
                // contentLength is -1 when the length is unknown. The check in the loop then skips
                // every progress report.
                long total = responseBody.contentLength();
                long sum = 0;
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    sum += len;
                    fos.write(buf, 0, len);
                    // 下载中
                    if (total > 0) {
                        // The math is done in long before the cast, so large files don't overflow.
                        // Example: sum 1024 of total 4096 gives 1024*100/4096 = 25.
                        onProgress((int) (sum * 100 / total), total);
                    }
                }
                // Both streams are closed in separate try blocks in the finally, so a failure
                // closing the input still lets the output be closed.
                fos.flush();
                return file;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 显示下载进度Dialog
     */
    private void showDownloadDialog(int progress) {
        // The view, dialog, bar and text are created once, together, and reused for every later
        // progress update.
        if (mDownloadDialog == null && activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_download_progress, null);
            mDownloadDialog = DialogUtilss.createCustomTipDialog(view, activity);
            mBar = view.findViewById(R.id.pb);
            mTv = view.findViewById(R.id.tv);
        }

        if (mDownloadDialog != null) {
            final android.app.Activity activity = getActivityFromContext(mDownloadDialog.getContext());
            // No show or update is posted once the dialog's Activity is finishing or destroyed.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(() -> {
                    if (!mDownloadDialog.isShowing()) {
                        mDownloadDialog.show();
                    }
                    mBar.setProgress(progress);
                    mTv.setText(String.format("%s%%", progress));
                });
            }
        }
    }

    /**
     * 关闭下载对话框
     */
    public void dismissDownloadDialog() {
        if (mDownloadDialog != null) {

            final android.app.Activity activity = getActivityFromContext(mDownloadDialog.getContext());
            // For a destroyed Activity, the reference is dropped without calling dismiss.
            if (activity == null || activity.isDestroyed()) {
                mDownloadDialog = null;
            } else {
                activity.runOnUiThread(() -> {
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismiss();
                        mDownloadDialog = null;
                    }
                });
            }


        }
    }

    /**
     * Unwraps only one ContextWrapper level, for example a theme wrapper around an Activity.
     * Deeper nesting returns null.
     */
    private android.app.Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof android.app.Activity) {
            return (android.app.Activity) context;
        }
        if (context instanceof ContextWrapper) {
           Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof android.app.Activity) {
                return (android.app.Activity) baseContext;
            }
        }
        return null;

    }
}
