/*
 * Declares storage of DistrictBean area rows: bulk writes, a smartSet variant, lookups that go
 * from provinces down by parent id, a row count and a delete with no filter.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.DistrictBean;

import java.util.List;

public interface AreaDao {

    /**
     * Index 5 selects both this table name and the column list below, so the two must keep the
     * same index.
     */
    String tableName = MyDbInfo.getInstance().getTableNames()[5];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[5];

    void addAreas(List<DistrictBean> list);

    void smartSetAreas(List<DistrictBean> list);

    List<DistrictBean> getProvinces();

    List<DistrictBean> getCits(int provinceId);

    List<DistrictBean> getDistricts(int cityId);

    int count();

    void delete();
}
