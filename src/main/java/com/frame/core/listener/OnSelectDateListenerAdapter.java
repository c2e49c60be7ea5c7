/*
 * Abstract base with empty bodies for both range callbacks, so a subclass overrides only the Date
 * form or the string form its caller delivers.
 */
package com.frame.core.listener;

import java.util.Date;

public abstract class OnSelectDateListenerAdapter implements OnSelectDateListener {
    @Override
    public void onSelectDate(Date startDate, Date endDate) {

    }

    @Override
    public void onSelectTime(String startTime, String endTime) {

    }

}
