/*
 * Carries the salesperson tapped in a SellerItem row to OrderSearchModel.sellerSelect, which
 * stores that user's uid and name.
 */
package com.zalbenor.business.ui.orderUI.vm;

import com.frame.core.model.machine.MerchantUserListBean;

public class SellerEvent {

    public MerchantUserListBean.MerchantUser user;

    public SellerEvent(MerchantUserListBean.MerchantUser user) {
        this.user = user;
    }
}
