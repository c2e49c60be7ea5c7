/*
 * Pages a list of SendHeadBean shipment heads through the PageBean base and adds a
 * total_un_send_num count. The static methods turn a SendParams.Lest into its query map and pass
 * the matching OrderService or ShopService call, with the caller's observer, to
 * RxHelper.subscribe.
 */
package com.zalbenor.business.basic.model.outin;

import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.OrderService;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SendParams;

import java.util.List;

public class SendListBean extends PageBean {

    /**
     * Arrives with the page, apart from the data list, so it is not the length of data.
     */
    private int total_un_send_num;
    private List<SendHeadBean> data;

    public List<SendHeadBean> getData() {
        return data;
    }

    public void setData(List<SendHeadBean> data) {
        this.data = data;
    }

    public int getTotal_un_send_num() {
        return total_un_send_num;
    }

    public void setTotal_un_send_num(int total_un_send_num) {
        this.total_un_send_num = total_un_send_num;
    }

    /**
     * 采购买家收货列表
     *
     * @param lest
     * @param observer
     */
    public static void getSendOrderList(SendParams.Lest lest, ResponseObserver<SendListBean> observer) {
        // All four calls take the same Lest map. This one and the next go to OrderService, and the
        // last two go to ShopService.
        RxHelper.subscribe(RetroFactory.custom(OrderService.class).getSendOrderList(lest.getMap()), observer);
    }

    /**
     * 采购收货买家列表
     *
     * @param lest
     * @param observer
     */
    public static void getSendCustomerOrderList(SendParams.Lest lest, ResponseObserver<SendListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderService.class).getSendCustomerOrderList(lest.getMap()), observer);
    }

    /**
     * 采购收货发货列表
     *
     * @param lest
     * @param observer
     */
    public static void getSendPurchaseList(SendParams.Lest lest, ResponseObserver<SendListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getSendPurchaseList(lest.getMap()), observer);
    }

    /**
     * 发货详情
     *
     * @param id
     * @param observer
     */
    public static void getSendPurchaseDetails(SendParams.Lest lest, int id, ResponseObserver<List<SendDetailsBean>> observer) {
        // Unlike the list calls, this one sends id apart from the map, and its result is a plain
        // list of SendDetailsBean rather than a page.
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getSendPurchaseDetails(lest.getMap(), id), observer);
    }

}
