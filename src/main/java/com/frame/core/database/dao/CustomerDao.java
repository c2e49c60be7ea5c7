package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.customer.CustomerBean;

import java.util.List;

/**
 * 顾客
 */
public interface CustomerDao {
    /**
     * Fixed at first use of this interface from isPad(); index 3 must be the customer table in
     * both layouts, and fieldNames uses the same index.
     */
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[3] : MyMobileDbInfo.getInstance().getTableNames()[3];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[3] : MyMobileDbInfo.getInstance().getFieldNames()[3];

    List<CustomerBean> getCustomersByShopId(Integer shopId);

    Integer getCustomerSort(Integer shopId, Integer groupId);

    /**
     * Three-argument form of getCustomersByShopId; the Boolean is boxed, so callers may pass null
     * and the implementation decides what that means.
     */
    List<CustomerBean> getCustomersByShopId(Integer shopId, Integer groupId, Boolean b);

    /**
     * uid is a primitive int, so unlike the shop id it can never be null; an Integer passed here
     * is unboxed and a null throws before the call.
     */
    CustomerBean getCustomerByUid(Integer shopId, int uid);

    /**
     * 过滤拼音
     *
     * @param shopId   shopId
     * @param groupId  groupId
     * @param itemNo   alias
     * @param sortName sortName
     */
    List<CustomerBean> getCustomersByAliasKeyword(Integer shopId, Integer groupId, String itemNo, Boolean sortName);

    /**
     * 别名匹配
     *
     * @param shopId  shopId
     * @param keyword alias
     */
    List<CustomerBean> getCustomersByAliasKeyword(Integer shopId, String keyword);

    /**
     * 筛选顾客
     *
     * @param shopId   shopId
     * @param groupId  groupId
     * @param keyword  phone
     * @param sortName sortName
     */
    List<CustomerBean> getCustomersByPhoneKeyword(Integer shopId, Integer groupId, String keyword, Boolean sortName);

    /**
     * 筛选顾客
     *
     * @param shopId  shopId
     * @param keyword phone
     */
    List<CustomerBean> getCustomersByPhoneKeyword(Integer shopId, String keyword);

    /**
     * Same parameter list as the four-argument getCustomersByPhoneKeyword, so it cannot be an
     * overload and carries a separate name.
     */
    List<CustomerBean> getCustomersByPhoneKeyword2(Integer shopId, Integer groupId, String keyword, Boolean sortName);

    /**
     * Counts take the same shop and group filters as the list queries, so a count and its list
     * stay comparable.
     */
    int getCountByGroupId(Integer shopId, Integer groupId);

    int getCountByKeywordName(Integer shopId, Integer groupId, String keyword);

    int getCountByKeywordPhone(Integer shopId, Integer groupId, String keyword);

    /**
     * 查询 itemNo name phone
     */
    int getCountByKeyword(Integer shopId, Integer groupId, String keyword);

    /**
     * 更新顾客的ocId
     */
    void updateCustomerOcId(int code, int pid, Integer shopId);

    /**
     * 更新付款方式
     */
    void updateCustomerPayType(int payType, int id, int shopId, int groupId);

    /**
     * 更新单个顾客数据
     */
    void updateCustomer(CustomerBean customerBean);


    /**
     * 插入单个顾客
     */
    void addCustomer(CustomerBean customerBean);


    /**
     * 更新多个customer
     */
    void updateCustomers(List<CustomerBean> list);

    /**
     * 删除所有的customer
     */
    void deleteAll();

    /**
     * 智能设置顾客数据
     *
     * @param list 新列表
     */
    void smartSetCustomers(List<CustomerBean> list);

    /**
     * 插入新的customers
     *
     * @param list 新列表
     */
    void addCustomers(List<CustomerBean> list);

}
