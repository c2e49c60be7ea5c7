/*
 * Binds one replenishment goods row of a list adapter to an OpGoodsEntity and turns taps on its
 * cells into OnItemGoodsListener callbacks. initItemViews keeps the binding and onSetViews wires
 * the handlers. onUpdateViews runs on each bind: it stores the entity and position as tags on the
 * root view, which every handler reads back, then sets enabled state and icons through setEditble
 * and setOpenModel before filling the text. The entity's model value (1, 2 or 3) decides which
 * cells are editable and whether counts or single color and size values are shown, while the
 * static EDIT_MODE switches editing for every row at once.
 */
package com.zalbenor.business.ui.replenishUI.item;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.MoneyUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ItemReplenishGoodsBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;

public class RepGoodsItem implements TAdapterItem<OpGoodsEntity, ItemReplenishGoodsBinding> {

    /**
     * Static, so every row instance shares it; it is read on each bind, so a change shows only
     * after rows are bound again.
     */
    public static boolean EDIT_MODE = true;
    private OnItemGoodsListener callBack;
    private ItemReplenishGoodsBinding mBinding;
    /**
     * The quantity cell's own background, captured at init so setOpenModel can put it back for
     * model 1 after model 2, model 3 or non-edit mode set it to null.
     */
    private Drawable mQtyBackground;

    public RepGoodsItem(OnItemGoodsListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initItemViews(ItemReplenishGoodsBinding itemReplenishGoodsBinding) {
        mBinding = itemReplenishGoodsBinding;
        mQtyBackground = itemReplenishGoodsBinding.tvQty.getBackground();
    }

    @Override
    public void onSetViews() {
        // An empty click listener still makes the view clickable, which gives the performClick
        // calls below a target; the real handling is in the touch listener.
        mBinding.tvItemNo.setOnClickListener(v -> {
        });
        //取消自带touch事件,使用override touch
        mBinding.tvItemNo.setOnTouchListener((v, event) -> {
            // Android calls a touch listener only while the view is enabled, so disabled cells
            // never get here; with no start drawable the event is not consumed and goes to normal
            // handling.
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }
            // Acting only on ACTION_UP fires each callback once per tap, not again for the down
            // and move events.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // These tags are set in onUpdateViews; unboxing the position tag needs that bind to
            // have run for this row.
            OpGoodsEntity data = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // The start drawable's bounds were set from its minimum width, so a touch whose x
            // falls inside that width counts as a tap on the icon and reports UpdateGoodsEvent
            // with code 1; a touch anywhere else in the cell changes the model instead.
            if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvItemNo.performClick();
                if (callBack != null) {
                    callBack.UpdateGoodsEvent(data, position, 1);
                }
                return true;
            } else {
                mBinding.tvItemNo.performClick();
                if (callBack != null) {
                    // Flips between models 3 and 1: a row in model 3 asks for 1, and any other
                    // model asks for 3, so model 2 also jumps to 3.
                    int model = data.getModel() == 3 ? 1 : 3;
                    callBack.ExpandModelEvent(data, position, model);
                }
                return true;
            }
        });

        mBinding.tvColor.setOnClickListener(v -> {
        });
        //取消自带touch事件,使用override touch
        mBinding.tvColor.setOnTouchListener((v, event) -> {
            // Both this guard and the hit width below are read from the item-number cell's start
            // drawable, not from this cell's own drawable.
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            OpGoodsEntity data = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvColor.performClick();
                if (callBack != null) {
                    // Code 2 marks a tap on the color cell's icon; the size cell below reports 3.
                    callBack.UpdateGoodsEvent(data, position, 2);
                }
                return true;
            } else {
                // In model 3 a tap away from the icon is not consumed; otherwise it flips between
                // 1 and 2, so model 1 asks for 2 and model 2 asks for 1.
                if (data.getModel() == 3) {
                    return false;
                }
                mBinding.tvColor.performClick();
                if (callBack != null) {
                    int model = data.getModel() == 1 ? 2 : 1;
                    callBack.ExpandModelEvent(data, position, model);
                }
                return true;
            }
        });

        mBinding.tvSize.setOnClickListener(v -> {
        });
        //取消自带touch事件,使用override touch
        mBinding.tvSize.setOnTouchListener((v, event) -> {
            if (mBinding.tvItemNo.getCompoundDrawablesRelative()[0] == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            OpGoodsEntity data = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            if (event.getX() <= mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                mBinding.tvSize.performClick();
                if (callBack != null) {
                    callBack.UpdateGoodsEvent(data, position, 3);
                }
                return true;
            } else {
                // The size cell has no model action, so taps away from its icon are left
                // unconsumed.
                return false;
            }
        });

        mBinding.tvSItemNo.setOnClickListener(v -> {
            OpGoodsEntity data = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // The text is cleared and the row turned gray before the listener is told which entity
            // and position to edit.
            mBinding.tvSItemNo.setText("");
            mBinding.getRoot().setBackgroundColor(0XFFF1F1F1);
            if (callBack != null) {
                callBack.EditSItemNoEvent(new HomeEvent.EditSItemNoEvent(data, position));
                // setEdit(true) runs only when a listener exists, so without one the row looks
                // cleared but the entity is not flagged.
                data.setEdit(true);
            }
        });
        mBinding.tvFavRice.setOnClickListener(v -> {
            // Without purchase price power the price cell only shows a toast and leaves the entity
            // unchanged.
            if (AppHelper.checkPurchasePricePower(null)) {
                OpGoodsEntity data = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
                int position = (int) mBinding.getRoot().getTag(R.id.position);
                mBinding.tvFavRice.setText("");
                mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
                mBinding.getRoot().setBackgroundColor(0XFFF1F1F1);
                // Unlike the other editors this also sets checked, so the gray survives the next
                // onUpdateViews, which colors the row from isChecked.
                data.setChecked(true);
                if (callBack != null) {
                    callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(data, position));
                    data.setEdit(true);
                }
            } else {
                Toaster.showLong("该账号没有修改权限");
            }
        });
        mBinding.tvQty.setOnClickListener(v -> {
            OpGoodsEntity data = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0XFFF1F1F1);
            if (callBack != null) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(data, position));
                data.setEdit(true);
            }
        });
    }

    @Override
    public void onUpdateViews(OpGoodsEntity model, int position) {
        // 0XFFF1F1F1 is an opaque light gray in ARGB and 0X00000000 is fully transparent; the
        // background is set on every bind so no color from an earlier entity stays on this view.
        mBinding.getRoot().setBackgroundColor(model.isChecked() ? 0XFFF1F1F1 : 0X00000000);
        mBinding.getRoot().setTag(R.id.position, position);
        mBinding.getRoot().setTag(R.id.op_goods, model);
        // setEditble must run first: it sets every cell, then setOpenModel overrides the color,
        // size and quantity cells for the row's model.
        setEditble();
        if (EDIT_MODE) {
            setOpenModel(model.getModel());
        }
        // showtype  0商品 1色 2尺码
        switch (model.getShowType()) {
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
        //是否同款展开
        if (model.getModel() == 3 && model.getShowType() == 0) {
            // Model 3 on a goods row shows sums: color and size counts with the suffix 个, the
            // total quantity and the total price.
            mBinding.tvColor.setText(String.format("%s个", AppHelper.formatQty(model.getColorNum())));
            mBinding.tvSize.setText(String.format("%s个", AppHelper.formatQty(model.getSizeNum())));
            mBinding.tvQty.setText(AppHelper.formatQty(model.getTotalNum()));
            mBinding.tvSubtotal.setText(checkPriceBar(model.getTotalPrice()));
        } else if (model.getModel() == 2 && model.getShowType() != 2) {
            mBinding.tvColor.setText(model.getColor());
            mBinding.tvSize.setText(String.format("%s个", AppHelper.formatQty(model.getSizeNum())));
            mBinding.tvQty.setText(AppHelper.formatQty(model.getTotalNum()));
            mBinding.tvSubtotal.setText(checkPriceBar(model.getTotalPrice()));
        } else {
            mBinding.tvColor.setText(model.getColor());
            mBinding.tvSize.setText(model.getSize());
            mBinding.tvQty.setText(AppHelper.formatQty(model.getQty()));
            // resetSubTotal refreshes the subtotal before it is read; a value below zero, such as
            // -1, is shown as checkPriceBar(0d).
            model.resetSubTotal();
            if (model.getSubTotal() > -1) {
                mBinding.tvSubtotal.setText(checkPriceBar(model.getSubTotal()));
            } else {
                mBinding.tvSubtotal.setText(checkPriceBar(0d));
            }
        }
        if (AppHelper.checkPurchasePricePower(null)) {
            // A favPrice of -1 or less leaves the cell empty; without price power the cell shows -
            // and loses its background.
            if (model.getFavPrice() > -1) {
                mBinding.tvFavRice.setText(MoneyUtils.div100(model.getFavPrice()));
            } else {
                mBinding.tvFavRice.setText("");
            }
        } else {
            mBinding.tvFavRice.setText("-");
            mBinding.tvFavRice.setBackground(null);
        }
        mBinding.tvItemNo.setText(model.getItemNo());
        mBinding.tvSItemNo.setText(model.getS_itemNo());
        // OR-ing the flag keeps the other paint flags, and repeating it on each bind changes
        // nothing once the bit is set.
        mBinding.tvFavRice.getPaint().setFlags(mBinding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvQty.getPaint().setFlags(mBinding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//设置下划线
        // Checked last, so an auto-selected row is gray even when isChecked is false.
        if (model.isAutoSelect()) {//自动选中时高亮显示
            mBinding.getRoot().setBackgroundColor(0XFFF1F1F1);
        }
    }

    @Override
    public void onChangePartViews(OpGoodsEntity opGoodsEntity, Bundle payloads, int position) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_replenish_goods;
    }

    /**
     * 设置展开模式样式
     */
    private void setOpenModel(int open) {
        // Model 2 keeps the color cell enabled with the red icon, while size and quantity are
        // disabled with the gray icon and text; the gray icon takes its size from the red one.
        if (open == 2) {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable_none = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable_none.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable_none, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        } else if (open == 3) {
            Drawable drawable_none = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable_none.setBounds(0, 0, drawable_none.getMinimumWidth(), drawable_none.getMinimumHeight());
            mBinding.tvColor.setCompoundDrawablesRelative(drawable_none, null, null, null);
            mBinding.tvColor.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable_none, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        } else {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);

            Drawable drawable_size = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable_size.setBounds(0, 0, drawable_size.getMinimumWidth(), drawable_size.getMinimumHeight());
            mBinding.tvSize.setCompoundDrawablesRelative(drawable_size, null, null, null);
            mBinding.tvSize.setEnabled(true);

            mBinding.tvQty.setBackground(mQtyBackground);
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));
        }
    }

    private void setEditble() {
        // In edit mode every cell is enabled with the red icon and theme-colored text.
        if (EDIT_MODE) {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvItemNo.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvSize.setEnabled(true);
            mBinding.tvSItemNo.setEnabled(true);
            mBinding.tvSItemNo.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvFavRice.setEnabled(true);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));
        } else {
            // Outside edit mode every cell is disabled and gets the gray icon, which also stops
            // the touch handlers, since disabled views get no touch listener calls.
            Drawable drawable_none = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable_none.setBounds(0, 0, drawable_none.getMinimumWidth(), drawable_none.getMinimumHeight());
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable_none, null, null, null);
            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable_none, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable_none, null, null, null);
            mBinding.tvSItemNo.setEnabled(false);
            mBinding.tvSItemNo.setBackground(null);
            mBinding.tvSItemNo.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
            mBinding.tvFavRice.setEnabled(false);
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        }
    }

    private String checkPriceBar(double totalPrice) {
        // Amounts are passed through MoneyUtils.div100 only for accounts with purchase price
        // power; other accounts see -.
        return AppHelper.checkPurchasePricePower(null) ? MoneyUtils.div100(totalPrice) : "-";
    }
}
