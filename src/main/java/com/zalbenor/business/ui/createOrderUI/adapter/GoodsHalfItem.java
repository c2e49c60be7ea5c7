/*
 * Binds one row of an order's goods list (item number, colour, size, prices, quantity and
 * subtotal) from an OpGoodsEntity into an ItemSkuGoodsHalfBinding, and passes taps back through an
 * OnItemGoodsListener. The adapter calls initItemViews to hand over the binding, onSetViews to
 * install the listeners, then onUpdateViews for each bind. onUpdateViews stores the entity and
 * position as tags on the root view, and every listener reads them back from there, not from
 * fields. The static EDIT_MODE flag decides whether fields are editable and show the red icon, and
 * setOpenModel then adjusts the colour, size and quantity fields for the entity's model.
 */
package com.zalbenor.business.ui.createOrderUI.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ItemSkuGoodsHalfBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;

public class GoodsHalfItem implements TAdapterItem<OpGoodsEntity, ItemSkuGoodsHalfBinding> {

    /**
     * Static, so one value is shared by every row; a change only shows on a row at its next
     * onUpdateViews, where setEditble and the setOpenModel check read it.
     */
    public static boolean EDIT_MODE = true;
    /**
     * Set by initItemViews; every other method dereferences it, so they must run after
     * initItemViews.
     */
    private ItemSkuGoodsHalfBinding mBinding;
    private OnItemGoodsListener callBack;

    /**
     * The listener may be null; every handler checks it before calling, but the views are still
     * changed.
     */
    public GoodsHalfItem(OnItemGoodsListener callBack) {
        this.callBack = callBack;
    }


    @Override
    public void initItemViews(ItemSkuGoodsHalfBinding binding) {
        mBinding = binding;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_goods_half;
    }


    @Override
    public void onSetViews() {
        // Setting a click listener makes the view clickable; the touch listener below does the
        // work and calls performClick so normal click handling still runs.
        mBinding.tvItemNo.setOnClickListener(v -> {
        });

        // On ACTION_UP, a tap within the width of the leading drawable counts as an icon tap and
        // sends UpdateGoodsEvent with code 1; any other tap toggles the model through
        // ExpandModelEvent. Example: icon width 48, tap at x=30 gives code 1; tap at x=120 turns
        // model 3 into 1 and any other model into 3.
        mBinding.tvItemNo.setOnTouchListener((view, event) -> {
            // With no leading drawable there is no icon area, so the touch goes to default
            // handling.
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) return false;
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            // The tag is written by onUpdateViews, so the row must be bound before it can be
            // touched.
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvItemNo.performClick();
                if (callBack != null)
                    callBack.UpdateGoodsEvent(entity, position, 1);
                return true;
            } else {
                mBinding.tvItemNo.performClick();
                if (callBack != null) {
                    int model = entity.getModel() == 3 ? 1 : 3;
                    callBack.ExpandModelEvent(entity, position, model);
                }

                return true;
            }
        });


        mBinding.tvColor.setOnClickListener(v -> {
        });
        // Both the null check and the hit width use tvItemNo's drawable, not tvColor's. An icon
        // tap sends code 3; a tap beside it returns early in model 3, otherwise toggles between
        // models 1 and 2.
        mBinding.tvColor.setOnTouchListener((view, event) -> {
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) return false;
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvColor.performClick();
                if (callBack != null)
                    callBack.UpdateGoodsEvent(entity, position, 3);
                return true;
            } else {
                // An expanded row ignores taps beside the icon and leaves them to default
                // handling.
                if (entity.getModel() == 3) {
                    return false;
                }
                mBinding.tvColor.performClick();
                if (callBack != null) {
                    // Model 1 folds the colour's rows (model 2); model 2 unfolds them again.
                    int model = entity.getModel() == 1 ? 2 : 1;
                    callBack.ExpandModelEvent(entity, position, model);
                }

                return true;
            }
        });


        mBinding.tvSize.setOnClickListener(v -> {
        });

        // The size field reacts only to icon taps, sending code 3 as the colour field does; taps
        // elsewhere return false.
        mBinding.tvSize.setOnTouchListener((view, event) -> {
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) return false;
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvSize.performClick();
                if (callBack != null)
                    callBack.UpdateGoodsEvent(entity, position, 3);
                return true;
            } else {
                return false;
            }

        });


        // Stops at once when checkGoodsUserRolesTip returns true. Otherwise it blanks the price,
        // shows a dotted background, greys the row and marks the entity checked before asking the
        // listener to edit the price; setEdit(true) runs only when a listener exists.
        mBinding.tvFavRice.setOnClickListener(v -> {
            if (AppHelper.checkGoodsUserRolesTip()) return;
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvFavRice.setText("");
            mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            entity.setChecked(true);
            if (callBack != null) {
                callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(entity, position));
                entity.setEdit(true);
            }
        });
        // Same flow for quantity, but with no role check, no dotted background and no checked
        // flag.
        mBinding.tvQty.setOnClickListener(v -> {
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            if (callBack != null) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(entity, position));
                entity.setEdit(true);
            }
        });


    }


    @Override
    public void onUpdateViews(OpGoodsEntity entity, int position) {
        // Tags are refreshed on every bind so the listeners, installed once, see this bind's
        // entity and position when the view is reused.
        mBinding.getRoot().setTag(R.id.position, position);
        mBinding.getRoot().setTag(R.id.op_goods, entity);
        // setEditble sets every field from EDIT_MODE first; setOpenModel runs after it so its
        // per-model icons and enabled states win for colour, size and quantity.
        setEditble();
        if (EDIT_MODE) {
            setOpenModel(entity.getModel());
        }
        // Show types 1 and 2 hide the item number but keep its space (INVISIBLE), so the columns
        // stay aligned; any other type shows it.
        switch (entity.getShowType()) {
            case 1:
                mBinding.tvItemNo.setVisibility(View.INVISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;

            case 2:
                mBinding.tvItemNo.setVisibility(View.INVISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;
            default:
                mBinding.tvItemNo.setVisibility(View.VISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;
        }

        // Example: model 3 with show type 0 shows counts of colours and sizes with group totals;
        // model 2 with show type 1 takes the second branch; model 2 with show type 2 falls to the
        // single-line branch.
        if (entity.getModel() == 3 && entity.getShowType() == 0) {//展开
            mBinding.tvColor.setText(String.format("%s个", AppHelper.formatQty(entity.getColorNum())));
            mBinding.tvSize.setText(String.format("%s个", AppHelper.formatQty(entity.getSizeNum())));
            mBinding.tvQty.setText(AppHelper.formatQty(entity.getTotalNum()));
            // Money amounts are stored as integers and shown divided by 100.
            mBinding.tvSubtotal.setText(MoneyUtils.div100(entity.getTotalPrice()));
        } else if (entity.getModel() == 2 && entity.getShowType() != 2) {
            mBinding.tvColor.setText(entity.getColor());
            mBinding.tvSize.setText(String.format("%s个", AppHelper.formatQty(entity.getSizeNum())));
            mBinding.tvQty.setText(AppHelper.formatQty(entity.getTotalNum()));
            mBinding.tvSubtotal.setText(MoneyUtils.div100(entity.getTotalPrice()));
        } else {
            // Display type 1 puts the size in the colour column.
            mBinding.tvColor.setText(entity.getDisplay_type() == 1 ? entity.getSize() : entity.getColor());
            mBinding.tvSize.setText(entity.getSize());
            mBinding.tvQty.setText(AppHelper.formatQty(entity.getQty()));
            // The subtotal is recomputed before display instead of trusting the stored value.
            entity.resetSubTotal();
            mBinding.tvSubtotal.setText(MoneyUtils.div100(entity.getSubTotal()));
        }


        mBinding.tvItemNo.setText(entity.getItemNo());
        mBinding.tvPrice.setText(MoneyUtils.div100(entity.getPrice()));
        mBinding.tvFavRice.setText(MoneyUtils.div100(entity.getFavPrice()));
        // OR-ing the flag adds the underline while keeping the paint's other flags.
        mBinding.tvFavRice.getPaint().setFlags(mBinding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvQty.getPaint().setFlags(mBinding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Clears any dotted or plain background that an earlier price or quantity tap left on this
        // reused view.
        mBinding.tvFavRice.setBackgroundResource(0);
        mBinding.tvQty.setBackgroundResource(0);


        // Background priority: the red highlight beats checked, checked beats transparent, and
        // auto-select then overrides all of them. Example: bgRed and autoSelect both true gives
        // the light grey.
        if (entity.isBgRed()) {
            mBinding.getRoot().setBackgroundColor(AppConfig.getResColor(R.color.color_ffd2d2));
        } else {
            if (entity.isChecked()) {
                mBinding.getRoot().setBackgroundColor(AppConfig.getResColor(R.color.select_color));
            } else {
                mBinding.getRoot().setBackgroundColor(Color.argb(0, 0, 0, 0));
            }
        }
        if (entity.isAutoSelect()) {
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
        }


    }


    /**
     * Partial payload updates change nothing, so any change on screen needs a full onUpdateViews.
     */
    @Override
    public void onChangePartViews(OpGoodsEntity opGoodsEntity, Bundle payload, int list_position) {

    }

    /**
     * Model 2 keeps only the colour field enabled with the red icon; model 3 disables colour, size
     * and quantity and shows the plain icon; any other model enables all three with red icons.
     * Quantity loses its background only in models 2 and 3.
     */
    private void setOpenModel(int model) {
        if (model == 2) {
            Drawable size_edit = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            size_edit.setBounds(0, 0, size_edit.getMinimumWidth(), size_edit.getMinimumHeight());//必须设置图片大小，否则不显示
            Drawable color_edit = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            // The bounds come from size_edit's minimum size, so this icon is drawn at the red
            // icon's dimensions.
            color_edit.setBounds(0, 0, size_edit.getMinimumWidth(), size_edit.getMinimumHeight());//必须设置图片大小，否则不显示

            mBinding.tvColor.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(size_edit, null, null, null);

            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(color_edit, null, null, null);

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));

        } else if (model == 3) {//展开
            Drawable size_edit = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            size_edit.setBounds(0, 0, size_edit.getMinimumWidth(), size_edit.getMinimumHeight());//必须设置图片大小，否则不显示

            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(size_edit, null, null, null);

            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(size_edit, null, null, null);

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));

        } else {
            Drawable size_edit = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            size_edit.setBounds(0, 0, size_edit.getMinimumWidth(), size_edit.getMinimumHeight());//必须设置图片大小，否则不显示
            Drawable color_edit = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            color_edit.setBounds(0, 0, color_edit.getMinimumWidth(), color_edit.getMinimumHeight());//必须设置图片大小，否则不显示

            mBinding.tvColor.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(size_edit, null, null, null);

            mBinding.tvSize.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(color_edit, null, null, null);

            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));

        }


    }

    /**
     * Sets the shared starting state from EDIT_MODE: red icons with theme-coloured, enabled price
     * and quantity when editing; otherwise plain icons, disabled fields and grey text.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            Drawable edit = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            edit.setBounds(0, 0, edit.getMinimumWidth(), edit.getMinimumHeight());//必须设置图片大小，否则不显示
            mBinding.tvItemNo.setEnabled(true);
            mBinding.tvItemNo.setCompoundDrawablesRelative(edit, null, null, null);
            mBinding.tvColor.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(edit, null, null, null);
            mBinding.tvSize.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(edit, null, null, null);
            mBinding.tvFavRice.setEnabled(true);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));


        } else {
            Drawable edit = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            edit.setBounds(0, 0, edit.getMinimumWidth(), edit.getMinimumHeight());//必须设置图片大小，否则不显示
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(edit, null, null, null);
            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(edit, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(edit, null, null, null);
            mBinding.tvFavRice.setEnabled(false);
            // Read-only mode also removes the price and quantity backgrounds, such as a dotted one
            // left from an earlier edit.
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        }
    }
}
