/*
 * Carries an int bind flag and a customer record returned by two lookups. One sends a data string
 * to the system API as is. The other queries the payment API with a shop id, a customer id and a
 * mobile number.
 */
package com.frame.core.model.customer;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.api.SystemApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;

public class EncryptionBean implements Serializable {
    //是否绑定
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
     * 获取顾客信息
     */
    public static void encryptionParameter(String data, ResponseFlowable<EncryptionBean> observer) {
        // The data string is passed straight to the system API, and this method does no encoding
        // or transformation of it.
        RxHelper.subscribe(
                RetroFactory.custom(SystemApi.class)
                        .encryptionParameter(data),
                observer);
    }

    /**
     * @param shopId  门店Id
     * @param uid     顾客ID
     * @param mobile  手机号
     */
    public static void isBindCustomers(int shopId, int uid, String mobile, ResponseFlowable<EncryptionBean> success) {
        // Takes the shop id from the caller instead of from AppHelper.getShopId(), so a shop other
        // than the current one can be checked. The result or the error arrives through success.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .isBindCustomers(shopId, uid, mobile), success);
    }
}
