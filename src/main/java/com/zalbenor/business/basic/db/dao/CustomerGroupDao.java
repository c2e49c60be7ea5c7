/*
 * Declares storage operations for CustomerGroupBean records, covering single and bulk inserts, an
 * update, deletes by shop, by group id or of everything, reads of a shop's groups and of its
 * default group, and two methods that write a count for the default group or for one group.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;

import java.util.List;

public interface CustomerGroupDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[17];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[17];

    void addOneGroup(CustomerGroupBean group);

    void addGroup(List<CustomerGroupBean> groups);

    void updateOneGroup(CustomerGroupBean group);

    void deleteGroupByShopId(int shopId);

    void deleteAll();

    List<CustomerGroupBean> getCustomerGroup(Integer shopId);

    CustomerGroupBean getDefaultGroup(Integer shopId);

    void deleteGroupById(int groupId);

    void updateDefaultCount(int shopId, int count);

    void updateGroupCount(int groupId, int count);
}
