/*
 * Shows one size option with its name, stock and total quantity in a grid cell one fifth of the
 * screen wide, and reports taps through CallBack.selectSize.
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

public class SizeItem implements TAdapterItem<SkuEntity, ItemSkuColorBinding> {

    private ItemSkuColorBinding binding;

    private CallBack callBack;

    public interface CallBack{
        void selectSize(SkuEntity model, int position);
    }
    public SizeItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_color;
    }

    @Override
    public void initItemViews(ItemSkuColorBinding view) {
        this.binding = view;

    }

    @Override
    public void onUpdateViews(final SkuEntity model, int position) {
        // A size already marked checked is shown disabled and an unchecked one is enabled again,
        // which matters because recycled rows keep their previous state.
        if (model != null){
            if (model.isCheck()){
                binding.ll.setEnabled(false);
                binding.tvName.setEnabled(false);
                binding.tvNum.setEnabled(false);
            }else{
                binding.ll.setEnabled(true);
                binding.tvName.setEnabled(true);
                binding.tvNum.setEnabled(true);
            }
        }
        binding.tvName.setText(model.getName());
        // Stock above 999 is capped in the label, so 1200 shows "999+" while 999 shows "999"; zero
        // stock hides the label entirely.
        if (model.getQty() > 999) {
            binding.tvStock.setText("999+");
        } else {
            binding.tvStock.setText(String.valueOf(model.getQty()));
        }
        binding.tvStock.setVisibility(model.getQty()==0?View.GONE:View.VISIBLE);
        binding.tvNum.setVisibility(View.VISIBLE);
        binding.tvNum.setText(String.valueOf(model.getTotalQty()));
        // The callback runs before the model is marked checked; only the name is disabled now, and
        // the cell and count follow on the next bind. Without a callback the tap does nothing.
        binding.getRoot().setOnClickListener(v -> {
            if (callBack!=null){
                callBack.selectSize(model,position);
                model.setCheck(true);
                binding.tvName.setEnabled(false);
            }
        });
    }

    @Override
    public void onChangePartViews(SkuEntity item, Bundle bundle, int position) {

    }

    @Override
    public void onSetViews() {
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Sets the cell to one fifth of the screen width, for example 216 px on a 1080 px screen.
        layoutParams.width = ScreenUtils.getScreenWidth() / 5;
        binding.getRoot().setLayoutParams(layoutParams);
    }
}
