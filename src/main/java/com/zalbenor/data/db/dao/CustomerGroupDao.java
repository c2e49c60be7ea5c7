/*
 * Declares storage of customer groups per shop: list reads, bulk or single adds, count and
 * single-group updates, a default-group lookup, and deletes by id, by shop or of all rows.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.CustomerGroupBean;

import java.util.List;

/**
 * 分组
 */
public interface CustomerGroupDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[21];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[21];

    List<CustomerGroupBean> getCustomerGroup(Integer shopId);

    void addGroup(List<CustomerGroupBean> groupBeanList);

    /**
     * The count value is passed in explicitly here, whereas updateGroupCount receives only a shop
     * and group id, so any count it writes comes from the implementation.
     */
    void updateDefaultCount(int shopId, int count);

    void updateGroupCount(int shopId, int id);

    void updateOneGroup(CustomerGroupBean groupBean);

    void addOneGroup(CustomerGroupBean groupBean);

    CustomerGroupBean getDefaultGroup(Integer shopId);

    void deleteAll();

    void deleteGroupById(int groupId);

    void deleteGroupByShopId(int shopId);
}
