/*
 * Renders goods lines for the stock detail screen in one of two layouts chosen once, at
 * construction. A table row (type 1) shows item number, colour, size and quantity; a class row
 * (type 4) shows picture, title, properties and unit. bindMultiType sets order_mode from
 * AppHelper.isMultiType and makes every position report it, so all rows share one layout. convert
 * switches on the same field to fill the matching views.
 */
package com.zalbenor.business.ui.ioStorageUI;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.zalbenor.business.R;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.List;

public class IOStorageDetailAdapter extends BaseDelegateMultiAdapter<OpGoodsEntity, BaseViewHolder> {

    /**
     * Set in the constructor and never changed, so switching mode needs a new adapter.
     */
    private int order_mode;

    public IOStorageDetailAdapter() {
        super();
        bindMultiType();
    }

    @Override
    protected void convert(BaseViewHolder holder, OpGoodsEntity goodsEntity) {
        switch (order_mode) {
            // table modes
            case 1:
            case 2:
            case 3:
                // Show type 1 blanks the item number but keeps the colour, 2 blanks both, and
                // anything else shows both. INVISIBLE keeps each cell's width, so columns stay
                // aligned across rows.
                switch (goodsEntity.getShowType()) {
                    case 1:
                        holder.getView(R.id.tv_huohao).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.color_tv).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.getView(R.id.tv_huohao).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.color_tv).setVisibility(View.INVISIBLE);
                        break;
                    default:
                        holder.getView(R.id.tv_huohao).setVisibility(View.VISIBLE);
                        holder.getView(R.id.color_tv).setVisibility(View.VISIBLE);
                        break;
                }
                holder.setText(R.id.tv_huohao, goodsEntity.getItemNo());
                holder.setText(R.id.color_tv, goodsEntity.getColor());
                holder.setText(R.id.size_tv, goodsEntity.getSize());
                // The quantity is boxed as a Double before formatQty turns it into display text.
                holder.setText(R.id.number_tv, AppHelper.formatQty(Double.valueOf(goodsEntity.getQty())));
                break;
            default:
                holder.setText(R.id.tv_item_no, goodsEntity.getItemNo());
                holder.setText(R.id.tv_title, goodsEntity.getShort_title());
                holder.setText(R.id.tv_basket, goodsEntity.getAfterPropertiesName());
                // The base number and unit are joined with no space, so 12 and pcs give 12pcs.
                holder.setText(R.id.tv_unit, String.format("%s%s", goodsEntity.getUnit_base_num(), goodsEntity.getAfterUnit()));
                // Price and subtotal are hidden in every class-layout row.
                holder.getView(R.id.tv_fav_price).setVisibility(View.GONE);
                holder.getView(R.id.tv_subtotal).setVisibility(View.GONE);
                GlideEngine.createGlideEngine().loadCornerImage(getContext(), goodsEntity.getPic(), (ImageView) holder.getView(R.id.iv_photo));
                break;
        }

    }

    private void bindMultiType() {
        // 4: class layout, 1: table layout
        order_mode = AppHelper.isMultiType() ? 4 : 1;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OpGoodsEntity>() {
            @Override
            public int getItemType(List<? extends OpGoodsEntity> list, int position) {
                return order_mode;
            }
        });
        // getItemType returns only 1 or 4, and each of those values is registered here with its
        // layout.
        getMultiTypeDelegate()
                .addItemType(1, R.layout.item_damage_detail)
                .addItemType(4, R.layout.item_order_goods_class);
    }
}
