/*
 * Callback interface whose methods default to doing nothing, so an implementer overrides only the
 * merchant-user or time-range event it needs.
 */
package com.zalbenor.business.ui.damageUI;

import com.frame.core.model.machine.MerchantUserListBean;

import java.util.List;

public interface DamageListener {

    default void getMerchantUser(List<MerchantUserListBean.MerchantUser> list, MerchantUserListBean.MerchantDTO merchant) { }

    default void setTimeContent(String startTime, String endTime) { }
}
