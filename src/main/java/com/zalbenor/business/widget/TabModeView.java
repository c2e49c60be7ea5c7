/*
 * Shows two side-by-side tabs, one for selling and one for refunds, each with a title, stock,
 * quantity and price line, plus a swap icon. The layout is inflated into this view at
 * construction. Callers then fill the text through setTitle and the two source setters, mark the
 * chosen tab with switchTabView, and route clicks through setCallBack to a TabCallBack.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.R;

public class TabModeView extends RelativeLayout {

    private LinearLayout llSell;
    private LinearLayout llRefund;
    private TextView tvSell;
    private TextView tvSellStocks;
    private TextView tvSellQty;
    private TextView tvSellPrice;
    private TextView tvRefund;
    private TextView tvRefundStocks;
    private TextView tvRefundQty;
    private TextView tvRefundPrice;
    private ImageView ivSwap;

    public TabModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout to this view and returns this view, so the
        // lookups below search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_kaidan_tab, this);

        llSell = inflate.findViewById(R.id.ll_sell);
        tvSell = inflate.findViewById(R.id.tv_sell);
        tvSellStocks = inflate.findViewById(R.id.tv_sell_stocks);
        tvSellQty = inflate.findViewById(R.id.tv_sell_qty);
        tvSellPrice = inflate.findViewById(R.id.tv_sell_price);
        llRefund = inflate.findViewById(R.id.ll_refund);
        tvRefund = inflate.findViewById(R.id.tv_refund);
        tvRefundStocks = inflate.findViewById(R.id.tv_refund_stocks);
        tvRefundQty = inflate.findViewById(R.id.tv_refund_qty);
        tvRefundPrice = inflate.findViewById(R.id.tv_refund_price);
        ivSwap = inflate.findViewById(R.id.iv_swap);

        // In multi-type mode, stock counts are hidden in both tabs, though setSellSource and
        // setRefundSource still write them.
        if (AppHelper.isMultiType()) {
            tvSellStocks.setVisibility(View.GONE);
            tvRefundStocks.setVisibility(View.GONE);
        }
    }

    public void setTitle(String sell, String refund) {
        tvSell.setText(sell);
        tvRefund.setText(refund);

    }


    public void switchTabView(boolean isSell) {
        // Exactly one tab is highlighted: the chosen one gets the theme background and a white
        // title, the other a white background and a black title.
        llSell.setBackgroundResource(isSell ? R.drawable.theme_color_background : R.drawable.white2);
        llRefund.setBackgroundResource(isSell ? R.drawable.white2 : R.drawable.theme_color_background);
        tvSell.setTextColor(getResources().getColor(isSell ? R.color.white : R.color.text_black));
        tvRefund.setTextColor(getResources().getColor(isSell ? R.color.text_black : R.color.white));

        // Detail lines are disabled in the chosen tab and enabled in the other, so isSell true
        // disables the sell stock, quantity and price and enables the refund ones.
        tvSellStocks.setEnabled(!isSell);
        tvSellQty.setEnabled(!isSell);
        tvSellPrice.setEnabled(!isSell);
        tvRefundStocks.setEnabled(isSell);
        tvRefundQty.setEnabled(isSell);
        tvRefundPrice.setEnabled(isSell);

    }

    public void setSellSource(double stocks, double qty, double price, boolean isShow) {
        tvSellStocks.setText(AppHelper.unifyStock(stocks));
        tvSellQty.setText(AppHelper.unifyQty(qty));
        // When isShow is false, the price argument is ignored and a dash is shown instead.
        if (isShow) {
            // A price of -1.0 is shown as zero rather than passed on.
            if (price == -1.0) price = 0.0;
            if (AppHelper.isMultiType()) {
                //todo 定制版 默认添加人民币符号
                tvSellPrice.setText(String.format("\uffe5%s", AppHelper.formatQty(MoneyUtils.div100(price))));

            } else {
                // Outside multi-type mode, the converted amount is shown with no prefix and no
                // further formatting.
                tvSellPrice.setText(MoneyUtils.div100(price));
            }
        } else {
            tvSellPrice.setText("-");
        }

    }

    public void setRefundSource(double stocks, double qty, double price, boolean isShow) {
        tvRefundStocks.setText(AppHelper.unifyStock(stocks));
        tvRefundQty.setText(AppHelper.unifyQty(qty));
        if (isShow) {
            // Same rules as setSellSource, applied to the refund tab.
            if (price == -1.0) price = 0.0;
            if (AppHelper.isMultiType()) {
                //todo 定制版 默认添加人民币符号
                tvRefundPrice.setText(String.format("\uffe5%s", AppHelper.formatQty(MoneyUtils.div100(price))));
            } else {
                tvRefundPrice.setText(MoneyUtils.div100(price));
            }
        } else {
            tvRefundPrice.setText("-");
        }

    }

    public void setCallBack(TabCallBack callBack) {
        // callBack must not be null; each listener passes this view's context and the clicked view
        // on to it.
        llSell.setOnClickListener(v -> callBack.onSell(getContext(), v));
        llRefund.setOnClickListener(v -> callBack.onRefund(getContext(), v));
        ivSwap.setOnClickListener(v -> callBack.onSwap(getContext(), v));
    }

    public interface TabCallBack {

        void onSell(Context context, View view);

        void onRefund(Context context, View view);

        void onSwap(Context context, View view);
    }
}
