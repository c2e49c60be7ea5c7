/*
 * Declares the label-code table's name and columns, fixed once from slot 20 of the tablet or phone
 * description. All six CodeBean operations are scoped by shop id: set, add, delete by code or tag
 * sets, a code lookup by sku id and a tags string, and a multi-filter list query.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.goods.CodeBean;

import java.util.List;
import java.util.Set;

public interface LabelDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[20] : MyMobileDbInfo.getInstance().getTableNames()[20];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[20] : MyMobileDbInfo.getInstance().getFieldNames()[20];

    void smartSetCodes(List<CodeBean> beans, Integer shopId);

    void deleteCodesById(Set<Long> codes, Integer shopId);

    void deleteCodesByLabel(Set<Long> tags, Integer shopId);

    void addCodes(List<CodeBean> beans, Integer shopId);

    String getCodeBySkuid(Long skuId, Integer shopId, String tags);

    List<CodeBean> getListByCode(Set<Long> skuIds, Set<Long> tags, Set<Long> codes, Integer shopId, Integer type, String keyword);

}
