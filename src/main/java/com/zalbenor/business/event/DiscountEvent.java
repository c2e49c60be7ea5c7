/*
 * Holds one message class that pairs a string array with a customer list. Both are stored by
 * reference, and nothing checks their sizes against each other.
 */
package com.zalbenor.business.event;

import com.frame.core.model.customer.CustomerBean;

import java.util.List;

public final class DiscountEvent {
    // 优惠买单
    public static class CheckConfirm {
        public String []strArray;
        public List<CustomerBean> array;

        public CheckConfirm(String[] strArray, List<CustomerBean> array) {
            this.strArray = strArray;
            this.array = array;
        }
    }


}
