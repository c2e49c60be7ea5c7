/*
 * Holds the home screen's response types together with the static calls that fetch them. Each
 * static method builds an API proxy through RetroFactory.custom and passes that request and the
 * caller's ResponseFlowable to RxHelper.subscribe. Shop id or operator id is read from AppHelper
 * at the moment of the call. Setup turns analysis_cycle into the start and end strings of a day
 * range that ends today. Content joins its three function groups into one list.
 */
package com.frame.core.model;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ReportApi;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：新版首页bean
 */
public class HomeIndexBean implements Serializable {

    /**
     * 今日概览
     *
     * @param start_date
     * @param end_date
     * @param observer
     */
    public static void getAnalysisTotal(String start_date, String end_date, ResponseFlowable<HomeIndexBean.Top> observer) {
        // The shop id is read from AppHelper when this runs, so the request targets whichever shop
        // is current at that moment.
        RxHelper.subscribe(RetroFactory
                .custom(ReportApi.class)
                .analysisTotal(AppHelper.getShopId(), start_date, end_date), observer);
    }

    /**
     * 今日概览 设置
     *
     * @param observer
     */
    public static void getAnalysisSetup(ResponseFlowable<HomeIndexBean.Setup> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(ReportApi.class)
                .analysisSetup(AppHelper.getShopId()), observer);
    }

    /**
     * 提交记录首页设置信息
     *
     * @param homesId
     * @param observer
     */
    public static void updateReminderRecord(int homesId, ResponseFlowable<Object> observer) {
        // Sends the operator id rather than the shop id, together with homesId.
        RxHelper.subscribe(RetroFactory
                .custom(UserApi.class)
                .updateReminderRecord(AppHelper.getOperatorId(), homesId), observer);
    }

    /**
     * 更新排序
     *
     * @param json_data
     * @param observer
     */
    public static void getHomeUpdate(String json_data, ResponseFlowable<EmptyEntity> observer) {
        // The sort data travels as one map entry under the key json_data; the string is not
        // checked, and HashMap accepts a null value.
        Map<String, String> params = new HashMap<>();
        params.put("json_data", json_data);
        RxHelper.subscribe(RetroFactory
                .custom(UserApi.class)
                .homeUpdate(params), observer);
    }

    /**
     * 首页展示：首页
     */
    public static void getHomeIndex(int isDefault, ResponseFlowable<HomeIndexBean.Content> observer) {
        // Only isDefault is forwarded; unlike the other calls here, no shop id or operator id is
        // added.
        RxHelper.subscribe(RetroFactory
                .custom(UserApi.class)
                .homeIndex(isDefault), observer);
    }

    /**
     * 今日提醒
     */
    public static class Top implements Serializable {


    /*
    "sale_nums_ratio":销售数量较昨日占比 正数为 涨 负数为 降 （需要加 % 显示）
    "sales_turnover_rate":周转天数
    "return_nums_ratio":退货数量较昨日占比 正数为 涨 负数为 降 （需要加 % 显示）
    "goods_return_count":可退货商品数量
    "goods_sale_count":可销售商品数量
    "unsalable_nums": 未售商品量*/

        public int unsalable_nums;
        public int sale_nums_ratio;
        public int return_nums_ratio;
        public int goods_return_count;
        public int goods_sale_count;
        public double sales_turnover_rate;
    }

    public static class Setup implements Serializable {

        /**
         * Length of the window in days, counting today: getStartTime steps back analysis_cycle - 1
         * days, so 1 means today only.
         */
        public int analysis_cycle;

        public String getStartTime() {
            // The text before the time must be a bare date, because a time is appended next.
            String endDate = TimeUtils.date2String(new Date(System.currentTimeMillis()), AppHelper.POLE);
            // With analysis_cycle 7, today is taken at 23:59:59 and 6 × 86,400,000 ms is
            // subtracted, which lands six days earlier; only that date is kept, so the range spans
            // seven dates including today. Stepping back from 23:59:59 instead of midnight keeps
            // the result on the intended date even if a day in between is an hour short or long. A
            // cycle of 0 subtracts minus one day and yields tomorrow.
            String startDate = TimeUtils.date2String(new Date(TimeUtils.string2Millis(String.format("%s 23:59:59", endDate)) - (this.analysis_cycle - 1) * 86400 * 1000L), AppHelper.POLE);
            // The time of day is dropped by reformatting to a date, then replaced with the start
            // of the day.
            return String.format("%s 00:00:00", startDate);
        }

        public String getEndTime() {
            // The clock is read apart from getStartTime, so calls on each side of midnight can
            // name different days.
            String end_date = TimeUtils.date2String(new Date(System.currentTimeMillis()), AppHelper.POLE);
            // Pairs with getStartTime to give an inclusive range that ends at the last second of
            // today.
            return String.format("%s 23:59:59", end_date);
        }
    }

    /**
     * 首页功能数据
     */
    public static class Content implements Serializable {

        public List<HomeIndexBean.Content.FunBean> xskd;//销售开单
        public List<HomeIndexBean.Content.FunBean> cygn;//常用功能
        public List<HomeIndexBean.Content.FunBean> qbgn;//全部功能

        /**
         * Builds a new list on each call, in the order xskd, cygn, qbgn, and skips any group that
         * is null. Duplicates are kept, and if all three groups are null the result is empty.
         */
        public List<FunBean> getDates() {
            List<FunBean> funs = new ArrayList<>();
            if (this.xskd != null) {
                funs.addAll(this.xskd);
            }
            if (this.cygn != null) {
                funs.addAll(this.cygn);
            }
            if (this.qbgn != null) {
                funs.addAll(this.qbgn);
            }
            return funs;
        }

        public static class FunBean implements Serializable {
            /**
             * "group_id": 160,
             * "id": 1,
             * "name": "销售开单",
             * "sort": 0,
             * "img": "uploads/5/functionapp/saleorder/销售开单.png",
             * "group_name": "销售开单-仅云端",
             * "remarks": 1,
             *
             * count:统计数量
             *
             * h5_url_path : 自定义功能点击路径
             * new_feature_reminder : 是否有新功能 1:红点
             */
            public int group_id;
            public int id;
            public String name;
            public String sort;
            public String img;
            public String group_name;
            public String remarks;
            public int count;
            public String h5_url_path;
            public int new_feature_reminder;

            public String getImg() {
                return String.format("https://%s", this.img);
            }

            /**
             * count is not part of the parsed sample above and starts at 0 until this is called.
             */
            public void setCount(int count) {
                this.count = count;
            }
        }
    }

}
