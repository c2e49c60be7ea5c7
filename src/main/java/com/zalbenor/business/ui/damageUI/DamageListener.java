package com.zalbenor.business.ui.damageUI;

import com.zalbenor.data.model.MerchantUserListBean;

import java.util.List;

/**
 * Every method has an empty default, so an implementer overrides only the callbacks it needs.
 */
public interface DamageListener {

    default void getMerchantUser(List<MerchantUserListBean.DataDTO> list, MerchantUserListBean.MerchantDTO merchant) { }

    default void setTimeContent(String startTime, String endTime) { }
}
