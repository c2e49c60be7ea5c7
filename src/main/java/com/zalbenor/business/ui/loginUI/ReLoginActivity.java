/*
 * Shows a window sized as a fraction of the screen that sends the user back to the login screen,
 * and it cannot be dismissed with the back key. Creating it raises the static isActivityRunning
 * flag, and onDestroy lowers it again. It also sets the shared DownloadService.isCancel flag to
 * true. On submit it checks the sell and refund goods tables and posts a draft-save event if
 * either has rows. It then clears the token, calls AppManager.finishActivity() and starts
 * LoginActivity.
 */
package com.zalbenor.business.ui.loginUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.AppManager;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.service.DownloadService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReLoginActivity extends AppCompatActivity {
    /**
     * Static, so other code can read it without an instance; it is true between onCreate and
     * onDestroy.
     */
    public static boolean isActivityRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relogin);
        getCustomWindow();
        isActivityRunning = true;
        AppHelper.hideSystemKeyboard(this, findViewById(R.id.tv_service_name));
        DownloadService.isCancel.set(true);
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            List<OpGoodsEntity> sellList = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
            List<OpGoodsEntity> returnList = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
            // The draft event is posted only when at least one of the two lists has an entry, and
            // it is posted before the token is cleared.
            if (sellList.size() > 0 || returnList.size() > 0) {
                EventBus.getDefault().post(new HomeEvent.SaveDraftEvent(null));
            }

            TokenShared.getInstance().loginOut();
            AppManager.getAppManager().finishActivity();
            Intent ii = new Intent(this, LoginActivity.class);
            startActivity(ii);
        });


    }

    public Window getCustomWindow() {
        Window window = super.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The size follows the screen: a 1920-high, 1080-wide screen gives a height of 499
            // (1920 × 0.26 = 499.2, truncated) and a width of 756.
            lp.height = (int) (PixelUtil.getScreenH() * 0.26);
            lp.width = (int) (PixelUtil.getScreenW() * 0.7);

            window.setAttributes(lp);
        }
        return window;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the submit button is the only way out of this
        // screen.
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
