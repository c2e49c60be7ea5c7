/*
 * Binds order goods rows for one fixed order mode, choosing a layout and visible columns per mode,
 * and supports client-side filtering by item number. saleNumberType picks the quantity used for
 * both the quantity text and the subtotal, and setSaleNumberType rebinds every row. setSourceList
 * keeps a private copy of the goods that getFilter's Filter searches; publishing a result replaces
 * the displayed list and stores the search text, which convert passes to
 * AppHelper.matcherSearchTitle for the item number. Rows whose history server price is nonzero and
 * differs from the price get a tinted background and open a price comparison dialog on tap.
 */
package com.zalbenor.business.ui.orderUI.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.Filter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.R;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class OrderNewDetailAdapter extends BaseDelegateMultiAdapter<OrderGoodsBean, BaseViewHolder> {
    /**
     * Fixed at construction; every row uses it as its item type, so one adapter never mixes
     * layouts.
     */
    private final int order_mode;
    public static final int SKU = 1;
    public static final int SPU = 2;
    public static final int HALF = 3;
    public static final int CLASS = 4;
    /**
     * Unfiltered goods the filter searches, volatile because performFiltering reads it off the UI
     * thread; empty until setSourceList is called, so filtering earlier yields an empty list.
     */
    private volatile List<OrderGoodsBean> mSourceList = new ArrayList<>();
    /**
     * 4 selects the sent quantity, 5 the unsent quantity, and any other value, including the
     * default 0, the ordered quantity.
     */
    private int saleNumberType;
    /**
     * Last published filter text; null until the first filter result is published.
     */
    private String mSearchVagueGoods;

    public OrderNewDetailAdapter(int order_mode) {
        this.order_mode = order_mode;
        bindMultiType();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderGoodsBean bean) {
        double qty;
        if (saleNumberType == 4)
            qty = bean.getSend_num();
        else if (saleNumberType == 5)//未发货商品
            qty = bean.getUn_send_num();
        else
            qty = bean.getNum();

        // SKU, SPU and HALF fill item number, color, size and quantity columns; any other mode,
        // such as CLASS, fills title, basket, unit and picture instead.
        if (order_mode == SKU || order_mode == SPU || order_mode == HALF) {
            switch (order_mode) {
                case SKU:
                    // All three columns are made visible first because rows are recycled, then
                    // showType hides some with INVISIBLE, which keeps their space: 1 hides the
                    // item number, 2 hides item number and color, and size always shows.
                    holder.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_size).setVisibility(View.VISIBLE);
                    switch (bean.getShowType()) {
                        case 1:
                            holder.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                            holder.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            holder.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                            holder.getView(R.id.tv_color).setVisibility(View.INVISIBLE);
                            break;
                        default:
                            holder.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    }

                    break;
                case SPU:
                    holder.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_color).setVisibility(View.GONE);
                    holder.getView(R.id.tv_size).setVisibility(View.GONE);
                    break;
                case HALF:
                    holder.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_size).setVisibility(View.GONE);
                    // Size is gone in this mode; showType 1 or 2 both hide the item number,
                    // anything else shows it.
                    switch (bean.getShowType()) {
                        case 1:
                            holder.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            holder.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                            break;
                        default:
                            holder.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // With display_type 1 the color column shows the size, so in SKU mode the size appears
            // in both the color and size columns.
            holder.setText(R.id.tv_color, bean.getDisplay_type() == 1 ? bean.getSize() : bean.getColor());
            holder.setText(R.id.tv_size, bean.getSize());
            holder.setText(R.id.tv_qty, AppHelper.formatQty(qty));
        } else {
            holder.setText(R.id.tv_title, bean.getShort_title());
            holder.setText(R.id.tv_basket, bean.getAfterPropertiesName());
            // Example: unit_base_num 12 and unit "box" give "X12box=".
            holder.setText(R.id.tv_unit, String.format("X%s%s=", bean.getUnit_base_num(), bean.getAfterUnit()));
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), bean.getPic(), holder.getView(R.id.iv_photo));
        }
        // Runs for every mode after visibility is set, so a hidden item number still gets its
        // text; any exception from highlighting falls back to the plain item number.
        try {
            holder.setText(R.id.tv_item_no, AppHelper.matcherSearchTitle(bean.getItem_no(), mSearchVagueGoods));
        } catch (Exception e) {
            holder.setText(R.id.tv_item_no, bean.getItem_no());
        }

        // A price of -1 blanks both unit price and subtotal; otherwise the subtotal comes from
        // MoneyUtils.mulNumber100 with the price and the quantity chosen above.
        if (bean.getPrice() != -1) {
            holder.setText(R.id.tv_fav_price, MoneyUtils.div100(bean.getPrice()));
            holder.setText(R.id.tv_subtotal, MoneyUtils.mulNumber100(bean.getPrice(), qty));
        } else {
            holder.setText(R.id.tv_fav_price, "");
            holder.setText(R.id.tv_subtotal, "");
        }

        // Example: history 0 never highlights; history 1200 with price 1000 highlights; a price of
        // -1 with a nonzero history also counts as different.
        boolean low = bean.getHistory_server_price() != 0 && bean.getHistory_server_price() != bean.getPrice();//判断是否与历史价格不同
        // Background and click listener are set on every bind so a recycled row drops an earlier
        // row's highlight and dialog.
        holder.getView(R.id.item_view).setBackgroundColor(low ? getContext().getColor(R.color.color_ffd2d2) : Color.WHITE);
        holder.getView(R.id.item_view).setOnClickListener(v -> {
            if (low) {
                DialogUtilss.showCompPriceDialog(getContext(), bean.getHistory_server_price()).show();
            }
        });

    }

    /**
     * The item type always equals order_mode; SKU, SPU and HALF share the goods layout and CLASS
     * uses the class layout.
     */
    private void bindMultiType() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OrderGoodsBean>() {
            @Override
            public int getItemType(@NonNull List<? extends OrderGoodsBean> data, int position) {
                return order_mode;
            }
        });
        getMultiTypeDelegate()
                .addItemType(SKU, R.layout.item_order_goods_new)
                .addItemType(SPU, R.layout.item_order_goods_new)
                .addItemType(HALF, R.layout.item_order_goods_new)
                .addItemType(CLASS, R.layout.item_order_goods_class);
    }

    /**
     * Each call returns a new Filter that keeps goods whose item number contains the constraint,
     * ignoring case; for example "ab1" matches "XAB12".
     */
    public Filter getFilter(int mode) {
        return new Filter() {
            //在一个子线程中执行过滤
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults lists = new FilterResults();
                //没有过滤的内容，则使用源数据
                String s = constraint.toString();
                // An empty constraint publishes the source list itself, restoring every row.
                if (s.isEmpty()) {
                    lists.values = mSourceList;
                } else {
                    List<OrderGoodsBean> filteredList = new ArrayList<>();
                    for (OrderGoodsBean name : mSourceList) {
                        boolean b = name.getItem_no().toUpperCase().contains(s.toUpperCase());
                        if (b) {
                            filteredList.add(name);
                        }
                    }
                    lists.values = filteredList;
                }
                return lists;
            }

            //在执行完过滤后，自动处于publishResults方法中
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty search also clears the item-number highlight done in convert.
                mSearchVagueGoods = charSequence.toString();
                //把过滤后的值返回显示
                setList((ArrayList<OrderGoodsBean>) filterResults.values);
            }
        };
    }

    public void setSourceList(List<OrderGoodsBean> list) {
        // The filter searches this copy, so the source stays intact while filter results replace
        // the adapter's displayed list.
        mSourceList = new ArrayList<>(list);
        setNewInstance(list);
    }

    public void setSaleNumberType(int saleNumberType) {
        // Rebinding every row makes quantities and subtotals use the new type.
        this.saleNumberType = saleNumberType;
        notifyDataSetChanged();
    }
}
