/*
 * Binds allocation rows into a list where each row shows an item no, color, size and quantity, and
 * forwards delete, hide and quantity-edit taps to an OnItemChangeListener with the row's goods,
 * color and sku ids. Binding a row also sets the next row's hide flags, so consecutive rows with
 * the same item no, or the same item no and color, show those labels only once; this depends on
 * rows being bound in order from the top. The remaining public methods change the backing data
 * directly, by removing rows by id or position, clearing it, or changing every row's quantity, and
 * then refresh the whole list.
 */
package com.zalbenor.business.ui.allotUI.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.listener.OnItemChangeListener;
import com.zalbenor.business.ui.allotUI.create.AllocationModel;

public class AllocationGoodsAdapter extends BaseQuickAdapter<AllocationModel, BaseViewHolder> {
    /**
     * Resolved once in the constructor: the gray marks a row whose quantity cannot be edited, and
     * the theme color marks one that can.
     */
    private int theme, text_gray_1;
    private OnItemChangeListener listener;
    /**
     * Last row put into edit mode by a tap on its quantity; it is not cleared when that row is
     * saved, so getTempModel keeps returning it.
     */
    private AllocationModel tempModel;


    public AllocationGoodsAdapter(Context context, OnItemChangeListener listener) {
        super(R.layout.item_allocation_list);
        Resources resources = context.getResources();
        text_gray_1 = resources.getColor(R.color.text_gray_1);
        theme = context.getResources().getColor(R.color.theme);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationModel item) {
        // Index of this item in the data at bind time; the click lambdas below capture it, so a
        // tap reports the position the row had when it was last bound.
        int position = getItemPosition(item);
        TextView tvNumber = helper.getView(R.id.number_tv);
        LinearLayout number_layout = helper.getView(R.id.number_layout);
        View lineView = helper.getView(R.id.underline);
        helper.setText(R.id.tv_huohao, item.getItemNo())
                .setText(R.id.color_tv, item.getColor())
                .setText(R.id.size_tv, item.getSize())
                .setText(R.id.number_tv, String.format("%s", item.getNumber()));
        // Rows whose color or size text contains 个 get a disabled quantity control drawn in gray;
        // every other row is re-enabled, because a recycled view may still carry the disabled
        // state from an earlier row.
        if (item.getColor().contains("个") || item.getSize().contains("个")) {
            number_layout.setEnabled(false);
            tvNumber.setTextColor(text_gray_1);
            lineView.setBackgroundColor(text_gray_1);
        } else {
            number_layout.setEnabled(true);
            tvNumber.setTextColor(theme);
            lineView.setBackgroundColor(theme);
        }
        // Checked items stay in the data, but their row content is collapsed with GONE.
        if (item.isCheck()) {
            helper.getView(R.id.item_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_layout).setVisibility(View.VISIBLE);
        }
        // A value of 0 (SHOW) is the default. The previous row's bind sets this flag; the first
        // row always shows both.
        if (position == 0) {
            item.setHideTypeNo(0);
            item.setHideTypeColor(0);
        }
        if (item.getHideTypeNo() == 0) {
            helper.setVisible(R.id.ll_item_no, true);
        } else {
            helper.setVisible(R.id.ll_item_no, false);
        }
        if (item.getHideTypeColor() == 0) {
            helper.setVisible(R.id.ll_item_color, true);
        } else {
            helper.setVisible(R.id.ll_item_color, false);
        }

        /**
         * 删除货号
         */
        helper.getView(R.id.item_delete).setOnClickListener(v -> {
            listener.onDeleteItemNo(item.getGoods_id());
        });

        /**
         * 删除颜色
         */
        helper.getView(R.id.color_delete).setOnClickListener(v -> {
            listener.onDeleteColor(item.getGoods_id(), item.getColor_id());
        });
        /**
         * 删除规格
         */
        helper.getView(R.id.size_delete).setOnClickListener(v -> {
            // Unlike the other deletes, this passes the bound position, which deleteSizeItem uses
            // to remove that single row.
            listener.onDeleteSize(item.getGoods_id(), item.getColor_id(), item.getSku_id(), position);
        });

        /**
         * 编辑数量和保存数量
         */
        number_layout.setOnClickListener(v -> {

            // NOEDIT (1) switches to edit: the state becomes EDIT, the position is stored in
            // index, the item is stored in tempModel, and the shown number is cleared for input.
            // Any other state takes the save branch and redisplays the stored number, including
            // the default 0 of a new model.
            if (item.getNumberState() == 1) {//点击编辑
                item.setNumberState(0);
                item.setIndex(position);
                tempModel = item;
                ((TextView) helper.getView(R.id.number_tv)).setText("");
            } else {//点击保存
                item.setNumberState(1);
                ((TextView) helper.getView(R.id.number_tv)).setText(String.format("%s", item.getNumber()));
            }
            // true tells the listener the row has just entered editing; false tells it the row was
            // saved.
            listener.onEditNumber(item.getNumberState() == 0, item.getSku_id());
        });
        /**
         * 隐藏货号
         */
        helper.getView(R.id.tv_huohao).setOnClickListener(v -> {
            listener.onHideItemNo(item.getGoods_id());
        });
        /**
         * 隐藏颜色
         */
        helper.getView(R.id.color_tv).setOnClickListener(v -> {
            listener.onHideColor(item.getColor_id(), item.getGoods_id());
        });
        // The next row's flags are set here, so the previous row must be bound first. These
        // flags are set to 1 on a match and cleared otherwise. Color is hidden only when both item no
        // and color match.
        AllocationModel nextItem = getItemOrNull(position + 1);
        // getItemOrNull gives null past the end, so the last row changes nothing. Example: rows
        // A/red, A/red, A/blue give row two both flags set to 1 and row three only hideTypeNo set
        // to 1.
        if (nextItem != null) {
            if (item.getItemNo().equals(nextItem.getItemNo())) {
                nextItem.setHideTypeNo(1);
            } else {
                nextItem.setHideTypeNo(0);
            }
            if (item.getItemNo().equals(nextItem.getItemNo()) && item.getColor().equals(nextItem.getColor())) {
                nextItem.setHideTypeColor(1);
            } else {
                nextItem.setHideTypeColor(0);
            }
        }
    }

    /**
     * 删除商品
     */
    public void deleteGoodsItem(long goods_id) {
        // Walking from the end means remove(i) shifts only indices already visited; one call drops
        // every row of that goods id across all its colors and sizes.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (i >= getData().size()) {
                continue;
            }
            AllocationModel allocationModel = getData().get(i);
            if (allocationModel.getGoods_id() == goods_id) {
                getData().remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除整个颜色
     */
    public void deleteColorItem(long goods_id, long color_id) {
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (i >= getData().size()) {
                continue;
            }
            AllocationModel allocationModel = getData().get(i);
            // Both ids must match, so the same color id under another goods id is kept.
            if (allocationModel.getGoods_id() == goods_id && allocationModel.getColor_id() == color_id) {
                getData().remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除一个sku商品
     */

    public void deleteSizeItem(int position) {
        // Only the index equal to position is removed; after that removal i moves past it, so at
        // most one row goes, and an out-of-range position removes nothing but still refreshes the
        // list.
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * 获取编辑后的数据
     */
    public AllocationModel getTempModel() {
        return tempModel;
    }


    /**
     * 刷新批量修改数量
     */
    public void setUpdateBatchNumber(long number) {
        // Every row gets the same quantity, and that value is also written into hideNumber.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setNumber(number);
            getData().get(i).setHideNumber(number);
        }
        notifyDataSetChanged();
    }

    /**
     * 减少
     */
    public void reduceBatchNumber() {
        for (int i = 0; i < getData().size(); i++) {
            AllocationModel allocationModel = getItem(i);
            long number = allocationModel.getNumber();
            // Quantities never go below zero: 5 becomes 4, while 1 and 0 both become 0. hideNumber
            // is lowered by one with the same floor, independently of number.
            if (number > 1) {
                allocationModel.setNumber(number - 1);
            } else {
                allocationModel.setNumber(0);
            }
            allocationModel.setHideNumber(Math.max(allocationModel.getHideNumber() - 1, 0));
        }
        notifyDataSetChanged();
    }

    /**
     * 增加
     */
    public void addBatchNumber() {
        for (int i = 0; i < getData().size(); i++) {
            AllocationModel allocationModel = getItem(i);
            long number = allocationModel.getNumber();
            // Rows below 99999 gain one in both number and hideNumber; a row already at 99999
            // keeps its values and shows a toast, once for each such row.
            if (number < 99999) {
                allocationModel.setNumber(number + 1);
                allocationModel.setHideNumber(allocationModel.getHideNumber() + 1);
            } else {
                Toaster.showLong("数量已达最大值");
            }
        }
        notifyDataSetChanged();
    }


}
