/*
 * Base Android application class that holds app-wide setup steps: it picks the web host from the
 * debug flag, maps HTTP 401 to the login screen, and configures crash handling, logging, screen
 * scaling, third-party platform keys with sharing enabled, and JPush. The init methods are
 * package-private and take no arguments, so a subclass or caller in this package decides when they
 * run and in what order. It also exposes a lazily created main-thread Handler and one shared
 * WindowManager.LayoutParams object.
 */
package com.zalbenor.business;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.frame.core.BaseApplication;
import com.frame.core.crash.CaocConfig;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.data.entity.BaseResponseObserver;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.parm.PConfig;
import com.lib.tpl.TpHelper;

public abstract class IBaseApplication extends BaseApplication {
    /**
     * Created once per application instance; getMywmParams hands out this same object, so a change
     * made by one caller is seen by every other caller.
     */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    /**
     * Stays null until init() runs, and only takes one of the two hosts depending on ConfigShare's
     * debug flag.
     */
    public static String host;
    public static int crc;

    /**
     * Creates the Handler on the first call, bound to the main Looper so posted work runs on the
     * UI thread; the lock keeps two threads from each creating one.
     */
    public static Handler getHandler() {
        synchronized (AppConfig.class) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
            return handler;
        }
    }

    private static Handler handler;

    void init() {
        host = (!ConfigShare.instance().debug()) ? "https://mobile.shop.example/index.html" : "https://mobile.staging.shop.example/index.html";
    }

    void initErrorPages() {
        BaseResponseObserver.errorPageClasses.put(401, LoginActivity.class);
    }

    void initCrash() {
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(false)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.ic_logo)
                .restartActivity(LaunchActivity.class)
                .apply();
    }

    void initLog() {
        LogUtils.getConfig()
                .setLogSwitch(ConfigShare.instance().canLog())
                .setGlobalTag("HNNBusiness");
    }

    /**
     * A design width of 720 at 320 dpi means layouts are drawn for 720 × 160 / 320 = 360 dp of
     * screen width.
     */
    void initScreenAdapter() {
        ScreenAdapterTools.newBuilder(this)
                .setDesignwidth(720)
                .setDesigndpi(320)
                .setFontsize(1)
                .setUnit("dp")
                .build();
    }

    void initTp() {
        TpHelper.init(
                this,
                new TpHelper.Options()
                        .setQQ(PConfig.get().qqKey(), PConfig.get().qqSecret())
                        .setWeixin(PConfig.get().wxKey(), PConfig.get().wxSecret())
                        .setSina(PConfig.get().sinaKey(), PConfig.get().sinaSecret())
                        .setUmeng(PConfig.get().umengKey(), "")
                        .setAlipay("")
                        .canShare(true));
    }

    void initJPush() {
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        JPushInterface.requestPermission(this);
    }

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

}
