/*
 * Base activity for screens. onCreate sets pad window flags and calls the registerEventBus and
 * initParam hooks. It then sets content from the subclass ViewBinding or a plain FrameLayout,
 * finds a Toolbar when no action bar exists, styles the status bar, and calls initData then
 * initViewObservable. Subscriptions started through runOnMainThread go into
 * mCompositeSubscription, and the loading and progress dialogs are created lazily. onDestroy
 * clears the subscriptions, dismisses both dialogs and calls unregisterEventBus.
 */
package com.frame.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.BaseApplication;
import com.frame.core.R;
import com.frame.core.request.ResponseError;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.request.loader.MiniProgressDialog;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基类集成RxAppCompatActivity,所以继承NBaseDataActivity的类自动集成了RxLifecycle管理生命周期
 */

public abstract class NBaseDataActivity<Binding extends ViewBinding> extends RxAppCompatActivity {

    /**
     * Filled by getCustomRootView; null when viewBindingInflate returns null, in which case the
     * content is the FrameLayout from getBaseLayout.
     */
    protected Binding mBinding;

    // 业务loading
    private MiniLoadingDialog mLoadDialog;

    /**
     * Created only by initProgressDialog; until then showProgressDialog, setProgressValue and
     * dismissProgressDialog do nothing.
     */
    private MiniProgressDialog mProgressDialog;

    /**
     * Set by initToolbar; stays null when an action bar already exists or the layout holds no
     * Toolbar, and setStatusBar then skips its colour step.
     */
    protected Toolbar mToolbar;

    /**
     * 统一管理订阅，在onDestroy时清除
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    /**
     * 创建页面的ViewBinding
     *
     * @return 页面的ViewBinding，为null时使用默认布局
     */
    protected abstract Binding viewBindingInflate(LayoutInflater inflater);

    /**
     * 初始化参数
     */
    protected void initParam() {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化界面观察者的监听
     */
    protected abstract void initViewObservable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content view, since requestWindowFeature fails
        // once content has been added.
        onCreateWindowManager();
        super.onCreate(savedInstanceState);

        // 注册EventBus
        registerEventBus();
        // initParam runs before the content view exists, so overrides must not touch mBinding or
        // views.
        initParam();

        initViewDataBinding();
        // The Toolbar search runs only without an action bar, and it walks the whole decor view,
        // including the content just set.
        if (getSupportActionBar() == null) {
            initToolbar((ViewGroup) getWindow().getDecorView());
        }
        // Must follow initToolbar because setStatusBar reads mToolbar; isStatusTransparent is
        // passed as its isToolbar flag.
        setStatusBar(isStatusTransparent());
        StatusBarUtil.setTransparentForImageView(this,null);
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
    }


    private void onCreateWindowManager() {

        // 如果是平板禁用title并全屏
        if (BaseApplication.isPad()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void initViewDataBinding() {
        View contentView = getCustomRootView();
        if (contentView != null) {
            setContentView(contentView);
        } else {
            //这里只是重新做了一个FrameLayout替换自定义布局,没有去解析该布局
            setContentView(getBaseLayout());
        }
    }

    protected View getBaseLayout() {
        FrameLayout frameLayout = new FrameLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The fixed id R.id.fragment_container lets subclasses place fragments in this fallback
        // layout, e.g. through switchFragment.
        frameLayout.setId(R.id.fragment_container);
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    /**
     * 通过ViewBinding获得根布局的view
     *
     * @return
     */
    protected View getCustomRootView() {
        mBinding = viewBindingInflate( getLayoutInflater());
        return mBinding != null ? mBinding.getRoot() : null;
    }

    protected MiniLoadingDialog loadingDialog() {
        // One instance is kept and reused until onDestroy dismisses and drops it.
        if (mLoadDialog == null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    /**
     * 初始化进度弹窗
     */
    protected Dialog initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new MiniProgressDialog(getContext());
        }
        return mProgressDialog;
    }

    /**
     * 显示进度弹窗
     */

    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            // The text is reset to 0% after show, so a reused dialog does not display the last
            // value.
            mProgressDialog.setTvProgress("0%");
        }
    }

    /**
     * 设置进度弹窗的进度
     */

    protected void setProgressValue(Object progress) {
        if (mProgressDialog != null) {
            // String concatenation appends the sign, so 42 shows as 42% and 12.5 as 12.5%.
            mProgressDialog.setTvProgress(progress + "%");
        }
    }

    /**
     * 关闭进度弹窗
     */

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    protected Activity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }

    /**
     * EventBus回调方法手动添加*.registerEventBus();
     */
    protected void registerEventBus() {
    }

    /**
     * EventBus回调方法手动注销*.unregisterEventBus();
     */
    protected void unregisterEventBus() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击其他区域隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only a focused EditText matters; the touch is passed on to super in every case.
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Screen coordinates from getGlobalVisibleRect are compared with the raw touch
                // point, so a touch inside the field keeps the keyboard open.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtils.hideSoftInput(v);
                    //点击输入框外部时收起键盘并清除焦点
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hands a permission answer on to EasyPermissions, which then runs the screen's
     * {@code @AfterPermissionGranted} method once every permission asked for is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every tracked subscription but leaves the container usable; the dialogs
        // are dismissed and nulled, so a later call builds new ones.
        super.onDestroy();
        unregisterEventBus();
        mCompositeSubscription.clear();
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }



    /**
     * Creates a Flowable from source with a buffering backpressure strategy, subscribing and
     * observing on the main thread so the source body itself runs there. Emitted items are
     * ignored. Errors pass through ResponseError.exceptionFlowableTransformer3 and are then
     * logged. The subscription is added to mCompositeSubscription so onDestroy disposes it.
     */
    protected <T> void runOnMainThread(FlowableOnSubscribe<T> source) {
        Disposable disposable = Flowable.create(source, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(o -> {
                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
        mCompositeSubscription.add(disposable);
    }

    /**
     * 按Toolbar背景色设置状态栏颜色，并设置状态栏占位view的高度
     */
    protected void setStatusBar(final boolean isToolbar) {
        // The status bar colour follows the Toolbar only when its background is a ColorDrawable;
        // other drawables leave the colour unchanged.
        if (mToolbar != null) {
            // 这里调用父类setTitle(空字符串)是去除默认Title
            setTitle("");
            Drawable drawable = mToolbar.getBackground();
            if (drawable instanceof ColorDrawable) {
                // With isToolbar true, an extra argument of 0 is passed to StatusBarUtil.setColor;
                // otherwise the two-argument form is used.
                if (isToolbar) {
                    StatusBarUtil.setColor(getActivity(), ((ColorDrawable) drawable).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), ((ColorDrawable) drawable).getColor());
                }
            }
        }

        View statusBar = findViewById(R.id.status_bar);
        // The placeholder view with id status_bar gets the status bar height, except on pads; the
        // LayoutParams object is changed in place.
        if (statusBar != null && !BaseApplication.isPad()) {
            // 设置状态栏高度
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        }
    }

    /**
     * 是否状态栏透明
     */
    protected boolean isStatusTransparent() {
        return false;
    }

    /**
     * Depth-first search through the view tree for a Toolbar, which becomes the support action bar
     * with a return icon that finishes the activity. The break ends only the current level's loop,
     * so an enclosing call keeps scanning its remaining children.
     */
    private void initToolbar(ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof Toolbar) {
                setSupportActionBar(mToolbar = (Toolbar) view);

                mToolbar.setNavigationIcon(R.mipmap.ic_return);

                mToolbar.setNavigationOnClickListener(v -> finish());

                break;
            }
            if (view instanceof ViewGroup) {
                initToolbar((ViewGroup) view);
            }
        }
    }

    /**
     * Fragment切换
     *
     * @param target 需要显示的Fragment
     * @param origin 需要隐藏的Fragment
     */
    protected void switchFragment(@IdRes int resId, Fragment origin, Fragment target) {
        // Hides origin when given, adds target to container resId on first use or only shows it if
        // already added, and commits allowing state loss. A switch after onSaveInstanceState
        // therefore does not throw, but it may be lost on restore.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (origin != null)
            fragmentTransaction.hide(origin);
        if (!target.isAdded()) {
            fragmentTransaction.add(resId, target).show(target);
        } else {
            fragmentTransaction.show(target);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fragment切换
     *
     * @param target 需要显示的Fragment
     * @param origin 需要隐藏的Fragment
     */
    protected void switchFragment(@IdRes int resId, Fragment origin, Fragment target, String tag) {
        // Same as the overload above, except that tag is given when target is first added, so it
        // can be found with findFragmentByTag.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (origin != null)
            fragmentTransaction.hide(origin);
        if (!target.isAdded()) {
            fragmentTransaction.add(resId, target, tag).show(target);
        } else {
            fragmentTransaction.show(target);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected Drawable getDrawableWhite(boolean isRight) {
        // isRight picks the right-pointing icon, otherwise the down-pointing one; bounds are set
        // to the drawable's minimum size, which setCompoundDrawables needs to draw it.
        Drawable drawable = BaseApplication.getResDrawable(isRight ? R.mipmap.ic_right_white : R.mipmap.ic_down_white);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    protected Drawable getDrawableOrange(boolean isRight) {
        // Orange variant of getDrawableWhite with the same bounds rule.
        Drawable drawable = BaseApplication.getResDrawable(isRight ? R.mipmap.ic_right_orange : R.mipmap.ic_down_orange);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    protected SpannableString spannable(@StringRes int resId, String target, String hex) {
        // Joins the label and target with four spaces; e.g. label Name and target Tom give Name
        // Tom, with start 8 and characters 8 to 11 coloured.
        String source = String.format("%s    %s", getResources().getText(resId), target);

        // 需要着色部分的起始位置
        int start = source.indexOf(target);
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(source);
        // An empty target gets no span, and an empty hex falls back to #b1b1b1. indexOf takes the
        // first match, so a label that contains target moves the start into the label.
        if (!StringUtils.isEmpty(target)) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor(StringUtils.isEmpty(hex) ? "#b1b1b1" : hex)),
                    start, source.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * 设置列表无数据时显示的空布局
     *
     */
    protected void setEmptyViewContent(BaseQuickAdapter mAdapter, String text) {
        // Unlike the dialog version, the action image in the empty layout stays visible.
        View view = View.inflate(getContext(), R.layout.layout_no_data, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(text);
        mAdapter.setEmptyView(view);
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
