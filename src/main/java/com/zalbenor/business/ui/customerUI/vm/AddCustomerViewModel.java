/*
 * Collects a new customer's name, phone, group and membership grade on a form, submits them, and
 * stores the created customer locally. Two commands open picker dialogs that are built on first
 * use. Each picker's item click writes the chosen label to a bound field and keeps the matching id
 * in a private field. Submit validates the form and sends those ids with the text fields. On
 * success it clears the form, broadcasts a list refresh and signals the page to close. The
 * constructor preselects the first group, so group_id is already set before any submit when the
 * group list is non-empty.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.dialog.GroupDialog;
import com.zalbenor.business.ui.customerUI.dialog.VipDialog;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.model.CustomerListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCustomerViewModel extends NBaseViewModel {
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> alias = new ObservableField<>("");
    public ObservableField<String> choseGroup = new ObservableField<>("默认分组");
    public ObservableField<String> choseVip = new ObservableField<>("请选择会员等级");
    // UI事件
    public UIChangeObserver ui = new UIChangeObserver();
    public BindingCommand selectGroup;
    public BindingCommand selectVip;
    public BindingCommand submit;
    public List<CustomerGroupBean> mGroupInfos;
    private GroupDialog groupDialog;
    /**
     * Id of the chosen group; it stays null if the group list was null or empty, and that null is
     * passed into the request as is.
     */
    private Integer group_id;
    private VipDialog vipDialog;
    /**
     * Null until a grade is picked; submit sends 0 in that case.
     */
    private Integer vip_grade;

    public AddCustomerViewModel(Context context, List<CustomerGroupBean> data) {
        super(context);
        this.mGroupInfos = data;
        selectGroup = new BindingCommand<>(() -> {
            if (groupDialog == null) {
                groupDialog = new GroupDialog(context, mGroupInfos);
            }
            groupDialog.show();
            // The click listener is set again on every show, replacing the previous one on the
            // same cached dialog.
            groupDialog.setOnItemClickListener((adapter, view, position) -> {
                setGroupName(position);
                groupDialog.dismiss();
            });
        });
        selectVip = new BindingCommand<>(() -> {
            if (vipDialog == null) {
                vipDialog = new VipDialog(context);
            }
            vipDialog.show();
            vipDialog.setOnItemClickListener((adapter, view, position) -> {
                String data1 = (String) adapter.getItem(position);
                // The dialog maps the clicked label text to its numeric grade.
                vip_grade = vipDialog.vipInt(data1);
                choseVip.set(data1);
                vipDialog.dismiss();
            });
        });
        submit = new BindingCommand<>(() -> {
            if (StringUtils.isEmpty(alias.get())) {
                showMessage("请输入客户名字");
                return;
            }
            // An empty phone is allowed, but a non-empty one shorter than 11 characters is
            // rejected: "13800" fails, while "" or any string of 11 or more characters passes.
            if (!StringUtils.isEmpty(phone.get()) && phone.get().length() < 11) {
                showMessage("请输入正确的手机号");
                return;
            }
            CustomerParams.Result result = new CustomerParams.Result();
            result.setPhone(phone.get());
            result.setAlias(alias.get());
            result.setGroup_id(group_id);
            result.setVipgrade(vip_grade != null ? vip_grade : 0);
            CustomerListBean.addCustomer(result, new ResponseObserver<CustomerBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(CustomerBean item) {
                    showMessage("添加成功");
                    // The returned alias is copied into the discount name before the customer is
                    // saved through the local DAO.
                    item.setDiscountName(item.getAlias());
                    CustomerDaoImpl.instance().addCustomer(item);
                    phone.set("");
                    alias.set("");
                    choseGroup.set("");
                    choseVip.set("");
                    vip_grade = null;
                    EventBus.getDefault().post(new CustomerEvent.RefreshCustomerListEvent());
                    // The value is flipped rather than set to true so that a change notification
                    // always fires, since an observable boolean only notifies when its value
                    // actually differs.
                    ui.finishPage.set(!ui.finishPage.get());
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });

        });

        setGroupName(0);
    }

    /**
     * Precondition: position must be a valid index when the list is non-empty; a null or empty
     * list leaves both the label and group_id unchanged.
     */
    private void setGroupName(int position) {
        if (mGroupInfos != null && mGroupInfos.size() > 0) {
            choseGroup.set(mGroupInfos.get(position).getGroup_name());
            group_id = mGroupInfos.get(position).getId();
        }
    }

    public static class UIChangeObserver {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }

}
