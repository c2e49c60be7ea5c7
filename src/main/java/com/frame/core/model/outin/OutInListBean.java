/*
 * Holds one page of daily stock totals: PageBean supplies the paging fields, and data holds one
 * DataBean per day. getOutInDate sends the params of a StockParams.Type to ShopApi's getOutInDate
 * and passes the page to the observer through RxHelper.
 */
package com.frame.core.model.outin;

import com.frame.core.params.StockParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 商品出入库, by day
 */
public class OutInListBean extends PageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static void getOutInDate(StockParams.Type params, ResponseFlowable<OutInListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getOutInDate(params.getParams()), observer);
    }

    /**
     * Holds a day's date, its start and end times as text, and that day's out, in and resulting
     * stock as doubles.
     */
    public static class DataBean {
        private String date;
        private String starttime;
        private String endtime;
        private double out_stock;
        private double in_stock;
        private double stock;

        public String getDate() {
            return date;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public double getOut_stock() {
            return out_stock;
        }

        public double getIn_stock() {
            return in_stock;
        }

        public double getStock() {
            return stock;
        }
    }
}
