/*
 * Binds each linked goods row of a pending order: the original item number, colour and size from
 * the third-party order, plus two horizontal pickers for the linked goods' colours and sizes.
 * Picking a colour or size writes that attribute id into the row's GoodsBean and re-marks which
 * attribute is checked. It then resolves sku_id by matching "colorId:sizeId" against the goods'
 * stock entries. Selection state lives on the bean objects themselves, so a rebind redraws the
 * current choice. Taps on the switch-link button are only registered here and are handled by
 * whoever listens for child clicks.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.order.OrderRelevantBean;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;

public class OrderStayRelevantAdapter extends BaseQuickAdapter<OrderRelevantBean.GoodsBean, BaseViewHolder> {

    /**
     * Fixed at construction; when false, every row hides the switch-link button.
     */
    private boolean orderEdit;

    public OrderStayRelevantAdapter(boolean orderEdit) {
        super(R.layout.item_stay_relevant_goods);
        this.orderEdit = orderEdit;
        // Registering tv_switch_link lets the owner receive its taps through the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.tv_switch_link);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderRelevantBean.GoodsBean skuBean) {

        // showType 0 shows the first divider and the ll_item_no_view block; any other value shows
        // the second divider and hides that block.
        if (skuBean.getShowType() == 0) {
            holder.getView(R.id.v_item_line01).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_item_line02).setVisibility(View.GONE);
            holder.getView(R.id.ll_item_no_view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.v_item_line01).setVisibility(View.GONE);
            holder.getView(R.id.v_item_line02).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_item_no_view).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_switch_link).setVisibility(orderEdit ? View.VISIBLE : View.GONE);

        holder.getView(R.id.tv_item_image).setOnClickListener(view -> DialogUtils.createPicShowDialog(getContext(), skuBean.getPic_url()).show());

        // An empty linked item number renders as "--", so the label never ends blank.
        holder.setText(R.id.tv_link_goods, String.format("关联商品：%s", StringUtils.isEmpty(skuBean.getItem_no()) ? "--" : skuBean.getItem_no()));
        holder.setText(R.id.tv_original_item_no, String.format("原货号：%s", skuBean.getThird_item_no()));
        holder.setText(R.id.tv_original_color, String.format("原颜色：%s", skuBean.getThird_color()));
        holder.setText(R.id.tv_original_size, String.format("原尺码：%s", skuBean.getThird_size()));

        RecyclerView colorRecycler = holder.getView(R.id.rv_color);
        RecyclerView sizeRecycler = holder.getView(R.id.rv_size);
        colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        sizeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // Fresh inner adapters are built on every bind, so their click handlers always close over
        // the bean currently bound to this row.
        BaseQuickAdapter<OrderRelevantBean.GoodsBean.AttrBean, BaseViewHolder> colorAdapter = getAttrAdapter();
        BaseQuickAdapter<OrderRelevantBean.GoodsBean.AttrBean, BaseViewHolder> sizeAdapter = getAttrAdapter();

        // Selection flags are recomputed before the lists are handed over, so the inner adapters
        // draw the bean's stored color_id and size_id as checked.
        setAttrSelectColor(skuBean);
        setAttrSelectSize(skuBean);
        colorAdapter.setList(skuBean.getColors());
        sizeAdapter.setList(skuBean.getSizes());
        // A tap stores the chosen id on the bean, which re-marks the checks and re-resolves
        // sku_id; only this inner list is refreshed, and the outer row is not rebound.
        colorAdapter.setOnItemClickListener((adapter, view2, position) -> {
            int color = colorAdapter.getItem(position).getGoods_attr_id();
            skuBean.setColor_id(color);
            setAttrSelectColor(skuBean);
            colorAdapter.notifyDataSetChanged();
        });
        sizeAdapter.setOnItemClickListener((adapter, view2, position) -> {
            int size = sizeAdapter.getItem(position).getGoods_attr_id();
            skuBean.setSize_id(size);
            setAttrSelectSize(skuBean);
            sizeAdapter.notifyDataSetChanged();
        });
        colorRecycler.setAdapter(colorAdapter);
        sizeRecycler.setAdapter(sizeAdapter);
    }

    private BaseQuickAdapter<OrderRelevantBean.GoodsBean.AttrBean, BaseViewHolder> getAttrAdapter() {
        return new BaseQuickAdapter<OrderRelevantBean.GoodsBean.AttrBean, BaseViewHolder>(R.layout.item_customer_group) {
            @Override
            protected void convert(BaseViewHolder holder, OrderRelevantBean.GoodsBean.AttrBean attrBean) {
                holder.setText(R.id.tv_group_name, attrBean.getName());
                // Checked attributes get the filled background with white text; the others get the
                // outlined background with theme-coloured text.
                holder.setBackgroundResource(R.id.tv_group_name, attrBean.isCheck() ? R.drawable.draw_btn_15 : R.drawable.draw_btn_02);
                holder.setTextColorRes(R.id.tv_group_name, attrBean.isCheck() ? R.color.white : R.color.theme);
                LinearLayout frameLayout = holder.getView(R.id.item_view);
                frameLayout.setPadding(10, 0, 10, 0);
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                // Each attribute chip is fixed at 82dp wide, converted to pixels for the layout
                // params.
                layoutParams.width = SizeUtils.dp2px(82.0F);
                frameLayout.setLayoutParams(layoutParams);
            }
        };
    }

    /**
     * Marks the attributes whose id equals color_id as checked and copies the matching name; if
     * none matches, color_name stays empty and color_id is left as it was. The colour list is
     * iterated directly, so it must be non-null. The method ends by resolving sku_id, which keeps
     * the bean's colour, name and sku in step.
     */
    private void setAttrSelectColor(OrderRelevantBean.GoodsBean skuBean) {
        skuBean.setColor_name("");
        for (OrderRelevantBean.GoodsBean.AttrBean colors : skuBean.getColors()) {
            if (colors.getGoods_attr_id() == skuBean.getColor_id()) {
                colors.setCheck(true);
                skuBean.setColor_id(colors.getGoods_attr_id());
                skuBean.setColor_name(colors.getName());
            } else {
                colors.setCheck(false);
            }
        }
        setAttrSelectSku(skuBean);
    }

    /**
     * Works like setAttrSelectColor but for sizes: size_name is cleared, the matching size is
     * checked and its name copied, then sku_id is resolved again.
     */
    private void setAttrSelectSize(OrderRelevantBean.GoodsBean skuBean) {
        skuBean.setSize_name("");
        for (OrderRelevantBean.GoodsBean.AttrBean sizes : skuBean.getSizes()) {
            if (sizes.getGoods_attr_id() == skuBean.getSize_id()) {
                sizes.setCheck(true);
                skuBean.setSize_id(sizes.getGoods_attr_id());
                skuBean.setSize_name(sizes.getName());
            } else {
                sizes.setCheck(false);
            }
        }
        setAttrSelectSku(skuBean);
    }

    private void setAttrSelectSku(OrderRelevantBean.GoodsBean skuBean) {
        // The lookup key is "colorId:sizeId", e.g. color 12 and size 34 give "12:34". If no stock
        // entry matches, sku_id is 0 (not linked). If several match, the last one wins.
        String properties = String.format("%s:%s", skuBean.getColor_id(), skuBean.getSize_id());
        skuBean.setSku_id(0);
        for (OrderRelevantBean.GoodsBean.SkusBean skuStock : skuBean.getSkuStock()) {
            if (TextUtils.equals(skuStock.getProperties(), properties)) {
                skuBean.setSku_id(skuStock.getSku_id());
            }
        }
    }

    /**
     * Empties the backing list in place and redraws, leaving no rows.
     */
    public void reset() {
        getData().clear();
        notifyDataSetChanged();
    }
}
