package com.zalbenor.business.ui.orderUI.vm;

import com.zalbenor.data.model.MerchantUserListBean;

/**
 * Posted by SellerItem when a seller is tapped. The payload is the chosen user.
 */
public class SellerEvent {

    public MerchantUserListBean.DataDTO user;

    public SellerEvent(MerchantUserListBean.DataDTO user) {
        this.user = user;
    }
}
