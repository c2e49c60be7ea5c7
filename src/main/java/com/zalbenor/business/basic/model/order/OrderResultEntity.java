/*
 * Carries the reply to an order submission: oc_id, order_sn and order_time. createOrder and
 * updateOldOrder both pass a caller-built UniteOrderParam to OrderService through
 * RetroFactory.custom and RxHelper.subscribe. The resulting entity reaches the caller only through
 * the ResponseObserver.
 */
package com.zalbenor.business.basic.model.order;

import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.OrderService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.UniteOrderParam;

import java.io.Serializable;

public class OrderResultEntity implements Serializable {


    private int oc_id;
    private String order_sn;
    private String order_time;

    public int getOc_id() {
        return oc_id;
    }

    public void setOc_id(int oc_id) {
        this.oc_id = oc_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public static void createOrder(UniteOrderParam uniteOrderParam, ResponseObserver<OrderResultEntity> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(OrderService.class)
                .createOrder(uniteOrderParam), observer);
    }

    /**
     * Takes the same parameter type and returns the same reply as createOrder; the caller chooses
     * between the two, and this code adds nothing to the param in either case.
     */
    public static void updateOldOrder(UniteOrderParam uniteOrderParam, ResponseObserver<OrderResultEntity> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(OrderService.class)
                .updateOldOrder(uniteOrderParam), observer);
    }
}
