/*
 * Carries a pair of start and end time strings as one event payload.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

public class DateEvent {
    public String startTime;
    public String endTime;

    public DateEvent(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
