/*
 * Declares customer storage scoped by a keyId and shopId pair. It offers list and keyword lookups
 * with an isMustFriend flag, single and bulk add or update, a smartSet variant, targeted pay type
 * and ocId updates, a sort value lookup and counts.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.CustomerBean;

import java.util.List;

public interface CustomerDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[10];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[10];

    /**
     * isMustFriend is a boxed Boolean, so null is a possible third value besides true and false,
     * and the implementation decides what it means.
     */
    List<CustomerBean> getCustomersByShopId(Integer keyId, Integer shopId, Boolean isMustFriend);

    List<CustomerBean> getCustomersByKeyword(Integer keyId, Integer shopId, String keyword, Boolean isMustFriend);

    void addCustomers(List<CustomerBean> customerBeanList);

    void updateCustomers(List<CustomerBean> customerBeanList);

    void smartSetCustomers(List<CustomerBean> customerBeanList);

    void addCustomer(CustomerBean customerBean);

    void updateCustomer(CustomerBean customerBeans);

    /**
     * Every argument here is a primitive int, unlike the lookups, so null keys cannot be passed to
     * this update.
     */
    void updateCustomerPayType(int keyId, int shopId, int payType, int country);

    void updateCustomerOcId(int keyId, int shopId, Integer accountOfCustomer);

    int getCustomerSort(Integer keyId, Integer shopId);

    CustomerBean getCustomerByUid(Integer keyId, int shopId);

    void deleteAll();

    int getCountByKeyword(Integer keyId, Integer shopId, String keyword);
}
