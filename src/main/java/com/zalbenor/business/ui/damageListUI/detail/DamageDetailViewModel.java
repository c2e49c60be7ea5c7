/*
 * Loads one damage order by id as soon as it is constructed and copies its header values into
 * bindable fields. Status 1 sets finishBtn; any other status sets giveUpBtn. The detail groups are
 * flattened into list rows, and an item number or color is shown only on the first row where it
 * changes. giveUpCommand asks for confirmation, then voids the order through the server. On
 * success it clears finishBtn before setting giveUpBtn, so observers end in the voided state.
 */
package com.zalbenor.business.ui.damageListUI.detail;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;
import com.zalbenor.business.base.AdapterDataConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.DamageDetailBean;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class DamageDetailViewModel extends NBaseViewModel {
    public ObservableField<String> time = new ObservableField<>();   // 创建时间
    public ObservableField<String> opUserName = new ObservableField<>();       // 操作人
    public ObservableField<String> warehouseName = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();

    /**
     * Counters and texts start as "0" or empty so the layout has values before the response
     * arrives.
     */
    public ObservableField<String> num = new ObservableField<>("0");
    public ObservableField<String> outNum = new ObservableField<>("0");
    public ObservableField<String> orderSn = new ObservableField<>("");
    public ObservableField<String> outTime = new ObservableField<>("");
    public ObservableBoolean finishBtn = new ObservableBoolean(false);

    public ObservableBoolean giveUpBtn = new ObservableBoolean(false);

    /**
     * The confirmation dialog is the only path to giveUpDamage.
     */
    public BindingCommand giveUpCommand = new BindingCommand(() -> DialogUtils.createPublicDialog(context, "确定作废订单？", (dialog, which) -> {
        giveUpDamage();
        dialog.dismiss();
    }).show());

    public AdapterDataConfig<DamageDetailItemViewModel> adapterData; // 商品详情数据
    /**
     * Id of the order to show; 0 when the screen was opened without one.
     */
    private int lossId;

    public DamageDetailViewModel(Context context, int lossId) {
        super(context);
        this.lossId = lossId;
        adapterData = new AdapterDataConfig<>(R.layout.item_damage_detail);
        getDamageDetail();
    }



    /**
     * 获取货损详情
     */
    private void getDamageDetail() {
        DamageDetailBean.getDamageDetail(lossId, new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean damageDetailBean) {
                if (damageDetailBean.getStatus() == 1) {
                    finishBtn.set(true);
                } else {
                    giveUpBtn.set(true);
                }
                opUserName.set(damageDetailBean.getUser_name());
                warehouseName.set(damageDetailBean.getWarehouse_name());
                remark.set(damageDetailBean.getRemark());
                // Style count from the comma-separated item numbers. For example, "A,B" shows "2".
                num.set(String.valueOf(damageDetailBean.getItem_no().split(",").length));
                outNum.set(String.valueOf(damageDetailBean.getQuantity()));
                // The order number shown is the numeric id turned into text.
                orderSn.set("" + damageDetailBean.getId());
                time.set(DataHelper.stringW3cString(damageDetailBean.getCreated_at()));
                outTime.set(DataHelper.stringW3cString(damageDetailBean.getFinish_time()));
                setDetailGoods(damageDetailBean.getDetails());
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    /**
     * 货损单作废
     */
    private void giveUpDamage() {
        DamageDetailBean.deleteDamageOrder(lossId, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess() {
                showToast("作废成功");
                // Order matters: the screen restyles on each flag change, so setting giveUpBtn
                // last leaves the button disabled.
                finishBtn.set(false);
                giveUpBtn.set(true);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    /**
     * 设置货损单商品列表
     */
    private void setDetailGoods(List<DamageDetailBean.DetailsBeanX> detailBeanXList) {
        // Cleared before the empty check, so a response without details leaves the list empty
        // rather than stale.
        adapterData.list.clear();
        if (detailBeanXList == null || detailBeanXList.size() == 0) return;
        List<DamageDetailItemViewModel> itemViewModelList = new ArrayList<>();
        // Kept across all groups, so a group whose item number equals the previous group's shows
        // no item number on any of its rows.
        String itemOld = "";
        for (DamageDetailBean.DetailsBeanX detailBeanX : detailBeanXList) {
            String currentItem = detailBeanX.getItem_no();
            // Reset for each group, so the first valid row of every group shows its color again.
            String colorOld = "";

            // 该字段以 : 分割，第 0 位用于判断颜色是否变化，第 2 位为显示的颜色，第 3 位为尺码
            String currentProperty;

            for (DamageDetailBean.DetailsBeanX.DetailsBean datailBean : detailBeanX.getDetails()) {
                String str = datailBean.getProperties_name();
                if (TextUtils.isEmpty(str)) continue;
                String[] strList = str.split(":");
                // Rows with a blank or short property string are skipped before the item label is
                // consumed. The label then goes to the next valid row.
                if (strList.length < 4) continue;
                String showItem;
                if (!TextUtils.equals(itemOld, currentItem)) {
                    itemOld = currentItem;
                    showItem = currentItem;
                } else showItem = "";
                // 颜色
                currentProperty = strList[2];
                // Compares part 0 to detect a color change but displays part 2. For example,
                // "c1:x:Red:M" then "c1:x:Red:L" gives rows (Red, M) and ("", L).
                if (!TextUtils.equals(colorOld, strList[0])) {
                    colorOld = strList[0];
                } else currentProperty = "";

                String size = strList[3];
                String ds = String.valueOf(datailBean.getQuantity());
                itemViewModelList.add(new DamageDetailItemViewModel(context, showItem, currentProperty, size, ds));
            }
        }
        // Rows are added in one batch after the whole response has been parsed.
        adapterData.list.addAll(itemViewModelList);
    }
}
