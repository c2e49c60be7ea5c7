package com.zalbenor.business.ui.allotUI;

import com.zalbenor.data.entity.dao.AllotInfoEntity;

/**
 * Both callbacks default to no-ops, so an implementer overrides only the ones it needs.
 */
public interface AllocationListener {

    default void succse() {

    }

    default void getAllocationDetail(AllotInfoEntity orderInfoEntity){

    }
}
