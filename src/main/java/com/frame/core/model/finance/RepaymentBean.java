/*
 * Models one customer receipt or refund slip and wraps the PaymentApi calls that create, fetch and
 * void these slips, each for AppHelper.getShopId(). When paytype is 10, the receipt create and
 * void calls switch to separate reduction endpoints. The refund calls have one endpoint each. The
 * bean has no setters, so its fields are read-only from outside.
 */
package com.frame.core.model.finance;

import com.frame.core.AppHelper;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.flowable.ResponseFlowable;

/**
 * 客户收款单 / 付款单 (paytype 10 = 减免). Money fields are fen as text.
 */
public class RepaymentBean {
    private int id;
    private String shop_name;
    private String shop_phone;
    private String customer_name;
    private String customer_phone;
    /**
     * amount, pre_arrears and total_arrears are strings, so any arithmetic on them needs parsing
     * first.
     */
    private String amount;
    private int paytype;
    private String pre_arrears;
    private String total_arrears;
    private String remark;
    private String operatorname;
    private String order_time;
    private String deleted_at;
    private String cancel_name;
    private String cancel_time;

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getAmount() {
        return amount;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getPre_arrears() {
        return pre_arrears;
    }

    public String getTotal_arrears() {
        return total_arrears;
    }

    public String getRemark() {
        return remark;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getCancel_name() {
        return cancel_name;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    /**
     * 收款 (减免单 when paytype is 10)
     */
    public static void addRepayment(CustomerParams.AddPay params, ResponseFlowable<RepaymentBean> observer) {
        // The paytype on params picks the endpoint. A value of 10 goes to addRepaymentReduction
        // and any other value goes to addRepayment; both receive the same shop id and parameter
        // map.
        PaymentApi api = RetroFactory.custom(PaymentApi.class);
        RxHelper.subscribe(params.getPaytype() == 10 ? api.addRepaymentReduction(AppHelper.getShopId(), params.getParams())
                : api.addRepayment(AppHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * 付款 (退款给客户)
     */
    public static void addPayment(CustomerParams.AddPay params, ResponseFlowable<RepaymentBean> observer) {
        // paytype is not checked here, so every refund goes to addPayment.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).addPayment(AppHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * The slip id is a String here, while the cancel calls take an int.
     */
    public static void getRepayment(String id, ResponseFlowable<RepaymentBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).getRepayment(AppHelper.getShopId(), id), observer);
    }

    public static void getPayment(String id, ResponseFlowable<RepaymentBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).getPayment(AppHelper.getShopId(), id), observer);
    }

    /**
     * 作废收款单 (减免单 when paytype is 10)
     */
    public static void cancelRepayment(int id, int paytype, ResponseFlowable<CustomerBean> observer) {
        // paytype comes from the caller rather than from a params object: voiding slip 42 with
        // paytype 10 calls cancelRepaymentReduction(shop, 42). The observer receives a
        // CustomerBean, not a RepaymentBean.
        PaymentApi api = RetroFactory.custom(PaymentApi.class);
        RxHelper.subscribe(paytype == 10 ? api.cancelRepaymentReduction(AppHelper.getShopId(), id)
                : api.cancelRepayment(AppHelper.getShopId(), id), observer);
    }

    /**
     * 作废付款单
     */
    public static void cancelRefundpay(int id, int paytype, ResponseFlowable<CustomerBean> observer) {
        // Goes to cancelRefundpay with the shop id and slip id; the observer receives a
        // CustomerBean.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).cancelRefundpay(AppHelper.getShopId(), id), observer);
    }
}
