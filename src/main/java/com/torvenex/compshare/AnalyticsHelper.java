package com.torvenex.compshare;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Usage statistics through Umeng. When analytics is off in the options every call does nothing.
 */
public class AnalyticsHelper {

    private static AnalyticsHelper sInstance;
    private final boolean isAnalytics;

    private AnalyticsHelper(boolean isAnalytics) {
        this.isAnalytics = isAnalytics;
    }

    public static synchronized AnalyticsHelper getInstance(boolean isAnalytics) {
        if (sInstance == null || sInstance.isAnalytics != isAnalytics) sInstance = new AnalyticsHelper(isAnalytics);
        return sInstance;
    }

    public void setDebug(boolean isDebug) {
        if (isAnalytics) UMConfigure.setLogEnabled(isDebug);
    }

    /**
     * Pages are counted automatically, the normal scenario.
     */
    public void setScenarioType() {
        if (isAnalytics) MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void activityPageResume(android.content.Context context) {
        if (isAnalytics) MobclickAgent.onResume(context);
    }

    public void activityPagePause(android.content.Context context) {
        if (isAnalytics) MobclickAgent.onPause(context);
    }

    /**
     * Saves the session's statistics before the app ends its process.
     */
    public void onKillProcess() {
        if (isAnalytics) MobclickAgent.onKillProcess(ShareSDK.mContext);
    }
}
