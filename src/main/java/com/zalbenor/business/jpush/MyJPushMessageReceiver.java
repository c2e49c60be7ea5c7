/*
 * Receives JPush callbacks. Only onNotifyMessageArrived holds logic: it parses the notification
 * extras into a JPushMessageBean and, for the two discount types, starts a download of discount
 * data for the default shop taken from TokenShared. getNotification and onMultiActionClicked pass
 * straight to the base class, and the other overrides have empty bodies.
 */
package com.zalbenor.business.jpush;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.TokenShared;
import com.zalbenor.business.service.DownloadService;

import org.json.JSONObject;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        // Returns the base class result, so notification building follows the JPush default.
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {

    }

    //通知到达
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {

        // notificationExtras is parsed as a JSON object, and its "extras" value is read as text
        // and parsed again by Gson. getString throws JSONException when that key is absent, which
        // lands in the catch below.
        String extras = notificationMessage.notificationExtras;
        try {
            JSONObject object = new JSONObject(extras);
            String jsonMessage = object.getString("extras");
            JPushMessageBean bean = GsonNewFactory.getGson().fromJson(jsonMessage, JPushMessageBean.class);

            // 接受推送通知 刷新优惠券
            if(bean.getType() == JPushMessageBean.TYPE_DISCOUNT ||
                    bean.getType() == JPushMessageBean.TYPE_DISCOUNT_DELETE
            ){
                // The callback ignores the result code and message, so this receiver takes no
                // action on a failed download.
                DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), (code, msg) -> {
                });
            }
            // 接收推送新消息，快速建单添加货号，库存预警
            else if(bean.getType() == JPushMessageBean.TYPE_QUICKLY_CREATE_ITEMS ||
                    bean.getType() == JPushMessageBean.TYPE_STOCK_WARM){

            }
            // 接收推送新消息，新增货号
            else if(bean.getType() == JPushMessageBean.TYPE_ADDNEWITEMS){

            }
        } catch (Exception e) {
            // Any failure while parsing or starting the download is only printed. The callback
            // then returns normally, and no type branch runs after the error.
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onRegister(Context context, String s) {

    }

    @Override
    public void onConnected(Context context, boolean b) {

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {

    }
}
