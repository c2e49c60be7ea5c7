/*
 * Concrete no-op implementation of every OnSeniorListener callback. Because the class is not
 * abstract, callers can subclass it anonymously and override only some hooks, as
 * AllocationListActivity does with onReset and onSubmit.
 */
package com.zalbenor.business.listener;

import com.zalbenor.business.basic.params.SeniorParam;

public class OnSeniorListenerAdapter implements OnSeniorListener {
    @Override
    public void onItemNo(String itemNo) {

    }

    @Override
    public void onSupplier(String supplier) {

    }

    @Override
    public void onOrderType(Integer orderType) {

    }

    @Override
    public void onCreateDate(String startTime, String endTime) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onRightFun(SeniorParam param) {

    }
}
