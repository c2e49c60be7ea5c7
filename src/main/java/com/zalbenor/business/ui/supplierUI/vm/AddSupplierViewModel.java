/*
 * Backs the add/edit supplier form. The fields are bound observables, and the area is set through
 * the AreaDialog callback. save checks name, contact and mobile, copies the fields into one shared
 * SupplierParam.AddParam, then calls add or edit depending on whether setSupplierBean ran.
 * setSupplierBean seeds param, selectedArea writes region fields into it, and save overwrites the
 * form fields. Because of this, region and an empty sort keep their earlier values. A successful
 * save toggles ui.finish and posts a list-refresh event, while a failure only shows a toast.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.supplierDiscountUI.SupplierDiscountActivity;
import com.zalbenor.business.ui.supplierUI.AreaDialog;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.SupplierParam;
import com.zalbenor.data.model.SupplierListBean;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class AddSupplierViewModel extends NBaseViewModel implements AreaDialog.Callback {

    /**
     * Created the first time the area picker opens and reused afterwards, so its callback is set
     * only once.
     */
    private AreaDialog areaDialog;

    public ObservableField<String> area = new ObservableField<>("");
    public ObservableField<String> etName = new ObservableField<>("");
    public ObservableField<String> etContact = new ObservableField<>("");
    public ObservableField<String> etMobile = new ObservableField<>("");
    /**
     * true means enabled. save sends it as status 1, otherwise 0.
     */
    public ObservableField<Boolean> status = new ObservableField<>(true);
    public ObservableField<String> etAddress = new ObservableField<>("");
    public ObservableField<String> etSort = new ObservableField<>("");
    public ObservableField<String> etRemark = new ObservableField<>("");
    /**
     * Holds a decimal amount. save stores it multiplied by 100.
     */
    public ObservableField<String> etDebt = new ObservableField<>("");

    public UIChangeObservable ui = new UIChangeObservable();

    public BindingCommand dialog = new BindingCommand(
            ()->{
                // Builds the dialog lazily with this view model as the callback that receives the
                // chosen area.
                if (areaDialog == null){
                    areaDialog = new AreaDialog(context);
                    areaDialog.setCallback(this);
                }
                areaDialog.show();
            }
    );

    private SupplierParam.AddParam param = new SupplierParam.AddParam();
    private SupplierListBean.SupplierBean mBean;

    public BindingCommand save = new BindingCommand(
            () -> {
                if (StringUtils.isEmpty(etName.get())) {
                    showToast("请添加供应商名称");
                    return;
                }
                if (StringUtils.isEmpty(etContact.get())) {
                    showToast("请添加负责人");
                    return;
                }
                // Name and contact only need to be non-empty, but the mobile number must match
                // RegexUtils' simple mobile pattern.
                if (!RegexUtils.isMobileSimple(etMobile.get())) {
                    showToast("手机号格式不对");
                    return;
                }
                param.setName(etName.get());
                param.setContact(etContact.get());
                param.setMobile(etMobile.get());
                param.setStatus(status.get() ? 1 : 0);
                // An empty field counts as 0. Examples: "12.34" becomes 1234, and "12.345" becomes
                // 1234.5, which intValue truncates to 1234.
                BigDecimal b = new BigDecimal((StringUtils.isEmpty(etDebt.get()) ? "0" : etDebt.get())).multiply(new BigDecimal(100));
                param.setIniArrears(b.intValue());
                param.setAddress(etAddress.get());
                // An empty sort field leaves param's sort unchanged, so in edit mode it keeps the
                // value copied in by setSupplierBean.
                if (!StringUtils.isEmpty(etSort.get())) {
                    param.setSort(Integer.parseInt(etSort.get()));
                }
                param.setRemark(etRemark.get());
                // mBean is set only by setSupplierBean, so a null here means a new supplier.
                if (mBean == null) { //新增
                    SupplierListBean.addSupplier(param, new ResponseObserver<SupplierListBean.SupplierBean>(lifecycle(), loadingDialog()) {

                        @Override
                        public void onSuccess(SupplierListBean.SupplierBean supplierBean) {
                            showToast("添加成功");
                            // Toggled rather than set, so the activity is notified even if the
                            // flag already holds true.
                            ui.finish.set(!ui.finish.get());
                            EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                        }

                        @Override
                        public void onError(ResponseThrowable throwable) {
                            showToast(throwable.message);
                        }
                    });
                } else { //编辑
                    SupplierListBean.editSupplier(mBean.getId(), param, new ResponseObserver<EmptyEntity>(lifecycle(), loadingDialog()) {

                        @Override
                        public void onSuccess(EmptyEntity entity) {
                            showToast("修改成功");
                            // Also closes any open SupplierDetailActivity, whose fields were
                            // filled from the supplier as it was before this edit.
                            AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                            ui.finish.set(!ui.finish.get());
                            EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                        }

                        @Override
                        public void onError(ResponseThrowable throwable) {
                            showToast(throwable.message);
                        }
                    });
                }
            }
    );

    public AddSupplierViewModel(Context context) {
        super(context);
    }

    /**
     * Called by AddSupplierActivity in edit mode. It seeds param with every stored field,
     * including region ids, so values the user does not touch are sent back unchanged. It then
     * mirrors the fields into the form, converting the stored initial arrears to display text with
     * form2Price.
     */
    public void setSupplierBean(SupplierListBean.SupplierBean bean) {
        mBean = bean;

        param.setName(mBean.getName());
        param.setContact(mBean.getContact());
        param.setMobile(mBean.getMobile());
        param.setStatus(mBean.getStatus());
        param.setIniArrears(mBean.getIni_arrears());
        param.setRegion(mBean.getRegion_name());
        param.setProvince(mBean.getProvince_sn());
        param.setCity(mBean.getCity_sn());
        param.setDistrict(mBean.getDistrict_sn());
        param.setAddress(mBean.getAddress());
        param.setSort(mBean.getSort());
        param.setRemark(mBean.getRemark());

        etName.set(mBean.getName());
        etContact.set(mBean.getContact());
        etMobile.set(mBean.getMobile());
        // A status of 1 shows as enabled, and any other value shows as disabled.
        status.set(mBean.getStatus() == 1);
        etDebt.set(AppHelper.form2Price(mBean.getIni_arrears()));
        area.set(mBean.getRegion_name());
        etAddress.set(mBean.getAddress());
        etSort.set(String.valueOf(mBean.getSort()));
        etRemark.set(mBean.getRemark());
    }

    /**
     * Reads the first three entries of each array as province, city and district. For example,
     * names "A", "B", "C" give the region "A-B-C", which is stored in param and also shown in
     * area.
     */
    @Override
    public void selectedArea(int[] ids, String[] names) {
        param.setProvince(ids[0]);
        param.setCity(ids[1]);
        param.setDistrict(ids[2]);
        String regionName = String.format("%s-%s-%s", names[0], names[1], names[2]);
        param.setRegion(regionName);
        area.set(regionName);
    }

    public class UIChangeObservable {
        public ObservableBoolean finish = new ObservableBoolean(false);
    }

    /**
     * The discount screen is given the existing supplier under "supplier", so it can only open in
     * edit mode.
     */
    public BindingCommand editDicount = new BindingCommand(()->{
        if (mBean != null) {
            Intent intent = new Intent();
            intent.setClass(context, SupplierDiscountActivity.class);
            intent.putExtra("supplier", mBean);
            context.startActivity(intent);
        } else {
            showToast("请先添加供应商");
        }
    });
}
