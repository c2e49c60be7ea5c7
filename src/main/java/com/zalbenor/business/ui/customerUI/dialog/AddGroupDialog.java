/*
 * A dialog for creating a customer group. Submit trims the typed name, rejects it if empty, and
 * sends it through CustomerGroupBean.createShopGroup. The loading dialog from the constructor is
 * handed to the ResponseFlowable. On success the new group is posted on EventBus as
 * CustomerEvent.NotifyAddGroupSuccess, so screens listening for it can refresh. The input is
 * cleared on success and again on every show(), so a reopened dialog starts empty.
 */
package com.zalbenor.business.ui.customerUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.DialogGroupAddBinding;
import com.zalbenor.business.event.CustomerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 添加分组dialog
 */
public class AddGroupDialog extends NBaseCustomDialog<DialogGroupAddBinding> {

    /**
     * Shared loading dialog, owned by the caller; this class only passes it into each request.
     */
    private Dialog mLoadDialog;

    public AddGroupDialog(Context context, Dialog loadDialog) {
        super(context);
        mLoadDialog = loadDialog;
    }

    @Override
    public void initParam() {

    }

    @Override
    protected DialogGroupAddBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogGroupAddBinding.inflate(inflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvSubmit.setOnClickListener(v -> addNewGroup());
    }

    private void addNewGroup() {
        String group_name = mBinding.etAlias.getText().toString().trim();
        // Whitespace-only input becomes empty after trim, so "  " is rejected here and no request
        // is sent.
        if (TextUtils.isEmpty(group_name)) {
            Toaster.showLong("请输入分组名");
            return;
        }
        CustomerGroupBean.createShopGroup(group_name, new ResponseFlowable<CustomerGroupBean>(mLoadDialog) {
            @Override
            public void onSuccess(CustomerGroupBean result) {
                // The event carries the bean the server returned, not the typed text.
                EventBus.getDefault().post(new CustomerEvent.NotifyAddGroupSuccess(result));
                mBinding.etAlias.setText("");
                AddGroupDialog.this.dismiss();
            }

            @Override
            public void onTokenExpired(ResponseThrowable responseThrowable) {
                Toaster.showLong(responseThrowable.getMessage());
                // An expired token toasts and closes the dialog, while any other error below
                // leaves it open so the user can retry.
                AddGroupDialog.this.dismiss();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                Toaster.showLong(responseThrowable.getMessage());
            }
        });
    }

    @Override
    public void show() {
        // mBinding can still be null before the base dialog has inflated its view; the reset is
        // skipped then, and the freshly inflated field is already empty.
        if (mBinding != null) {
            mBinding.etAlias.setText("");
        }
        super.show();
    }
}
