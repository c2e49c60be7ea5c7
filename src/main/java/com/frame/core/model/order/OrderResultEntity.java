/*
 * Holds the id, order number and order time that the server returns for an order. Two static
 * helpers send a UniteOrderParam through OrderApi, one to create an order and one to update an
 * existing one, and each passes the parsed result to the given observer.
 */
package com.frame.core.model.order;

import com.frame.core.params.UniteOrderParam;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.flowable.ResponseFlowable;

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


    /**
     * Gets the OrderApi from RetroFactory.custom, builds the createOrder call and hands it to
     * RxHelper.subscribe with the observer; the method returns nothing, and any result or error
     * arrives only through the observer.
     */
    public static void createOrder(UniteOrderParam params, ResponseFlowable<OrderResultEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).createOrder(params), observer);
    }

    /**
     * Uses the same route as createOrder, but calls updateOldOrder with the same kind of
     * parameters.
     */
    public static void updateOldOrder(UniteOrderParam params, ResponseFlowable<OrderResultEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).updateOldOrder(params), observer);
    }
}
