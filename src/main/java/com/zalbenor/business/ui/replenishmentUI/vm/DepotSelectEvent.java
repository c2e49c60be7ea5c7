/*
 * Carries the depot a user tapped to EventBus subscribers in its public bean field.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import com.zalbenor.data.model.DepotNameBean;

public class DepotSelectEvent {
    public DepotNameBean bean;

    public DepotSelectEvent(DepotNameBean bean) {
        this.bean = bean;
    }
}
