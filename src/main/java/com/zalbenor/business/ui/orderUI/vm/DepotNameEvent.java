/*
 * Carries the depot tapped in DepotItem to EventBus subscribers.
 */
package com.zalbenor.business.ui.orderUI.vm;

import com.zalbenor.data.model.DepotNameBean;

public class DepotNameEvent {
    public DepotNameBean bean;

    public DepotNameEvent(DepotNameBean bean) {
        this.bean = bean;
    }
}
