/*
 * Holds one past special price a customer received and fetches a page of these records through
 * PaymentApi, using the filters in CustomerParams.History.
 */
package com.frame.core.model.customer;

import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 客户历史优惠价 (price in fen)
 */
public class CustomerHistoryBean {
    /**
     * No setter or constructor assigns these fields, so they keep their defaults unless they are
     * filled by reflection when a response is parsed.
     */
    private String created_at;
    private String userName;
    private String item_no;
    private String properties;
    private String warehouseName;
    /**
     * An int count of fen: 1250 means 12.50.
     */
    private int price;

    public String getCreated_at() {
        return created_at;
    }

    public String getUserName() {
        return userName;
    }

    public String getItem_no() {
        return item_no;
    }

    public String getProperties() {
        return properties;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public int getPrice() {
        return price;
    }

    public static void getCustomerHistoryDiscount(CustomerParams.History params, ResponseFlowable<PageEntity<List<CustomerHistoryBean>>> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).getCustomerHistoryDiscount(params.getParams()), observer);
    }
}
