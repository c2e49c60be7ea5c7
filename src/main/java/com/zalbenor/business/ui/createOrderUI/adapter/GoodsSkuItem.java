/*
 * Binds one goods entity to a row with item number, title, colour, size, price, purchase-price and
 * quantity columns, and turns taps on those columns into calls on an OnItemGoodsListener.
 * initItemViews stores the binding, onSetViews attaches the listeners, and onUpdateViews stores
 * the entity and position as tags on the root view on each bind, so the listeners act on whatever
 * entity was last bound to the row. The static EDIT_MODE flag makes setEditble enable or disable
 * the columns. When the flag is set, setOpenModel then adjusts them by the entity's model. The
 * touch handlers split each text column into a start-icon zone and the rest, measured by the width
 * of the item-number view's start drawable.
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
import com.zalbenor.business.databinding.ItemSkuGoodsBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;

public class GoodsSkuItem implements TAdapterItem<OpGoodsEntity, ItemSkuGoodsBinding> {
    /**
     * Static, so it is shared by every GoodsSkuItem; it is read on each onUpdateViews, so a change
     * reaches a row only when that row is bound again.
     */
    public static boolean EDIT_MODE = true;
    /**
     * Assigned in initItemViews and dereferenced by every other method, so initItemViews must run
     * before onSetViews or onUpdateViews.
     */
    private ItemSkuGoodsBinding mBinding;
    /**
     * May be null; every handler checks it before calling, and still updates the views when it is
     * null.
     */
    private OnItemGoodsListener callBack;

    public GoodsSkuItem(OnItemGoodsListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initItemViews(ItemSkuGoodsBinding itemSkuGoodsBinding) {
        mBinding = itemSkuGoodsBinding;

    }

    @Override
    public void onSetViews() {
        // An empty click listener makes the view clickable, so the performClick calls below play
        // the click sound, and a DOWN that the touch listener declines is still claimed by the
        // view, so the matching UP reaches the touch listener.
        mBinding.tvItemNo.setOnClickListener(v -> {
        });
        mBinding.tvItemNo.setOnTouchListener(((v, event) -> {
            // Without a start drawable there is no icon zone to measure, so the event falls
            // through to normal view handling.
            if (null == mBinding.tvItemNo.getCompoundDrawablesRelative()[0]) {
                return false;
            }
            // Only the finger lift acts as a tap; returning false for DOWN and MOVE leaves the
            // gesture to the view's own touch handling.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Reads the tags written by onUpdateViews; the int unboxing of the position needs the
            // row to have been bound first.
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            //点在左侧图标外切换展开，点在图标上更新商品
            if (event.getX() > mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                // Tap beyond the icon width: with an icon 40 px wide, a tap at x = 120 lands here
                // and toggles the row's model.
                mBinding.tvItemNo.performClick();// 空间点击事件
                if (null != callBack) {
                    // A row at model 3 goes back to 1, and a row at any other model goes to 3.
                    int model = 3;
                    if (item.getModel() == 3) {
                        model = 1;
                    }
                    callBack.ExpandModelEvent(item, position, model);
                }
                return true;
            } else {
                // Tap inside the icon zone (x at most the icon width) reports UpdateGoodsEvent
                // with 1 for this column; the colour and size columns pass 2 and 3.
                mBinding.tvItemNo.performClick();
                if (null != callBack) {
                    callBack.UpdateGoodsEvent(item, position, 1);
                }
                return true;
            }
        }));

        mBinding.tvColor.setOnClickListener(v -> {
        });
        mBinding.tvColor.setOnTouchListener(((v, event) -> {
            // The colour column measures its icon zone from the item-number view's drawable, not
            // from its own.
            if (null == mBinding.tvItemNo.getCompoundDrawablesRelative()[0]) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            if (event.getX() > mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                // Outside the icon zone only rows not at model 3 toggle: model 1 goes to 2, model
                // 2 goes to 1. A row at model 3 drops to the final return false.
                if (item.getModel() != 3) {
                    mBinding.tvColor.performClick();// 空间点击事件
                    if (null != callBack) {
                        int model = 2;
                        if (item.getModel() != 1) {
                            model = 1;
                        }
                        callBack.ExpandModelEvent(item, position, model);
                    }
                    return true;
                }
            } else {
                mBinding.tvColor.performClick();
                if (null != callBack) {
                    callBack.UpdateGoodsEvent(item, position, 2);
                }
                return true;
            }
            // Reached only for a tap outside the icon on a model 3 row; false hands the UP to the
            // view's default handling.
            return false;
        }));

        mBinding.tvSize.setOnClickListener(v -> {
        });
        mBinding.tvSize.setOnTouchListener(((v, event) -> {
            if (null == mBinding.tvItemNo.getCompoundDrawablesRelative()[0]) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            // The size column has no expand action, so taps outside the icon zone reach the final
            // return false.
            if (event.getX() > mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
            } else {
                mBinding.tvSize.performClick();
                if (null != callBack) {
                    callBack.UpdateGoodsEvent(item, position, 3);
                }
                return true;
            }
            return false;
        }));

        //进价
        mBinding.tvFavRice.setOnClickListener((v) -> {
            // When the role check returns true, the tap is dropped before any view or entity is
            // changed.
            if (AppHelper.checkGoodsUserRolesTip()) {
                return;
            }
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);

            // Clears the text and shows a dotted background while the price is edited; the next
            // onUpdateViews restores the text and clears the background.
            mBinding.tvFavRice.setText("");
            mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            // The item is marked checked even without a callback, but the edit flag is set only
            // when a callback received the event.
            item.setChecked(true);
            if (null != callBack) {
                callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(item, position));
                item.setEdit(true);
            }
        });
        // Unlike the purchase-price column, the quantity column has no role check and does not
        // mark the item checked.
        mBinding.tvQty.setOnClickListener(v -> {
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            if (null != callBack) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(item, position));
                item.setEdit(true);
            }
        });

    }


    @Override
    public void onUpdateViews(OpGoodsEntity opGoodsEntity, int position) {
        // These tags are the only link from the shared listeners to the current entity, so they
        // are set before anything else on each bind.
        mBinding.getRoot().setTag(R.id.position, position);
        mBinding.getRoot().setTag(R.id.op_goods, opGoodsEntity);
        // Order matters: setEditble first enables every column, then setOpenModel narrows it. For
        // model 3 in edit mode, tvColor is first enabled with the red icon, then disabled with the
        // plain icon. Reversing the two calls would undo the model state.
        setEditble();
        if (EDIT_MODE) {
            setOpenModel(opGoodsEntity.getModel());
        }
        // showType 1 hides the item number and title and keeps the colour; 2 also hides the colour
        // but keeps its space (INVISIBLE). Any other value shows all three.
        switch (opGoodsEntity.getShowType()) {
            case 1: {
                mBinding.tvItemNo.setVisibility(View.GONE);
                mBinding.tvTitle.setVisibility(View.GONE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
            }

            break;
            case 2: {
                mBinding.tvItemNo.setVisibility(View.GONE);
                mBinding.tvTitle.setVisibility(View.GONE);
                mBinding.tvColor.setVisibility(View.INVISIBLE);
            }

            break;
            default:
                mBinding.tvItemNo.setVisibility(View.VISIBLE);
                mBinding.tvTitle.setVisibility(View.VISIBLE);
                mBinding.tvColor.setVisibility(View.VISIBLE);
                break;
        }

        // Model 3 counts as expanded only with showType 0, and model 2 only with a showType other
        // than 2. For example, model 3 with showType 1 falls to the last branch and shows the
        // row's own colour, size and quantity.
        if (opGoodsEntity.getModel() == 3 && opGoodsEntity.getShowType() == 0) {
            //展开
            mBinding.tvColor.setText(String.format("%s个", AppHelper.formatQty(Double.valueOf(opGoodsEntity.getColorNum()))));
            mBinding.tvSize.setText(String.format("%s个", AppHelper.formatQty(Double.valueOf(opGoodsEntity.getSizeNum()))));
            mBinding.tvQty.setText(AppHelper.formatQty(Double.valueOf(opGoodsEntity.getTotalNum())));//数量

            //计算总价
            mBinding.tvSubtotal.setText(MoneyUtils.div100(opGoodsEntity.getTotalPrice()));

        } else if (opGoodsEntity.getModel() == 2 && opGoodsEntity.getShowType() != 2) {
            //颜色展开
            mBinding.tvColor.setText(opGoodsEntity.getColor());
            mBinding.tvSize.setText(String.format("%s个", AppHelper.formatQty(Double.valueOf(opGoodsEntity.getSizeNum()))));
            mBinding.tvQty.setText(AppHelper.formatQty(Double.valueOf(opGoodsEntity.getTotalNum())));//数量

            //计算总价
            mBinding.tvSubtotal.setText(MoneyUtils.div100(opGoodsEntity.getTotalPrice()));

        } else {
            //未展开
            mBinding.tvColor.setText(opGoodsEntity.getColor());
            // The collapsed branch shows this row's own size and quantity.
            mBinding.tvSize.setText(opGoodsEntity.getSize());
            mBinding.tvQty.setText(AppHelper.formatQty(Double.valueOf(opGoodsEntity.getQty())));//数量
            //计算总价
            opGoodsEntity.resetSubTotal();
            // resetSubTotal runs before getSubTotal is read, so any change it makes to the entity
            // appears in the displayed subtotal; only this branch calls it.
            mBinding.tvSubtotal.setText(MoneyUtils.div100(opGoodsEntity.getSubTotal()));
        }

        mBinding.tvItemNo.setText(opGoodsEntity.getItemNo());//货号
        mBinding.tvTitle.setText(opGoodsEntity.getShort_title());//名称
        mBinding.tvPrice.setText(MoneyUtils.div100(opGoodsEntity.getPrice()));//价格
        mBinding.tvFavRice.setText(MoneyUtils.div100(opGoodsEntity.getFavPrice()));//进价

        // Underline is added to the existing paint flags, so anti-aliasing is kept.
        mBinding.tvFavRice.getPaint().setFlags(mBinding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvQty.getPaint().setFlags(mBinding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线修改

        // Clears the dotted background that the purchase-price click sets, which a reused row
        // would otherwise keep.
        mBinding.tvFavRice.setBackgroundResource(0);
        mBinding.tvQty.setBackgroundResource(0);

        // Background precedence: bgRed over checked over transparent. A set autoSelect then
        // overrides all three with the same grey used while editing.
        if (opGoodsEntity.isBgRed()) {
            mBinding.getRoot().setBackgroundColor(AppConfig.getResColor(R.color.color_ffd2d2));
        } else if (opGoodsEntity.isChecked()) {
            mBinding.getRoot().setBackgroundColor(AppConfig.getResColor(R.color.select_color));
        } else {
            mBinding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        }
        if (opGoodsEntity.isAutoSelect()) {
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
        }
    }


    /**
     * Called only in edit mode, after setEditble. Model 2 keeps colour active and disables size
     * and quantity; model 3 disables colour, size and quantity; any other model enables all three.
     */
    private void setOpenModel(int model) {
        if (model == 2) {
            //显示颜色
            Drawable drawable_onThrough = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable_onThrough.setBounds(0, 0, drawable_onThrough.getMinimumWidth(), drawable_onThrough.getMinimumHeight());
            Drawable drawable_onThrough_none = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            // The plain icon is sized from the red icon's minimum dimensions, not its own.
            drawable_onThrough_none.setBounds(0, 0, drawable_onThrough.getMinimumWidth(), drawable_onThrough.getMinimumHeight());

            mBinding.tvColor.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable_onThrough, null, null, null);

            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable_onThrough_none, null, null, null);

            mBinding.tvQty.setEnabled(false);
            // A disabled quantity column loses its background; the else branch does not set one
            // again.
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        } else if (model == 3) {
            //显示尺码
            Drawable drawable_onThrough_none = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable_onThrough_none.setBounds(0, 0, drawable_onThrough_none.getMinimumWidth(), drawable_onThrough_none.getMinimumHeight());

            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable_onThrough_none, null, null, null);

            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable_onThrough_none, null, null, null);

            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));

        } else {
            //默认不展开
            Drawable drawable_onThrough = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable_onThrough.setBounds(0, 0, drawable_onThrough.getMinimumWidth(), drawable_onThrough.getMinimumHeight());
            // A second Drawable instance is loaded, so colour and size each hold their own icon
            // object.
            Drawable drawable_noThrough = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable_noThrough.setBounds(0, 0, drawable_noThrough.getMinimumWidth(), drawable_noThrough.getMinimumHeight());

            mBinding.tvColor.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable_onThrough, null, null, null);

            mBinding.tvSize.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable_noThrough, null, null, null);

            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));
        }

    }


    /**
     * Sets the baseline for every bind. In edit mode it enables the item number, colour, size,
     * purchase price and quantity in the theme colour with the red icon; otherwise it disables
     * them, uses the plain icon and greys the text.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            // One Drawable instance is set on all three text columns in this branch.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setEnabled(true);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(true);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvSize.setEnabled(true);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);

            mBinding.tvFavRice.setEnabled(true);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));
        } else {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvColor.setEnabled(false);
            mBinding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            mBinding.tvSize.setEnabled(false);
            mBinding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);

            mBinding.tvFavRice.setEnabled(false);
            // Read-only mode drops the backgrounds of the purchase-price and quantity columns.
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_goods;
    }

    /**
     * Has an empty body, so partial updates leave the row unchanged.
     */
    @Override
    public void onChangePartViews(OpGoodsEntity opGoodsEntity, Bundle bundle, int index) {

    }
}
