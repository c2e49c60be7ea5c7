/*
 * Binds stock rows for a list with load-more support: photo, item number, total, available and
 * pending quantities, cost figures, and edit and detail taps reported through CallBack. Money
 * values are shown only while the current warehouse grants the amount permission, which the
 * hosting screen sets through setSelectDepot.
 */
package com.zalbenor.business.ui.stockUI.detail;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.luck.picture.lib.utils.GlideEngine;

public class StockGoodsAdapter extends BaseQuickAdapter<StockListBean.StockBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read once when the adapter is created; it decides whether the short title is shown next to
     * the item number.
     */
    private boolean isMultiType;//判断是否多单位

    private boolean isShowEdit; //判断显示编辑
    /**
     * Starts true and changes only in setSelectDepot; checkPriceBar and the cost line read it on
     * every bind.
     */
    private boolean isShowAmount;//判断显示金额
    private CallBack callBack;

    public StockGoodsAdapter(CallBack callBack, boolean isShowEdit) {
        super(R.layout.item_stock_goods);
        this.isShowEdit = isShowEdit;
        this.isShowAmount = true;
        this.isMultiType = AppHelper.isMultiType();
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListBean.StockBean item) {
        ImageView photo = helper.getView(R.id.iv_photo);
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getPic_url_less(), photo);
        if (isMultiType) {
            // For example, short title "Tee" and item number "A01" show as "Tee(A01)".
            helper.setText(R.id.tv_item_no, String.format("%s(%s)", item.getShort_title(), item.getItem_no()));//显示商品货号和简称
        } else {
            helper.setText(R.id.tv_item_no, item.getItem_no());//显示商品货号
        }

        String qty = String.format("总库存：%s", AppHelper.unifyQty(item.getGross_stock()));
        //判断是否缺货
        if (item.getWarning() == 1) {
            // A row with warning 1 gets its total-stock text through matcherSearchTitle instead of
            // plain text.
            helper.setText(R.id.tv_total_stock, AppHelper.matcherSearchTitle(qty, item.getGross_stock()));
        } else {
            helper.setText(R.id.tv_total_stock, qty);
        }
        // The total cost goes through MoneyUtils.div100 when amounts are allowed; otherwise "-" is
        // shown.
        helper.setText(R.id.tv_total_cost, String.format("/¥%s元", checkPriceBar(item.getTotal_cost_price())));
        //判断成本单价
        if (StringUtils.isEmpty(item.getCost_price()) || item.getCost_price().startsWith("-0.01")) {
            helper.setText(R.id.tv_cost_price, "未设置成本单价");
        } else {
            helper.setText(R.id.tv_cost_price, String.format("成本单价：¥%s", isShowAmount ? item.getCost_price() : "-"));
        }
        helper.setText(R.id.tv_useable_stock, String.format("可用库存：%s", item.getAvail_stock()));
        helper.setText(R.id.tv_out_stock, String.format("待出库：%s", item.getStock_out()));
        helper.setText(R.id.tv_in_stock, String.format("待入库：%s", item.getStock_in()));

        //编辑商品
        helper.getView(R.id.tv_edit).setVisibility(isShowEdit ? View.VISIBLE : View.INVISIBLE);
        // The listeners are set on every bind so that each captures the row's current item.
        helper.getView(R.id.tv_edit).setOnClickListener((v) -> callBack.editGoods(item));
        //商品详情
        helper.getView(R.id.item_view).setOnClickListener((v) -> callBack.checkDetail(item));
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Public
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 设置当前仓库判断权限（只用于显示金额）
     */
    public void setSelectDepot(ShopWarehouseBean depotBean) {
        // A null bean or power list leaves the previous setting. Rows already on screen keep their
        // old text until they are bound again.
        if (depotBean != null && depotBean.getPower() != null) {
            isShowAmount = depotBean.getPower().contains(4);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //判断金额
    private String checkPriceBar(String num) {
        // Used for the total cost only; the unit cost line checks isShowAmount itself.
        return isShowAmount ? MoneyUtils.div100(num) : "-";
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 定义接口
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 监听器
     */
    public interface CallBack {
        /**
         * Called for a tap anywhere on the row.
         */
        void checkDetail(StockListBean.StockBean stockBean);

        /**
         * Called for the edit button, which the host may refuse after its own permission check.
         */
        void editGoods(StockListBean.StockBean stockBean);
    }
}
