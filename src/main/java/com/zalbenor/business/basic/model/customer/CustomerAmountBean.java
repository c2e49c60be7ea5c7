/*
 * Holds a customer's receivable amount as a string and adds a static request that fetches it for
 * the shop given by AppHelper.getShopId through the payment service.
 */
package com.zalbenor.business.basic.model.customer;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.util.AppHelper;

/**
 * ClassName: CustomerAmountBean
 * Description: 客户的金额和欠款金额
 */
public class CustomerAmountBean {

    /**
     * 应收款
     */
    private String receivable;

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    /**
     * Shares its name with the instance getter but is static and subscribes at once. The observer
     * gets the subscription through doOnSubscribe, and results pass through the RxUtils
     * transformers, lifecycle binding and ResponseError mapping before reaching response or
     * errorResponse.
     */
    public static void getReceivable(ResponseObserver<CustomerAmountBean> observer){
        RetroFactory.custom(PaymentService.class)
                .getReceivable(AppHelper.getShopId())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }

}
