/*
 * Binds each order goods entry to an item_order_goods row, choosing which of the item-number,
 * color and size fields appear from the adapter-wide order mode and the entry's show type, then
 * filling the quantity, price and subtotal text. The mode is read on every bind, so a change
 * through setOrder_mode affects only rows bound after it. clearAllData empties the backing list in
 * place and redraws.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OpGoodsEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class OrderNewDetailAdapter extends BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> {

    /**
     * Defaults to 0, which takes the non-2 branch of convert: item number, color and size all
     * start visible.
     */
    private int order_mode;

    public OrderNewDetailAdapter(@Nullable List<OpGoodsEntity> data) {
        super(R.layout.item_order_goods, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, OpGoodsEntity item) {
        // Mode 2 shows only the item number and hides color and size, and the entry's show type is
        // not consulted.
        if(order_mode == 2){
            helper.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_color).setVisibility(View.GONE);
            helper.getView(R.id.tv_size).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
            // Mode 3 hides size and any other non-2 mode shows it. The show type below may then
            // override item number and color. INVISIBLE keeps the view's space while hiding it. A
            // show type other than 0, 1 or 2 keeps the visibility set just above.
            helper.getView(R.id.tv_size).setVisibility(order_mode == 3 ? View.GONE : View.VISIBLE);
            switch (item.getShowType()){
                case 0:
                    helper.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    helper.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    helper.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_color).setVisibility(View.INVISIBLE);
                    break;
            }
        }
        helper.setText(R.id.tv_item_no, item.getItemNo());
        helper.setText(R.id.tv_color, item.getColor());
        helper.setText(R.id.tv_size, item.getSize());
        helper.setText(R.id.tv_qty, String.valueOf(item.getQty()));
        // A price of -1 blanks both money cells. Rows are reused, so the empty text stops an
        // earlier row's amounts from showing. Otherwise the subtotal is favPrice times qty, e.g.
        // 12.5 and 3 pass 37.5 to formPrice.
        if (item.getPrice() != -1){
            helper.setText(R.id.tv_fav_rice, AppHelper.formPrice(item.getFavPrice()));
            helper.setText(R.id.tv_subtotal, AppHelper.formPrice(item.getFavPrice() * item.getQty()));
        }else{
            helper.setText(R.id.tv_fav_rice , "");
            helper.setText(R.id.tv_subtotal , "");
        }
    }

    public void setOrder_mode(int order_mode) {
        this.order_mode = order_mode;
    }

    /**
     * 清除所有的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearAllData(){
        // Clears the adapter's own list in place, then redraws every row.
        getData().clear();
        notifyDataSetChanged();
    }
}
