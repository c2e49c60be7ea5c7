/*
 * Binds one goods line (an OpGoodsEntity) to a row with item number, title, colour, size, price,
 * discounted price, quantity and subtotal cells, and turns taps on those cells into calls on an
 * OnItemGoodsListener. The adapter calls initItemViews first to capture the binding, then
 * onSetViews to attach the handlers, then onUpdateViews on each bind. onUpdateViews stores the
 * entity and position as tags on the row root, and the handlers read them back from there. Which
 * cells are enabled and which start icon they show depends on the static EDIT_MODE flag and on the
 * entity's model value. The model value also decides whether the row shows per-line values or
 * aggregated counts and totals.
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
import com.zalbenor.business.databinding.ItemSkuGoodsBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class GoodsSkuItem implements TAdapterItem<OpGoodsEntity, ItemSkuGoodsBinding> {
    private OnItemGoodsListener callBack;
    /**
     * Static, so every GoodsSkuItem shares it. It is read only inside onUpdateViews, so a change
     * takes effect on the next bind of each row.
     */
    static public boolean EDIT_MODE= true;
    private ItemSkuGoodsBinding mBinding;
    /**
     * The quantity cell's background as inflated. setOpenModel sets it to null for models 2 and 3
     * and puts it back for any other model, so recycled rows regain it.
     */
    private Drawable mQtyBackground;
    public GoodsSkuItem(OnItemGoodsListener callBack)
    {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_goods;
    }

    @Override
    public void initItemViews(ItemSkuGoodsBinding binding) {
        mBinding = binding;
        mQtyBackground = binding.tvQty.getBackground();
    }

    /**
     * 设置View，将子view的点击注册到回调监听中
     */
    @Override
    public void onSetViews() {
        // Setting a listener makes the view clickable, so the touch handler below receives the
        // event stream; performClick there then runs this empty listener.
        mBinding.tvItemNo.setOnClickListener(v -> {

        });
        // Acts only on ACTION_UP and only while tvItemNo has a start drawable. It compares the
        // touch x against that drawable's width. For example, with a 48px icon, a tap at x=30
        // sends UpdateGoodsEvent with type 1, and a tap at x=120 sends ExpandModelEvent.
        mBinding.tvItemNo.setOnTouchListener((v, event) -> {
            if(mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null)
                return false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                // The unboxing cast needs onUpdateViews to have set this tag; a missing tag would
                // throw a NullPointerException.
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
                        // Model 3 asks for model 1; any other model (for example 1 or 2) asks for
                        // model 3.
                        int model  = entity.getModel() == 3? 1: 3 ;
                        callBack.ExpandModelEvent(entity, position,model);
                    }
                    return true;
                }
            }
            return false;
        });

        mBinding.tvColor.setOnClickListener(v -> {

        });
        // The hit zone is measured with the width of tvItemNo's start drawable. Inside that zone
        // the handler sends UpdateGoodsEvent with type 2.
        mBinding.tvColor.setOnTouchListener((v, event) -> {
            if(mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null)
                return false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                    mBinding.tvColor.performClick();
                    if (callBack != null) {
                        callBack.UpdateGoodsEvent(entity, position, 2);
                    }
                    return true;
                } else {
                    // This starting value is always replaced when the callback exists. Model 1
                    // asks for 2 and any other non-3 model asks for 1. When the model is 3, the
                    // handler falls through and returns false, so the tap gets default handling.
                    int model = 2;
                    if (entity.getModel() != 3) {
                        mBinding.tvColor.performClick();
                        if (callBack != null) {
                            if (entity.getModel() == 1)
                                model = 2;
                            else
                                model = 1;
                            callBack.ExpandModelEvent(entity, position, model);
                        }
                        return true;
                    }

                }
            }
            return false;
        });
        mBinding.tvSize.setOnClickListener(v -> {

        });
        // Only the icon zone reacts, sending UpdateGoodsEvent with type 3. Taps outside it return
        // false and never request a model change.
        mBinding.tvSize.setOnTouchListener((v, event) -> {
            if(mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null)
                return false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                    mBinding.tvSize.performClick();
                    if (callBack != null) {
                        callBack.UpdateGoodsEvent(entity, position, 3);
                    }
                    return true;
                }
            }
            return false;
        });
        // The handler exits at once when AppHelper.checkGoodsUserRolesItem returns true. Otherwise
        // it clears the price text, gives the cell a dotted background, greys the row and marks
        // the entity checked before notifying. setEdit(true) is applied only when a callback
        // exists.
        mBinding.tvFavRice.setOnClickListener(v -> {
            if (AppHelper.checkGoodsUserRolesItem())
                return;
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvFavRice.setText("");
            mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
            entity.setChecked(true);
            if (callBack != null) {
                callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(entity, position));
                entity.setEdit(true);
            }
        });
        // No role check applies here, and the entity is not marked checked. Only the row
        // background and the cleared text signal the edit.
        mBinding.tvQty.setOnClickListener(v -> {
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
            if (callBack != null) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(entity, position));
                entity.setEdit(true);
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
        // Reset on every bind because row views are recycled: checked rows are grey, and all
        // others become fully transparent.
        mBinding.getRoot().setBackgroundColor(model.isChecked() ? 0xfff1f1f1 : 0x00000000);
        // These two tags are the only way the click and touch handlers learn which entity and
        // position the row currently shows.
        mBinding.getRoot().setTag(R.id.position, position);
        mBinding.getRoot().setTag(R.id.op_goods, model);
        // setEditble must run first. setOpenModel then overrides the colour, size and quantity
        // state it set, so reversing the two calls would discard the model-specific disabling.
        setEditble();
        if (EDIT_MODE)
            setOpenModel(model.getModel())  ;
        // Show type 1 removes the item number and title; type 2 also hides colour, keeping its
        // space; 0 and any unknown value show all three cells.
        switch (model.getShowType()) {
            case 1:
                mBinding.tvItemNo.setVisibility(View.GONE);
                mBinding.tvTitle.setVisibility(View.GONE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;
            case 2:
            {
                mBinding.tvItemNo.setVisibility(View.GONE);
                mBinding.tvTitle.setVisibility(View.GONE);
                mBinding.tvColor.setVisibility(View.INVISIBLE);
            }
                break;
            case 0:
            default:
                mBinding.tvItemNo.setVisibility(View.VISIBLE);
                mBinding.tvTitle.setVisibility(View.VISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;
        }
        // Model 3 with show type 0 shows colour and size counts plus the total quantity and total
        // price. Model 2 with any show type except 2 shows the colour name, the size count and the
        // totals. For example, model 3 with show type 1 and model 2 with show type 2 both reach
        // the last branch.
        if ((model.getModel() == 3) && model.getShowType() == 0)
        {
            mBinding.tvColor.setText( String.format("%s个", model.getColorNum()) );
            mBinding.tvSize.setText(String.format("%s个", model.getSizeNum()));
            mBinding.tvQty.setText(String.valueOf(model.getTotalNum())); // 数量
            mBinding.tvSubtotal.setText(MoneyUtils.div100(model.getTotalPrice()));
        } else if ((model.getModel() == 2) && model.getShowType() != 2)
        {
            mBinding.tvColor.setText(model.getColor());
            mBinding.tvSize.setText(String .format("%s个", model.getSizeNum()));
            mBinding.tvQty.setText(String.valueOf(model.getTotalNum())); // 数量
            mBinding.tvSubtotal.setText(MoneyUtils.div100(model.getTotalPrice()));
        }
        else {
            mBinding.tvColor.setText(model.getColor());
            mBinding.tvSize.setText(model.getSize());
            mBinding.tvQty.setText(String.valueOf(model.getQty())); // 数量

            // The subtotal is recalculated on the entity before it is read, so the per-line value
            // reflects the current quantity and price.
            model.resetSubTotal();
            mBinding.tvSubtotal.setText(MoneyUtils.div100(model.getSubTotal()));
        }
        mBinding.tvItemNo.setText(model.getItemNo());
        mBinding.tvTitle.setText(model.getShort_title());
        mBinding.tvPrice.setText(MoneyUtils.div100(model.getPrice()));
        mBinding.tvFavRice.setText(MoneyUtils.div100(model.getFavPrice()));

        TextPaint paint = mBinding.tvFavRice.getPaint();
        // Underline is added to the paint's existing flags.
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // OR-ing the flag is idempotent, so binding the same recycled view repeatedly leaves the
        // paint unchanged.
        TextPaint paintQty = mBinding.tvQty.getPaint();
        paintQty.setFlags(paintQty.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Applied after the checked colour, so auto-selected rows are grey even when not checked.
        if (model.isAutoSelect()) {
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
        }
    }


    /**
     * Model 2 leaves colour enabled with the red icon, disables size with the grey icon, and
     * strips and greys the quantity cell. Model 3 disables both cells with the grey icon and does
     * the same to quantity. Any other model enables both cells and restores quantity's original
     * background and theme colour.
     */
    private void setOpenModel(int model) {
        if (model == 2) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);

            Drawable drawable1 = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            // The grey icon's bounds are sized from the red drawable's minimum width and height.
            drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvSize.setCompoundDrawablesRelative(drawable1, null, null, null);
            mBinding.tvSize.setEnabled(false);

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        }else if (model == 3) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(false);
            // The same Drawable instance is set on both colour and size.
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvSize.setEnabled(false);

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        } else {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            Drawable drawable2 = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mBinding.tvSize.setCompoundDrawablesRelative(drawable2, null, null, null);
            mBinding.tvSize.setEnabled(true);

            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setBackground(mQtyBackground);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        }
    }

    /**
     * Applies the shared EDIT_MODE flag to every editable cell. In both branches one drawable
     * instance serves as the start icon for the item number, colour and size cells. The price
     * cell's background is cleared in both branches, which also removes the dotted background the
     * price click handler set.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvItemNo.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvSize.setEnabled(true);
            mBinding.tvFavRice.setEnabled(true);
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        } else {
            // With the grey icon still attached, the touch handlers' null check passes, but the
            // cells are disabled.
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);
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
