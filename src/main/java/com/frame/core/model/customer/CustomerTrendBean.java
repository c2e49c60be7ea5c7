/*
 * Holds one point of a customer's profit trend (a date, a profit and a profit rate) and fetches
 * the series for a date range from the report API.
 */
package com.frame.core.model.customer;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ReportApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class CustomerTrendBean {
    //日期
    private String date;
    //利润
    private double profit;
    //利润率
    private double profit_rate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getProfit() {
        // Divides the stored value by 100 on every read, so a stored 12345 returns 123.45.
        // setProfit stores its argument unscaled, so a value that is set and then read back comes
        // out divided by 100.
        return profit / 100.0;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getProfit_rate() {
        // The profit rate is returned exactly as stored, with no scaling.
        return profit_rate;
    }

    public void setProfit_rate(double profit_rate) {
        this.profit_rate = profit_rate;
    }

    /**
     * 获取顾客利润趋势分项
     */
    public static void getCustomerProfitTrend(int uid, String start, String end, ResponseFlowable<List<CustomerTrendBean>> observer) {
        // Requests the series for customer uid between start and end in the shop from
        // AppHelper.getShopId(). observer receives the whole list at once.
        RxHelper.subscribe(
                RetroFactory.custom(ReportApi.class)
                        .getCustomerProfitTrend(AppHelper.getShopId(), uid, start, end),
                observer);
    }

}
