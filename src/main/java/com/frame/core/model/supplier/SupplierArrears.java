/*
 * Holds a supplier's arrears and prepayment amounts as strings. It fetches them through PaymentApi
 * for the shop id that AppHelper.getShopId() returns, and RxHelper.subscribe delivers the bean to
 * the caller's ResponseFlowable.
 */
package com.frame.core.model.supplier;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;

/**
 * 供货商欠款信息
 */

public class SupplierArrears {
    /**
     * 欠款
     */
    private String arrears;
    /**
     * 预收款
     */
    private String pre_pay;
    
    public String getArrears() {
        return arrears;
    }
    
    public void setArrears(String arrears) {
        this.arrears = arrears;
    }
    
    public String getPre_pay() {
        return pre_pay;
    }
    
    public void setPre_pay(String pre_pay) {
        this.pre_pay = pre_pay;
    }
    
    /**
     * 获取供货商列表的应收款，预收款
     */
    public static void getSupplierArrears(ResponseFlowable<SupplierArrears> observable) {
        // The request takes only the shop id, with no supplier id or parameters.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).getSupplierArrears(AppHelper.getShopId()), observable);
    }
}
