/*
 * Fragment counterpart of BaseActivity, built on DataBindingFragment. The presenter is created
 * from the first type argument and attached in onViewCreated through initPresenter and then
 * initLifecycle. It is released in onDestroy, not when the view is destroyed. The dialogs are only
 * created while getContext() is non-null, so when the fragment is detached the dialog getters can
 * return null and the show methods do nothing.
 */
package com.frame.core.mvp;

import android.app.Dialog;
import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

import com.frame.core.BaseApplication;
import com.frame.core.R;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.request.loader.MiniProgressDialog;
import com.hjq.toast.Toaster;

import java.lang.reflect.ParameterizedType;

/**
 * 描述：所有Fragment实现的基类
 */
public abstract class BaseFragment<P extends BasePresenter, B extends ViewDataBinding> extends DataBindingFragment<B> {

    public P mPresenter;
    private MiniLoadingDialog mLoadDialog;
    private MiniProgressDialog mProgressDialog;

    @Override
    protected void initPresenter() {
        if (this instanceof BaseView && getClass().getGenericSuperclass() instanceof ParameterizedType) {
            if (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments().length > 0) {
                // Only the direct superclass's type arguments are read, as in BaseActivity. This
                // runs from onViewCreated, so recreating the view builds a new presenter, replaces
                // mPresenter and calls setView and onAttached again.
                mPresenter = getPresenter((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                if (null != mPresenter) {
                    this.mPresenter.setView((BaseView) this);
                }

            }
        }
    }

    @Override
    protected void initLifecycle() {
        //Presenter同步生命周期
        if (null != mPresenter) {
            // This is the fragment's own lifecycle, not the view lifecycle, so the observer stays
            // registered until onDestroy removes it.
            getLifecycle().addObserver(mPresenter);
            mPresenter.injectLifecycleProvider(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Only defers to super. The presenter and dialogs outlive the view and are released in
        // onDestroy.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // onDetached clears the presenter's subscriptions. The progress and loading dialogs are
        // dismissed and dropped, and the binding is unbound.
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDetached();
            getLifecycle().removeObserver(mPresenter);
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
        if (mBinding != null) {
            mBinding.unbind();
        }
    }

    public MiniLoadingDialog loadingDialog() {
        // getContext() is null while the fragment is detached. The method then returns null, so
        // callers going through BaseView must handle null.
        if (mLoadDialog == null && getContext() != null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    public void showLoadingDialog(String msg) {
        if (mLoadDialog == null && getContext() != null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        // Skips silently when no dialog could be created because there was no context.
        if (mLoadDialog != null) {
            mLoadDialog.show(msg);
        }

    }

    public Dialog initProgressDialog() {
        if (mProgressDialog == null && getContext() != null) {
            mProgressDialog = new MiniProgressDialog(getContext());
        }
        return mProgressDialog;
    }

    public void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            mProgressDialog.setTvProgress("0%");
        }

    }

    public void setProgressValue(Object value) {
        if (mProgressDialog != null) {
            // Shows the value with a percent sign, for example 42 as "42%".
            mProgressDialog.setTvProgress(value + "%");
        }
    }


    public void dismissProgressDialog() {
        if (mProgressDialog != null) {

            mProgressDialog.dismiss();

        }
    }

    public void showMessage(String msg) {
        Toaster.showLong(msg);
    }

    public void finishPage() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        requireActivity().finish();
    }

    protected Drawable getDrawableWhite(boolean bl) {
        // Bounds are set so the drawable renders when passed to TextView.setCompoundDrawables.
        Drawable drawable = BaseApplication.getResDrawable(bl ? R.mipmap.ic_right_white : R.mipmap.ic_down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    protected Drawable getDrawableOrange(boolean bl) {
        Drawable drawable = BaseApplication.getResDrawable(bl ? R.mipmap.ic_right_orange : R.mipmap.ic_down_orange);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Receives the class read from the generic type argument. Returning null leaves the fragment
     * without a presenter.
     */
    public abstract P getPresenter(Class p);
}
