/*
 * Shows the goods lines of a replenishment order and filters them by item number. A mode fixed at
 * construction picks one layout for the whole list. setSourceList keeps a private master copy and
 * displays it. The Filter from getFilter searches that copy and stores the non-empty query in
 * mSearchVagueGoods, which convert passes to AppHelper.matcherSearchTitle for the item-number
 * fields. Price and subtotal show only when the permission check at construction passed; otherwise
 * they show "-".
 */
package com.zalbenor.business.ui.replenishment.detail;

import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.luck.picture.lib.utils.GlideEngine;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 补货详情
 */
public class RepDetailAdapter extends BaseDelegateMultiAdapter<OpGoodsEntity, BaseViewHolder> {
    /**
     * Master copy that the filter searches; setList changes only the displayed data, so this list
     * keeps every row across searches.
     */
    private List<OpGoodsEntity> mSourceList = new ArrayList<>();
    /**
     * Fixed once in the constructor by AppHelper.checkPower(4) and read on every bind.
     */
    private boolean isShowAmount;
    /**商品模式，默认情况下不是多色码*/
    private int order_mode;

    /**
     * bindMultiType runs here so the type delegate and its layouts are registered before any row
     * is bound.
     */
    public RepDetailAdapter() {
        isShowAmount = AppHelper.checkPower(4);
        bindMultiType();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OpGoodsEntity item) {
        // bindMultiType only ever sets 1 or 4, so case 1 takes the color/size layout and default
        // takes the goods-class layout for mode 4.
        switch (order_mode) {
            case 1:
            case 2:
            case 3: {
                // showType 0 shows the item-number block and the color, 1 hides the block but
                // shows the color, and 2 hides both.
                switch (item.getShowType()) {
                    case 0:
                        helper.getView(R.id.ll_item_no_visi).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_goods_color).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        helper.getView(R.id.ll_item_no_visi).setVisibility(View.GONE);
                        helper.getView(R.id.tv_goods_color).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        helper.getView(R.id.ll_item_no_visi).setVisibility(View.GONE);
                        // INVISIBLE, unlike GONE, keeps the color view's space, so a repeated
                        // color leaves an empty slot rather than collapsing the row.
                        helper.getView(R.id.tv_goods_color).setVisibility(View.INVISIBLE);
                        break;
                }
                helper.setText(R.id.tv_goods_color, item.getColor());
                helper.setText(R.id.tv_goods_size, item.getSize());
                helper.setText(R.id.tv_goods_qty, String.valueOf(item.getQty()));
            }
            break;
            default:
                helper.setText(R.id.tv_item_no, item.getItemNo());
                helper.setText(R.id.tv_title, item.getShort_title());
                helper.setText(R.id.tv_basket, item.getAfterPropertiesName());
                // For example, a base number of 12 and a unit of "box" give "X12box=".
                helper.setText(R.id.tv_unit, String.format("X%s%s=", item.getUnit_base_num(), item.getAfterUnit()));
                GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_photo));
                break;
        }

        // This runs for both layouts and overwrites tv_item_no with the highlighted text. The
        // search text is null before any filtering and "" after an empty query. If
        // matcherSearchTitle throws, the catch falls back to the plain numbers.
        try {
            helper.setText(R.id.tv_item_no, AppHelper.matcherSearchTitle(item.getItemNo(), mSearchVagueGoods));
            helper.setText(R.id.tv_s_item_no, AppHelper.matcherSearchTitle(item.getS_itemNo(), mSearchVagueGoods));
        } catch (Exception e) {
            helper.setText(R.id.tv_item_no, item.getItemNo());
            helper.setText(R.id.tv_s_item_no, item.getS_itemNo());
        }


        if (isShowAmount) {
            // A price of -1 shows as blank. Otherwise the price goes through MoneyUtils.div100,
            // and the subtotal through mulNumber100 with the quantity.
            helper.setText(R.id.tv_fav_price, item.getPrice() == -1 ? "" : MoneyUtils.div100(item.getPrice()));
            helper.setText(R.id.tv_subtotal, item.getPrice() == -1 ? "" : MoneyUtils.mulNumber100(item.getPrice(), item.getQty()));
        } else {
            helper.setText(R.id.tv_fav_price, "-");
            helper.setText(R.id.tv_subtotal, "-");
        }
    }


    private void bindMultiType() {
        // Every position returns this same type, so the list never mixes the two layouts.
        order_mode = AppHelper.isMultiType() ? 4 : 1;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OpGoodsEntity>() {
            @Override
            public int getItemType(@NotNull List<? extends OpGoodsEntity> data, int position) {
                return order_mode;
            }
        });

        // These keys must match the values order_mode can take, or the delegate has no layout for
        // the returned type.
        getMultiTypeDelegate().addItemType(1, R.layout.item_rep_goods2)
                .addItemType(4, R.layout.item_order_goods_class);
    }

    private String mSearchVagueGoods;
    private String mSearchVagueGoods2;

    /**
     * Matching is a case-insensitive substring test against either item number.
     */
    public Filter getFilter(int type) {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Both search texts are reset on every run, so an empty query also removes the
                // highlighting.
                mSearchVagueGoods = "";
                mSearchVagueGoods2 = "";
                String charString = constraint.toString();
                // An empty query shows the master list itself, not a copy.
                if (charString.isEmpty()) {
                    filterResults.values = mSourceList;
                } else {
                    List<OpGoodsEntity> filteredList = new ArrayList<>();
                    for (OpGoodsEntity row : mSourceList) {
                        // For example, the query "ab12" matches the item number "XAB123", because
                        // both sides are upper-cased.
                        if (row.getItemNo().toUpperCase().contains(charString.toUpperCase()) || row.getS_itemNo().toUpperCase().contains(charString.toUpperCase())) {
                            filteredList.add(row);
                        }
                    }
                    // The query is saved only when it is non-empty, so that convert can highlight
                    // it.
                    mSearchVagueGoods = charString;
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers results on the main thread, where setList replaces the displayed
                // rows.
                ArrayList<OpGoodsEntity> filteredList = (ArrayList<OpGoodsEntity>) filterResults.values;
                setList(filteredList);
            }
        };
    }

    /**
     * Clearing first makes repeated calls replace the master copy rather than append to it.
     */
    public void setSourceList(List<OpGoodsEntity> mSourceList) {
        this.mSourceList.clear();
        this.mSourceList.addAll(mSourceList);
        setList(mSourceList);
    }

    public boolean isShowAmount() {
        return isShowAmount;
    }

}
