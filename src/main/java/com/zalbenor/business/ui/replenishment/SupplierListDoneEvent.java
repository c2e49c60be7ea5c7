/*
 * Carries the first page of suppliers, headed by a null placeholder row, which the supplier popup
 * posts through EventBus.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.model.SupplierListBean;

import java.util.List;

public class SupplierListDoneEvent {
    public List<SupplierListBean.SupplierBean> supplierBeanList;

    public SupplierListDoneEvent(List<SupplierListBean.SupplierBean> supplierBeanList) {
        this.supplierBeanList = supplierBeanList;
    }
}
