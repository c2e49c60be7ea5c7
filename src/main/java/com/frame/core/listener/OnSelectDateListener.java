/*
 * Reports a chosen range either as Date objects or as strings, through separate callbacks.
 */
package com.frame.core.listener;

import java.util.Date;

public interface OnSelectDateListener {
    void onSelectDate(Date startDate, Date endDate);

    void onSelectTime(String startTime, String endTime);

}
