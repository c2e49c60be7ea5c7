/*
 * Lets the user add goods, showing the goods list bound to GoodsViewModel under a custom toolbar.
 * Tapping the search area opens GoodsSearchActivity. The toolbar back arrow, the hardware back key
 * and the "确定" menu action all leave through finishPage, which returns RESULT_OK. The class
 * implements Lifeful because the view model casts its context to Lifeful before posting results
 * back to the UI.
 */
package com.zalbenor.business.ui.orderUI;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.lifeful.Lifeful;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityGoodsBinding;
import com.zalbenor.business.ui.orderUI.vm.GoodsViewModel;
import com.jaeger.library.StatusBarUtil;

public class GoodsActivity extends NBaseActivity<ActivityGoodsBinding, GoodsViewModel> implements Lifeful {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goods;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public GoodsViewModel initViewModel() {
        return new GoodsViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("添加商品");
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener((v) -> {
            finishPage();
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    /**
     * The clicked view's on-screen bounds and a background drawable id are passed to the search
     * screen, and overridePendingTransition(0, 0) turns off the default transition animation.
     */
    public void click(View view) {
        Intent intent = new Intent(this, GoodsSearchActivity.class);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        intent.setSourceBounds(rect);
        intent.putExtra(GoodsSearchActivity.EXTRA_IMAGE, R.drawable.ic_search_bg);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling super. Back is sent through finishPage so that
        // the caller still receives RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
        }
        return false;
    }

    private void finishPage() {
        // The result intent carries no extras, so callers learn only that the page closed with
        // RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_function, menu);
        menu.findItem(R.id.action_filter).setTitle("确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            finishPage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method answers the Lifeful check used by LifefulRunnable, and it stays true until the
     * activity is destroyed.
     */
    @Override
    public boolean isAlive() {
        return !isDestroyed();
    }
}
