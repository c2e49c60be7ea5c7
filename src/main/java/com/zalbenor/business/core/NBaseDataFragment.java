/*
 * Base fragment for data-binding layouts on RxFragment. onCreate runs the event-bus hook and
 * initParam, and onCreateView inflates the layout id returned by initContentView into mBinding.
 * onViewCreated then calls initData and initViewObservable once the view exists. onDestroy
 * releases the event bus, unbinds the binding and dismisses the lazily created loading dialog.
 * Toast, empty-view and startActivity helpers are added on top.
 */
package com.zalbenor.business.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.listener.OnBaseListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class NBaseDataFragment<V extends ViewDataBinding> extends RxFragment implements OnBaseListener {

    public V mBinding;

    private MiniLoadingDialog mLoadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        initParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState),
            container, false);
        return mBinding.getRoot();
    }

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void registerEventBus() {

    }

    protected void unregisterEventBus() {

    }

    protected MiniLoadingDialog loadingDialog() {
        // Returns null while the fragment has no context, for instance before it is attached.
        if (mLoadDialog == null && getContext() != null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Null if onCreateView never ran, so the check avoids unbinding nothing.
        if (mBinding != null) {
            mBinding.unbind();
        }
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so mBinding's views are ready for these hooks.
        initData();
        initViewObservable();
    }

    protected void setEmptyViewContent(BaseQuickAdapter adapter, String content) {
        // A new empty view is inflated on every call, and the content goes into its R.id.action
        // TextView.
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        TextView action = emptyView.findViewById(R.id.action);
        action.setText(content);
        adapter.setEmptyView(emptyView);
    }

    protected void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    protected void startActivity(Class<?> cls, String key, String data) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra(key, data);
        startActivity(intent);
    }

    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getContext(), cls);
        // Null extras start the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

}
