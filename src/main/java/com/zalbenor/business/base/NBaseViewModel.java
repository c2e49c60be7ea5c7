/*
 * Base view model that adds shared helpers on top of BaseViewModel. It keeps a CompositeDisposable
 * for Rx subscriptions, a loading dialog created lazily, a progress dialog that must be created
 * explicitly, an empty-view helper for list adapters, and a per-colour stock total. onDestroy
 * clears the subscriptions, then dismisses and releases both dialogs, so later calls build new
 * ones.
 */
package com.zalbenor.business.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.dao.SkuRelateEntity;
import com.zalbenor.data.net.ResponseError;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NBaseViewModel extends BaseViewModel {
    /**
     * runOnMainThread adds each subscription here, and onDestroy clears them. clear() disposes the
     * current ones but leaves the container usable.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    public NBaseViewModel(Context context) {
        super(context);
    }

    public NBaseViewModel(Fragment fragment) {
        super(fragment);
    }

    public LifecycleProvider lifecycle() {
        // The fragment is checked before the context. The result is null when neither one is a
        // LifecycleProvider.
        if (fragment instanceof LifecycleProvider) {
            return (LifecycleProvider) fragment;
        } else if (context instanceof LifecycleProvider) {
            return (LifecycleProvider) context;
        }
        return null;
    }

    public void showMessage(String msg) {
        Toaster.showLong(msg);
    }

    protected void setEmptyViewContent(BaseQuickAdapter adapter, String content) {
        // Inflates a new empty view, with no parent, on every call and puts the text into its
        // action view.
        View emptyView = View.inflate(context, R.layout.layout_varyview, null);
        TextView tvEmpty = emptyView.findViewById(R.id.action);
        tvEmpty.setText(content);
        adapter.setEmptyView(emptyView);
    }

    private Dialog mLoadDialog;

    public Dialog loadingDialog() {
        // No dialog is built while context is null, so this can return null; showDialog and
        // dismissDialog check for that.
        if (mLoadDialog == null && context != null) {
            mLoadDialog = new NBaseLoadingDialog(context);
        }
        return mLoadDialog;
    }

    @Override
    public void showDialog() {
        Dialog dialog = loadingDialog();
        if (dialog != null) {
            // Skips show() if the dialog is already up, so repeated calls do not stack.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Goes through loadingDialog, so calling this before any show can create a dialog only to
        // dismiss it.
        Dialog dialog = loadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private NBaseProgressDialog mProgressDialog;

    /**
     * showProgressDialog, setProgressValue and dismissProgressDialog do nothing until this has
     * created the dialog.
     */
    protected Dialog initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new NBaseProgressDialog(context);
        }
        return mProgressDialog;
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            // The label is reset to 0% each time the dialog is shown.
            mProgressDialog.setTvProgress("0%");
        }
    }

    protected void setProgressValue(Object value) {
        if (mProgressDialog != null) {
            // The value is joined as text, so 42 gives "42%" and 42.5 gives "42.5%".
            mProgressDialog.setTvProgress(value + "%");
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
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
     * 在主线程执行任务
     */
    public <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        // Both the subscription and the observation are on the main thread, so the given body runs
        // there. Emitted items are ignored, and errors pass through ResponseError's transformer
        // and are then logged.
        Disposable disposable = Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(s -> {

                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
        mCompositeSubscription.add(disposable);
    }

    /**
     * 色组总库存
     */
    protected void setColorTotalQty(List<SkuEntity> colorEntities, long goods_id) {
        // Each colour's total is the sum of total_qty over the relate rows with its id. For rows
        // (colour 5, 3), (5, 2) and (7, 4), colour 5 gets 5, colour 7 gets 4, and a colour with no
        // rows gets 0.
        List<SkuRelateEntity> colors = SkuDaoImpl.instance().getSkuRelateById(goods_id);
        for (SkuEntity colorEntity : colorEntities) {
            int totalQty = 0;
            for (SkuRelateEntity entity : colors) {
                if (colorEntity.get_id() == entity.getColor_id()) {
                    totalQty += entity.getTotal_qty();
                }
            }
            colorEntity.setTotalQty(totalQty);
        }
    }
}
