/*
 * Callbacks for a filter form: one per filter field, a SeniorParam handoff, reset and submit.
 * Values arrive as strings or as an Integer.
 */
package com.frame.core.listener;

import com.frame.core.params.SeniorParam;

public interface OnSeniorListener {
    void onItemNo(String itemNo);

    void onSupplier(String supplierName);

    void onCreateDate(String startTime, String endTime);

    void onOrderType(Integer selectType);

    void onRightFun(SeniorParam mExportParam);

    void onReset();

    void onSubmit();
}
