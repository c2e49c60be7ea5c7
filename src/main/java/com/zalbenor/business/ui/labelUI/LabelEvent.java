/*
 * Event object carrying a list of CodeBean codes in the public field of Auto.
 */
package com.zalbenor.business.ui.labelUI;

import com.zalbenor.data.model.CodeBean;

import java.util.List;

public class LabelEvent {
    public static class Auto {
        public Auto(List<CodeBean> codesData) {
            this.codesData = codesData;
        }

        public List<CodeBean> codesData;

    }
}
