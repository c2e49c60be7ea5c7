/*
 * Loads pages of stock log rows and records the current stock. shopStockLogList and
 * shopStockLogAdd both take a StockParams.Log and send its getParams result through DataApi and
 * RxHelper. Each row holds start and end times, total out and in stock, stock_up, and a creation
 * time.
 */
package com.frame.core.model.stock;

import com.frame.core.params.StockParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;
import okhttp3.ResponseBody;

import java.util.List;

/**
 * 库存日志: each row the stock between startTime and endTime
 */
public class StockLogBean extends PageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static void shopStockLogList(StockParams.Log params, ResponseFlowable<StockLogBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).shopStockLogList(params.getParams()), observer);
    }

    /**
     * 记录当前库存
     */
    public static void shopStockLogAdd(StockParams.Log params, ResponseFlowable<ResponseBody> observer) {
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).shopStockLogAdd(params.getParams()), observer);
    }

    /**
     * Times stay Strings as received, and the stock totals are doubles, so fractional values are
     * kept.
     */
    public static class DataBean {
        private String startTime;
        private String endTime;
        private double total_out_stock;
        private double total_in_stock;
        private double stock_up;
        private String created_at;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getTotal_out_stock() {
            return total_out_stock;
        }

        public double getTotal_in_stock() {
            return total_in_stock;
        }

        public double getStock_up() {
            return stock_up;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
