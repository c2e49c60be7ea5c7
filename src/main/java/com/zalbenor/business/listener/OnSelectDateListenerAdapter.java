/*
 * Empty implementations of both callbacks, so a subclass overrides only the variant it needs.
 */
package com.zalbenor.business.listener;

import java.util.Date;

public abstract class OnSelectDateListenerAdapter implements OnSelectDateListener {
    @Override
    public void onSelectDate(Date start, Date end) {

    }

    @Override
    public void onSelectTime(String start, String end) {

    }
}
