/*
 * Event types posted on EventBus between the supplier screens: a phone number to call, two refresh
 * signals with no payload, and a transaction to open. Subscribers tell them apart only by class.
 */
package com.zalbenor.business.ui.supplierUI;

import com.zalbenor.data.model.TransactionListBean;

public class SupplierEvent {

    public static class PhoneEvent {
        public String phone;

        public PhoneEvent(String phone) {
            this.phone = phone;
        }
    }

    public static class RefreshSupplierListEvent {
    }

    public static class RefreshTransactionEvent {
    }

    public static class GoTransactionEvent {
        public TransactionListBean.TransactionBean bean;

        public GoTransactionEvent(TransactionListBean.TransactionBean bean) {
            this.bean = bean;
        }
    }
}
