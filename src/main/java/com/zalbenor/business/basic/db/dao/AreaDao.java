/*
 * Declares the contract that AreaDaoImpl fulfils for DistrictBean rows: a bulk insert, a
 * replace-all that only acts on a non-empty list, a row count, three lookups filtered by level and
 * parent code, and a full delete.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.model.DistrictBean;

import java.util.List;

public interface AreaDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[3];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[3];

    void addAreas(List<DistrictBean> list);

    void smartSetAreas(List<DistrictBean> list);

    int count();

    List<DistrictBean> getProvinces();

    List<DistrictBean> getCits(int id);

    List<DistrictBean> getDistricts(int id);

    void delete();
}
