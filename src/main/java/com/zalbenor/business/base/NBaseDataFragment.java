/*
 * Fragment counterpart of the data-binding base. onCreateView inflates the binding from the layout
 * id the subclass supplies, and onViewCreated applies screen conversion to the returned root
 * before calling initData and initViewObservable. initParam and event-bus registration run
 * earlier, in onCreate, before any view exists. Rx streams are cleared with the view in
 * onDestroyView, while the binding and the loading dialog are released in onDestroy.
 */
package com.zalbenor.business.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.listener.NBaseListener;
import com.zalbenor.data.net.ResponseError;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class NBaseDataFragment<V extends ViewDataBinding> extends RxFragment implements NBaseListener {
    private Dialog mLoadDialog;
    /**
     * Set in onCreateView and unbound only in onDestroy, so between onDestroyView and a later
     * onCreateView it still points at the old view tree.
     */
    public V binding;

    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        initParam();
    }

    /**
     * Returns the layout id that onCreateView inflates; the inflater, container and saved state
     * are passed on for the subclass's own use.
     */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void registerEventBus() {

    }

    protected void unregisterEventBus() {

    }

    protected Dialog loadingDialog() {
        // Returns null when no dialog exists yet and the fragment has no context, so callers must
        // check the result.
        if (mLoadDialog == null && getContext() != null) {
            mLoadDialog = new NBaseLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        if (binding != null) {
            binding.unbind();
        }
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Streams end with the view rather than the fragment, so those started by runOnMainThread
        // do not outlive the views they may touch; clear keeps the container usable when the view
        // is recreated.
        mCompositeSubscription.clear();
    }

    /**
     * Same main-thread Flowable wrapper as in the activity base; the disposable lives until
     * onDestroyView.
     */
    protected <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        Disposable mRxMain = Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(o -> {

                }, e -> LogUtils.e(e.toString()));

        mCompositeSubscription.add(mRxMain);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Conversion covers only this fragment's own view tree, which is fully inflated at this
        // point.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
        initData();
        initViewObservable();
    }

    /**
     * getContext supplies the inflation context, so this expects the fragment to be attached.
     */
    protected void setEmptyViewContent(BaseQuickAdapter adapter, String content) {
        View empty = View.inflate(getContext(), R.layout.layout_varyview, null);
        ((TextView) empty.findViewById(R.id.action)).setText(content);
        adapter.setEmptyView(empty);
    }

    protected void showMessage(String msg) {
        Toaster.showLong(msg);
    }

    protected void startActivity(Class<?> className) {
        startActivity(new Intent(getContext(), className));
    }

    protected void startActivity(Class<?> className, String key, String value) {
        Intent intent = new Intent(getContext(), className);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * A null bundle is skipped, so the intent carries no extras.
     */
    protected void startActivity(Class<?> className, Bundle bundle) {
        Intent intent = new Intent(getContext(), className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
