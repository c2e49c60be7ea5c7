/*
 * Binds supplier search results to swipeable rows that show the name, the mobile, the owed-goods
 * count and a colored balance, and routes taps. The row body saves the name and mobile to
 * ConfigShared and opens SupplierDetailActivity. The two buttons open SupplierCashPlatformActivity
 * with type 2 or type 1. setKeyword stores the search text that convert highlights in the name and
 * mobile views, but only when that text is non-empty.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.supplier.SupplierListBean.SupplierBean;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.widget.SwipeLayout;

public class SupplierSearchAdapter extends BaseQuickAdapter<SupplierBean, BaseViewHolder> implements LoadMoreModule {

    private String keyword = null;

    public SupplierSearchAdapter() {
        super(R.layout.item_supplier);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierBean item) {
        holder.setText(R.id.tv_name, String.format("%s", item.getName()));
        holder.setText(R.id.tv_mobile, String.format("%s", AppHelper.null2s(item.getMobile())));
        holder.setText(R.id.tv_un_send_num, String.format("欠货数：%s", AppHelper.formatQty(Double.valueOf(item.getUn_send_num()))));

        // A keyword change affects only rows bound afterwards, because setKeyword just stores the
        // field and does not refresh the list.
        if (!TextUtils.isEmpty(keyword)) {
            AppHelper.keywordColorMatching(holder.getView(R.id.tv_name), keyword);
            AppHelper.keywordColorMatching(holder.getView(R.id.tv_mobile), keyword);
        }

        SwipeLayout swipeLayout = holder.getView(R.id.item_view);
        // Handlers are attached again on each bind and capture this item, so a recycled row acts
        // on the supplier it now shows.
        swipeLayout.setOnClickListener(() -> {
            ConfigShared.instance().setCashAlias(item.getName());
            ConfigShared.instance().setCashMobile(item.getMobile());
            // 跳转供应商详情
            gotoSupplierDetail(item);
        });

        holder.getView(R.id.ll_pay).setOnClickListener(v -> {
            // 付款
            gotoSupplierCash(item, 2);
        });

        holder.getView(R.id.ll_repay).setOnClickListener(v -> {
            // 收款
            gotoSupplierCash(item, 1);
        });
        SpannableStringBuilder span;
        // Four cases. A negative value is a prepayment, shown in blue as the MoneyUtils.div100
        // text with its minus sign removed. A nonzero positive value is an amount payable, shown
        // in orange. Zero shows a gray no-arrears label. The literal XXX is shown unchanged in
        // gray. For example, an arrears of -1500 takes the first branch and shows its div100 text
        // without the minus sign.
        if (!StringUtils.equals(item.getArrears(), "XXX")) {
            String arrears = MoneyUtils.div100(item.getArrears());
            if (MoneyUtils.isXiaoYuZero(item.getArrears())) {
                span = new SpannableStringBuilder(String.format("预付款：￥%s", arrears.replace("-", "")));
                // The span runs from 0 to the label's length, so the color covers the whole label.
                span.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.text_blue2)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (MoneyUtils.isNotZero(item.getArrears())) {
                span = new SpannableStringBuilder(String.format("应付款：￥%s", arrears));
                span.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.orange2)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                span = new SpannableStringBuilder("无欠款");
                span.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.text_gray_2)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            span = new SpannableStringBuilder("XXX");
            span.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.text_gray_2)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        holder.setText(R.id.tv_amount, span);
    }

    /**
     * 跳转供应商详情
     */
    private void gotoSupplierDetail(SupplierBean supplierBean) {
        // Only the supplier id is passed, under the key supplier_id, so SupplierDetailActivity has
        // to read that key.
        Bundle bundle = new Bundle();
        bundle.putInt("supplier_id", supplierBean.getId());
        Intent intent = new Intent(getContext(), SupplierDetailActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }


    /**
     * 跳转收付款
     */
    private void gotoSupplierCash(SupplierBean bean, int type) {
        // Both the pay and receive buttons pass through here, so a supplier matched as the default
        // by name gets a toast and no screen for either action.
        if (AppHelper.checkDefaultSupplierByName(bean.getName())) {
            Toaster.showLong("该供应商不可收款");
            return;
        }
        Bundle bundle = new Bundle();
        // The whole bean is sent as a Parcelable, with type 2 from the pay button and type 1 from
        // the receive button.
        bundle.putParcelable("supplier", bean);
        bundle.putInt("type", type);
        Intent intent = new Intent(getContext(), SupplierCashPlatformActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }
}
