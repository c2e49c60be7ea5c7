// Stand-in for XUpdate (com.xuexiang.xupdate): asks the update URL through the app's HTTP service,
// reads XUpdate's default JSON and offers a newer version in a dialog.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The answer is XUpdate's default form: {"Code":0, "UpdateStatus":1, "VersionCode":3,
 * "VersionName":"1.0.2", "ModifyContent":"...", "DownloadUrl":"..."}. UpdateStatus 0 or a
 * VersionCode not above the installed one means no update; "更新" downloads DownloadUrl with the
 * system's download manager into the app's Download folder, under the URL's file name (the app's
 * own DOWNLOAD_COMPLETE receiver goes on from there).
 * Only the way the app sets it up is done here: checked on any network, always asking the user,
 * never installing silently, no debug log; those four settings are taken and change nothing.
 */
public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();
    private IUpdateHttpService mHttpService;
    private boolean mIsGet = true;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean isDebug) {
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    public XUpdate supportSilentInstall(boolean support) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        mHttpService = service;
        return this;
    }

    public void init(Application application) {
    }

    public static UpdateBuilder newBuild(Context context) {
        return new UpdateBuilder(context);
    }

    public static final class UpdateBuilder {
        private final Context mContext;
        private String mUrl;
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        private UpdateBuilder(Context context) {
            mContext = context;
        }

        public UpdateBuilder updateUrl(String url) {
            mUrl = url;
            return this;
        }

        public void update() {
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    mHandler.post(() -> onAnswer(result));
                }

                @Override
                public void onError(Throwable error) {
                    mHandler.post(() -> toast("查询更新失败：" + error.getMessage()));
                }
            };
            if (INSTANCE.mIsGet) {
                INSTANCE.mHttpService.asyncGet(mUrl, new HashMap<>(), callback);
            } else {
                INSTANCE.mHttpService.asyncPost(mUrl, new HashMap<>(), callback);
            }
        }

        private void onAnswer(String result) {
            JSONObject json;
            long installed;
            try {
                json = new JSONObject(result);
                installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).getLongVersionCode();
            } catch (Exception e) {
                toast("查询更新失败：" + e.getMessage());
                return;
            }
            if (json.optInt("Code", -1) != 0 || json.optInt("UpdateStatus") == 0
                    || json.optLong("VersionCode") <= installed) {
                toast("已是最新版本");
                return;
            }
            String url = json.optString("DownloadUrl");
            new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本 " + json.optString("VersionName"))
                    .setMessage(json.optString("ModifyContent"))
                    .setPositiveButton("更新", (dialog, which) -> download(Uri.parse(url)))
                    .setNegativeButton("取消", null)
                    .show();
        }

        private void download(Uri url) {
            DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(new DownloadManager.Request(url)
                    .setTitle(url.getLastPathSegment())
                    .setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, url.getLastPathSegment()));
        }

        private void toast(String text) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
