/*
 * Declares storage operations for CustomerBean records: bulk and single inserts and updates, a
 * bulk set operation, lookups by shop and user ids with an optional keyword and a lazy flag, a
 * keyword count, a per-group sort value, a full delete and two single-customer column updates.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.model.customer.CustomerBean;

import java.util.List;

public interface CustomerDao {

    /**
     * Interface fields are implicitly static and final, so this lookup runs once when the
     * interface is first initialized, and every implementing class shares the resulting name and
     * column array.
     */
    String tableName = MyDbInfo.getInstance().getTableNames()[7];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[7];

    void addCustomers(List<CustomerBean> customerBeans);

    void addCustomer(CustomerBean customerBean);

    void updateCustomers(List<CustomerBean> customerBeans);

    void updateCustomer(CustomerBean customerBean);

    void smartSetCustomers(List<CustomerBean> customerBeans);

    List<CustomerBean> getCustomersByShopId(Integer sId, Integer uId, Boolean isLazy);

    List<CustomerBean> getCustomersByKeyword(Integer sId, Integer uId, String keyword, Boolean isLazy);

    int getCountByKeyword(Integer sId, Integer uId, String keyword);

    CustomerBean getCustomerByUid(Integer sId, int uid);

    int getCustomerSort(Integer sId, Integer groupId);

    void deleteAll();

    void updateCustomerOcId(int shopId, int customerId, Integer ocId);

    void updateCustomerPayType(int customerId, int shopId, int payType, int paidCouDan);
}
