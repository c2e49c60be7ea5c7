/*
 * Writes log lines to logcat through one static Config. Each public method picks a priority, and
 * every one but dTag uses the global tag. log drops the call when the switch is off; otherwise it
 * joins the contents with single spaces and hands the line to Log.println. Config's setters return
 * the same Config, so calls can be chained.
 */
package com.frame.core.util.utils;

import android.util.Log;

/**
 * Logcat output under one global tag. The contents of a call are joined with spaces; nothing is
 * written while the log switch is off.
 */
public final class LogUtils {
    /**
     * One shared settings object, so a change made through getConfig applies to every later call.
     */
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(final Object... contents) {
        log(Log.VERBOSE, CONFIG.globalTag, contents);
    }

    public static void d(final Object... contents) {
        log(Log.DEBUG, CONFIG.globalTag, contents);
    }

    public static void dTag(final String tag, final Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(final Object... contents) {
        log(Log.INFO, CONFIG.globalTag, contents);
    }

    public static void w(final Object... contents) {
        log(Log.WARN, CONFIG.globalTag, contents);
    }

    public static void e(final Object... contents) {
        log(Log.ERROR, CONFIG.globalTag, contents);
    }

    private static void log(final int type, final String tag, final Object... contents) {
        // Checked first so no text is built while logging is off.
        if (!CONFIG.logSwitch) return;
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (Object content : contents) {
                // StringBuilder prints a null element as "null". Example: d("id", 5, null) logs
                // "id 5 null".
                if (sb.length() > 0) sb.append(' ');
                sb.append(content);
            }
        }
        Log.println(type, tag, sb.toString());
    }

    public static final class Config {
        private boolean logSwitch = true;
        private String globalTag = "LogUtils";

        public Config setLogSwitch(final boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setGlobalTag(final String tag) {
            // A tag that StringUtils counts as empty falls back to the default "LogUtils".
            this.globalTag = StringUtils.isEmpty(tag) ? "LogUtils" : tag;
            return this;
        }
    }
}
