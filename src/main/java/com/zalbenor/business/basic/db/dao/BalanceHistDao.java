/*
 * Declares storage for balance-history snapshots in table slot 10 of the shared database info. It
 * covers adding a snapshot; reading by shop, by customer, or by a paged filtered search; counting
 * per shop; and deleting rows by age, by shop, or all at once.
 */
package com.zalbenor.business.basic.db.dao;

import com.frame.core.database.MyMobileDbInfo;
import com.zalbenor.business.basic.db.entity.BalanceHistContent;
import com.zalbenor.business.basic.db.entity.BalanceHistEntity;

import java.util.List;

public interface BalanceHistDao {

    /**
     * Both values are read once, when the interface is initialised. Implementations address
     * columns by their position in fieldNames, so the order of that array is part of the contract.
     */
    String tableName = MyMobileDbInfo.getInstance().getTableNames()[10];
    String[] fieldNames = MyMobileDbInfo.getInstance().getFieldNames()[10];

    /**
     * 添加一条订单快照
     *
     * @param balanceHistEntity
     */
    void addBalanceHist(BalanceHistEntity balanceHistEntity);

    /**
     * 查询订单快照
     *
     * @param shopId
     */
    List<BalanceHistContent> getListByShopId(Integer shopId);

    /**
     * The implementation filters on the customer column (fieldNames[2]), so the argument is a
     * customer id despite its parameter name here.
     */
    List<BalanceHistContent> getListByCustomerId(Integer shopId);

    /**
     * pages is a zero-based page index and perpage is the page size. The shop is not a parameter:
     * the implementation takes it from the app's current shop.
     */
    List<BalanceHistContent> getListByCConditions(String customer, String startTime, String endTime, int perpage, int pages);

    int getCountByShopId(Integer shopId);

    void deleteSurplus(Integer shopId, long keepDataTime);

    void deleteByShopId(Integer shopId);

    void deleteAll();
}
