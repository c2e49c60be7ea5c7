/*
 * Receives JPush broadcasts and logs each one by action. For incoming notifications it reads and
 * logs the title, alert text and extras; for opened notifications it logs the extras and checks
 * that they parse as JSON, logging a warning if they do not. The NotificationManager is fetched on
 * the first receive and kept in a field for later calls on the same instance.
 */
package com.zalbenor.business.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frame.core.util.utils.LogUtils;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class JPReceiver extends BroadcastReceiver {

    private static final String TAG = "JPReceiver";

    private NotificationManager nm;
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = null;
        // Looked up only once and then reused by later broadcasts handled by this instance.
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A null intent ends handling before its extras or action are read.
        if (null == intent) {
            return;
        } else {
            bundle = intent.getExtras();
        }

        switch (intent.getAction()) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                LogUtils.d(TAG, "JPush用户注册成功");
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                LogUtils.d(TAG, "接受到推送下来的自定义消息");
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                LogUtils.d(TAG, "接受到推送下来的通知");
                receivingNotification(context, bundle);
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                LogUtils.d(TAG, "用户点击打开了通知");
                openNotification(context, bundle);
                break;
            default:
                LogUtils.d(TAG, "Unhandled intent - " + intent.getAction());
                break;
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LogUtils.d(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        LogUtils.d(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.d(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.d(extras);
        try {
            // The parsed object is discarded; the call only checks that extras is JSON, and a
            // malformed string lands in the catch, which logs a warning instead of failing the
            // receive.
            new JSONObject(extras);
        } catch (Exception e) {
            LogUtils.w(TAG, "Unexpected: extras is not a valid json", e);
        }

    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // Joins every entry as key=value followed by a comma, so the result keeps a trailing
        // comma, e.g. keys a and b give a=1,b=2,.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=").append(bundle.get(key)).append(",");
        }
        return sb.toString();
    }
}
