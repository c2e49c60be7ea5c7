/*
 * Describes one customer's return-rate alert setting: the rate, the months counted, and amount
 * thresholds for whole orders and for individual goods. It also holds the requests that list, save
 * and delete these settings and that fetch the threshold customer list. Month counts are stored as
 * strings and turned into display labels by the two _str getters. Unlike the Parcelable customer
 * beans, this class implements neither Parcelable nor Serializable.
 */
package com.frame.core.model.customer;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;
import java.util.Map;

/**
 * 顾客退货率设置
 */
public class CustomerRefundRateBean {
    private int customerId;
    private int uid;
    //退货率设置id
    private int setting_id;
    private String alias;
    //退货率
    private String return_rate;
    //统计月数，"0" 表示全部
    private String months_number;
    //整单金额预警值
    private String reminder_threshold;
    //个品
    private int goods_reminder;
    //个品统计月数
    private String goods_months_number;
    //个品金额预警值
    private String goods_threshold;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSetting_id() {
        return setting_id;
    }

    public void setSetting_id(int setting_id) {
        this.setting_id = setting_id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getReturn_rate() {
        return return_rate;
    }

    public void setReturn_rate(String return_rate) {
        this.return_rate = return_rate;
    }

    public String getMonths_number() {
        return months_number;
    }

    public String getMonths_number_str() {
        // A null or empty months_number is returned unchanged, so null stays null. "0" becomes the
        // all-period label, and any other value gets the month suffix, so "6" gives "6个月".
        if (!TextUtils.isEmpty(months_number)) {
            if (TextUtils.equals(months_number, "0")) {
                return "全部";
            } else {
                return String.format("%s个月", months_number);
            }
        } else {
            return months_number;
        }
    }

    public void setMonths_number(String months_number) {
        this.months_number = months_number;
    }

    public String getReminder_threshold() {
        return reminder_threshold;
    }

    public void setReminder_threshold(String reminder_threshold) {
        this.reminder_threshold = reminder_threshold;
    }

    public int getGoods_reminder() {
        return goods_reminder;
    }

    public void setGoods_reminder(int goods_reminder) {
        this.goods_reminder = goods_reminder;
    }

    public String getGoods_months_number() {
        return goods_months_number;
    }

    public String getGoods_months_number_str() {
        // Unlike getMonths_number_str, there is no special case for "0" here, so "0" gives "0个月".
        // A null or empty value is returned as is.
        if (!TextUtils.isEmpty(goods_months_number)) {
            return String.format("%s个月", goods_months_number);
        } else {
            return goods_months_number;
        }
    }

    public void setGoods_months_number(String goods_months_number) {
        this.goods_months_number = goods_months_number;
    }

    public String getGoods_threshold() {
        return goods_threshold;
    }

    public void setGoods_threshold(String goods_threshold) {
        this.goods_threshold = goods_threshold;
    }

    /**
     * 获取顾客退货率
     */
    public static void getCustomerReturnRate(CustomerParams.GetRate params, ResponseFlowable<PageEntity<List<CustomerRefundRateBean>>> observer) {
        // Fetches a page of settings using only the query map from params. Unlike
        // getReminderThresholdCustomer and delCustomerReturnRate, this method adds no shop or
        // merchant id itself.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .getCustomerReturnRate(params.getParams()),
                observer);
    }

    /**
     * 保存顾客退货率
     */
    public static void saveCustomerReturnRate(CustomerParams.SaveRate params, ResponseFlowable<Object> observer) {
        // The SaveRate params object itself is passed, not params.getParams(), so the API receives
        // the whole object. observer gets an untyped Object result.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .saveCustomerReturnRate(params),
                observer);
    }

    /**
     * 获取预警金额用户
     */
    public static void getReminderThresholdCustomer(ResponseFlowable<PageEntity<List<Map<String, String>>>> observer) {
        // Scopes the request by both the current shop id and the merchant id from AppHelper. Each
        // row arrives as a string-to-string map inside a page entity, not as a typed bean.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .getReminderThresholdCustomer(AppHelper.getShopId(), AppHelper.getMerchantId()),
                observer);
    }

    /**
     * 删除顾客退货率
     */
    public static void delCustomerReturnRate(String settingId, ResponseFlowable<Object> observer) {
        // Deletes the setting whose id is passed as a String, scoped by the current shop and
        // merchant ids from AppHelper.
        RxHelper.subscribe(
                RetroFactory.custom(PaymentApi.class)
                        .delCustomerReturnRate(AppHelper.getShopId(), AppHelper.getMerchantId(), settingId),
                observer);
    }
}
