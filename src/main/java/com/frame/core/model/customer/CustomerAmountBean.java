/*
 * Holds a shop's two receivable totals as text and fetches them: getReceivable asks PaymentApi
 * using the current shop id from AppHelper.getShopId(), and RxHelper.subscribe delivers the filled
 * bean to the observer.
 */
package com.frame.core.model.customer;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;

public class CustomerAmountBean {

    /**
     * Amounts stay strings, so any sum or comparison needs parsing by the caller.
     */
    private String receivable;
    private String online_receivable;

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getOnline_receivable() {
        return online_receivable;
    }

    public void setOnline_receivable(String online_receivable) {
        this.online_receivable = online_receivable;
    }

    public static void getReceivable(ResponseFlowable<CustomerAmountBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .getReceivable(AppHelper.getShopId()), observer);
    }

}
