/*
 * Carries a string array and a list of customers together as one event payload; the constructor
 * stores both references as given.
 */
package com.zalbenor.business.ui.editDisconut.event;

import com.zalbenor.data.model.CustomerBean;

import java.util.List;

public class DiscountEvent {
    public static class CheckConfirm {
        public String[] strArray;
        public List<CustomerBean> array;

        public CheckConfirm(String[] strArray, List<CustomerBean> customers) {
            this.strArray = strArray;
            this.array = customers;
        }
    }
}
