/*
 * Declares the area table's name and columns, and province, city and district queries. It also
 * declares bulk add, a set operation taking a new list, delete-all and a row count.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.DistrictBean;

import java.util.List;

/**
 * 省市区信息
 */
public interface AreaDao {
    /**
     * Interface fields are static and final, so this runs once at interface initialisation. Slot
     * 13 comes from whichever description isPad() selects then, and a later change is not seen.
     */
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[13] : MyMobileDbInfo.getInstance().getTableNames()[13];
    /**
     * Reads the same slot 13 as tableName, so the column list stays paired with its table.
     */
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[13] : MyMobileDbInfo.getInstance().getFieldNames()[13];

    /**
     * 获得省
     */
    List<DistrictBean> getProvinces();

    /**
     * 根据pid获取信息
     */
    List<DistrictBean> getCits(int provinceId);

    /**
     * 根据pid获取信息
     */
    List<DistrictBean> getDistricts(int cityId);


    /**
     * 智能设置省市区数据
     *
     * @param list 新的数据集合
     */
    void smartSetAreas(List<DistrictBean> list);


    /**
     * 删除省市区表中的全部数据
     */
    void delete();

    /**
     * 添加一个集合的省市区记录
     *
     * @param list 参数集合
     */
    void addAreas(List<DistrictBean> list);


    /**
     * 记录数
     */
    int count();
}
