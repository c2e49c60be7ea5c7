/*
 * Declares storage operations for CodeBean records scoped by shop id. It supports an add and a set
 * for a list, deletes by label ids or by sku ids, a list lookup over three id sets plus a from
 * value and a unit, and a single String lookup by one Long and a unit.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.model.goods.CodeBean;

import java.util.List;
import java.util.Set;

public interface LabelDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[18];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[18];

    void addCodes(List<CodeBean> codeBeans, Integer shopId);

    void smartSetCodes(List<CodeBean> codeBeans, Integer shopId);

    void deleteCodesByLabel(Set<Long> labelIds, Integer shopId);

    void deleteCodesById(Set<Long> mSkuId, Integer shopId);

    List<CodeBean> getListByCode(Set<Long> odIds, Set<Long> ids, Set<Long> codeIds,Integer shopId,Integer from,String unit);

    String getCodeBySkuid(Long cade_ids, Integer shopId, String unit);
}
