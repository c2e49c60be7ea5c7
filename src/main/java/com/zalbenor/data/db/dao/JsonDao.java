/*
 * Extends the generic Dao for JsonEntity rows keyed by Integer, and adds insert, list, single
 * lookup and delete of ErrorDataEntity records.
 */
package com.zalbenor.data.db.dao;

import com.frame.core.db.Dao;
import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.entity.dao.ErrorDataEntity;
import com.zalbenor.data.entity.dao.JsonEntity;

import java.util.List;

public interface JsonDao extends Dao<JsonEntity, Integer> {

    /**
     * Entry 0 of MyDbInfo's parallel name and field arrays.
     */
    String tableName = MyDbInfo.getInstance().getTableNames()[0];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[0];

    void insertErrorDevOrder(ErrorDataEntity errorDataEntity);

    List<ErrorDataEntity> getErrorDatas();

    void deleteErrorDevOrder(int unId);

    ErrorDataEntity getErrorDataById(Integer id);
}
