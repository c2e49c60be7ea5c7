package com.frame.core.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.frame.core.BaseApplication;

/**
 * 崩溃处理配置. Once applied and enabled, an uncaught crash restarts the app at restartActivity,
 * unless the previous crash was less than minTimeBetweenCrashesMs before (a crash loop), and then
 * the crash goes on to the system's handler, which ends the process. The app has no error screen,
 * so the options that only shape one (background mode, details, restart button, activity
 * tracking, error drawable) are taken and have nothing to act on.
 */
public class CaocConfig {
    private static final String PREFS = "caoc_config";
    private static final String KEY_LAST_CRASH = "last_crash_timestamp";

    private boolean enabled = true;
    private int minTimeBetweenCrashesMs = 3000;
    private Class<? extends Activity> restartActivityClass;

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(int errorDrawable) {
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            if (config.enabled) {
                config.install();
            }
        }
    }

    private void install() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Context context = BaseApplication.get_context();
            if (context != null && restartActivityClass != null) {
                SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                long now = System.currentTimeMillis();
                long last = sp.getLong(KEY_LAST_CRASH, 0);
                sp.edit().putLong(KEY_LAST_CRASH, now).commit();
                if (now - last >= minTimeBetweenCrashesMs) {
                    Intent intent = new Intent(context, restartActivityClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
