/*
 * Holds a reply carrying a bind flag and a customer record, and offers two static calls that fetch
 * it. Both calls build the request with RetroFactory.getInstance() and tell the observer when it
 * is subscribed. They then apply the scheduler, lifecycle and error transformers in that order,
 * passing each result to observer.response and each error to observer.errorResponse.
 */
package com.zalbenor.data.model;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.io.Serializable;

public class EncryptionBean implements Serializable {

    private int isBind;
    private CustomerBean data;

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public CustomerBean getData() {
        return data;
    }

    public void setData(CustomerBean data) {
        this.data = data;
    }

    public static void encryptionParameter(String encryptionParameter, ResponseObserver<EncryptionBean> observer) {
        RetroFactory.getInstance().encryptionParameter(encryptionParameter)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Same pipeline as encryptionParameter; it differs only in sending the type and merchantId
     * arguments along with the encrypted parameter.
     */
    public static void isBindCustomers(int type, int merchantId, String encryptionParameter, ResponseObserver<EncryptionBean> observer) {
        RetroFactory.getInstance().isBindCustomers(type, merchantId, encryptionParameter)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
