/*
 * Provides a concrete no-op for all seven OnSeniorListener callbacks. It can be created directly
 * or subclassed to handle only the callbacks a screen needs.
 */
package com.frame.core.listener;

import com.frame.core.params.SeniorParam;

public class OnSeniorListenerAdapter implements OnSeniorListener {
    @Override
    public void onItemNo(String itemNo) {

    }

    @Override
    public void onSupplier(String supplierName) {

    }

    @Override
    public void onCreateDate(String startTime, String endTime) {

    }

    /**
     * selectType is a boxed Integer and is passed on as is, so an override must allow for null
     * before unboxing it.
     */
    @Override
    public void onOrderType(Integer selectType) {

    }

    @Override
    public void onRightFun(SeniorParam mExportParam) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onSubmit() {

    }
}
