/*
 * Binds one OpGoodsEntity to a goods row (item number, color, size, price, favorable price,
 * quantity, subtotal) and turns taps on it into calls on an OnItemGoodsListener. initItemViews
 * must run first, since every other method uses the stored binding. onUpdateViews writes the
 * entity and its position as tags on the root view, and the listeners installed once in onSetViews
 * read those tags at tap time, so a recycled row reports whatever it was last bound to. The static
 * EDIT_MODE flag, shared by every instance, decides in setEditble which fields are active; when it
 * is set, setOpenModel then narrows them by the entity's model.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.databinding.ItemSkuGoodsHalfBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class GoodsHalfItem implements TAdapterItem<OpGoodsEntity, ItemSkuGoodsHalfBinding> {


    /**
     * Null until initItemViews stores it.
     */
    private ItemSkuGoodsHalfBinding mBinding;
    /**
     * The quantity view's original background, captured once so setOpenModel can put it back after
     * a branch has cleared it with null.
     */
    private Drawable mQtyBackground;

    /**
     * Static, so one switch governs every row; it is read during onUpdateViews, so a change shows
     * only on rows that are bound again.
     */
    public static boolean EDIT_MODE = true;
    /**
     * May be null; every dispatch below checks it first.
     */
    private OnItemGoodsListener callBack;


    public GoodsHalfItem(OnItemGoodsListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_goods_half;
    }

    @Override
    public void initItemViews(ItemSkuGoodsHalfBinding mBinding) {
        this.mBinding = mBinding;
        mQtyBackground = mBinding.tvQty.getBackground();
    }


    @Override
    public void onSetViews() {
        // Registering a listener, even an empty one, makes the view clickable, and the touch
        // handler below calls performClick, which runs it.
        mBinding.tvItemNo.setOnClickListener(v -> {

        });

        // A touch inside the leading drawable's width counts as a tap on the icon
        mBinding.tvItemNo.setOnTouchListener((v, event) -> {
            // Without a leading drawable there is no icon width to measure, so the event is left
            // to default handling.
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }
            // Down and move events return false so the view's own touch handling still sees the
            // gesture; only the release is acted on.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                // getX is relative to the view, and the icon's bounds width comes from the Rect
                // set in setEditble or setOpenModel. Example: with a 48-pixel icon, a release at
                // x=30 sends UpdateGoodsEvent, while one at x=120 toggles the model.
                if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                    mBinding.tvItemNo.performClick();
                    if (callBack != null) {
                        // Column code 1 is the item number; the color and size handlers send 2 and
                        // 3.
                        callBack.UpdateGoodsEvent(entity, position, 1);
                    }
                    return true;
                } else {
                    mBinding.tvItemNo.performClick();
                    if (callBack != null) {
                        // Toggles model 3 to 1 and any other model to 3; for example, 2 becomes 3.
                        int model = entity.getModel() == 3 ? 1 : 3;
                        callBack.ExpandModelEvent(entity, position, model);
                    }
                    return true;
                }

            }
            return false;
        });

        mBinding.tvColor.setOnClickListener(v -> {

        });

        mBinding.tvColor.setOnTouchListener((v, event) -> {
            // The icon width is measured on tvItemNo's drawable, not tvColor's.
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                    mBinding.tvColor.performClick();
                    if (callBack != null) {
                        callBack.UpdateGoodsEvent(entity, position, 2);
                    }
                    return true;
                } else if (entity.getModel() != 3) {
                    mBinding.tvColor.performClick();
                    if (callBack != null) {
                        // Model 1 becomes 2; any other model that is not 3, such as 2, becomes 1.
                        int model = entity.getModel() == 1 ? 2 : 1;
                        callBack.ExpandModelEvent(entity, position, model);
                    }
                    return true;
                }

            }
            return false;
        });

        mBinding.tvSize.setOnClickListener(v -> {

        });

        mBinding.tvSize.setOnTouchListener((v, event) -> {
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                // Only the icon area reacts on the size column; there is no model toggle here.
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


        mBinding.tvFavRice.setOnClickListener(v -> {

            // A true result from the role check drops the tap before any view or entity changes.
            if (AppHelper.checkGoodsUserRolesItem()) {
                return;
            }


            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // The field is cleared and dotted, and the row is grayed. Marking the entity checked
            // keeps the gray on later binds through isChecked.
            mBinding.tvFavRice.setText("");
            mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            entity.setChecked(true);
            if (callBack != null) {
                callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(entity, position));
                // The entity is flagged as edited only when a listener received the event.
                entity.setEdit(true);
            }
        });

        mBinding.tvQty.setOnClickListener(v -> {
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // The quantity field is emptied while the edit is in progress; unlike the price tap,
            // no checked flag is set.
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            if (callBack != null) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(entity, position));
                entity.setEdit(true);
            }

        });
    }


    @Override
    public void onUpdateViews(OpGoodsEntity goods, int pos) {
        // Reset first because rows are recycled; isAutoSelect may still gray the row at the end.
        mBinding.getRoot().setBackgroundColor(goods.isChecked() ? 0xFFF1F1F1 : Color.TRANSPARENT);

        // These tags are what the listeners in onSetViews read back.
        mBinding.getRoot().setTag(R.id.position, pos);
        mBinding.getRoot().setTag(R.id.op_goods, goods);

        // Order matters: setEditble sets every icon and enabled state, then setOpenModel overrides
        // color, size and quantity for the model.
        setEditble();
        if (EDIT_MODE) {
            setOpenModel(goods.getModel());
        }
        // INVISIBLE keeps the views' space in the layout. Show type 1 hides the item number, 2
        // hides item number and color, and any other value shows both.
        switch (goods.getShowType()) {
            case 1:
                mBinding.tvItemNo.setVisibility(View.INVISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.tvItemNo.setVisibility(View.INVISIBLE);
                mBinding.tvColor.setVisibility(View.INVISIBLE);
                break;
            default:
                mBinding.tvItemNo.setVisibility(View.VISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;

        }

        // Model 3 with show type 0 shows color and size counts plus totals. Model 2 shows one
        // color with a size count unless the show type is 2. Everything else shows one variant;
        // for example, model 3 with show type 1 lands in the last branch.
        if (goods.getModel() == 3 && goods.getShowType() == 0) {
            mBinding.tvColor.setText(String.format("%s个", goods.getColorNum()));
            mBinding.tvSize.setText(String.format("%s个", goods.getSizeNum()));
            mBinding.tvQty.setText(String.valueOf(goods.getTotalNum()));
            mBinding.tvSubtotal.setText(MoneyUtils.div100(goods.getTotalPrice()));

        } else if (goods.getModel() == 2 && goods.getShowType() != 2) {
            mBinding.tvColor.setText(goods.getColor());
            mBinding.tvSize.setText(String.format("%s个", goods.getSizeNum()));
            mBinding.tvQty.setText(String.valueOf(goods.getTotalNum()));
            mBinding.tvSubtotal.setText(MoneyUtils.div100(goods.getTotalPrice()));

        } else {
            mBinding.tvColor.setText(goods.getColor());
            mBinding.tvSize.setText(goods.getSize());
            mBinding.tvQty.setText(String.valueOf(goods.getQty()));
            // The subtotal is reset on the entity before it is read, so binding mutates the
            // entity.
            goods.resetSubTotal();
            mBinding.tvSubtotal.setText(MoneyUtils.div100(goods.getSubTotal()));
        }
        mBinding.tvItemNo.setText(goods.getItemNo());
        mBinding.tvPrice.setText(MoneyUtils.div100(goods.getPrice()));
        mBinding.tvFavRice.setText(MoneyUtils.div100(goods.getFavPrice()));
        // setFlags replaces the paint's whole flag set, so underline is added to the current flags.
        mBinding.tvFavRice.getPaint().setFlags(mBinding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // OR-ing is idempotent, so rebinding the same view does not stack anything.
        mBinding.tvQty.getPaint().setFlags(mBinding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Applied after the isChecked color, so it can only add the gray, never clear it.
        if (goods.isAutoSelect()) {
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
        }
    }


    /**
     * Model 2 enables only color and disables size and quantity. Model 3 disables all three. Any
     * other model enables all three and restores the quantity background and theme color.
     */
    private void setOpenModel(int model) {
        Drawable openDrawable;
        Drawable colorDrawable;
        Drawable sizeDrawable;
        if (model == 2) {

            openDrawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            // setCompoundDrawablesRelative needs bounds set beforehand, and this width also
            // becomes the tap area measured by the touch handlers.
            Rect rect = new Rect(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
            openDrawable.setBounds(rect);

            sizeDrawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            // The size icon reuses the Rect sized from the red icon.
            sizeDrawable.setBounds(rect);


            mBinding.tvColor.setCompoundDrawablesRelative(openDrawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(sizeDrawable, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));

        } else if (model == 3) {
            openDrawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            Rect rect = new Rect(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
            openDrawable.setBounds(rect);
            mBinding.tvColor.setCompoundDrawablesRelative(openDrawable, null, null, null);
            mBinding.tvColor.setEnabled(false);
            // One drawable instance is placed on both views.
            mBinding.tvSize.setCompoundDrawablesRelative(openDrawable, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));

        } else {
            openDrawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            Rect rect = new Rect(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
            openDrawable.setBounds(rect);
            mBinding.tvColor.setCompoundDrawablesRelative(openDrawable, null, null, null);
            mBinding.tvColor.setEnabled(true);

            colorDrawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            Rect rect2 = new Rect(0, 0, colorDrawable.getMinimumWidth(), colorDrawable.getMinimumHeight());
            colorDrawable.setBounds(rect2);
            mBinding.tvSize.setCompoundDrawablesRelative(colorDrawable, null, null, null);
            mBinding.tvSize.setEnabled(true);
            mBinding.tvQty.setEnabled(true);
            // Restores the background captured in initItemViews, which the other branches and the
            // non-edit path cleared.
            mBinding.tvQty.setBackground(mQtyBackground);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));

        }
    }

    /**
     * A disabled view does not have its OnTouchListener called, so outside edit mode the icon taps
     * and column toggles above stay inactive. In edit mode the quantity background is left as is
     * for setOpenModel to decide.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            // One bounded drawable is shared by all three views.
            Drawable checkDrawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            checkDrawable.setBounds(new Rect(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight()));
            mBinding.tvItemNo.setCompoundDrawablesRelative(checkDrawable, null, null, null);
            mBinding.tvItemNo.setEnabled(true);

            mBinding.tvColor.setCompoundDrawablesRelative(checkDrawable, null, null, null);
            mBinding.tvColor.setEnabled(true);

            mBinding.tvSize.setCompoundDrawablesRelative(checkDrawable, null, null, null);
            mBinding.tvSize.setEnabled(true);


            mBinding.tvFavRice.setEnabled(true);
            // Clears the dotted background a price tap may have left.
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.theme));

            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));

        } else {
            Drawable checkDrawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            checkDrawable.setBounds(new Rect(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight()));
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(checkDrawable, null, null, null);

            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(checkDrawable, null, null, null);

            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(checkDrawable, null, null, null);


            mBinding.tvFavRice.setEnabled(false);
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));


            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));


        }
    }

    @Override
    public void onChangePartViews(OpGoodsEntity model, Bundle changePayloads, int pos) {


    }


}
