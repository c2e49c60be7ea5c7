/*
 * Base view model that holds UI helpers shared by screens: a loading dialog and a progress dialog
 * built on demand, toasts, an empty-list view for adapters, and a CompositeDisposable that
 * collects the RxJava work started through runOnMainThread. onDestroy is the teardown point. It
 * cancels the collected work, then dismisses and drops both dialogs so later calls build new ones.
 * The progress-dialog methods act only after initProgressDialog has created that dialog.
 * setColorTotalQty fills per-color totals from sku relations read through SkuDaoImpl.
 */
package com.zalbenor.business.core;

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
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.db.entity.SkuRelateEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.loader.MiniProgressDialog;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

@Deprecated
public class NBaseViewModel extends BaseViewModel {
    /**
     * Every subscription from runOnMainThread is added here; onDestroy clears it, which disposes
     * them and leaves the container usable again.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    private MiniLoadingDialog mLoadDialog;
    private MiniProgressDialog mProgressDialog;

    public NBaseViewModel(Context context) {
        super(context);
    }

    public NBaseViewModel(Fragment fragment) {
        super(fragment);
    }

    /**
     * Prefers the fragment when it is a LifecycleProvider and falls back to the context; returns
     * null when neither qualifies, so callers must handle null.
     */
    public LifecycleProvider lifecycle() {
        if (fragment != null && fragment instanceof LifecycleProvider) {
            return (LifecycleProvider<?>) fragment;
        }
        return (context != null && context instanceof LifecycleProvider) ? (LifecycleProvider<?>) context : null;
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected void setEmptyViewContent(BaseQuickAdapter adapter, String text) {
        View view = View.inflate(context, R.layout.layout_no_data, null);
        TextView action = view.findViewById(R.id.action);
        action.setText(text);
        adapter.setEmptyView(view);
    }

    /**
     * Created on the first call and reused afterwards; it stays null while context is null, which
     * is why showDialog and dismissDialog null-check the result.
     */
    public MiniLoadingDialog loadingDialog() {
        if (mLoadDialog == null) {
            if (context != null) {
                mLoadDialog = new MiniLoadingDialog(context);
            }
        }
        return mLoadDialog;
    }

    @Override
    public void showDialog() {
        Dialog dialog = loadingDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        Dialog dialog = loadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Must run before showProgressDialog, setProgressValue or dismissProgressDialog, which
     * silently do nothing while the field is null.
     */
    protected Dialog initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new MiniProgressDialog(context);
        }
        return mProgressDialog;
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            mProgressDialog.setTvProgress("0%");
        }
    }

    /**
     * Appends a percent sign to the value's string form, e.g. 45 becomes "45%".
     */
    protected void setProgressValue(Object progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setTvProgress(progress + "%");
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
     * Runs the source and delivers its results on the main thread, buffering items, ignoring
     * emitted items and logging errors; the disposable is tracked so onDestroy cancels the work.
     */
    public <T> void runOnMainThread(FlowableOnSubscribe<T> source) {
        Disposable disposable = Flowable.create(source, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(next -> {
                }, throwable -> LogUtils.e(throwable.toString()));

        mCompositeSubscription.add(disposable);
    }

    // Sets each color's total quantity to the sum over its related sku entries
    protected void setColorTotalQty(List<SkuEntity> skus, long pstId) {
        // Loads the relations for the pst id once, then for each sku sums total_qty over the
        // relations whose color_id equals the sku's id; e.g. quantities 3 and 4 for color 5 give
        // 7, and a color with no relation gets 0.
        List<SkuRelateEntity> sizeRelate = SkuDaoImpl.instance().getSkuRelateById(pstId);

        for (SkuEntity item : skus) {
            int totalQty = 0;

            for (SkuRelateEntity relate : sizeRelate) {
                if (item.get_id() == relate.getColor_id()) {
                    totalQty += relate.getTotal_qty();
                }
            }

            item.setTotalQty(totalQty);
        }
    }
}
