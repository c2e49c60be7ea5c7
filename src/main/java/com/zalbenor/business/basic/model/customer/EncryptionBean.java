/*
 * A Serializable reply holding a bind flag and an optional customer record, used by two static
 * calls. One sends content to the system service's encryption endpoint. The other asks the payment
 * service whether a mobile number is bound for a given shop and merchant. Both use the same
 * subscribe chain and deliver results to o.response or o.errorResponse.
 */
package com.zalbenor.business.basic.model.customer;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.api.SystemService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

import java.io.Serializable;

public class EncryptionBean implements Serializable {

    /**
     * Kept as a plain int; no value range is checked here.
     */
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

    /**
     * 获取加密数据
     *
     * @param content
     * @param o
     */
    public static void encryptionParameter(String content, ResponseObserver<EncryptionBean> o) {
        // No shop id is attached; only content is sent.
        RetroFactory.custom(SystemService.class)
                .encryptionParameter(content)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }

    /**
     * 查询客户是否已绑定
     *
     * @param o
     * @param mobile
     */
    public static void isBindCustomers(int shop_id, int merchant_id, String mobile, ResponseObserver<EncryptionBean> o) {
        // The shop and merchant ids come from the caller rather than AppHelper, so the check can
        // target a shop other than the current one.
        RetroFactory.custom(PaymentService.class)
                .isBindCustomers(shop_id, merchant_id,mobile)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }
}
