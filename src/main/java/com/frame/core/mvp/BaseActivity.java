/*
 * Base activity for MVP screens, built on DataBindingActivity. During the parent's onCreate it
 * builds the presenter from the subclass's first generic type argument, attaches the view and then
 * registers the presenter as a lifecycle observer. onDestroy undoes each of those steps. It also
 * creates a loading dialog and a progress dialog on demand, which presenters reach through the
 * BaseView methods. The remaining members are helpers for arrow drawables and coloured label text.
 */
package com.frame.core.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;

import com.frame.core.BaseApplication;
import com.frame.core.R;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.request.loader.MiniProgressDialog;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;

import java.lang.reflect.ParameterizedType;

/**
 * 描述：所有Activity实现的基类
 */
public abstract class BaseActivity<P extends BasePresenter, B extends ViewDataBinding> extends DataBindingActivity<B> {

    /**
     * Stays null when the subclass does not implement BaseView, has no parameterized superclass,
     * or getPresenter returns null. Every use in this class checks for null first.
     */
    public P mPresenter;
    private MiniLoadingDialog mLoadDialog;
    private MiniProgressDialog mProgressDialog;

    @Override
    protected void initPresenter() {
        // Only the direct superclass is inspected. For Foo extends BaseActivity<FooPresenter,
        // FooBinding>, index 0 is FooPresenter. A class that extends Foo without type arguments
        // fails the ParameterizedType check and gets no presenter.
        if (this instanceof BaseView && getClass().getGenericSuperclass() instanceof ParameterizedType) {
            if (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments().length > 0) {
                mPresenter = getPresenter((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                if (null != mPresenter) {
                    // setView also calls the presenter's onAttached. The presenter's own setup
                    // therefore runs here, before initLifecycle injects the lifecycle provider.
                    this.mPresenter.setView((BaseView) this);
                }
            }
        }
    }

    @Override
    protected void initLifecycle() {
        //Presenter同步生命周期
        if (null != mPresenter) {
            // The activity passes itself as the LifecycleProvider, since RxAppCompatActivity
            // implements that interface.
            getLifecycle().addObserver(mPresenter);
            mPresenter.injectLifecycleProvider(this);
        }
    }

    @Override
    protected void initParam() {
        /**
         * 初始化参数
         */
    }

    @Override
    protected void initViewObservable() {
        /**
         * 初始化ViewOb
         */
    }

    @Override
    protected void onDestroy() {
        // onDetached clears the presenter's subscriptions. Both dialogs are dismissed and set to
        // null, so a later call would create fresh ones.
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

    /**
     * Creates the dialog once and then returns the same instance. showLoadingDialog shares this
     * field.
     */
    public MiniLoadingDialog loadingDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    public void showLoadingDialog(String msg) {
        if (mLoadDialog == null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        mLoadDialog.show(msg);

    }

    /**
     * Call this before showProgressDialog, setProgressValue or dismissProgressDialog. Each of
     * those does nothing while mProgressDialog is null.
     */
    public Dialog initProgressDialog() {
        if (mProgressDialog == null) {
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
            // The value is joined to the text by string concatenation, so 42 shows as "42%" and
            // null as "null%".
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
        this.finish();
    }

    protected Drawable getDrawableWhite(boolean bl) {
        // true selects ic_right_white and false selects ic_down_white. The bounds are set to the
        // minimum size because TextView.setCompoundDrawables draws nothing for a drawable without
        // bounds.
        Drawable drawable = BaseApplication.getResDrawable(bl ? R.mipmap.ic_right_white : R.mipmap.ic_down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    protected Drawable getDrawableOrange(boolean bl) {
        Drawable drawable = BaseApplication.getResDrawable(bl ? R.mipmap.ic_right_orange : R.mipmap.ic_down_orange);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    protected SpannableString spannable(@StringRes int resid, String text, String color) {
        // Builds "<resource text> <text>" and colours everything from the first occurrence of text
        // to the end. For example, "Total:" with "12" gives "Total: 12", with start 7 and a span
        // over 7..9.
        String con = String.format("%s %s", getResources().getText(resid), text);
        int start = StringUtils.isEmpty(text) ? 0 : con.indexOf(text);
        SpannableString spannableString = new SpannableString(con);
        if (!StringUtils.isEmpty(text)) {
            // No span is added when text is empty. An empty color falls back to #B1B1B1.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringUtils.isEmpty(color) ? "#B1B1B1" : color)), start, con.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Receives the class taken from the generic type argument. The returned instance becomes
     * mPresenter, and a null return means the screen has no presenter.
     */
    public abstract P getPresenter(Class p);
}
