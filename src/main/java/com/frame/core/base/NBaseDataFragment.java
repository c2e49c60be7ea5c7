/*
 * Base fragment. onCreate calls the registerEventBus hook and initParam, onCreateView inflates the
 * data binding for the layout id from initContentView, and onViewCreated calls initData then
 * initViewObservable once the views exist. Subscriptions from runOnMainThread collect in
 * mCompositeSubscription. onDestroy clears them, unbinds mBinding and dismisses the lazily made
 * loading dialog. startContainerActivity opens a fragment class inside ContainerActivity.
 */
package com.frame.core.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.R;
import com.frame.core.request.ResponseError;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;

public abstract class NBaseDataFragment<V extends ViewDataBinding> extends RxFragment {

    /**
     * Set in initParam from AppHelper.isChineseBilling; an override of initParam must call super
     * to keep it set.
     */
    protected boolean isChineseBilling;

    protected V mBinding;

    /**
     * 统一管理订阅，在onDestroy时清除
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    // 业务loading
    private MiniLoadingDialog mLoadDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册EventBus
        registerEventBus();
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager attaches the returned root; the
        // layout id must be a data binding layout.
        mBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return mBinding.getRoot();
    }

    protected MiniLoadingDialog loadingDialog() {
        // Returns null while the fragment has no context, such as before attach, so callers must
        // check.
        if (mLoadDialog == null && getContext() != null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    protected void hideSystemKeyboard(Object obj) {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            // Hides the keyboard for the whole activity window, then calls
            // setShowSoftInputOnFocus(false) on obj by reflection so focusing it does not open the
            // keyboard. Any failure, such as obj not being an EditText, is only printed.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(obj, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();

        //解除订阅
        mCompositeSubscription.clear();
        // The binding is kept past onDestroyView and released only here.
        if (mBinding != null) {
            /**
             * 解除绑定
             */
            mBinding.unbind();
        }

        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    protected void initParam() {
        isChineseBilling = AppHelper.isChineseBilling();
    }

    protected <T> void runOnMainThread(FlowableOnSubscribe<T> source) {
        // Same as the activity version: the source runs on the main thread, items are ignored,
        // errors are logged, and onDestroy disposes the subscription.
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
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    protected abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化界面观察者的监听
     */
    protected abstract void initViewObservable();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initData runs on every view creation, so a view rebuilt after returning from the back
        // stack repeats it.
        super.onViewCreated(view, savedInstanceState);
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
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

    protected Drawable getDrawableWhite(boolean isRight) {
        // isRight selects the right arrow icon, otherwise the down one; explicit bounds are needed
        // for compound drawables.
        Drawable drawable = BaseApplication.getResDrawable(isRight ? R.mipmap.ic_right_white : R.mipmap.ic_down_white);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    protected Drawable getDrawableOrange(boolean isRight) {
        Drawable drawable = BaseApplication.getResDrawable(isRight ? R.mipmap.ic_right_orange : R.mipmap.ic_down_orange);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 设置列表无数据时显示的空布局
     *
     */
    protected void setEmptyViewContent(BaseQuickAdapter mAdapter, String text) {
        View view = View.inflate(getContext(), R.layout.layout_no_data, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(text);
        mAdapter.setEmptyView(view);
    }

    protected void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 在容器Activity中打开指定的Fragment
     */
    public void startContainerActivity(String canonicalName) {
        // ContainerActivity loads the name with Class.forName, so a nested class must be given by
        // its binary name with $, which a canonical name does not have.
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        startActivity(intent);
    }
}
