/*
 * Renders one warehouse row in a picker. It hides warehouses whose power list lacks 1, and marks
 * the warehouse stored in TokenShare with the theme colour and a check icon. Tapping a row passes
 * the warehouse to the callback and then asks the callback to dismiss. Selection is read from
 * TokenShare on every bind, so rebinding reflects whatever is stored at that moment.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.PopuDepotTypeItemBinding;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

public class DepotItem implements TAdapterItem<ShopBean.WarehouseBean, PopuDepotTypeItemBinding> {
    private PopuDepotTypeItemBinding mBinding;
    private CallBack callBack;

    public DepotItem(CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void initItemViews(PopuDepotTypeItemBinding mBinding) {
        this.mBinding = mBinding;
    }

    @Override
    public void onUpdateViews(ShopBean.WarehouseBean o, int position) {
        // Rows without power 1 are collapsed to GONE rather than removed, so they still occupy
        // adapter positions.
        mBinding.getRoot().setVisibility(o.getPower().contains(1) ? View.VISIBLE : View.GONE);
        mBinding.tvName.setText(o.getName());

        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        // No stored warehouse means no row is marked selected.
        if (warehouseBean != null && warehouseBean.getId() == o.getId()) {
            setSelected(mBinding.tvName, true);
        } else {
            setSelected(mBinding.tvName, false);
        }

        mBinding.getRoot().setOnClickListener(v -> {
            if (callBack != null) {
                callBack.selectName(o);
                // The selection is reported before the dismiss request, so the receiver has the
                // choice before the picker closes.
                callBack.dissShow();
            }
        });
    }

    /**
     * Sets both the colour and the icon in each state, because recycled rows would otherwise keep
     * the previous row's check mark.
     */
    private void setSelected(TextView tvName, boolean selected) {
        tvName.setTextColor(AppConfig.get_resource().getColor(selected ? R.color.theme : R.color.text_gray_3));
        if (selected) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_choose_);
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.popu_depot_type_item;
    }

    @Override
    public void onChangePartViews(ShopBean.WarehouseBean depotBean, Bundle payloads, int position) {

    }

    @Override
    public void onSetViews() {

    }

    public interface CallBack {
        void selectName(ShopBean.WarehouseBean name);

        void dissShow();
    }
}
