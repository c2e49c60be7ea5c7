/*
 * Binds OpGoodsEntity rows into a multi-type list and filters them by item number. bindMultiType
 * fixes one view type for every row, 4 when AppHelper.isMultiType and 1 otherwise, which picks
 * both the layout and the branch convert takes. setSourceList keeps a full copy in mSourceList;
 * the Filter searches that copy, stores the query in mSearchVagueGoods and publishes the matches,
 * and convert then uses the stored query to highlight item numbers. setShowAmount switches price
 * and subtotal between values and dashes.
 */
package com.zalbenor.business.ui.replenishUI.detail;

import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.R;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class RepDetailAdapter extends BaseDelegateMultiAdapter<OpGoodsEntity, BaseViewHolder> {
    private boolean isShowAmount;
    /**
     * Current filter query, empty when no filter applies; convert highlights matches of it in both
     * item-number fields.
     */
    private String mSearchVagueGoods;
    private String mSearchVagueGoods2;
    /**
     * Unfiltered rows; every filter pass starts from this list, not from the rows currently
     * displayed.
     */
    private List<OpGoodsEntity> mSourceList = new ArrayList<>();
    /**
     * View type shared by all rows, 1 or 4 as set by bindMultiType; convert tests for 1, 2 or 3,
     * so type 1 takes the color/size/quantity branch and type 4 the title/unit/photo branch.
     */
    private int order_mode;

    public RepDetailAdapter() {
        bindMultiType();
    }

    @Override
    protected void convert(BaseViewHolder holder, OpGoodsEntity bean) {
        int orderMode = this.order_mode;
        if (orderMode == 1 || orderMode == 2 || orderMode == 3) {
            // showType 1 hides the item-number block but keeps the color; 2 hides the block and
            // makes the color invisible while keeping its space; any other value shows both.
            int showType = bean.getShowType();
            if (showType != 1) {
                if (showType != 2) {
                    holder.getView(R.id.ll_item_no_visi).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_goods_color).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_item_no_visi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_goods_color).setVisibility(View.INVISIBLE);
                }
            } else {
                holder.getView(R.id.ll_item_no_visi).setVisibility(View.GONE);
                holder.getView(R.id.tv_goods_color).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_goods_color, bean.getColor());
            holder.setText(R.id.tv_goods_size, bean.getSize());
            holder.setText(R.id.tv_goods_qty, AppHelper.formatQty(Double.valueOf(bean.getQty())));
        } else {
            holder.setText(R.id.tv_item_no, bean.getItemNo());
            holder.setText(R.id.tv_title, bean.getShort_title());
            holder.setText(R.id.tv_basket, bean.getAfterPropertiesName());
            // With a base num of 12 and unit text pc this reads X12.0pc=, since Double.valueOf
            // makes the number print with a decimal point.
            holder.setText(R.id.tv_unit, String.format("X%s%s=", Double.valueOf(bean.getUnit_base_num()), bean.getAfterUnit()));
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), bean.getPic(), (ImageView) holder.getView(R.id.iv_photo));
        }
        // Overwrites the item number set above with a form highlighting the current query; if
        // highlighting throws, plain text is set instead, so the row is not left blank.
        try {
            holder.setText(R.id.tv_item_no, AppHelper.matcherSearchTitle(bean.getItemNo(), this.mSearchVagueGoods));
            holder.setText(R.id.tv_s_item_no, AppHelper.matcherSearchTitle(bean.getS_itemNo(), this.mSearchVagueGoods));
        } catch (Exception e) {
            holder.setText(R.id.tv_item_no, bean.getItemNo());
            holder.setText(R.id.tv_s_item_no, bean.getS_itemNo());
        }
        if (this.isShowAmount) {
            // A price of -1.0 leaves both price and subtotal blank; otherwise the price goes
            // through MoneyUtils.div100 and the subtotal through MoneyUtils.mulNumber100 with the
            // quantity.
            holder.setText(R.id.tv_fav_price, bean.getPrice() == -1.0d ? "" : MoneyUtils.div100(bean.getPrice()));
            holder.setText(R.id.tv_subtotal, bean.getPrice() == -1.0d ? "" : MoneyUtils.mulNumber100(bean.getPrice(), bean.getQty()));
            return;
        }
        // With amounts hidden both columns show a dash instead of a value.
        holder.setText(R.id.tv_fav_price, "-");
        holder.setText(R.id.tv_subtotal, "-");
    }

    private void bindMultiType() {
        this.order_mode = AppHelper.isMultiType() ? 4 : 1;
        // getItemType ignores the position and returns order_mode, so every row uses the same
        // layout.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OpGoodsEntity>() {
            @Override
            public int getItemType(List<? extends OpGoodsEntity> data, int position) {
                return RepDetailAdapter.this.order_mode;
            }
        });
        // Only types 1 and 4 get layouts, matching the two values bindMultiType can assign to
        // order_mode.
        getMultiTypeDelegate().addItemType(1, R.layout.item_rep_goods2).addItemType(4, R.layout.item_order_goods_class);
    }

    /**
     * Copies into mSourceList so later filters search the full set, then displays the given list.
     */
    public void setSourceList(List<OpGoodsEntity> source) {
        this.mSourceList.clear();
        this.mSourceList.addAll(source);
        setList(source);
    }

    public Filter getFilter(int type) {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                // Search terms are reset first, so an empty query also clears highlighting in
                // convert.
                RepDetailAdapter.this.mSearchVagueGoods = "";
                RepDetailAdapter.this.mSearchVagueGoods2 = "";
                String query = charSequence.toString();
                if (query.isEmpty()) {
                    filterResults.values = RepDetailAdapter.this.mSourceList;
                } else {
                    ArrayList<OpGoodsEntity> matches = new ArrayList<>();
                    for (OpGoodsEntity opGoodsEntity : RepDetailAdapter.this.mSourceList) {
                        // Case-insensitive substring match on either item number; for example
                        // query ab matches item number XAB12 because both sides are upper-cased.
                        if (opGoodsEntity.getItemNo().toUpperCase().contains(query.toUpperCase()) || opGoodsEntity.getS_itemNo().toUpperCase().contains(query.toUpperCase())) {
                            matches.add(opGoodsEntity);
                        }
                    }
                    RepDetailAdapter.this.mSearchVagueGoods = query;
                    filterResults.values = matches;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Replaces the displayed rows with the filter result without touching mSourceList,
                // so the next filter still searches the full set.
                RepDetailAdapter.this.setList((ArrayList) filterResults.values);
            }
        };
    }

    /**
     * Only stores the flag; it triggers no refresh, so rows already bound keep their amount
     * display until they are bound again.
     */
    public void setShowAmount(boolean showAmount) {
        this.isShowAmount = showAmount;
    }
}
