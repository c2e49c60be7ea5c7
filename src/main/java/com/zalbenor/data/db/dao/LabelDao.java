/*
 * Declares per-shop storage of CodeBean scan codes. It offers lookups across three code sets plus
 * a type and item number, add and smartSet of lists, deletes by id or label sets, and a single
 * code string for a sku.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.CodeBean;

import java.util.List;
import java.util.Set;

/**
 * 单据扫码
 */
public interface LabelDao {

    String tableName = MyDbInfo.getInstance().getTableNames()[22];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[22];

    /**
     * Three separate Set<Long> arguments are passed; each set holds no duplicates, but nothing
     * stops the sets overlapping one another.
     */
    List<CodeBean> getListByCode(Set<Long> longCodes, Set<Long> longCodes1, Set<Long> longCodes2, Integer shopId, Integer type, String itemNo);

    void addCodes(List<CodeBean> codeBeans, Integer shopId);

    void deleteCodesById(Set<Long> longCodes, Integer shopId);

    void deleteCodesByLabel(Set<Long> longCodes, Integer shopId);

    void smartSetCodes(List<CodeBean> codeBeans, Integer shopId);

    String getCodeBySkuid(Long skuId, Integer shopId, String itemNo);
}
