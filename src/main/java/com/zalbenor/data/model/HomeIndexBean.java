/*
 * Wraps four server calls and defines the response shapes three of them decode into: Content, a
 * set of FunBean groups, Top, a block of sales figures, and Setup, an analysis cycle length. Each
 * static call builds a request from RetroFactory, subscribes the caller's observer through
 * RxHelper and returns the Disposable, so the caller can cancel it. Setup also turns its cycle
 * length into start and end date-time strings.
 */
package com.zalbenor.data.model;

import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeIndexBean implements Serializable {


    public static Disposable getHomeIndex(int type, ResponseObserver<Content> response) {
        return RxHelper.subscribe(RetroFactory.getInstance().homeIndex(type), response);
    }

    /**
     * The JSON text is sent unparsed as the single map entry json_data.
     */
    public static Disposable getHomeUpdate(String json_data, ResponseObserver<EmptyEntity> response) {
        Map<String, String> px = new HashMap<>();
        px.put("json_data", json_data);
        return RxHelper.subscribe(RetroFactory.getInstance().homeUpdate(px), response);
    }

    /**
     * The shop id is read from DataHelper at call time rather than stored, so each request uses
     * whatever shop id DataHelper returns at that moment; getAnalysisTotal does the same.
     */
    public static Disposable getAnalysisSetup(ResponseObserver<Setup> response) {
        return RxHelper.subscribe(RetroFactory.getInstance().analysisSetup(DataHelper.getShopId()), response);
    }

    public static Disposable getAnalysisTotal(String start, String end, ResponseObserver<Top> response) {
        return RxHelper.subscribe(RetroFactory.getInstance().analysisTotal(DataHelper.getShopId(), start, end), response);
    }


    public static class Content implements Serializable {
        public List<FunBean> xskd;
        public List<FunBean> cygn;
        public List<FunBean> qbgn;

        /**
         * Builds a new list on each call with xskd first, then cygn, then qbgn, skipping any null
         * group; with all three null it returns an empty list, never null. The list is new, but
         * its FunBean elements are the same objects held by the fields.
         */
        public List<FunBean> getDates() {
            List<FunBean> ds = new ArrayList<>();
            if (xskd != null)
                ds.addAll(xskd);
            if (cygn != null)
                ds.addAll(cygn);
            if (qbgn != null)
                ds.addAll(qbgn);
            return ds;
        }

        public static class FunBean implements Serializable {
            public int id;
            public String name;
            public String sort;
            public String img;
            public int group_id;
            public String group_name;
            public String remarks;
            public int count;

            public String getImg() {
                return String.format("https://%s", img);
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }

    public static class Top implements Serializable {
        public int sale_nums_ratio;// 销售额环比
        public double sales_turnover_rate;// 总销售额
        public int goods_sale_count;// 总销售数量
        public int return_nums_ratio;// 退货环比
        public int unsalable_nums;// 滞销数量
        public int goods_return_count;// 总退货数量
    }

    public static class Setup implements Serializable {
        public int analysis_cycle;// 经营分析周期

        /**
         * Example: with analysis_cycle 7, end is today at 23:59:59, six days of 86400000 ms are
         * subtracted, and only the resulting date is kept with 00:00:00, so the window covers
         * seven days including today. A cycle of 1 gives today and 0 gives tomorrow's date. The
         * int difference is multiplied by a long literal, so the product is computed in long.
         */
        public String getStartTime() {
            Date d = new Date(System.currentTimeMillis());
            String end = String.format("%s 23:59:59", TimeUtils.date2String(d, DataHelper.POLE));
            long ec = TimeUtils.string2Millis(end);
            // step back (analysis_cycle - 1) whole days from the end of today
            Date date = new Date(ec - (analysis_cycle - 1) * 86400000L);
            return String.format("%s 00:00:00", TimeUtils.date2String(date, DataHelper.POLE));
        }

        /**
         * Reads the clock separately from getStartTime, so two calls on either side of midnight
         * can refer to different days.
         */
        public String getEndTime() {
            return String.format("%s 23:59:59", TimeUtils.date2String(new Date(System.currentTimeMillis()), DataHelper.POLE));
        }
    }
}
