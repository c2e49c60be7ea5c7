/*
 * Binds one editable goods row of the replenishment list and turns taps on its cells into
 * OnItemGoodsListener callbacks. initItemViews caches the binding and the quantity cell's layout
 * background, and onSetViews attaches the listeners once. onUpdateViews runs on every bind and
 * stores the row's entity and position as view tags, which the listeners read back, so a recycled
 * row acts on whatever it currently shows. The static EDIT_MODE flag, shared by every row, and the
 * entity's model and showType decide which cells are enabled, which start icons they carry and
 * whether totals or per-row values appear.
 */
package com.zalbenor.business.ui.replenishment.item;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.databinding.ItemReplenishGoodsBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class RepGoodsItem implements TAdapterItem<OpGoodsEntity, ItemReplenishGoodsBinding> {

    /**
     * Shared by all instances. A change shows only on rows bound afterwards, because onUpdateViews
     * reads it on each bind.
     */
    public static boolean EDIT_MODE = true;
    private OnItemGoodsListener callBack;
    private ItemReplenishGoodsBinding mBinding;
    /**
     * Kept because setEditble and setOpenModel null the quantity background. Restoring this copy
     * in setOpenModel's last branch undoes that on a recycled view.
     */
    private Drawable mQtyBackground;

    public RepGoodsItem(OnItemGoodsListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_replenish_goods;
    }

    @Override
    public void initItemViews(ItemReplenishGoodsBinding binding) {
        this.mBinding = binding;
        this.mQtyBackground = binding.tvQty.getBackground();
    }

    @Override
    public void onSetViews() {

        // The touch listener below calls performClick, which lands in this empty listener; the
        // row's real action goes through the callback instead.
        mBinding.tvItemNo.setOnClickListener(view -> {

        });

        mBinding.tvItemNo.setOnTouchListener((view, motionEvent) -> {
            // A cell with no start icon is left to normal touch handling. Android only calls a
            // touch listener while the view is enabled, so setEnabled(false) in setEditble or
            // setOpenModel is what switches these taps off.
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }

            // Only the finger lifting decides. Returning false on down and move keeps the default
            // press handling.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            // These tags are set by onUpdateViews, so the unboxing cast fails if a tap arrives
            // before the row was ever bound.
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // A touch whose x lies within the start icon's width counts as tapping the icon. With
            // a 48 px icon, x = 30 sends UpdateGoodsEvent with 1, and x = 120 goes to the expand
            // branch.
            if (motionEvent.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvItemNo.performClick();
                if (callBack != null) {
                    callBack.UpdateGoodsEvent(entity, position, 1);
                }
                return true;
            } else {
                mBinding.tvItemNo.performClick();
                if (callBack != null) {
                    // Toggles between models 3 and 1: an entity in model 3 asks for 1, and one in
                    // model 1 or 2 asks for 3.
                    int model = entity.getModel() == 3 ? 1 : 3;
                    callBack.ExpandModelEvent(entity, position, model);
                }
                return true;
            }
        });

        mBinding.tvColor.setOnClickListener(view -> {

        });

        mBinding.tvColor.setOnTouchListener((view, motionEvent) -> {
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }

            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // The guard and this hit test both use the presence and width of tvItemNo's start
            // icon, not tvColor's own.
            if (motionEvent.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvColor.performClick();
                if (callBack != null) {
                    callBack.UpdateGoodsEvent(entity, position, 2);
                }
                return true;
            } else {
                // In model 3 a tap outside the icon returns false and is not consumed. Otherwise
                // model 1 asks for 2, and any other model asks for 1.
                if (entity.getModel() != 3) {
                    mBinding.tvColor.performClick();
                    if (callBack != null) {
                        int model = entity.getModel() != 1 ? 1 : 2;
                        callBack.ExpandModelEvent(entity, position, model);
                    }
                    return true;
                }
            }
            return false;
        });

        mBinding.tvSize.setOnClickListener(view -> {

        });

        mBinding.tvSize.setOnTouchListener((view, motionEvent) -> {
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }

            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            // Only the icon area counts here; a tap elsewhere on the size cell falls through with
            // false.
            if (motionEvent.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvSize.performClick();
                if (callBack != null) {
                    callBack.UpdateGoodsEvent(entity, position, 3);
                }
                return true;
            }
            return false;
        });

        mBinding.tvSItemNo.setOnClickListener(view -> {
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // The cell is cleared and the row shaded before the callback fires. setEdit(true) is
            // recorded only when a callback exists.
            mBinding.tvSItemNo.setText("");
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
            if (callBack != null) {
                callBack.EditSItemNoEvent(new HomeEvent.EditSItemNoEvent(entity, position));
                entity.setEdit(true);
            }
        });

        mBinding.tvFavRice.setOnClickListener(view -> {
            // checkPower(4) gates editing this cell. Without it, only the toast is shown and the
            // entity is left untouched.
            if (AppHelper.checkPower(4)) {
                OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                mBinding.tvFavRice.setText("");
                mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
                mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
                // Set whether or not a callback exists, so on the next bind isChecked keeps the
                // row shaded.
                entity.setChecked(true);
                if (callBack != null) {
                    callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(entity, position));
                    entity.setEdit(true);
                }
            } else {
                Toaster.showLong("该账号没有修改权限");
            }
        });

        mBinding.tvQty.setOnClickListener(view -> {
            OpGoodsEntity entity = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // Same flow as the sub-item-number cell, applied to the quantity.
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
            if (callBack != null) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(entity, position));
                entity.setEdit(true);
            }
        });

    }

    @Override
    public void onUpdateViews(OpGoodsEntity model, int position) {
        //highlight
        mBinding.getRoot().setBackgroundColor(model.isChecked() ? 0xfff1f1f1 : Color.TRANSPARENT);

        // Written on every bind so the listeners attached once in onSetViews always see this row's
        // current entity and position.
        mBinding.getRoot().setTag(R.id.position, position);
        mBinding.getRoot().setTag(R.id.op_goods, model);

        // setEditble must run before setOpenModel. It first resets every cell for the global mode,
        // and setOpenModel then narrows the color, size and quantity cells for this entity's
        // model. Outside edit mode the model is ignored and every cell stays disabled.
        setEditble();

        if (EDIT_MODE) {
            setOpenModel(model.getModel());
        }

        //颜色、尺码显示
        switch (model.getShowType()) {
            // showType 1 and 2 both hide the two item-number cells. Type 2 also makes the color
            // cell INVISIBLE, which keeps its space in the layout, unlike GONE.
            case 1:
                mBinding.tvItemNo.setVisibility(View.GONE);
                mBinding.tvSItemNo.setVisibility(View.GONE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.tvItemNo.setVisibility(View.GONE);
                mBinding.tvSItemNo.setVisibility(View.GONE);
                mBinding.tvColor.setVisibility(View.INVISIBLE);
                break;
            default:
                mBinding.tvItemNo.setVisibility(View.VISIBLE);
                mBinding.tvSItemNo.setVisibility(View.VISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;

        }

        // Model 3 with showType 0 gives an aggregate row: color and size counts with the total
        // quantity and price. Model 2 with any showType but 2 shows one color with its size count
        // and totals. Every other combination shows a single color and size with its own quantity
        // and subtotal.
        if ((model.getModel() == 3) && (model.getShowType() == 0)) {
            mBinding.tvColor.setText(String.format("%s个", model.getColorNum()));
            mBinding.tvSize.setText(String.format("%s个", model.getSizeNum()));
            mBinding.tvQty.setText(String.valueOf(model.getTotalNum()));
            mBinding.tvSubtotal.setText(checkPriceBar(model.getTotalPrice()));
        } else if ((model.getModel() == 2) && (model.getShowType() != 2)) {
            mBinding.tvColor.setText(model.getColor());
            mBinding.tvSize.setText(String.format("%s个", model.getSizeNum()));
            mBinding.tvQty.setText(String.valueOf(model.getTotalNum()));
            mBinding.tvSubtotal.setText(checkPriceBar(model.getTotalPrice()));
        } else {
            mBinding.tvColor.setText(model.getColor());
            mBinding.tvSize.setText(model.getSize());
            mBinding.tvQty.setText(String.valueOf(model.getQty()));
            //重新计算小计
            model.resetSubTotal();
            // Any subtotal below 0 is shown as 0.
            if (model.getSubTotal() > -1) {
                mBinding.tvSubtotal.setText(checkPriceBar(model.getSubTotal()));
            } else {
                mBinding.tvSubtotal.setText(checkPriceBar(0));
            }
        }

        //Power
        if (AppHelper.checkPower(4)) {
            // A favPrice below 0 leaves the cell blank with the dotted background. Without the
            // power, the cell shows "-" and has no background.
            if (model.getFavPrice() > -1) {
                String val = MoneyUtils.div100(model.getFavPrice());
                mBinding.tvFavRice.setText(val);
            } else {
                mBinding.tvFavRice.setText("");
                mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
            }
        } else {
            mBinding.tvFavRice.setText("-");
            mBinding.tvFavRice.setBackground(null);
        }

        mBinding.tvItemNo.setText(model.getItemNo());
        mBinding.tvSItemNo.setText(model.getS_itemNo());

        //增加下划线
        mBinding.tvFavRice.getPaint().setFlags(mBinding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // OR-ing the flag onto the current ones keeps the other paint flags and makes repeat binds
        // harmless.
        mBinding.tvQty.getPaint().setFlags(mBinding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        //自动选中时高亮
        if (model.isAutoSelect()) {
            // Applied last, so auto-selection shades the row even when the isChecked check at the
            // top left it transparent.
            mBinding.getRoot().setBackgroundColor(0xfff1f1f1);
        }

    }

    @Override
    public void onChangePartViews(OpGoodsEntity model, Bundle payload, int position) {
    }

    /**
     * 经营模式
     */
    private void setOpenModel(int model) {
        // Model 2: color stays editable, while size and quantity are disabled and the quantity is
        // greyed.
        if (model == 2) {
            //color
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable2 = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            //size
            mBinding.tvSize.setCompoundDrawablesRelative(drawable2, null, null, null);
            mBinding.tvSize.setEnabled(false);

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        } else if (model == 3) {
            // Model 3: color, size and quantity are all disabled and carry the plain icon.
            Drawable drawable2 = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            //color
            mBinding.tvColor.setCompoundDrawablesRelative(drawable2, null, null, null);
            mBinding.tvColor.setEnabled(false);
            //size
            mBinding.tvSize.setCompoundDrawablesRelative(drawable2, null, null, null);
            mBinding.tvSize.setEnabled(false);

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        } else {
            // Any other model, 1 included, leaves color, size and quantity editable with the red
            // icon.
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //color
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            //size
            Drawable drawable2 = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mBinding.tvSize.setCompoundDrawablesRelative(drawable2, null, null, null);
            mBinding.tvSize.setEnabled(true);

            // The quantity background is restored to the one the layout gave it.
            mBinding.tvQty.setBackground(mQtyBackground);
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        }
    }

    /**
     * Sets each cell's enabled state, start icon and text color from EDIT_MODE alone. In edit mode
     * the three left-hand cells get the red icon, and otherwise they get the plain one.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_red);
            // Bounds are set first because setCompoundDrawablesRelative draws with the drawable's
            // existing bounds. The touch hit tests read this width back.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //货号
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvItemNo.setEnabled(true);

            //颜色
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);

            //尺码
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvSize.setEnabled(true);

            //子货号
            mBinding.tvSItemNo.setEnabled(true);
            mBinding.tvSItemNo.setTextColor(AppConfig.get_resource().getColor(R.color.theme));

            //价格
            mBinding.tvFavRice.setEnabled(true);
            mBinding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.theme));

            //数量
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        } else {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.mipmap.ic_delete_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //货号
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            //颜色
            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            //尺码
            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);

            //子货号
            mBinding.tvSItemNo.setEnabled(false);
            mBinding.tvSItemNo.setBackground(null);
            mBinding.tvSItemNo.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));

            //价格
            mBinding.tvFavRice.setEnabled(false);
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));

            //数量
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        }
    }

    /**
     * 价格
     */
    private String checkPriceBar(int price) {
        //Power
        String val;
        // Without checkPower(4), every price passed through here becomes "-", so subtotals and
        // totals are hidden as well.
        if (AppHelper.checkPower(4)) {
            val = MoneyUtils.div100(price);

        } else {
            val = "-";
        }

        return val;
    }
}
