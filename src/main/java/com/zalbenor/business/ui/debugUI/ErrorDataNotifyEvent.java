/*
 * Event object carrying one error record, or null when the sender passes none.
 */
package com.zalbenor.business.ui.debugUI;

import com.frame.core.database.entity.ErrorDataEntity;

public class ErrorDataNotifyEvent {
    public ErrorDataEntity mEntity;

    public ErrorDataNotifyEvent(ErrorDataEntity entity) {
        mEntity = entity;
    }
}
