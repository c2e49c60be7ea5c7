/*
 * Renders one SKU colour cell in a list adapter, each cell one fifth of the screen wide. A checked
 * SKU shows its container and name disabled, and the stock count is hidden when it is zero.
 * Tapping a cell reports the SKU and its position to the callback, then marks the SKU checked and
 * disables its name at once.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.frame.core.util.utils.ScreenUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemSkuColorBinding;
import com.zalbenor.data.entity.dao.SkuEntity;

public class ColorItem implements TAdapterItem<SkuEntity, ItemSkuColorBinding> {
    private ItemSkuColorBinding binding;
    private CallBack callBack ;
    public ColorItem(CallBack callBack){
        this.callBack = callBack ;
    }
    @Override
    public void initItemViews(ItemSkuColorBinding mBinding) {
        this.binding = mBinding ;
    }

    @Override
    public void onSetViews() {
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Five cells fit across the screen, for example a 1080 px wide screen gives 216 px per
        // cell.
        layoutParams.width = ScreenUtils.getScreenWidth() / 5 ;
        binding.getRoot().setLayoutParams(layoutParams);

    }


    @Override
    public void onUpdateViews(SkuEntity o, int position) {
        boolean check = o.isCheck();
        // Enabled state is the inverse of check, so recycled rows are reset both ways on every
        // bind.
        if (check) {
            binding.ll.setEnabled(false);
            binding.tvName.setEnabled(false);
        }else {
            binding.ll.setEnabled(true);
            binding.tvName.setEnabled(true);
        }
        binding.tvName.setText(o.getName());
        binding.tvStock.setText(String.valueOf(o.getQty()));
        binding.tvStock.setVisibility(o.getQty() == 0 ? View.GONE : View.VISIBLE);
        // The listener is set again on each bind so it captures the current entity and position.
        binding.getRoot().setOnClickListener(v -> {
            // With no callback a tap does nothing, not even marking the SKU checked.
            if (callBack != null) {
                callBack.selectColor(o, position);
                o.setCheck(true);
                // Only the name is disabled here; the container is updated the next time the row
                // is bound.
                binding.tvName.setEnabled(false);
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_color;
    }

    @Override
    public void onChangePartViews(SkuEntity skuEntity, Bundle payloads, int position) {

    }
    public interface CallBack{
        void selectColor(SkuEntity sku , int position);
    }
}
