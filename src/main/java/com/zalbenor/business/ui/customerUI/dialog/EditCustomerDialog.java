/*
 * A form dialog used both to add and to edit a customer; the constructor flag only changes the
 * title. A caller fills the fields through the setters, passes in the group list, and registers a
 * Callback. Group and VIP level are picked in child dialogs (GroupDialog and VipDialog), which
 * write into groupId and vipGrade. Confirm checks the name and phone, dismisses, builds a
 * CustomerParams.Add from the fields and those two values, and hands it to the Callback; no
 * request is made here.
 */
package com.zalbenor.business.ui.customerUI.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.LayoutCustomerEditBinding;

import java.util.List;

/**
 * Description: 新增、编辑客户dialog
 */
public class EditCustomerDialog extends NBaseCustomDialog<LayoutCustomerEditBinding> {
    private boolean isEdit;
    private GroupDialog groupDialog;
    /**
     * Level sent on submit; stays 0 unless setCustomerVip or the VIP picker sets it.
     */
    private int vipGrade;
    private Callback callback;
    /**
     * Group id sent on submit; 0 unless setGroupId or the group picker sets it.
     */
    private int groupId;
    private List<CustomerGroupBean> mGroupInfos;
    private VipDialog vipDialog;

    public EditCustomerDialog(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
    }

    @Override
    public void initParam() {

    }

    @Override
    protected LayoutCustomerEditBinding viewBindingInflate(LayoutInflater inflater) {
        return LayoutCustomerEditBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        mBinding.tvTitle.setText(isEdit ? "编辑客户" : "添加客户");
    }

    @Override
    public void initViewObservable() {
        mBinding.tvSelectGroup.setOnClickListener(v -> showSelectGroupDialog());
        mBinding.tvSelectVip.setOnClickListener(v -> showSelectVipDialog());
        mBinding.btn01.setOnClickListener(v -> dismiss());
        // If no callback is registered, confirm does nothing past validation and the dialog stays
        // open.
        mBinding.btn02.setOnClickListener(v -> {
            String aliasStr = mBinding.etAlias.getText().toString();
            if (StringUtils.isEmpty(aliasStr)) {
                Toaster.showLong("请输入客户名");
                return;
            }

            // Appending "" turns the Editable into a String. An empty phone is allowed; a
            // non-empty one shorter than 11 characters is rejected ("12345" fails), and longer
            // input is not checked.
            String phoneStr = mBinding.etPhone.getText() + "";
            if (!StringUtils.isEmpty(phoneStr) && phoneStr.length() < 11) {
                Toaster.showLong("请输入正确的手机号");
                return;
            }

            String remarkStr = mBinding.etRemark.getText() + "";
            // 打单或分享单据上会在档口名称前面显示前缀标识
            String prefixTitle01 = mBinding.etShopPrefix.getText() + "";
            // 打印或分享单据上会在货号前面显示前缀标识
            String prefixTitle02 = mBinding.etItemNoPrefix.getText() + "";
            if (null != callback) {
                // The dialog is dismissed before the params are built and sent, so the callback
                // runs with the form already closed.
                dismiss();
                CustomerParams.Add params = new CustomerParams.Add();
                params.setAlias(aliasStr);
                params.setPhone(phoneStr);
                params.setRemark(remarkStr);
                params.setPrefix_title_shop(prefixTitle01);
                params.setPrefix_title_item_no(prefixTitle02);
                params.setGroup_id(groupId);
                params.setVipgrade(vipGrade);

                callback.submit(params);
            }
        });
        mBinding.tvShopPrefix.setOnClickListener(v -> {
            // The gravity is switched to centre only for this hint and then put back to bottom, so
            // later toasts appear in their usual place.
            Toaster.setGravity(Gravity.CENTER, 0, 100);
            Toaster.showLong("打印或分享单据上会在档口名称前面显示前缀标识");
            Toaster.setGravity(Gravity.BOTTOM, 0, 100);
        });
        mBinding.tvItemNoPrefix.setOnClickListener(v -> {
            Toaster.setGravity(Gravity.CENTER, 0, 100);
            Toaster.showLong("打印或分享单据上会在货号前面显示前缀标识");
            Toaster.setGravity(Gravity.BOTTOM, 0, 100);
        });
    }

    @Override
    protected int getDialogWidth() {
        // Integer division happens before the multiply: on a 1080 px wide screen, 1080/4 = 270,
        // then 270*3 = 810, then 810+50 = 860 px.
        return PixelUtil.getScreenW() / 4 * 3 + 50;
    }

    /**
     * The VipDialog is created on first use and reused afterwards. Its listener is set after
     * show() and replaced on each open.
     */
    private void showSelectVipDialog() {
        if (null == vipDialog) {
            vipDialog = new VipDialog(getContext());
        }
        vipDialog.show();
        vipDialog.setOnItemClickListener((adapter, view, position) -> {
            String vip = adapter.getItem(position).toString();
            // vipInt converts the picked label back to the numeric grade that is stored in
            // vipGrade.
            vipGrade = vipDialog.vipInt(vip);
            mBinding.tvSelectVip.setText(vip);
            vipDialog.dismiss();
        });

    }

    private void showSelectGroupDialog() {
        // The picker can only be built once a list has been supplied through setGroupInfo; until
        // then this click does nothing.
        if (null == groupDialog && null != mGroupInfos) {
            groupDialog = new GroupDialog(getContext(), mGroupInfos);
        }
        if (null != groupDialog) {
            groupDialog.show();
            groupDialog.setOnItemClickListener((adapter, view, position) -> {
                // The position indexes mGroupInfos, the same list instance GroupDialog was built
                // with, so the row and the bean match.
                mBinding.tvSelectGroup.setText(mGroupInfos.get(position).getGroup_name());
                groupId = mGroupInfos.get(position).getId();
                groupDialog.dismiss();
            });
        }
    }

    public void setGroupInfo(List<CustomerGroupBean> groupInfos) {
        mGroupInfos = groupInfos;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * This setter and the setCustomer* setters below write straight into the views, so they need
     * the binding to exist when called.
     */
    public void setGroupName(String name) {
        mBinding.tvSelectGroup.setText(name);
    }

    public void setCustomerAlias(String alias) {
        mBinding.etAlias.setText(alias);
        // Puts the cursor at the end of the name, capped at 10: "Alice" puts it at 5, and a
        // 15-character name puts it at 10.
        mBinding.etAlias.setSelection(Math.min(alias.length(), 10));
    }

    public void setCustomerPhone(String phone) {
        mBinding.etPhone.setText(phone);
    }

    public void setCustomerRemark(String remark) {
        mBinding.etRemark.setText(remark);
    }

    public void setCustomerVip(int vip) {
        // A grade of 0 shows a "none" label; 3 shows "会员等级V3".
        mBinding.tvSelectVip.setText(vip == 0 ? "（无）" : String.format("会员等级V%s", vip));
        vipGrade = vip;
    }

    public void setCustomerPrefixShop(String prefix) {
        mBinding.etShopPrefix.setText(prefix);
    }

    public void setCustomerPrefixItemNo(String prefix) {
        mBinding.etItemNoPrefix.setText(prefix);
    }

    public void setCallbackSubmit(Callback callback){
        this.callback = callback;
    }

    /**
     * Receives the filled params when the user confirms a valid form.
     */
    public interface Callback {
        void submit(CustomerParams.Add params);
    }

}
