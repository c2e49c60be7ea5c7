/*
 * Binds one goods line (an OpGoodsEntity) to a compact row with only item number, price,
 * discounted price, quantity and subtotal cells, reporting taps to an OnItemGoodsListener. The
 * call order is the same as in the fuller variant: initItemViews, onSetViews, then onUpdateViews
 * on each bind. onUpdateViews leaves the entity and position as tags on the row root for the
 * handlers to read. The static EDIT_MODE flag and the entity's model value decide whether the
 * quantity cell can be edited and which totals are shown.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.databinding.ItemSpuGoodsBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class GoodsSpuItem implements TAdapterItem<OpGoodsEntity, ItemSpuGoodsBinding> {
    private OnItemGoodsListener callBack;
    /**
     * Static and separate from GoodsSkuItem.EDIT_MODE; every GoodsSpuItem shares it, and it is
     * read only while binding.
     */
    static public boolean EDIT_MODE= true;
    private ItemSpuGoodsBinding mBinding;
    /**
     * In this class setEditble restores this background in edit mode, and setOpenModel removes it
     * for models 2 and 3.
     */
    private Drawable mQtyBackground;
    public GoodsSpuItem(OnItemGoodsListener callBack)
    {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_spu_goods;
    }

    @Override
    public void initItemViews(ItemSpuGoodsBinding binding) {
        mBinding = binding;
        mQtyBackground = binding.tvQty.getBackground();
    }

    /**
     * 设置View，将子view的点击注册到回调监听中
     */
    @Override
    public void onSetViews() {
        mBinding.tvItemNo.setOnClickListener(v -> {

        });
        // Same hit test as the fuller row. A tap within the start icon's width sends
        // UpdateGoodsEvent with type 1; a tap elsewhere sends ExpandModelEvent, asking for model 1
        // when the model is 3 and model 3 otherwise.
        mBinding.tvItemNo.setOnTouchListener((v, event) -> {
            if(mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null)
                return false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                    mBinding.tvItemNo.performClick();
                    if (callBack != null) {
                        callBack.UpdateGoodsEvent(entity, position, 1);
                    }
                    return true;
                } else {
                    mBinding.tvItemNo.performClick();
                    if (callBack != null) {
                        int model  = entity.getModel() == 3? 1: 3 ;
                        callBack.ExpandModelEvent(entity, position,model);
                    }
                    return true;
                }
            }
            return false;
        });

        // This handler is skipped when AppHelper.checkGoodsUserRolesItem returns true. Unlike the
        // fuller row, it sets no dotted background and does not call setEdit on the entity.
        mBinding.tvFavRice.setOnClickListener(v -> {
            if (AppHelper.checkGoodsUserRolesItem())
                return;
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvFavRice.setText("");
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
            entity.setChecked(true);
            if (callBack != null) {
                callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(entity, position));
            }
        });
        // Quantity editing marks the entity checked, so the grey row survives a rebind through the
        // isChecked test in onUpdateViews.
        mBinding.tvQty.setOnClickListener(v -> {
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
            entity.setChecked(true);
            if (callBack != null) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(entity, position));
            }
        });


    }

    /**
     * 将数据绑定到控件上
     *
     * @param model 数据对象
     * @param position 条目下标
     */
    @Override
    public void onUpdateViews(OpGoodsEntity model, int position) {
        // Reset on every bind because rows are recycled; there is no auto-select override in this
        // class.
        mBinding.getRoot().setBackgroundColor(model.isChecked() ? 0xfff1f1f1 : 0x00000000);
        mBinding.getRoot().setTag(R.id.position, position);
        mBinding.getRoot().setTag(R.id.op_goods, model);
        // setEditble first enables quantity and restores its background. setOpenModel then
        // disables it for models 2 and 3.
        setEditble();
        if (EDIT_MODE)
            setOpenModel(model.getModel())  ;
        // Show types 1 and 2 both make the item number invisible but keep its space, so the other
        // columns stay aligned.
        switch (model.getShowType()) {
            case 1:
            case 2:
            {
                mBinding.tvItemNo.setVisibility(View.INVISIBLE);
            }
                break;
            case 0:
            default:
                mBinding.tvItemNo.setVisibility(View.VISIBLE);
                break;

        }
        // Branch choice matches the fuller row. Model 3 needs show type 0, and model 2 needs any
        // show type except 2, to display total quantity and total price. Every other case shows
        // the line quantity and a freshly recalculated subtotal.
        if ((model.getModel() == 3) && model.getShowType() == 0)
        {
            mBinding.tvQty.setText(String.valueOf(model.getTotalNum())); // 数量
            mBinding.tvSubtotal.setText(MoneyUtils.div100(model.getTotalPrice()));
        } else if ((model.getModel() == 2) && model.getShowType() != 2)
        {
            mBinding.tvQty.setText(String.valueOf(model.getTotalNum())); // 数量
            mBinding.tvSubtotal.setText(MoneyUtils.div100(model.getTotalPrice()));
        }
        else {
            mBinding.tvQty.setText(String.valueOf(model.getQty())); // 数量

            // Recalculated before reading so the subtotal matches the current quantity.
            model.resetSubTotal();
            mBinding.tvSubtotal.setText(MoneyUtils.div100(model.getSubTotal()));
        }
        mBinding.tvItemNo.setText(model.getItemNo());
        mBinding.tvPrice.setText(MoneyUtils.div100(model.getPrice()));
        mBinding.tvFavRice.setText(MoneyUtils.div100(model.getFavPrice()));

        TextPaint paint = mBinding.tvFavRice.getPaint();
        // Underline is added to the paint's existing flags.
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Repeated OR-ing on recycled views leaves the flags unchanged.
        TextPaint paintQty = mBinding.tvQty.getPaint();
        paintQty.setFlags(paintQty.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    /**
     * Changes only the quantity cell: models 2 and 3 disable it, drop its background and grey its
     * text. Any other model enables it in the theme colour and keeps whatever background
     * setEditble applied.
     */
    private void setOpenModel(int model) {
        if (model == 2) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            Drawable drawable1 = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        }else if (model == 3) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        } else {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable2 = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        }
    }

    /**
     * In edit mode the item number gets the red start icon, which the touch handler needs to
     * react. The price and quantity cells are enabled in the theme colour. Otherwise the grey icon
     * is used, and the price and quantity cells are disabled, stripped of background and greyed.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvItemNo.setEnabled(true);
            mBinding.tvQty.setBackground(mQtyBackground);
            mBinding.tvFavRice.setEnabled(true);
            mBinding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        } else {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvFavRice.setEnabled(false);
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        }
    }

    /**
     * 局部刷新
     *
     * @param model   适配器中的数据对象
     * @param type    负载的消息
     * @param position 条目下标
     */
    @Override
    public void onChangePartViews(OpGoodsEntity model, Bundle type, int position) {

    }


}
