/*
 * Base activity that inflates a data-binding layout and runs a fixed chain of setup hooks in
 * onCreate: presenter, lifecycle, toolbar and status bar, params, view, and view observables.
 * Screen adaptation is applied to the whole decor view last. Fullscreen and no-title are requested
 * before super.onCreate and before the content view is set. It reports liveness through Lifeful.
 */
package com.frame.core.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frame.core.R;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.utils.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Objects;

/**
 * 继承RxAppCompatActivity，负责DataBinding、ToolBar和屏幕适配的初始化
 */
public abstract class DataBindingActivity<B extends ViewDataBinding> extends RxAppCompatActivity implements Lifeful {

    static {
        // Runs once when the class loads and turns on AppCompat's support for vector drawables
        // from resources in every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected B mBinding;
    protected Context mContext;
    protected Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set. Requesting them afterwards
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, this.initContentView(savedInstanceState));
        mContext = this;
        // initPresenter must come before initLifecycle so the presenter exists when it is
        // registered. Screen adaptation runs last so it also covers views set up in initView.
        initPresenter();
        initLifecycle();
        initToolBarAndStatusBar();
        initParam();
        initView();
        initViewObservable();
        ScreenAdapterTools.getInstance().reset(this);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) this.getWindow().getDecorView(), new CustomConversion());
    }

    public abstract int initContentView(Bundle savedInstanceState);

    protected void initPresenter(){

    }
    protected void initLifecycle() {

    }
    protected void initParam(){

    }
    protected abstract void initView();

    protected abstract void initViewObservable();


    protected void initToolBarAndStatusBar() {
        // The toolbar is optional. Only layouts with a view whose id is toolbar get it installed
        // as the action bar, with an empty title and the home-up arrow.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            //替换本Activity的ActionBar
            setSupportActionBar(mToolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        // Applied whether or not a toolbar was found.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    public void reload(){
        recreate();
    }

    public void setContentView(int id, View layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 获取ToolBar的MenuID，具体实现交给子类
     *
     * @return -1：没有菜单
     */
    public int getMenuId() {
        // -1 means no menu. onCreateOptionsMenu still returns true in that case.
        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (-1 != getMenuId()) {
            getMenuInflater().inflate(getMenuId(), menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home-up arrow acts like the back button. The item is then passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isAlive() {
        // Alive until the activity is destroyed. A finishing activity still counts as alive here,
        // unlike in DataBindingFragment.
        return !isDestroyed();
    }
}
