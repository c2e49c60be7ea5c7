/*
 * Base application that holds a shared main-thread Handler and a set of protected init steps, each
 * configuring one library. The steps cover Bugly crash reporting, the crash screen, toasts, MMKV
 * storage, logging, screen scaling, sharing, the FscBleCentralApiImp singleton and app updates.
 * None of these steps is called in this class, so a subclass decides which run and in what order.
 */
package com.zalbenor.business.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;

import com.feasycom.controler.FscBleCentralApiImp;
import com.frame.core.BaseApplication;
import com.frame.core.crash.CaocConfig;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.util.XUpdateHttpService;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.util.Black50ToastStyle;
import com.zalbenor.data.util.MMKVUtils;
import com.zalbenor.parm.PConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.torvenex.compshare.ShareSDK;
import com.xuexiang.xupdate.XUpdate;

public abstract class NBaseApplication extends BaseApplication {
    private static Handler handler;

    public static int crc;

    /**
     * Lazily creates one Handler on the main looper; the lock on AppConfig.class makes concurrent
     * first calls share a single instance.
     */
    public static Handler getHandler() {
        synchronized (AppConfig.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after super.attachBaseContext, once the base context exists.
        MultiDex.install(this);
    }


    /**
     * Starts Bugly crash reporting with the application context; the false argument turns its
     * debug mode off.
     */
    protected void initMissLoginPages() {
        // Bugly
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);
    }

    protected void initCrash() {
        // Settings take effect only at apply(); LaunchActivity is the screen the restart button
        // opens from the crash page.
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true) //启用崩溃拦截机制
                .showErrorDetails(true) //显示包含错误详细信息的按钮
                .showRestartButton(true) //显示“重新启动应用程序”按钮
                .trackActivities(true) //跟踪Activity
                .minTimeBetweenCrashesMs(2000) //两次崩溃之间的最短间隔，以毫秒为单位
                .errorDrawable(R.drawable.ic_logo)
                //重启的activity
                .restartActivity(LaunchActivity.class)
                .apply();
    }

    protected void initToaster() {
        // Toaster must be initialised before setStyle, and the style then applies to every toast,
        // including NBaseActivity.showMessage.
        Toaster.init(this);
        Toaster.setStyle(new Black50ToastStyle());
    }

    protected void initMMKV() {
        // MMKV must be initialised before MMKVUtils reads or writes any value.
        MMKVUtils.init(this);
    }

    protected void initLog() {
        // Logging is switched on or off by ConfigShare.canLog() as read when this runs, and every
        // log line carries the same global tag.
        LogUtils.getConfig()
                .setLogSwitch(ConfigShare.instance().canLog())
                .setGlobalTag("HNNBusiness");
    }

    protected void initScreenAdapter() {
        // Design baseline for ScreenAdapterTools, which the adapter holders use to scale item
        // views: 720 px at 320 dpi gives a 360 dp wide design (720 × 160 / 320).
        ScreenAdapterTools.newBuilder(this)
                .setDesignwidth(720)
                .setDesigndpi(320).setFontsize(1.0f)
                .setUnit("dp")
                .build();
    }

    protected void initShare() {
        // Keys for each platform come from PConfig, the file provider authority is used for
        // sharing local files, and the Umeng entry gets an empty second value.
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
        // Gets the singleton for this application context and calls initialize on it.
        FscBleCentralApiImp.getInstance(this).initialize();
    }

    protected void initUpdate() {
        // Settings are chained before init(this), which applies them; update checks send their
        // requests through XUpdateHttpService, with debug output off.
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)                                               //不限于wifi下检查版本更新
                .isGet(true)                                                     //使用get请求检查版本
                .isAutoMode(false)                                               //非自动模式
                .supportSilentInstall(false)                                     //不支持静默安装
                .setIUpdateHttpService(new XUpdateHttpService())           //实现网络请求功能
                .init(this);
    }
}
