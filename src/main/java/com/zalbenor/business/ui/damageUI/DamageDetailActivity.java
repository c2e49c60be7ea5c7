/*
 * Shows one goods-loss order: header fields, a per-size list of the lost goods, and a button to
 * void the order. initParam reads the order and shop ids, and initData sets up the list and calls
 * getDamageDetail. Its success handler fills the header, sets the button state and flattens the
 * details into rows through setDetailGoods. Voiding goes through a confirm dialog to giveUpDamage,
 * which reloads the detail on success so the button turns to its voided state.
 */
package com.zalbenor.business.ui.damageUI;

import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.damage.DamageDetailBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityDamageDetailBinding;
import com.zalbenor.business.util.DialogUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class DamageDetailActivity extends NBaseDataActivity<ActivityDamageDetailBinding> {
    private int shopId, lossId;
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;
    /**
     * Last successfully loaded detail, returned by getBean; null until the first load succeeds.
     */
    private DamageDetailBean tempData;

    @Override
    protected void initParam() {
        lossId = getIntent().getIntExtra("lossId", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        // A missing or zero shopId extra falls back to the current shop from AppHelper.
        shopId = shopId == 0 ? AppHelper.getShopId() : shopId;
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("货损单");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter = getAdapter());
        getDamageDetail();
    }

    @Override
    protected void initViewObservable() {
        mBinding.deleteButton.setOnClickListener(view -> {
            // The button is disabled once the order is voided, so this dialog only opens for an
            // active order.
            DialogUtils.createPublicDialog(getContext(), "确定作废订单？", (dialog, v) -> {
                giveUpDamage();
                dialog.dismiss();
            }).show();
        });
    }


    @Override
    protected ActivityDamageDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDamageDetailBinding.inflate(inflater);
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_damage_detail) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, OpGoodsEntity item) {
                helper.setText(R.id.tv_huohao,  item.getItemNo());
                helper.setText(R.id.color_tv,  item.getColor());
                helper.setText(R.id.size_tv,  item.getSize());
                helper.setText(R.id.number_tv,  AppHelper.formatQty(item.getQty()));
            }
        };
    }

    /**
     * Flattens each goods group's details into one row per size. A detail is skipped when its
     * properties_name is empty or has fewer than four colon-separated parts. Otherwise part 2 is
     * the colour text, part 3 the size, and part 0 the key that decides whether the colour is
     * shown.
     */
    private void setDetailGoods(List<DamageDetailBean.DetailsBeanX> beans) {
        List<OpGoodsEntity> goodsEntities = new ArrayList<>();
        String tempItemNo = "";
        for (DamageDetailBean.DetailsBeanX model : beans) {
            String itemNoStr = model.getItem_no();
            String colorStr = "";
            for (DamageDetailBean.DetailsBeanX.DetailsBean detail : model.getDetails()) {
                String property = detail.getProperties_name();
                if (TextUtils.isEmpty(property)) {
                    continue;
                }

                String[] strs = property.split(":");
                if (strs.length < 4) {
                    continue;
                }
                // 货号与颜色只在首次出现时显示
                String itemNo;
                // tempItemNo outlives the outer loop, so a group with the same item number as the
                // previous group shows no item number at all. It is only updated when a row is
                // actually produced.
                if (!TextUtils.equals(tempItemNo, itemNoStr)) {
                    tempItemNo = itemNoStr;
                    itemNo = tempItemNo;
                } else {
                    itemNo = "";
                }
                String color;
                // colorStr resets for each group and is compared only with the previous row. For
                // item A, the properties c1:x:Red:S, c1:x:Red:M and c2:x:Blue:S give the rows (A,
                // Red, S), (blank, blank, M) and (blank, Blue, S).
                if (!TextUtils.equals(colorStr, strs[0])) {
                    color = strs[2];
                    colorStr = strs[0];
                } else {
                    color = "";
                }

                OpGoodsEntity goodsEntity = new OpGoodsEntity();
                goodsEntity.setItemNo(itemNo);
                goodsEntity.setColor(color);
                goodsEntity.setSize(strs[3]);
                goodsEntity.setQty(detail.getQuantity());
                goodsEntities.add(goodsEntity);
            }
        }
        mAdapter.setList(goodsEntities);
    }

    /**
     * 获取货损详情
     */
    private void getDamageDetail() {
        DamageDetailBean.getDamageDetail(lossId, shopId, new ResponseFlowable<DamageDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean data) {
                tempData = data;
                // Status 1 is treated as active and enables voiding; every other status shows the
                // disabled voided look.
                if (data.getStatus() == 1) {
                    mBinding.deleteButton.setText("作废");
                    mBinding.deleteButton.setTextColor(getResources().getColor(R.color.white));
                    mBinding.deleteButton.setBackgroundResource(R.drawable.draw_btn_04);
                    mBinding.deleteButton.setEnabled(true);
                } else {
                    mBinding.deleteButton.setText("已作废");
                    mBinding.deleteButton.setTextColor(getResources().getColor(R.color.text_black));
                    mBinding.deleteButton.setBackgroundResource(R.color.bg_gray_5);
                    mBinding.deleteButton.setEnabled(false);
                }

                mBinding.tvUserName.setText(data.getUser_name());
                mBinding.rWarehouseName.setText(data.getWarehouse_name());
                mBinding.tvRemark.setText(data.getRemark());

                // Counts comma-separated item numbers, e.g. "A1,B2" gives 2; an empty string still
                // counts as 1.
                mBinding.tvNum.setText(String.format("货损商品：%s", data.getItem_no().split(",").length));
                mBinding.tvOutNum.setText(String.format("出库数量：%s", AppHelper.formatQty(data.getQuantity())));
                mBinding.tvOrderId.setText(String.format("货损单号：%s", data.getId()));
                mBinding.createdAt.setText(AppHelper.stringW3cString(data.getCreated_at()));
                mBinding.tvOutTime.setText(String.format("出库时间：%s", AppHelper.stringW3cString(data.getFinish_time())));
                setDetailGoods(data.getDetails());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 作废货损单
     */
    private void giveUpDamage() {
        // Nothing is sent when lossId is 0, which is what the intent gives when it carries no
        // lossId.
        if (lossId > 0) {
            DamageDetailBean.deleteDamageOrder(lossId, shopId, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity data) {
                    showMessage("作废成功");
                    // Reloading refreshes the header and switches the button to its voided state.
                    getDamageDetail();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        }
    }

    public DamageDetailBean getBean(){
        return tempData;
    }
}
