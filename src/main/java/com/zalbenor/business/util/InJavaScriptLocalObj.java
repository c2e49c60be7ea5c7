/*
 * Object exposed to WebView JavaScript. Each exposed method takes a JSON string from the page and
 * turns it into a Message for the handler, whose what code comes from Constants. WebView calls
 * these methods off the UI thread, so they pass work to the handler rather than touching views.
 * appLogout and downloadImage act directly instead of posting a message.
 */
package com.zalbenor.business.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;
import com.lib.imagelib.ImageEngine;
import com.lib.imagelib.loader.FileGetter;
import com.lib.tpl.share.ShareEntity;
import com.lib.tpl.share.ShareImage;

import java.io.File;
import java.util.Map;

public class InJavaScriptLocalObj {
    /**
     * Receives every message posted here and must handle each code in Constants.
     */
    private Handler mHandler;
    private Context mContext;

    public InJavaScriptLocalObj(Context context, Handler handler) {
        mHandler = handler;
        mContext = context;
    }

    @JavascriptInterface
    public void pushController(String jsonPar) {
        LogUtils.d(jsonPar);
        Message msg = Message.obtain();
        msg.what = Constants.JUMP_PAGE;
        msg.obj = jsonPar;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void popController(String jsonPar) {
        LogUtils.d(jsonPar);
        mHandler.sendEmptyMessage(Constants.FINISH_PAGE);
    }

    @JavascriptInterface
    public void shareAction(String jsonPar) {
        LogUtils.d(jsonPar);
        // The JSON is read as a flat map of strings, so a missing key gives null.
        Map<String, String> map = GsonFactory.getGson().fromJson(jsonPar, new TypeToken<Map<String, String>>() {
        }.getType());
        String title = map.get("title");
        String url = map.get("url");
        String type = map.get("type");
        String description = map.get("description");
        String iconUrl = map.get("icon");

        ShareImage shareImage = new ShareImage(mContext, iconUrl);
        ShareEntity shareEntity = new ShareEntity(title, url, description, shareImage);
        Message msg = Message.obtain();
        // A null type is mapped to an empty string first, because a switch on a null String
        // throws. Type "1" shares to WeChat, "2" shares to QQ, and any other value, including a
        // missing one, shows the share popup.
        switch (type == null ? "" : type) {
            case "1":
                msg.obj = shareEntity;
                msg.what = Constants.SHARE_WX;
                break;
            case "2":
                msg.obj = shareEntity;
                msg.what = Constants.SHARE_QQ;
                break;
            default:
                msg.obj = shareEntity;
                msg.what = Constants.SHARE_POP;
                break;
        }
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void orderList(String jsonPar) {
        Message msg = Message.obtain();
        msg.what = Constants.ORDER_LIST;
        Map<String, String> map = GsonFactory.getGson().fromJson(jsonPar, new TypeToken<Map<String, String>>() {
        }.getType());
        // Stays 0 when "type" is missing or not an integer, because parseInt throws and the
        // exception is swallowed.
        int orderType = 0;
        try {
            orderType = Integer.parseInt(map.get("type"));
        } catch (Exception e) {
        }
        int type = 0;
        // Maps the page's order type to the tab index passed in arg1: 2 gives 1, -1 gives 2, and
        // any other value gives 0.
        if (orderType == 2) type = 1;
        else if (orderType == -1) type = 2;
        msg.arg1 = type;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void printAction(String jsonPar) {
        Message msg = Message.obtain();
        msg.what = Constants.PRINT_ACTION;
        msg.obj = jsonPar;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void appLogout(String jsonPar) {
        // Runs on the calling thread with no lifecycle and no loading dialog.
        AppConfig.loginOut(null, null);
    }

    @JavascriptInterface
    public void downloadImage(String jsonPar) {
        Map<String, String> map = GsonFactory.getGson().fromJson(jsonPar, new TypeToken<Map<String, String>>() {
        }.getType());
        String imageUrl = map.get("imageUrl");
        ImageEngine.getActualLoader().download(imageUrl, new FileGetter() {
            @Override
            public void onSuccess(File file, int width, int height) {

            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    @JavascriptInterface
    public void hidenNaviBar(String jsonPar) {
        LogUtils.d(jsonPar);
        Map<String, String> map = GsonFactory.getGson().fromJson(jsonPar, new TypeToken<Map<String, String>>() {
        }.getType());
        int isHidden = 0;
        // Only the exact string "1" hides the bar (arg1 1); anything else, including a missing
        // key, sends 0.
        if ("1".equals(map.get("isHide"))) {
            isHidden = 1;
        }
        Message msg = Message.obtain();
        msg.what = Constants.HIDE_NAVIBAR;
        msg.arg1 = isHidden;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void updateShopInfo(String jspar) {
        LogUtils.d(jspar);
        // obtainMessage sets this handler as the target, so sendToTarget queues the message the
        // same way sendMessage does.
        mHandler.obtainMessage(Constants.REFRESH_SHOPS, jspar).sendToTarget();
    }

    /***
     * 手动同步商品
     */
    @JavascriptInterface
    public void synchronizeGoods(String jspar) {
        Message msg = Message.obtain();
        msg.what = Constants.REFRESH_GOODS;
        msg.obj = jspar;
        mHandler.sendMessage(msg);
    }


    /**
     * Message codes matched by the handler. They are not in order (JUMP_PAGE is 2 and SHARE_QQ is
     * 3), but each must stay unique.
     */
    public interface Constants {
        int SHARE_WX = 0;
        int SHARE_POP = 1;
        int SHARE_QQ = 3;
        int JUMP_PAGE = 2;
        int PRINT_ACTION = 4;
        int ORDER_LIST = 5;
        int FINISH_PAGE = 6;
        int HIDE_NAVIBAR = 7;
        int REFRESH_SHOPS = 8;
        int REFRESH_GOODS = 9;
    }
}
