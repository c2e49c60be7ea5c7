/*
 * Declares draft storage. DraftGoodsEntity records are added, updated, set via smartSet, and
 * looked up by id or as a shop's UnDraft record. They are read back as DraftListEntity.DataBean
 * lists through a paged filter or as un-uploaded rows. Deletes go by update or delete time within
 * a shop, by third id, or remove everything.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.model.DraftListEntity;

import java.util.List;

public interface DraftDao {

    String tableName = MyDbInfo.getInstance().getTableNames()[14];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[14];

    List<DraftListEntity.DataBean> getListByCConditions(String status, String keyword, String dateFrom, int limit, int pageCount);

    DraftGoodsEntity getUnDraftByShopId(int shopId);

    void updateDraft(String unId, DraftGoodsEntity draft);

    void addDraft(DraftGoodsEntity draft);

    void smartSetDraft(DraftGoodsEntity draft);

    DraftGoodsEntity getDraftById(String id);

    void updateDraftStatus(String id, int status);

    void deleteAll();

    void deleteByUpdateTime(Integer shopId, long updateTime);

    void deleteByDeleteTime(Integer shopId, long deleteTime);

    /**
     * Overloaded: this form takes the shop id as a String, and the form below takes no shop id at
     * all.
     */
    List<DraftListEntity.DataBean> getUnUploadDraft(String shopId);

    List<DraftListEntity.DataBean> getUnUploadDraft();

    void deleteDraftByThirdId(int unId);

    /**
     * Returns an int, unlike the other writes; the remote id is passed as a String and thirdId as
     * an int.
     */
    int updateDraftById(String remote_id, int thirdId);
}
