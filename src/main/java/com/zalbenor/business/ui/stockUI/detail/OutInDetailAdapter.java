/*
 * Renders a four-level expandable stock movement list. Each top row is a period with its out, in
 * and total quantities. It expands into movements, each movement expands into its stock records,
 * and each record expands into SKU lines. Only the first expansion goes through CallBack: tapping
 * a collapsed period hands the host the holder, an empty second-level adapter and the period's
 * start and end times, and the host fetches data, fills that adapter and shows its list. Deeper
 * levels get their data from the parent item and only toggle visibility. Every bind builds fresh
 * child adapters and collapses them, so expanded state and fetched data do not survive a rebind.
 */
package com.zalbenor.business.ui.stockUI.detail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.outin.OutInDetailBean;
import com.frame.core.model.outin.OutInListBean;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;

import java.util.List;

/**
 * Implementing LoadMoreModule is what lets the hosting fragment page the top-level rows through
 * getLoadMoreModule.
 */
public class OutInDetailAdapter extends BaseQuickAdapter<OutInListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Host used from both the first and the SKU level, to load a period's movements and to open a
     * record's page; a null callback fails only when such a row is tapped.
     */
    private CallBack mCallBak;

    public OutInDetailAdapter(CallBack callBak) {
        super(R.layout.item_out_in_first);
        mCallBak = callBak;
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInListBean.DataBean dataBean) {
        // A new, empty second-level adapter is made on every bind and filled later by the host, so
        // a recycled row starts collapsed and must fetch again when expanded.
        BaseQuickAdapter<OutInDetailBean, BaseViewHolder> mSecondAdapter = getSecondAdapter();
        RecyclerView secondRv = helper.getView(R.id.rv_second);
        secondRv.setLayoutManager(new LinearLayoutManager(getContext()));
        secondRv.setAdapter(mSecondAdapter);
        secondRv.setVisibility(View.GONE);

        helper.setImageResource(R.id.iv_total_arrow, R.mipmap.ic_arrow_down);
        // Expanding does not show rv_second here; it only asks the host to load, and the host
        // makes the list visible once data arrives, while the arrow flips to up at once.
        helper.getView(R.id.ll_01).setOnClickListener(v -> {
            if (helper.getView(R.id.rv_second).getVisibility() == View.GONE) {
                mCallBak.getOutInDetail(helper, mSecondAdapter, dataBean.getStarttime(), dataBean.getEndtime());
                helper.setImageResource(R.id.iv_total_arrow, R.mipmap.ic_arrow_up);
            } else {
                helper.getView(R.id.rv_second).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_total_arrow, R.mipmap.ic_arrow_down);
            }
        });

        // The date is read as hyphen-separated year, month and day in that order, so a non-empty
        // date needs at least three parts for the indexing below; an empty date leaves all three
        // fields blank.
        helper.setText(R.id.tv_time_years, !StringUtils.isEmpty(dataBean.getDate()) ? dataBean.getDate().split("-")[0] : "");
        helper.setText(R.id.tv_time_month, !StringUtils.isEmpty(dataBean.getDate()) ? dataBean.getDate().split("-")[1] : "");
        helper.setText(R.id.tv_time_day, !StringUtils.isEmpty(dataBean.getDate()) ? dataBean.getDate().split("-")[2] : "");
        helper.setText(R.id.tv_out_in_num, String.format("出：%s   入：%s", AppHelper.unifyQty(dataBean.getOut_stock()), AppHelper.unifyQty(dataBean.getIn_stock())));
        helper.setText(R.id.tv_total_num, String.format("总出入库：%s", AppHelper.unifyQty(dataBean.getStock())));

    }

    /**
     * Built with no initial list; each movement row already carries its stock_details, which
     * become its own third-level list.
     */
    private BaseQuickAdapter<OutInDetailBean, BaseViewHolder> getSecondAdapter() {
       return new BaseQuickAdapter<OutInDetailBean, BaseViewHolder>(R.layout.item_out_in_second) {
            @Override
            protected void convert(BaseViewHolder helper, OutInDetailBean item) {
                // Unlike the first level, the child data is already on the item, so expanding here
                // only toggles visibility and makes no request.
                BaseQuickAdapter<OutInDetailBean.StockDetailsBean, BaseViewHolder> mThreeAdapter = getThreeAdapter(item.getStock_details());
                RecyclerView threeRv = helper.getView(R.id.rv_three);
                threeRv.setLayoutManager(new LinearLayoutManager(getContext()));
                threeRv.setAdapter(mThreeAdapter);
                threeRv.setVisibility(View.GONE);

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

                helper.setText(R.id.tv_second_stock, AppHelper.unifyQty(item.getStock()));
                // Only a positive stock gets the theme colour; zero and negative values are gray.
                helper.setTextColorRes(R.id.tv_second_stock, item.getStock() > 0 ? R.color.theme : R.color.text_gray_3);
                helper.setText(R.id.tv_second_time, AppHelper.stringW3cString(item.getFinished_at(), AppHelper.FORMAT4));
                helper.setText(R.id.tv_second_type, item.getType());
            }
        };
    }

    /**
     * Builds the third level over the given list of stock records; each record's status decides
     * whether its text is greyed.
     */
    private BaseQuickAdapter<OutInDetailBean.StockDetailsBean, BaseViewHolder> getThreeAdapter(List<OutInDetailBean.StockDetailsBean> list) {
        return new BaseQuickAdapter<OutInDetailBean.StockDetailsBean, BaseViewHolder>(R.layout.item_out_in_three, list) {
            @Override
            protected void convert(BaseViewHolder helper, OutInDetailBean.StockDetailsBean stockDetailsBean) {
                BaseQuickAdapter<OutInDetailBean.StockDetailsBean.SkusBean, BaseViewHolder> mFourAdapter = getFourAdapter(stockDetailsBean);
                RecyclerView fourRv = helper.getView(R.id.rv_four);
                fourRv.setLayoutManager(new LinearLayoutManager(getContext()));
                fourRv.setAdapter(mFourAdapter);
                fourRv.setVisibility(View.GONE);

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


                helper.setText(R.id.tv_three_status, stockDetailsBean.getStatus());
                helper.setText(R.id.tv_three_stock, AppHelper.unifyQty(stockDetailsBean.getNum()));
                helper.setText(R.id.tv_three_time, AppHelper.stringW3cString(stockDetailsBean.getFinished_at(), AppHelper.FORMAT4));
                helper.setText(R.id.tv_three_user, stockDetailsBean.getUser_name());

                // Records whose status equals this literal show status and quantity in text_gray_2
                // and never get the theme colour; other records colour a positive quantity with
                // the theme colour, as the second level does.
                if (StringUtils.equals(stockDetailsBean.getStatus(), "已作废")) {
                    helper.setTextColorRes(R.id.tv_three_status, R.color.text_gray_2);
                    helper.setTextColorRes(R.id.tv_three_stock, R.color.text_gray_2);
                } else {
                    helper.setTextColorRes(R.id.tv_three_status, R.color.text_gray_3);
                    helper.setTextColorRes(R.id.tv_three_stock, stockDetailsBean.getNum() > 0 ? R.color.theme : R.color.text_gray_3);
                }

            }
        };
    }

    /**
     * The parent record, named list here, is kept so that a tap on any SKU line passes that whole
     * record, not the SKU, to gotoActivity.
     */
    private BaseQuickAdapter<OutInDetailBean.StockDetailsBean.SkusBean, BaseViewHolder> getFourAdapter(OutInDetailBean.StockDetailsBean list) {
        return new BaseQuickAdapter<OutInDetailBean.StockDetailsBean.SkusBean, BaseViewHolder>(R.layout.item_out_in_four, list.getSkus()) {
            @Override
            protected void convert(BaseViewHolder helper, OutInDetailBean.StockDetailsBean.SkusBean item) {
                helper.setText(R.id.tv_color, item.getColor());
                helper.setText(R.id.tv_size, item.getSize());
                helper.setText(R.id.tv_num, AppHelper.unifyQty(item.getNum()));
                helper.setText(R.id.tv_after_num, AppHelper.unifyQty(item.getAfter_num()));

                helper.getView(R.id.item_view).setOnClickListener(v -> mCallBak.gotoActivity(list));
            }
        };
    }

    /**
     * Implemented by the hosting fragment: getOutInDetail is expected to fill mSecondAdapter and
     * show rv_second in firstHolder, and gotoActivity opens a record's voucher page.
     */
    interface CallBack {
        void getOutInDetail(BaseViewHolder firstHolder, BaseQuickAdapter mSecondAdapter, String startime, String endTime);

        void gotoActivity(OutInDetailBean.StockDetailsBean bean);
    }

}
