/*
 * Declares the member-group table's name and columns, fixed once from slot 18 of the tablet or
 * phone description. It also declares per-shop group queries, single and bulk inserts, and deletes
 * by group id, by shop or for all rows. Count updates work for one group or for a shop's default
 * group.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.customer.CustomerGroupBean;

import java.util.List;

/**
 * 会员组
 */
public interface CustomerGroupDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[18] : MyMobileDbInfo.getInstance().getTableNames()[18];
    /**
     * Slot 18 matches tableName so the columns belong to that table.
     */
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[18] : MyMobileDbInfo.getInstance().getFieldNames()[18];

    List<CustomerGroupBean> getCustomerGroup(Integer shopId);

    void addGroup(CustomerGroupBean customerGroupBean);

    void addGroups(List<CustomerGroupBean> list);

    void deleteGroupById(int id);

    void deleteGroupByShopId(int shopId);

    void deleteAll();

    void updateOneGroup(CustomerGroupBean group);


    CustomerGroupBean getDefaultGroup(Integer shopId);

    void updateDefaultCount(int shopId, int number);

    void updateGroupCount(int groupId, int number);
}
