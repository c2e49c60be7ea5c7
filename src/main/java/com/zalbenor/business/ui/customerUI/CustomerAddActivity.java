/*
 * Collects the fields for a new customer, with group and VIP grade picked from dialogs and held in
 * group_id and vip_grade until submit. The group list comes from the "customerGroupList" extra.
 * submit validates the name and phone, then sends a CustomerParams.Add request. On success it
 * stores the returned customer locally through CustomerDaoImpl, posts RefreshCustomerListEvent so
 * lists reload, and closes the screen.
 */
package com.zalbenor.business.ui.customerUI;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerListBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.ActivityCustomerAddBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.dialog.GroupDialog;
import com.zalbenor.business.ui.customerUI.dialog.VipDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerAddActivity extends NBaseDataActivity<ActivityCustomerAddBinding> {

    private List<CustomerGroupBean> mGroupInfos;
    private GroupDialog groupDialog;
    private VipDialog vipDialog;

    /**
     * Stays null until a VIP item is picked; submit then sends 0.
     */
    private Integer vip_grade;
    /**
     * Holds the id of the first group at start when groups exist; otherwise it stays null and is
     * sent as null.
     */
    private Integer group_id;

    @Override
    protected void initParam() {
        Intent intent = super.getIntent();
        mGroupInfos = (List<CustomerGroupBean>) intent.getSerializableExtra("customerGroupList");
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("添加客户");
        // Preselects the first group so that, when groups exist, a customer is always submitted
        // with one.
        setGroupName(0);
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvSelectGroup.setOnClickListener(view -> selectGroup());
        mBinding.tvSelectVip.setOnClickListener(view -> selectVip());
        mBinding.tvSubmit.setOnClickListener(view -> submit());
        mBinding.tvShopPrefix.setOnClickListener(view -> {
            // Toaster gravity is set to centre for this hint and reset to bottom afterwards, so
            // later toasts appear in the usual place.
            Toaster.setGravity(Gravity.CENTER, 0, 100);
            Toaster.showLong("打印或分享单据上会在档口名称前面显示前缀标识");
            Toaster.setGravity(Gravity.BOTTOM, 0, 100);
        });
        mBinding.tvItemNoPrefix.setOnClickListener(view -> {
            Toaster.setGravity(Gravity.CENTER, 0, 100);
            Toaster.showLong("打印或分享单据上会在货号前面显示前缀标识");
            Toaster.setGravity(Gravity.BOTTOM, 0, 100);
        });
    }

    @Override
    protected ActivityCustomerAddBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCustomerAddBinding.inflate(inflater);
    }

    private void setGroupName(int position) {
        // A missing or empty group list leaves both the label and group_id unchanged.
        if (null != mGroupInfos && mGroupInfos.size() > 0) {
            mBinding.tvSelectGroup.setText(mGroupInfos.get(position).getGroup_name());
            group_id = mGroupInfos.get(position).getId();
        }
    }

    private void selectGroup() {
        if (groupDialog == null)
            groupDialog = new GroupDialog(getContext(), mGroupInfos);
        groupDialog.show();
        // The listener is set on every open. Position i indexes mGroupInfos directly, which relies
        // on the dialog listing the groups in the same order.
        groupDialog.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            setGroupName(i);
            groupDialog.dismiss();
        });
    }

    private void selectVip() {
        if (vipDialog == null) {
            vipDialog = new VipDialog(getContext());
        }
        vipDialog.show();
        vipDialog.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            String item = (String) baseQuickAdapter.getItem(i);
            // vipInt turns the chosen label into the numeric grade that is sent on submit.
            vip_grade = vipDialog.vipInt(item);
            mBinding.tvSelectVip.setText(item);
            vipDialog.dismiss();
        });
    }

    private void submit() {
        // Appending "" turns the Editable into a String, so an empty field yields "" and is caught
        // by isEmpty.
        String alias = mBinding.etAlias.getText() + "";
        if (StringUtils.isEmpty(alias)) {
            showMessage("请输入客户名字");
            return;
        }

        String phone = mBinding.etPhone.getText() + "";
        // The phone is optional, and only its length is checked: for example, "1380013" (7
        // characters) is rejected, while any string of 11 or more characters passes.
        if (!StringUtils.isEmpty(phone) && phone.length() < 11) {
            showMessage("请输入正确的手机号");
            return;
        }
        String remark = mBinding.etRemark.getText() + "";
        String prefix_title_shop = mBinding.etShopPrefix.getText() + "";
        String prefix_title_item_no = mBinding.etItemNoPrefix.getText() + "";

        CustomerParams.Add add = new CustomerParams.Add();
        add.setPhone(phone);
        add.setAlias(alias);
        add.setRemark(remark);
        add.setPrefix_title_shop(prefix_title_shop);
        add.setPrefix_title_item_no(prefix_title_item_no);
        add.setVipgrade(vip_grade == null ? 0 : vip_grade);
        add.setGroup_id(group_id);

        CustomerListBean.addCustomer(add, new ResponseFlowable<CustomerBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerBean data) {
                CustomerAddActivity.this.showMessage("添加成功");
                // The discount name is set to the alias before the customer is saved to the local
                // database.
                data.setDiscountName(data.getAlias());
                CustomerDaoImpl.instance().addCustomer(data);
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerListEvent());
                CustomerAddActivity.this.finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                CustomerAddActivity.this.showMessage(throwable.getMessage());
            }
        });
    }
}
