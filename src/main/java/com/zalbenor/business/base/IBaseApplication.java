/*
 * Application base that fills in its parent's setup hooks. It picks the web host from the debug
 * flag, registers the login screen for status 401, and configures crash handling, logging and
 * screen scaling. It also offers a main-thread Handler that is created on first use and shared by
 * all callers, and one window layout params object that belongs to the application.
 */
package com.zalbenor.business.base;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.frame.core.BaseApplication;
import com.frame.core.crash.CaocConfig;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.data.entity.BaseResponseObserver;
import com.zalbenor.data.share.ConfigShare;

/**
 * des:app
 */
public abstract class IBaseApplication extends BaseApplication {
    /**
     * Created once per application instance and returned as the same object by getMywmParams, so
     * every caller sees changes made by the others.
     */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    /**
     * Creates the Handler on the first call and returns it afterwards; locking on AppConfig.class
     * keeps two threads from each creating one.
     */
    public static Handler getHandler() {
        synchronized (AppConfig.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }

    private static Handler handler;

    /**
     * Static and null until init assigns it.
     */
    public static String host;
    public static int crc;

    /**
     * Builds without the debug flag get the production page; debug builds get the staging page.
     */
    @Override
    protected void init() {
        //动态的domain
        if (!ConfigShare.instance().debug()) {
            host = "https://mobile.shop.example/index.html";
        } else {
            host = "https://mobile.staging.shop.example/index.html";
        }
    }

    @Override
    protected void initErrorPages() {
        // Registers LoginActivity under code 401 in the error-page table that BaseResponseObserver
        // holds for the whole app.
        BaseResponseObserver.errorPageClasses.put(401, LoginActivity.class);
    }

    @Override
    protected void initCrash() {
        // All settings go into one builder chain and take effect only at apply(); restart goes to
        // LaunchActivity, and the minimum gap between crashes is 2000 ms.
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

    @Override
    protected void initLog() {
        // The switch is read from ConfigShare once, when this hook runs.
        LogUtils.getConfig()
                .setLogSwitch(ConfigShare.instance().canLog())// 设置 log 总开关
                .setGlobalTag("HNNBusiness");// 设置 log 全局标签
    }

    @Override
    protected void initScreenAdapter() {
        // Scales against a design 720 px wide at 320 dpi; at 320 dpi, 1 dp is 2 px, so the design
        // is 360 dp wide.
        ScreenAdapterTools.newBuilder(this)
                .setDesignwidth(720)// 设计图尺寸宽
                .setDesigndpi(320)// 设计图尺寸dpi
                .setFontsize(1.0f)
                .setUnit("dp")
                .build();
    }

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }
}
