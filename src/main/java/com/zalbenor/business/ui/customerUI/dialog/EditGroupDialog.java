/*
 * A dialog for renaming an existing customer group. setEditInfo stores the group id and current
 * name and writes them into the field, either at once if the view exists or later in initData.
 * Submit trims the input and sends it with the stored id through
 * CustomerGroupBean.modifyShopGroup. On success it posts CustomerEvent.NotifyEditGroupSuccess on
 * EventBus, clears the field, and closes.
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
import com.zalbenor.business.databinding.DialogGroupEditBinding;
import com.zalbenor.business.event.CustomerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 编辑分组dialog
 */
public class EditGroupDialog extends NBaseCustomDialog<DialogGroupEditBinding> {
    private Dialog mLoadDialog;
    /**
     * Starts as "", so if setEditInfo was never called initData shows an empty field, and the id
     * stays 0.
     */
    private String group_name = "";
    private int groupid;

    public EditGroupDialog(Context context, Dialog loadDialog) {
        super(context);
        mLoadDialog = loadDialog;
    }

    @Override
    public void initParam() {
    }

    @Override
    protected DialogGroupEditBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogGroupEditBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        // Applies values stored by setEditInfo before the binding existed. The cursor is capped at
        // 5: "Retail" (6 characters) puts it at 5.
        mBinding.etAlias.setText(group_name);
        mBinding.etAlias.setSelection(Math.min(group_name.length(), 5));
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvSubmit.setOnClickListener(v -> editGroup());
    }

    private void editGroup() {
        // This local shadows the field, so the stored original name is left unchanged by the edit.
        String group_name = mBinding.etAlias.getText().toString().trim();
        if (TextUtils.isEmpty(group_name)) {
            Toaster.showLong("请输入分组名");
            return;
        }
        CustomerGroupBean.modifyShopGroup(groupid, group_name, new ResponseFlowable<CustomerGroupBean>(mLoadDialog) {
            @Override
            public void onSuccess(CustomerGroupBean result) {
                EventBus.getDefault().post(new CustomerEvent.NotifyEditGroupSuccess(result));
                mBinding.etAlias.setText("");
                EditGroupDialog.this.dismiss();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                // On failure the dialog stays open with the typed name so the user can retry.
                Toaster.showLong(responseThrowable.getMessage());
            }
        });
    }

    public void setEditInfo(int id, String groupName) {
        groupid = id;
        group_name = groupName;
        // Lets setEditInfo work both before and after inflation; before inflation, initData picks
        // up the stored values instead.
        if (mBinding != null && mBinding.etAlias != null) {
            mBinding.etAlias.setText(group_name);
            mBinding.etAlias.setSelection(Math.min(group_name.length(), 5));
        }
    }
}
