/*
 * Callback contract from the allocation view models to their screens. Every method has a default
 * body, so a screen overrides just the replies it uses and the rest do nothing.
 */
package com.zalbenor.business.ui.allocationUl.vm;

import com.zalbenor.data.entity.dao.AllocationInfoEntity;
import com.zalbenor.data.entity.dao.AllocationListEntity;
import com.zalbenor.data.entity.dao.DraftDetailEntity;
import com.zalbenor.data.entity.dao.DraftEntity;
import com.zalbenor.data.entity.dao.DraftListEntity;
import com.zalbenor.data.model.MerchantUserListBean;

import java.util.ArrayList;
import java.util.List;

public interface AllocationListener {

    default void getAllocationList(List<AllocationListEntity. EntityChild> data) {

    }
    /** The allocation list request failed: the screen stops its spinners and keeps its page. */
    default void getAllocationListFail() {

    }
    /**
     * Called after an order is voided successfully.
     */
    default void succse() {

    }
    default void getAllocationDetail(AllocationInfoEntity beanAAllocationInfo) {

    }


    default void getMerchantUser(List<MerchantUserListBean.DataDTO> list, MerchantUserListBean.MerchantDTO merchantDTO) {

    }
    /**
     * By default returns a new empty list, so a caller gets an empty list rather than null when a
     * screen does not override this.
     */
    default   List<AllocationModel> getAllocationListGoods() {
        return new ArrayList<>();

    }
    default void getDraftList(List<DraftListEntity.DraftEntityChild> data) {

    }
    default void loadDraftSuccse() {

    }
    default void getDraftDetailInfo(DraftDetailEntity bean) {

    }
    default void getDraftInfo(DraftEntity bean) {

    }


}
