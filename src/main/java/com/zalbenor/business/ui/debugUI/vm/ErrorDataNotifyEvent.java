/*
 * Event object that carries one ErrorDataEntity in a package-visible field.
 */
package com.zalbenor.business.ui.debugUI.vm;

import com.zalbenor.data.entity.dao.ErrorDataEntity;

public class ErrorDataNotifyEvent {

    ErrorDataEntity mEntity;

    public ErrorDataNotifyEvent(ErrorDataEntity entity){
        this.mEntity = entity;
    }
}
