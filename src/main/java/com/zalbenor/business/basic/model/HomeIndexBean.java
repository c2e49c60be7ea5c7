/*
 * Wraps four home-page and report requests and the shapes of their responses. Each static call
 * builds a Retrofit service through RetroFactory and passes the request and observer to
 * RxHelper.subscribe. The two analysis calls take the shop id from AppHelper. Setup turns a cycle
 * length in days into start and end time strings, and Content merges three function lists into
 * one.
 */
package com.zalbenor.business.basic.model;

import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ReportService;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.util.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeIndexBean implements Serializable {

    public static void getHomeIndex(int group_no, ResponseObserver<Content> resultObserver) {
        RxHelper.subscribe(RetroFactory.custom(UserService.class).homeIndex(group_no), resultObserver);
    }

    public static void getAnalysisTotal(String start, String end, ResponseObserver<Top> resultObserver) {
        RxHelper.subscribe(RetroFactory.custom(ReportService.class).analysisTotal(AppHelper.getShopId(), start, end), resultObserver);
    }

    /**
     * 获取测算周期
     *
     * @param resultObserver 回调
     */
    public static void getAnalysisSetup(ResponseObserver<Setup> resultObserver) {
        RxHelper.subscribe(RetroFactory.custom(ReportService.class).analysisSetup(AppHelper.getShopId()), resultObserver);
    }

    public static void getHomeUpdate(String json_data, ResponseObserver<EmptyEntity> resultObserver) {
        Map<String, String> params = new HashMap<>();
        // The raw JSON string is sent under the single key json_data.
        params.put("json_data", json_data);
        RxHelper.subscribe(RetroFactory.custom(UserService.class).homeUpdate(params), resultObserver);
    }

    public static class Top implements Serializable {
        //库存周转率
        public double sales_turnover_rate;
        //滞销商品数量
        public int unsalable_nums;
        //退货占比
        public int return_nums_ratio;
        //销售占比
        public int sale_nums_ratio;
        //退货数量
        public int goods_return_count;
        //销售数量
        public int goods_sale_count;
    }

    public static class Setup implements Serializable {

        public int analysis_cycle;

        public String getStartTime() {
            // Takes the date one minute from now, formats it with AppHelper.POLE and pins it to
            // the end of that day.
            String tomorrowTime = String.format("%s 23:59:59", TimeUtils.date2String(new Date(System.currentTimeMillis() + (1000 * 60)), AppHelper.POLE));
            long millis = TimeUtils.string2Millis(tomorrowTime);
            // Steps back analysis_cycle minus one whole days from that end-of-day time and prints
            // the date with midnight; with a cycle of 7 the range covers today and the six days
            // before it.
            return String.format("%s 00:00:00", TimeUtils.date2String(new Date(millis - ((analysis_cycle - 1) * 86400000l)), AppHelper.POLE));
        }

        public String getEndTime() {
            // Builds the same one-minute-ahead end-of-day value that getStartTime starts from.
            return String.format("%s 23:59:59", TimeUtils.date2String(new Date(System.currentTimeMillis() + (1000 * 60)), AppHelper.POLE));
        }
    }

    public static class Content implements Serializable {
        public List<FunBean> xskd;
        public List<FunBean> cygn;
        public List<FunBean> qbgn;

        /**
         * Concatenates xskd, cygn and qbgn in that order and skips any that is null; the result is
         * a new list, so adding to it leaves the fields unchanged.
         */
        public List<FunBean> getDates() {
            List<FunBean> bean = new ArrayList<>();
            if (xskd != null) {
                bean.addAll(xskd);
            }
            if (cygn != null) {
                bean.addAll(cygn);
            }
            if (qbgn != null) {
                bean.addAll(qbgn);
            }
            return bean;
        }

        public static class FunBean implements Serializable {
            public int id;
            public int group_id;
            public String group_name;
            public String name;
            public String img;
            public int count;
            public String remarks;
            public String sort;

            public String getImg() {
                return String.format("https://%s", img);
            }

            public int permission_id;

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
