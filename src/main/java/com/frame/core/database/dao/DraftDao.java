/*
 * Declares the draft table's name and columns, fixed once from slot 7 of the tablet or phone
 * description. Drafts are reached by three keys: a String draft id or code, an int third-party id,
 * and a shop id. Writes take DraftGoodsEntity, while list queries return DraftListEntity.DataBean
 * rows. Those queries filter by shop, keyword, start and end date and a p_start/p_end pair, with
 * overloads for an Integer or String shop id and one taking no shop id.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.model.draft.DraftListEntity;

import java.util.List;

/**
 * 草稿
 */
public interface DraftDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[7] : MyMobileDbInfo.getInstance().getTableNames()[7];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[7] : MyMobileDbInfo.getInstance().getFieldNames()[7];

    /**
     * 智能设置草稿
     *
     * @param draftGoodsEntity 草稿
     */
    void smartSetDraft(DraftGoodsEntity draftGoodsEntity);

    void addDraft(DraftGoodsEntity entity);

    void updateDraft(DraftGoodsEntity draftGoodsEntity, String draftId);

    /**
     * 更新草稿的状态
     */
    void updateDraftStatus(String draftId, int status);

    void updateDraftRemarks(String draftId, String remarks, String pro);


    /**
     * 删除所有的草稿
     */
    void deleteAll();

    /**
     * 删除指定店铺
     */
    void deleteByUpdateTime(Integer shopId, long updateTime);

    /**
     * Counterpart of deleteByUpdateTime that takes a delete time; both are limited to one shop.
     */
    void deleteByDeleteTime(Integer shopId, long deleteTime);

    DraftGoodsEntity getDraftById(String goodsCode);

    DraftGoodsEntity getDraftByThirdId(int id);

    DraftGoodsEntity getUnDraftByShopId(int shopId);

    /**
     * 按条件查询草稿单
     */
    List<DraftListEntity.DataBean> getListByCConditions(Integer shopId, String keyword, String start_date, String end_date, int p_start, int p_end);


    /**
     * 按条件查询草稿单
     */
    List<DraftListEntity.DataBean> getListByCConditions(String shopId, String keyword, String start_date, String end_date, int p_start, int p_end);

    /**
     * 查询未上传的草稿
     */
    List<DraftListEntity.DataBean> getUnUploadDraft(String shopId);

    /**
     * 查询未上传的草稿
     */
    List<DraftListEntity.DataBean> getUnUploadDraft();

    /**
     * Unlike updateDraftStatus, this is keyed by code and returns an int.
     */
    int updateDraftById(String code, int reStatus);


    void deleteDraftByThirdId(int thirdGoodsId);

}
