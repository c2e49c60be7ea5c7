/*
 * Callback interface with two no-op default hooks, so an implementer overrides only the time-range
 * or merchant-user notification it needs.
 */
package com.zalbenor.business.ui.damageListUI;

import com.zalbenor.data.model.MerchantUserListBean;

import java.util.List;

public interface DamageListener {

    default void setTimeContent(String startTimeStr, String endTimeStr) {
    }

    default void getMerchantUser(List<MerchantUserListBean.DataDTO> list, MerchantUserListBean.MerchantDTO merchant) {
    }

}
