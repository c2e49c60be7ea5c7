/*
 * Receives a chosen start and end, as Date objects or as strings.
 */
package com.zalbenor.business.listener;

import java.util.Date;

public interface OnSelectDateListener {

    void onSelectDate(Date start, Date end);

    void onSelectTime(String start, String end);

}
