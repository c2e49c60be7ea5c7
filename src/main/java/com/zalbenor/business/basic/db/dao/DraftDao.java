/*
 * Declares storage operations for DraftGoodsEntity records. It covers adds, updates and a set,
 * paged and filtered listing, status changes, lookups by id and by shop, reads of drafts not yet
 * uploaded (for all shops or for one shop id given as a String), and deletes by time, by third id
 * or of everything.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.model.draft.DraftListEntity;

import java.util.List;

public interface DraftDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[11];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[11];


    void updateDraft(String draftId, DraftGoodsEntity draft);

    void addDraft(DraftGoodsEntity draft);

    void smartSetDraft(DraftGoodsEntity draft);

    /**
     * Paging comes as pageNum then pageSize, the reverse of the paging order in
     * BalanceHistDaoImpl.getListByCConditions, so arguments must not be swapped when moving code
     * between the two.
     */
    List<DraftListEntity.DataBean> getListByCConditions(String keyword, String startDateStr, String endDateStr, int pageNum, int pageSize);

    void deleteByUpdateTime(Integer shopId, long oftenStr);

    DraftGoodsEntity getDraftById(String updateTime);

    List<DraftListEntity.DataBean> getUnUploadDraft();

    List<DraftListEntity.DataBean> getUnUploadDraft(String shopId);

    void updateDraftStatus(String draftId,int status);

    void deleteAll();

    int updateDraftById(String id, int status);

    DraftGoodsEntity getUnDraftByShopId(int shopId);

    void deleteByDeleteTime(Integer shopId, long surplus);

    void deleteDraftByThirdId(int thirdId);
}
