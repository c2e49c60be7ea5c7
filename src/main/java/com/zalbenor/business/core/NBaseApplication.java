/*
 * Abstract application base with one-step setup methods for the app's libraries: MultiDex, config,
 * crash handling, toasts, MMKV storage, logging, sharing, BLE, updates and the XUI toolkit.
 * Subclasses choose which to call and in what order. initShare reads its keys from PConfig, so
 * initPConfig must run first. It also keeps a lazily created main-thread Handler shared across the
 * process and one WindowManager.LayoutParams instance per application.
 */
package com.zalbenor.business.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.feasycom.controler.FscBleCentralApiImp;
import com.frame.core.BaseApplication;
import com.frame.core.crash.CaocConfig;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.frame.core.shared.ConfigShared;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.util.Black50ToastStyle;
import com.frame.core.util.MMKVUtils;
import com.zalbenor.business.util.XUpdateHttpService;
import com.zalbenor.parm.PConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.torvenex.compshare.ShareSDK;
import com.xuexiang.xui.XUI;
import com.xuexiang.xupdate.XUpdate;

public abstract class NBaseApplication extends BaseApplication {

    /**
     * Copied from PConfig by initPConfig; it stays 0 until that runs.
     */
    public static int crc = 0;
    private static Handler handler;
    private final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    public static Handler getHandler() {
        // The lock keeps two threads from each creating a Handler; it is bound to the main looper,
        // so posted work runs on the UI thread whichever thread posts it.
        synchronized (AppConfig.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }

    /**
     * Returns the same mutable params object on every call, so changes made by one caller are seen
     * by the next.
     */
    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    protected void initPConfig() {
        PConfig.init(this);
        crc = PConfig.get().crc();
    }

    protected void initMissLoginPages() {
        // Starts crash reporting with the given app id; the false argument turns off the library's
        // debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    protected void initCrash() {
        // Shows a crash screen with error details and a restart button that relaunches
        // LaunchActivity; minTimeBetweenCrashesMs of 2000 limits how soon that screen can come
        // back after a previous crash.
        CaocConfig.Builder
            .create()
            .backgroundMode(0)
            .enabled(true)
            .showErrorDetails(true)
            .showRestartButton(true)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .errorDrawable(R.mipmap.ic_logo)
            .restartActivity(LaunchActivity.class)
            .apply();
    }

    protected void initToaster() {
        Toaster.init(this);
        Toaster.setStyle(new Black50ToastStyle());
    }

    protected void initMMKV() {
        MMKVUtils.init(this);
    }

    protected void initLog() {
        // Log output follows the canLog flag as read at this call; a later change to the flag
        // needs another call to take effect.
        LogUtils.getConfig()
            .setLogSwitch(ConfigShared.instance().canLog())
            .setGlobalTag("HNNBusiness");
    }

    protected void initShare() {
        // Every key pair comes from PConfig.get(), which needs initPConfig to have run.
        ShareSDK.Options options = new ShareSDK.Options()
            .setShareFileProvider("com.zalbenor.business.fileprovider")
            .setQQ(PConfig.get().qqKey(), PConfig.get().qqSecret())
            .setWeixin(PConfig.get().wxKey(), PConfig.get().wxSecret())
            .setSina(PConfig.get().sinaKey(), PConfig.get().sinaSecret())
            .setUmeng(PConfig.get().umengKey(), "")
            .canShare(true);
        ShareSDK.preInit(getApplicationContext(), options);
    }

    protected void initFscBleCentral() {
        FscBleCentralApiImp.getInstance(this).initialize();
    }

    protected void initUpdate() {
        // Update checks use GET over any network, with no automatic or silent install, and go
        // through XUpdateHttpService.
        XUpdate.get()
            .debug(false)
            .isWifiOnly(false)
            .isGet(true)
            .isAutoMode(false)
            .supportSilentInstall(false)
            .setIUpdateHttpService(new XUpdateHttpService())
            .init(this);
    }

    protected void initXUI(Application application) {
        XUI.init(application); // 初始化UI框架
        // isDebug always returns false, so the UI toolkit runs with debugging off.
        XUI.debug(isDebug());
    }

    public static boolean isDebug() {
        return false;
    }

}
