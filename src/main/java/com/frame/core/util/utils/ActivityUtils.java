package com.frame.core.util.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from wherever the caller is: from the activity on top when there is one, else
 * from the application in a new task.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(final Class<? extends Activity> clz) {
        Context context = AppManager.getAppManager().currentActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isActivityExistsInStack(final Class<? extends Activity> clz) {
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
