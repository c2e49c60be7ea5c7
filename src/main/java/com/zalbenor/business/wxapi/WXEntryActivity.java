/*
 * Activity that adds nothing of its own; its behaviour comes entirely from the Umeng WeChat
 * callback activity.
 */
package com.zalbenor.business.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调界面
 */

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
