/*
 * Two-phase setup for the sharing and analytics helpers, driven by a single Options builder.
 * preInit stores the context and options in static fields and pre-initialises the shared helper.
 * When analytics is on, it also sets analytics debug and scenario type. init must come later: it
 * hands the stored keys to the helper and, if sharing is enabled, registers each platform's
 * credentials. share() and analytics() read the stored options, so preInit must run before any
 * other call.
 */
package com.torvenex.compshare;

import android.content.Context;

public class ShareSDK {
    /**
     * Set only by preInit and null until then.
     */
    private static Options mOptions;
    static Context mContext;

    public static void init() {
        // Both fields are set together by preInit, so this check fails exactly when preInit has
        // not run, and init throws instead.
        if (mContext != null && mOptions != null) {
            // With both flags off, init does nothing further.
            if (mOptions.isShare || mOptions.isAnalytics) {
                ShareHelper.getInstance().init(mContext, mOptions.umengId, mOptions.umengSecret);

                if (mOptions.isShare) {
                    share().setFileProvider(mOptions.shareFileProvider)
                            .setAlipay(mOptions.alipayId)
                            .setQQ(mOptions.qqId, mOptions.qqSecret)
                            .setWeixin(mOptions.wxId, mOptions.wxSecret)
                            .setSina(mOptions.sinaId, mOptions.sinaSecret);
                }
            }
        } else {
            throw new IllegalArgumentException("请先执行preInit进行预初始化");
        }
    }

    public static void preInit(Context c, Options options) {
        mOptions = options;
        mContext = c;

        // Pre-initialisation passes only the id; the secret is used later in init.
        if (mOptions.isShare || mOptions.isAnalytics) {
            //UMENGSDK统计框架调用预初始化
            ShareHelper.getInstance().preInit(mContext, mOptions.umengId);

            // Debug is only ever switched on here, never explicitly off.
            if (mOptions.isDebug) ShareHelper.getInstance().setDebug(mOptions.isDebug);
            if (mOptions.isAnalytics) {
                analytics().setDebug(mOptions.isDebug);
                analytics().setScenarioType();
            }
        }
    }

    public static ShareHelper share() {
        // Throws when sharing was disabled in Options, so platform setup cannot be reached with
        // sharing off.
        if (!mOptions.isShare) throw new IllegalArgumentException("初始化配置中屏蔽分享功能");
        return ShareHelper.getInstance();
    }

    public static AnalyticsHelper analytics() {
        // Passes the flag through instead of failing, leaving disabled analytics to the helper.
        return AnalyticsHelper.getInstance(mOptions.isAnalytics);
    }

    public static class Options {
        private String wxId, wxSecret, qqId, qqSecret, sinaId, sinaSecret, alipayId;
        private String umengId, umengSecret;
        private String shareFileProvider;

        /**
         * All three default to false, so sharing and analytics stay off unless enabled.
         */
        private boolean isDebug, isShare, isAnalytics;

        public Options setWeixin(String wxId, String wxSecret) {
            this.wxId = wxId;
            this.wxSecret = wxSecret;
            return this;
        }

        public Options setQQ(String qqId, String qqSecret) {
            this.qqId = qqId;
            this.qqSecret = qqSecret;
            return this;
        }

        public Options setSina(String sinaId, String sinaSecret) {
            this.sinaId = sinaId;
            this.sinaSecret = sinaSecret;
            return this;
        }

        public Options setAlipay(String alipayId) {
            this.alipayId = alipayId;
            return this;
        }

        public Options setUmeng(String umengId, String umengSecret) {
            this.umengId = umengId;
            this.umengSecret = umengSecret;
            return this;
        }

        public Options setShareFileProvider(String shareFileProvider) {
            this.shareFileProvider = shareFileProvider;
            return this;
        }

        public Options canShare(boolean isShare) {
            this.isShare = isShare;
            return this;
        }

        public Options canAnalytics(boolean isAnalytics) {
            this.isAnalytics = isAnalytics;
            return this;
        }

        public Options setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }
    }

}
