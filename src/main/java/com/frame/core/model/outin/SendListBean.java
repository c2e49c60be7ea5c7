/*
 * Holds one page of distribution results. PageBean supplies the paging part, and this class adds a
 * list of SendHeadBean rows and a total of units not yet sent. Each of the three static methods
 * turns a SendParams.Get into its parameter map, calls one list endpoint, and hands the reply,
 * parsed as SendListBean, to the given observer.
 */
package com.frame.core.model.outin;

import com.frame.core.params.SendParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 配货
 */
public class SendListBean extends PageBean {

    /**
     * Kept as a double, so a fractional count such as 3.5 is not cut down to 3.
     */
    private double total_un_send_num;
    private List<SendHeadBean> data;

    public List<SendHeadBean> getData() {
        return data;
    }

    public void setData(List<SendHeadBean> data) {
        this.data = data;
    }

    public double getTotal_un_send_num() {
        return total_un_send_num;
    }

    public void setTotal_un_send_num(double total_un_send_num) {
        this.total_un_send_num = total_un_send_num;
    }

    public static void getSendOrderList(SendParams.Get param, ResponseFlowable<SendListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).getSendOrderList(param.getParams()), observer);
    }

    public static void getSendCustomerOrderList(SendParams.Get param, ResponseFlowable<SendListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).getSendCustomerOrderList(param.getParams()), observer);
    }

    /**
     * Takes the same kind of query map as the two calls above, but goes through ShopApi instead of
     * OrderApi.
     */
    public static void getSendPurchaseList(SendParams.Get param, ResponseFlowable<SendListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getSendPurchaseList(param.getParams()), observer);
    }
}
