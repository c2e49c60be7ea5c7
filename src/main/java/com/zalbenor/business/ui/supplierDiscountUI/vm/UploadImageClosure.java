/*
 * Holds the view model, the cash params and the join point in its state array so that AsyncAspect
 * can start SupplierCashViewModel.uploadImageAndRequestCreateBody through run.
 */
package com.zalbenor.business.ui.supplierDiscountUI.vm;

import com.zalbenor.data.entity.params.SupplierParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageClosure extends AroundClosure {

    public UploadImageClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;

        SupplierCashViewModel supplierCashViewModel = (SupplierCashViewModel) state[0];
        SupplierParams.Cash param = (SupplierParams.Cash) state[1];
        JoinPoint uploadJoinPoint = (JoinPoint) state[2];
        // The body returns nothing, so run returns null.
        SupplierCashViewModel.uploadImageAndRequestCreateBody(supplierCashViewModel, param, uploadJoinPoint);
        return null;
    }
}
