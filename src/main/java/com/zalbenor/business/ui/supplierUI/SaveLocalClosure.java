/*
 * Holds a deferred call for the AspectJ runtime: run unpacks the state array, in the order
 * activity, bean and join point, and passes it to SupplierAddActivity.saveLocalBody.
 */
package com.zalbenor.business.ui.supplierUI;

import com.frame.core.model.supplier.SupplierListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 异步执行 新增或者更新本地供应商信息
 */
class SaveLocalClosure extends AroundClosure {
    public SaveLocalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplierAddActivity.saveLocalBody(
                (SupplierAddActivity)state[0],
                (SupplierListBean.SupplierBean)state[1],
                (JoinPoint)state[2]);
        return null;
    }
}
