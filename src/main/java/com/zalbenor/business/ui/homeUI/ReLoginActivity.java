/*
 * Shows a small, fixed-size screen when the login session has expired. The back key cannot close
 * it. Tapping submit first asks for a draft save if the sell or refund goods tables hold any rows.
 * It then logs out through TokenShare, finishes an activity through AppManager and opens
 * LoginActivity. A static flag shows whether the screen is alive, and creating it sets
 * DownloadService's cancel flag.
 */
package com.zalbenor.business.ui.homeUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.frame.core.base.AppManager;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.share.TokenShare;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//token过期
public class ReLoginActivity extends AppCompatActivity {
    /**
     * Set true in onCreate and false in onDestroy, so other code can check it before opening a
     * second copy.
     */
    public static boolean isActivityRunning = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relogin);
        // The result is unused, but the call runs the overridden getWindow below, which applies
        // the dialog size.
        Window window = this.getWindow();
        isActivityRunning = true;
        AppHelper.hideSystemKeyboard(this, findViewById(R.id.tv_service_name));
        DownloadService.isCancel.set(true);

        findViewById(R.id.tv_submit).setOnClickListener(view->{
            List<OpGoodsEntity> list = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
            List<OpGoodsEntity> list2 = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
            //登陆过期的当前页保存草稿
            if (list.size() > 0 || list2.size() > 0){
                // The event carries null and is posted only when at least one of the two lists has
                // a row.
                EventBus.getDefault().post(new HomeEvent.SaveDraftEvent(null));
            }
            // The token is cleared before LoginActivity starts, so the login screen opens with no
            // session.
            TokenShare.getInstance().loginOut();
            AppManager.getAppManager().finishActivity();
            startActivity(new Intent(this, LoginActivity.class));
        });
    }

    @Override
    public Window getWindow() {

        Window window = super.getWindow();
        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            // Every call resizes the window to 23% of screen height and 70% of width. For example,
            // a 1000x600 screen gives 230x420 pixels.
            params.height = (int)(PixelUtil.getScreenH() * 0.23);
            params.width = (int)(PixelUtil.getScreenW() * 0.7);
            window.setAttributes(params);
        }

        return window;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back presses, so the user must go through the submit button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityRunning = false;
    }
}
