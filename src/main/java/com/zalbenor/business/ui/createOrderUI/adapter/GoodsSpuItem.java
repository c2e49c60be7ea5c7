/*
 * Binds one goods entity to a row with an item number, price, purchase price, quantity and
 * subtotal, and turns taps into calls on an OnItemGoodsListener. It follows the same cycle as the
 * row above: initItemViews stores the binding, onSetViews attaches the listeners, and
 * onUpdateViews tags the root view with the entity and position that the listeners read back. Only
 * the item-number column has an icon-zone touch handler. The static EDIT_MODE flag decides through
 * setEditble which columns are enabled, and when the flag is set, setOpenModel then adjusts only
 * the quantity column by the entity's model.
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
import com.zalbenor.business.databinding.ItemSpuGoodsBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;

public class GoodsSpuItem implements TAdapterItem<OpGoodsEntity, ItemSpuGoodsBinding> {
    /**
     * A separate static flag from GoodsSkuItem's, shared by every GoodsSpuItem and read on each
     * bind.
     */
    public static boolean EDIT_MODE = true;
    /**
     * Set by initItemViews and dereferenced everywhere else, so that call must come first.
     */
    private ItemSpuGoodsBinding mBinding;
    private OnItemGoodsListener callBack;

    public GoodsSpuItem(OnItemGoodsListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initItemViews(ItemSpuGoodsBinding itemSkuGoodsBinding) {
        mBinding = itemSkuGoodsBinding;
    }

    @Override
    public void onSetViews() {
        // An empty listener makes the view clickable, so performClick plays the click sound and
        // the view claims a DOWN that the touch listener declines, which lets the UP reach the
        // touch listener.
        mBinding.tvItemNo.setOnClickListener(v -> {
        });
        mBinding.tvItemNo.setOnTouchListener(((v, event) -> {
            // Without a start drawable there is no icon zone, so the event falls through to normal
            // handling.
            if (null == mBinding.tvItemNo.getCompoundDrawablesRelative()[0]) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Reads the tags written by onUpdateViews, so the row must have been bound before a
            // touch.
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            //点在左侧图标外切换展开，点在图标上更新商品
            if (event.getX() > mBinding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                // Tap beyond the icon width: a row at model 3 goes to 1, and any other model goes
                // to 3.
                mBinding.tvItemNo.performClick();// 空间点击事件
                if (null != callBack) {
                    int model = 3;
                    if (item.getModel() == 3) {
                        model = 1;
                    }
                    callBack.ExpandModelEvent(item, position, model);
                }
                return true;
            } else {
                // Tap within the icon width reports UpdateGoodsEvent with 1.
                mBinding.tvItemNo.performClick();
                if (null != callBack) {
                    callBack.UpdateGoodsEvent(item, position, 1);
                }
                return true;
            }
        }));

        //进价
        mBinding.tvFavRice.setOnClickListener((v) -> {
            // When the role check returns true, the tap is dropped before any change.
            if (AppHelper.checkGoodsUserRolesTip()) {
                return;
            }
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);

            // Clears the text and shows a dotted background while editing; onUpdateViews restores
            // both on the next bind.
            mBinding.tvFavRice.setText("");
            mBinding.tvFavRice.setBackgroundResource(R.drawable.draw_dotted_line);
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            // Marked checked even with a null callback; the edit flag is set only when a callback
            // received the event.
            item.setChecked(true);
            if (null != callBack) {
                callBack.EditPriceEvent(new HomeEvent.EditPriceEvent(item, position));
                item.setEdit(true);
            }
        });
        mBinding.tvQty.setOnClickListener(v -> {
            OpGoodsEntity item = (OpGoodsEntity) mBinding.getRoot().getTag(R.id.op_goods);
            int position = (int) mBinding.getRoot().getTag(R.id.position);
            mBinding.tvQty.setText("");
            mBinding.getRoot().setBackgroundColor(0xFFF1F1F1);
            // Unlike the SKU row, a quantity tap here also marks the item checked.
            item.setChecked(true);
            if (null != callBack) {
                callBack.EditNumEvent(new HomeEvent.EditNumEvent(item, position));
                item.setEdit(true);
            }
        });

    }


    @Override
    public void onUpdateViews(OpGoodsEntity opGoodsEntity, int position) {
        mBinding.getRoot().setTag(R.id.position, position);
        mBinding.getRoot().setTag(R.id.op_goods, opGoodsEntity);
        // setEditble sets the baseline before setOpenModel; reversing them would re-enable a
        // quantity column that the model disables.
        setEditble();
        if (EDIT_MODE) {
            setOpenModel(opGoodsEntity.getModel());
        }
        // showType 1 and 2 both hide the item number and keep its space; any other value shows it.
        switch (opGoodsEntity.getShowType()) {
            case 1: {
                mBinding.tvItemNo.setVisibility(View.INVISIBLE);
            }

            break;
            case 2: {
                mBinding.tvItemNo.setVisibility(View.INVISIBLE);
            }

            break;
            default:
                mBinding.tvItemNo.setVisibility(View.VISIBLE);
                break;
        }

        // Model 3 counts as expanded only with showType 0, and model 2 only with a showType other
        // than 2. Those rows show total quantity and total price; every other row, such as model 3
        // with showType 1, shows its own quantity and subtotal.
        if (opGoodsEntity.getModel() == 3 && opGoodsEntity.getShowType() == 0) {
            //展开
            mBinding.tvQty.setText(AppHelper.formatQty(Double.valueOf(opGoodsEntity.getTotalNum())));//数量

            //计算总价
            mBinding.tvSubtotal.setText(MoneyUtils.div100(opGoodsEntity.getTotalPrice()));

        } else if (opGoodsEntity.getModel() == 2 && opGoodsEntity.getShowType() != 2) {
            //颜色展开
            mBinding.tvQty.setText(AppHelper.formatQty(Double.valueOf(opGoodsEntity.getTotalNum())));//数量

            //计算总价
            mBinding.tvSubtotal.setText(MoneyUtils.div100(opGoodsEntity.getTotalPrice()));

        } else {
            //未展开
            mBinding.tvQty.setText(AppHelper.formatQty(Double.valueOf(opGoodsEntity.getQty())));//数量
            //计算总价
            opGoodsEntity.resetSubTotal();
            // resetSubTotal runs just before getSubTotal is read, so its effect on the entity
            // appears in the displayed value; only the collapsed branch does this.
            mBinding.tvSubtotal.setText(MoneyUtils.div100(opGoodsEntity.getSubTotal()));
        }

        mBinding.tvItemNo.setText(opGoodsEntity.getItemNo());//货号
        mBinding.tvPrice.setText(MoneyUtils.div100(opGoodsEntity.getPrice()));//价格
        mBinding.tvFavRice.setText(MoneyUtils.div100(opGoodsEntity.getFavPrice()));//进价

        // Underline is added to the existing paint flags, keeping anti-aliasing and the defaults.
        mBinding.tvFavRice.getPaint().setFlags(mBinding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // ORed into the existing flags, so the underline is added without clearing any other flag.
        mBinding.tvQty.getPaint().setFlags(mBinding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线修改

        // Clears the dotted background left by a purchase-price tap on a reused row.
        mBinding.tvFavRice.setBackgroundResource(0);
        mBinding.tvQty.setBackgroundResource(0);

        // bgRed beats checked, which beats transparent; a set autoSelect then overrides all three
        // with the editing grey.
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
     * Here only the quantity column changes: models 2 and 3 disable it, drop its background and
     * grey its text, and any other model enables it in the theme colour.
     */
    private void setOpenModel(int model) {
        if (model == 2) {
            //显示颜色
            Drawable drawable_onThrough = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable_onThrough.setBounds(0, 0, drawable_onThrough.getMinimumWidth(), drawable_onThrough.getMinimumHeight());
            Drawable drawable_onThrough_none = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable_onThrough_none.setBounds(0, 0, drawable_onThrough.getMinimumWidth(), drawable_onThrough.getMinimumHeight());


            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        } else if (model == 3) {
            //显示尺码
            Drawable drawable_onThrough_none = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable_onThrough_none.setBounds(0, 0, drawable_onThrough_none.getMinimumWidth(), drawable_onThrough_none.getMinimumHeight());


            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));

        } else {
            //默认不展开
            Drawable drawable_onThrough = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable_onThrough.setBounds(0, 0, drawable_onThrough.getMinimumWidth(), drawable_onThrough.getMinimumHeight());
            Drawable drawable_noThrough = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable_noThrough.setBounds(0, 0, drawable_noThrough.getMinimumWidth(), drawable_noThrough.getMinimumHeight());

            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));
        }

    }


    /**
     * In edit mode it enables the item number with the red icon and colours the purchase price and
     * quantity with the theme colour. Otherwise it disables them, uses the plain icon, drops the
     * backgrounds and greys the text.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setEnabled(true);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);

            mBinding.tvFavRice.setEnabled(true);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvQty.setEnabled(true);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.theme));
        } else {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_delete_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvItemNo.setEnabled(false);
            mBinding.tvItemNo.setCompoundDrawablesRelative(drawable, null, null, null);

            mBinding.tvFavRice.setEnabled(false);
            mBinding.tvFavRice.setBackground(null);
            mBinding.tvFavRice.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
            mBinding.tvQty.setEnabled(false);
            mBinding.tvQty.setBackground(null);
            mBinding.tvQty.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_spu_goods;
    }

    /**
     * Has an empty body, so partial updates leave the row unchanged.
     */
    @Override
    public void onChangePartViews(OpGoodsEntity opGoodsEntity, Bundle bundle, int index) {

    }
}
