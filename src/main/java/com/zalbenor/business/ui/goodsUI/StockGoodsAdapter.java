/*
 * Binds each stock row: picture, item number, stock counts, cost figures, and edit and detail taps
 * that are forwarded to the CallBack. Costs show "-" once the selected warehouse's power list
 * lacks 4. The item-number format depends on AppHelper.isMultiType, which is read once at
 * construction. Load-more support comes from implementing LoadMoreModule.
 */
package com.zalbenor.business.ui.goodsUI;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.luck.picture.lib.utils.GlideEngine;

public class StockGoodsAdapter extends BaseQuickAdapter<StockListBean.StockBean, BaseViewHolder> implements LoadMoreModule {

    private boolean isShowEdit;
    /**
     * Starts true; after setSelectDepot sees a power list, it is true only if that list contains
     * 4.
     */
    private boolean isShowAmount;
    /**
     * Read only in the constructor, so a later change to the multi-type setting is not seen by
     * this adapter.
     */
    private boolean isMultiType;
    private CallBack callBack;

    public StockGoodsAdapter(CallBack callBack, boolean isShowEdit) {
        super(R.layout.item_stock_goods);
        this.isShowEdit = isShowEdit;
        isShowAmount = true;
        isMultiType = AppHelper.isMultiType();
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListBean.StockBean item) {
        ImageView photoImg = helper.getView(R.id.iv_photo);
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getPic_url_less(), photoImg);

        // 单多品类
        if (isMultiType) {
            // Multi-type rows put the short title first and the item number in brackets, for
            // example "Shirt(A100)".
            helper.setText(R.id.tv_item_no, String.format("%s(%s)", item.getShort_title(), item.getItem_no()));
        } else {
            helper.setText(R.id.tv_item_no, item.getItem_no());
        }

        // 总库存
        String gross_stock = String.format("总库存：%s%s", item.getGross_stock(), isMultiType ? item.getUnit() : "件");
        // For warning rows, the full text and the stock figure go through
        // AppHelper.matcherSearchTitle instead of plain text.
        if (item.getWarning() == 1) {
            helper.setText(R.id.tv_total_stock, AppHelper.matcherSearchTitle(gross_stock, item.getGross_stock()));
        } else {
            helper.setText(R.id.tv_total_stock, gross_stock);
        }

        // 总成本价
        helper.setText(R.id.tv_total_cost, String.format("/¥%s元", checkPriceBar(item.getTotal_cost_price())));

        // 成本单价
        if (StringUtils.isEmpty(item.getCost_price()) || item.getCost_price().startsWith("-0.01")) {
            // Reached for an empty cost price or one starting with "-0.01"; both are shown as
            // unset.
            helper.setText(R.id.tv_cost_price, "未设置成本单价");
        } else {
            helper.setText(R.id.tv_cost_price, String.format("成本单价：¥%s", isShowAmount ? item.getCost_price() : "-"));
        }

        // 可用库存
        helper.setText(R.id.tv_useable_stock, String.format("可用库存：%s", item.getAvail_stock()));

        // 待出库
        helper.setText(R.id.tv_out_stock, String.format("待出库：%s", item.getStock_out()));
        // 待入库
        helper.setText(R.id.tv_in_stock, String.format("待入库：%s", item.getStock_in()));

        // INVISIBLE keeps the button's space, so the row layout is the same with or without
        // editing.
        helper.getView(R.id.tv_edit).setVisibility(isShowEdit ? View.VISIBLE : View.INVISIBLE);
        // Listeners are set on every bind so that a recycled view acts on its current item.
        helper.getView(R.id.tv_edit).setOnClickListener(v -> {
            callBack.editGoods(item);
        });

        helper.getView(R.id.item_view).setOnClickListener(v -> {
            callBack.checkDetail(item);
        });
    }

    public interface CallBack {
        void checkDetail(StockListBean.StockBean item);
        void editGoods(StockListBean.StockBean item);
    }

    /**
     * A null warehouse or null power list leaves isShowAmount as it was; rows already bound keep
     * their text until they are bound again.
     */
    public void setSelectDepot(DepotNameBean selectDepot) {
        if (selectDepot != null && selectDepot.getPower() != null) {
            isShowAmount = selectDepot.getPower().contains(4);
        }
    }

    /**
     * When shown, the integer total is scaled down by 100 through MoneyUtils.div100.
     */
    private String checkPriceBar(int pricebar) {
        return isShowAmount ? MoneyUtils.div100(pricebar) : "-";
    }
}
