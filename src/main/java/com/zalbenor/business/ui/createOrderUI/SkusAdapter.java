/*
 * Binds colour or size chips, with isColor choosing which callbacks fire, from SkuEntity items
 * whose check flag holds the selection. An item with id -1 is drawn as an add tile that calls
 * editColorAndSize. Other items either toggle their own check in multiple-choice mode or become
 * the single checked chip and report through onItemSelectColor or onItemSelectSize.
 * setSelectColorItem and setSelectSizeItem set both the plain and temp selection fields.
 * resetColor and resetSize clear only the plain ones, so the temp getters still return the last
 * pick made by position.
 */
package com.zalbenor.business.ui.createOrderUI;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.SkuEntity;
import com.zalbenor.business.R;

import java.util.List;

public class SkusAdapter extends BaseQuickAdapter<SkuEntity, BaseViewHolder> {
    private CallBack mCallback;
    private SkuEntity selectColorBean;
    private SkuEntity selectSizeBean;
    private SkuEntity tempSelectColorBean;
    private SkuEntity tempSelectSizeBean;
    private boolean isColor;

    public SkusAdapter(List<SkuEntity> data, boolean isColor, CallBack callback) {
        super(R.layout.item_goods_sku, data);
        mCallback = callback;
        this.isColor = isColor;
    }

    @Override
    protected void convert(BaseViewHolder holder, SkuEntity item) {
        // Captured at bind time and used in the click listeners, so it can be stale if the list
        // changes without a rebind.
        int position = getItemPosition(item);
        if (item.get_id() == -1) {
            holder.getView(R.id.ll).setVisibility(View.GONE);
            holder.getView(R.id.tv_stock).setVisibility(View.GONE);
            holder.getView(R.id.iv_add).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_view).setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.editColorAndSize(item, position);
                }
            });
        } else {

            // With no callback, normal chips get no click listener and the autoSelect flag is left
            // untouched.
            if (mCallback != null) {
                holder.getView(R.id.item_view).setOnClickListener(v -> {
                    // Multiple choice flips only this item and refreshes only this holder's
                    // enabled states, without notifying the adapter.
                    if (mCallback.isMultipleChoice()) {
                        item.setCheck(!item.isCheck());
                        holder.setEnabled(R.id.ll, !item.isCheck());
                        holder.setEnabled(R.id.tv_name, !item.isCheck());
                        holder.setEnabled(R.id.tv_num, !item.isCheck());
                    } else {
                        if (isColor) {
                            resetSelectItem(item);
                            mCallback.onItemSelectColor(item, position);
                        } else {
                            // Tapping a checked size unchecks it; otherwise the size becomes the
                            // only checked chip. onItemSelectSize fires in both cases, so the
                            // listener must read isCheck to tell them apart. Colour chips have no
                            // deselect.
                            if (item.isCheck()) {
                                item.setCheck(!item.isCheck());
                                notifyItemChanged(position);
                            } else {
                                resetSelectItem(item);
                            }
                            mCallback.onItemSelectSize(item, position);
                        }
                    }
                });

                // Fires the selection callback once during binding, then clears the flag so later
                // rebinds do not fire it again; the check flag itself is not changed here.
                if (item.isAutoSelect()) {
                    if (isColor) {
                        mCallback.onItemSelectColor(item, position);
                    } else {
                        mCallback.onItemSelectSize(item, position);
                    }
                    item.setAutoSelect(false);
                }
            }

            holder.getView(R.id.ll).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_add).setVisibility(View.GONE);

            // Checked chips are drawn disabled, so enabled is the inverse of isCheck.
            holder.setEnabled(R.id.ll, !item.isCheck());
            holder.setEnabled(R.id.tv_name, !item.isCheck());
            holder.setEnabled(R.id.tv_num, !item.isCheck());
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_num, String.format("%s", item.getSumStock()));
            // Caps the mark count for display: 1200 shows "999+". The badge is hidden below, when
            // the count is 0 or less.
            holder.setText(R.id.tv_stock, (item.getSumMark() > 999) ? "999+" : String.format("%s", item.getSumMark()));
            holder.getView(R.id.tv_num).setVisibility(AppHelper.checkStockLimit() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_stock).setVisibility(item.getSumMark() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A position outside the list leaves every item unchecked and the selection fields unchanged;
     * no redraw is requested.
     */
    public void setSelectColorItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                getData().get(i).setCheck(true);
                selectColorBean = getData().get(i);
                tempSelectColorBean = getData().get(i);
            } else {
                getData().get(i).setCheck(false);
            }
        }
    }

    public void setSelectSizeItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                getData().get(i).setCheck(true);
                selectSizeBean = getData().get(i);
                tempSelectSizeBean = getData().get(i);
            } else {
                getData().get(i).setCheck(false);
            }
        }
    }

    /**
     * A full redraw is needed because any other chip may have been the checked one.
     */
    public void resetSelectItem(SkuEntity item) {
        for (SkuEntity skuBean : getData()) {
            skuBean.setCheck(false);
        }
        item.setCheck(true);
        notifyDataSetChanged();
    }

    public void resetSelectItem(int position) {
        for (SkuEntity skuBean : getData()) {
            skuBean.setCheck(false);
        }
        // The position must be inside the list; otherwise this throws after every check has
        // already been cleared.
        getData().get(position).setCheck(true);
        notifyDataSetChanged();
    }

    /**
     * Clears only selectColorBean; tempSelectColorBean and the items' check flags keep their
     * values.
     */
    public void resetColor() {
        selectColorBean = null;
    }

    public void resetSize() {
        selectSizeBean = null;
    }

    public SkuEntity getSelectColorBean() {
        return selectColorBean;
    }

    public SkuEntity getSelectSizeBean() {
        return selectSizeBean;
    }

    public SkuEntity getTempSelectColorBean() {
        return tempSelectColorBean;
    }

    public SkuEntity getTempSelectSizeBean() {
        return tempSelectSizeBean;
    }

    public interface CallBack {

        void editColorAndSize(SkuEntity bean, int position);

        void onItemSelectColor(SkuEntity bean, int position);

        void onItemSelectSize(SkuEntity bean, int position);

        boolean isMultipleChoice();

    }

    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
