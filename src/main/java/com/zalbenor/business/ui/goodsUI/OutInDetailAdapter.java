/*
 * Renders a four-level expandable list of stock movements: each top row is a dated summary of out,
 * in and total quantities, and its header expands a second list whose rows expand a third, whose
 * rows expand a fourth list of SKU rows. Only the second level needs outside data: tapping a top
 * header asks the CallBack to load it, while the third and fourth levels come from data already
 * held by the row above. Tapping a SKU row hands that row's parent stock detail back to the
 * CallBack. The isMultiType flag, read once, decides whether every quantity label gets the "件"
 * unit suffix.
 */
package com.zalbenor.business.ui.goodsUI;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.outin.OutInDetailBean;
import com.zalbenor.business.basic.model.outin.OutInListBean;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

/**
 * Holds top-level rows of OutInListBean.DataBean; LoadMoreModule lets the hosting fragment page
 * more top rows into it.
 */
public class OutInDetailAdapter extends BaseQuickAdapter<OutInListBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    private CallBack mCallBak;
    /**
     * When true, every count label on all four levels drops the "件" suffix, e.g. 3 shows as "3"
     * instead of "3件".
     */
    private boolean isMultiType = AppHelper.isMultiType();

    public OutInDetailAdapter(CallBack callBack) {
        super(R.layout.item_out_in_first);
        mCallBak = callBack;
    }

    /**
     * getOutInDetail must fill the given second-level adapter and make rv_second visible itself,
     * because the top-level toggle never shows that list; gotoActivity receives the parent stock
     * detail of a tapped SKU row.
     */
    interface CallBack {
        void getOutInDetail(BaseViewHolder holder, BaseQuickAdapter mSecondAdapter, String startData, String endDate);

        void gotoActivity(OutInDetailBean.StockDetailsBean bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInListBean.DataBean item) {
        // A fresh child adapter is built on every bind, so a recycled holder never shows detail
        // rows loaded for another date, and rebinding drops any detail loaded earlier.
        BaseQuickAdapter mSecondAdapter = getSecondAdapter();
        RecyclerView mSecondRecyclerView = helper.getView(R.id.rv_second);
        mSecondRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSecondRecyclerView.setAdapter(mSecondAdapter);

        // The row is reset to collapsed on each bind because the holder may be recycled from a row
        // that was expanded.
        mSecondRecyclerView.setVisibility(View.GONE);
        helper.setImageResource(R.id.iv_total_arrow, R.mipmap.ic_arrow_down);
        helper.getView(R.id.ll_01).setOnClickListener(v -> {
            // Visibility of rv_second is the expanded flag: while it is hidden, each tap sends a
            // new detail request, and the list opens only when the callback shows it after a
            // successful load.
            if (helper.getView(R.id.rv_second).getVisibility() == View.GONE) {
                mCallBak.getOutInDetail(helper, mSecondAdapter, item.getStarttime(), item.getEndtime());
                helper.setImageResource(R.id.iv_total_arrow, R.mipmap.ic_arrow_up);
            } else {
                helper.getView(R.id.rv_second).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_total_arrow, R.mipmap.ic_arrow_down);
            }
        });

        // The date is split on "-" and parts 0, 1 and 2 fill the year, month and day fields, so a
        // non-empty date needs at least three dash-separated parts.
        helper.setText(R.id.tv_time_years, !StringUtils.isEmpty(item.getDate()) ? item.getDate().split("-")[0] : "");
        helper.setText(R.id.tv_time_month, !StringUtils.isEmpty(item.getDate()) ? item.getDate().split("-")[1] : "");
        helper.setText(R.id.tv_time_day, !StringUtils.isEmpty(item.getDate()) ? item.getDate().split("-")[2] : "");
        // With out 3 and in 5 and isMultiType false this gives "出：3件   入：5件"; with isMultiType
        // true, "出：3   入：5".
        helper.setText(R.id.tv_out_in_num, String.format("出：%s%s   入：%s%s", item.getOut_stock(), isMultiType ? "" : "件", item.getIn_stock(), isMultiType ? "" : "件"));
        helper.setText(R.id.tv_total_num, String.format("总出入库：%s%s", item.getStock(), isMultiType ? "":"件"));
    }

    /**
     * Starts with no data; rows arrive later when the CallBack calls setNewInstance on it.
     */
    private BaseQuickAdapter<OutInDetailBean, BaseViewHolder> getSecondAdapter() {
        BaseQuickAdapter<OutInDetailBean, BaseViewHolder> secondAdapter = new BaseQuickAdapter<OutInDetailBean, BaseViewHolder>(R.layout.item_out_in_second) {
            @Override
            protected void convert(BaseViewHolder helper, OutInDetailBean item) {
                // The third level is built from this item's own stock details, so expanding it
                // needs no further request.
                BaseQuickAdapter mThreeAdapter = getThreeAdapter(item.getStock_details());

                RecyclerView mThreeRecyclerView = helper.getView(R.id.rv_three);
                mThreeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mThreeRecyclerView.setAdapter(mThreeAdapter);

                mThreeRecyclerView.setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_second_arrow, R.mipmap.ic_arrow_down);
                helper.getView(R.id.ll_02).setOnClickListener(v -> {
                    if (helper.getView(R.id.rv_three).getVisibility() == View.GONE) {
                        helper.getView(R.id.rv_three).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.iv_second_arrow, R.mipmap.ic_arrow_up);
                    } else {
                        helper.getView(R.id.rv_three).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_second_arrow, R.mipmap.ic_arrow_down);
                    }
                });

                helper.setText(R.id.tv_second_stock, String.format("%s%s", item.getStock(),isMultiType ? "" :"件"));
                // A positive stock count uses the theme color; zero or negative uses gray.
                helper.setTextColorRes(R.id.tv_second_stock, item.getStock() > 0 ? R.color.theme : R.color.text_gray_3);
                helper.setText(R.id.tv_second_time, AppHelper.stringW3cString(item.getFinished_at(), AppHelper.FORMAT4));
                helper.setText(R.id.tv_second_type, item.getType());
            }
        };
        return secondAdapter;
    }

    /**
     * The given list becomes the adapter's data directly, one third-level row per stock detail.
     */
    private BaseQuickAdapter<OutInDetailBean.StockDetailsBean, BaseViewHolder> getThreeAdapter(List<OutInDetailBean.StockDetailsBean> data) {
        BaseQuickAdapter<OutInDetailBean.StockDetailsBean, BaseViewHolder> mThreeAdapter = new BaseQuickAdapter<OutInDetailBean.StockDetailsBean, BaseViewHolder>(R.layout.item_out_in_three, data) {
            @Override
            protected void convert(BaseViewHolder helper, OutInDetailBean.StockDetailsBean item) {
                // Each stock detail carries its own SKU list, which feeds the fourth level.
                BaseQuickAdapter mAdapter = getFourAdapter(item);

                RecyclerView mFourRecyclerView = helper.getView(R.id.rv_four);
                mFourRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mFourRecyclerView.setAdapter(mAdapter);

                mFourRecyclerView.setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_three_arrow, R.mipmap.ic_arrow_down);
                helper.getView(R.id.ll_03).setOnClickListener(v -> {
                    if (helper.getView(R.id.rv_four).getVisibility() == View.GONE) {
                        helper.getView(R.id.rv_four).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.iv_three_arrow, R.mipmap.ic_arrow_up);
                    } else {
                        helper.getView(R.id.rv_four).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_three_arrow, R.mipmap.ic_arrow_down);
                    }
                });

                helper.setText(R.id.tv_three_status, item.getStatus());
                helper.setText(R.id.tv_three_stock, String.format("%s%s", item.getNum(),isMultiType ? "" :"件"));
                helper.setText(R.id.tv_three_time, AppHelper.stringW3cString(item.getFinished_at(), AppHelper.FORMAT4));
                helper.setText(R.id.tv_three_user, item.getUser_name());
                // A voided entry greys both status and quantity whatever the sign; otherwise the
                // quantity is colored by sign as on the second level.
                if (StringUtils.equals(item.getStatus(), "已作废")) {
                    helper.setTextColorRes(R.id.tv_three_status, R.color.text_gray_2);
                    helper.setTextColorRes(R.id.tv_three_stock, R.color.text_gray_2);
                } else {
                    helper.setTextColorRes(R.id.tv_three_status, R.color.text_gray_3);
                    helper.setTextColorRes(R.id.tv_three_stock, item.getNum() > 0 ? R.color.theme : R.color.text_gray_3);
                }
            }
        };
        return mThreeAdapter;
    }

    /**
     * The parent detail is captured so that every SKU row in this list reports the same
     * StockDetailsBean when tapped.
     */
    private BaseQuickAdapter<OutInDetailBean.StockDetailsBean.SkusBean, BaseViewHolder> getFourAdapter(OutInDetailBean.StockDetailsBean data) {
        BaseQuickAdapter<OutInDetailBean.StockDetailsBean.SkusBean, BaseViewHolder> mFourAdapter = new BaseQuickAdapter<OutInDetailBean.StockDetailsBean.SkusBean, BaseViewHolder>(R.layout.item_out_in_four, data.getSkus()) {
            @Override
            protected void convert(BaseViewHolder helper, OutInDetailBean.StockDetailsBean.SkusBean item) {
                helper.setText(R.id.tv_color, item.getColor());
                helper.setText(R.id.tv_size, item.getSize());
                helper.setText(R.id.tv_num, String.format("%s%s", item.getNum(), isMultiType ? "" : "件"));
                helper.setText(R.id.tv_after_num, String.format("%s%s", item.getAfter_num(), isMultiType ? "":"件"));
                // The click passes the parent stock detail, not the SKU, because the voucher
                // fields that choose the target screen live on the parent.
                helper.getView(R.id.item_view).setOnClickListener(v -> {
                    mCallBak.gotoActivity(data);
                });
            }
        };
        return mFourAdapter;
    }
}
