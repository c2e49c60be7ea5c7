/*
 * Runs the app's usage guide as a full-window screen with two entry panels: a work panel and a
 * mode panel, chosen by an intent extra. initParam makes the status bar transparent, finishes any
 * open DataDownloadActivity and stretches the window. initData records that the guide was shown
 * and closes the screen at once in multi-type mode. Buttons either reveal one detail panel or
 * finish; onCompleted moves on to GuideResultActivity.
 */
package com.zalbenor.business.ui.launchUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.shared.Config2Shared;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.StatusBarUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityAppGuideBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.webUI.WebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用指引
 */
public class GuideAppActivity extends NBaseDataActivity<ActivityAppGuideBinding> {


    @Override
    protected void initParam() {
        StatusBarUtil.setTransparent(this);
        // Finishes any DataDownloadActivity tracked by AppManager, then enlarges the window.
        AppManager.getAppManager().finishActivity(DataDownloadActivity.class);
        getCustomWindow();
    }

    /**
     * Intent extra key: the value GUIDE opens the mode panel; any other value, or none, opens the
     * work panel.
     */
    public static final String KEY_GUIDE_TYPE = "key_guide_type";

    public static final String WORK = "work";  // 开通区域

    public static final String GUIDE = "guide";  // 操作指引


    @Override
    protected void initData() {
        // The shown flag is saved before the multi-type check, so the guide counts as shown even
        // when the screen closes at once.
        Config2Shared.putAppGuide(true);
        String type = getIntent().getStringExtra(KEY_GUIDE_TYPE);
        if (StringUtils.equals(type, GUIDE)) {
            findViewById(R.id.ll_item_work).setVisibility(View.GONE);
            findViewById(R.id.ll_item_mode).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_item_work).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_item_mode).setVisibility(View.GONE);
        }
        if (AppHelper.isMultiType()) {
            finish();
        }
    }

    @Override
    protected void initViewObservable() {
        findViewById(R.id.tv_later).setOnClickListener(v -> {
            // Only "later" posts OldHomeEvent before finishing; the other exit buttons just
            // finish.
            EventBus.getDefault().post(new MainEvent.OldHomeEvent());
            finish();
        });
        findViewById(R.id.tv_experience).setOnClickListener(v -> {
            finish();
        });
        // 跳过
        findViewById(R.id.v_skip).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.v_video).setOnClickListener(v -> {
            // Opens a help page by relative path in WebActivity.
            WebActivity.startWebPage(getContext(), "help/details?id=111");
        });
        findViewById(R.id.v_half).setOnClickListener(v -> {
            // The half, sku and spu buttons each hide both entry panels and reveal their own
            // detail panel.
            findViewById(R.id.ll_item_work).setVisibility(View.GONE);
            findViewById(R.id.ll_item_mode).setVisibility(View.GONE);
            findViewById(R.id.ll_item_half).setVisibility(View.VISIBLE);
        });
        // sku 模式
        findViewById(R.id.v_sku).setOnClickListener(v -> {
            findViewById(R.id.ll_item_work).setVisibility(View.GONE);
            findViewById(R.id.ll_item_mode).setVisibility(View.GONE);
            findViewById(R.id.ll_item_sku).setVisibility(View.VISIBLE);
        });

        // spu 模式
        findViewById(R.id.v_spu).setOnClickListener(v -> {
            findViewById(R.id.ll_item_work).setVisibility(View.GONE);
            findViewById(R.id.ll_item_mode).setVisibility(View.GONE);
            findViewById(R.id.ll_item_spu).setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected ActivityAppGuideBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityAppGuideBinding.inflate(inflater);
    }


    /**
     * 自定义窗口大小，改变dialog宽度
     */
    public Window getCustomWindow() {
        // Both window dimensions are set to match parent; the window is returned as is, possibly
        // null.
        Window mwindow = super.getWindow();
        if (mwindow != null) {
            WindowManager.LayoutParams params = mwindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            mwindow.setAttributes(params);
        }
        return mwindow;
    }

    /**
     * onSkip, onNext and onCompleted take a View, the shape of layout onClick handlers; nothing in
     * this class registers them.
     */
    public void onSkip(View v) {
        finish();
    }

    /**
     * Hides the parent of the tapped view, dismissing the panel that holds the button.
     */
    public void onNext(View v) {
        ((View) v.getParent()).setVisibility(View.GONE);
    }

    public void onCompleted(View v) {
        ActivityUtils.startActivity(GuideResultActivity.class);
        // Passing zero animations after starting the next screen turns off the transition; finish
        // then removes the guide.
        overridePendingTransition(0, 0);
        finish();
    }
}
