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

    /** The allot list request failed: the screen stops its spinners and keeps its page. */
    default void getAllocationListFail() {

    }
}
