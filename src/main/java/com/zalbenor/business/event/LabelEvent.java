/*
 * Wraps a list of CodeBean objects in a single message class, Auto, stored by reference.
 */
package com.zalbenor.business.event;

import com.frame.core.model.goods.CodeBean;

import java.util.List;

public final class LabelEvent {

    public static class Auto {
        public List<CodeBean> codesData;

        public Auto(List<CodeBean> codesData) {
            this.codesData = codesData;
        }
    }
}
