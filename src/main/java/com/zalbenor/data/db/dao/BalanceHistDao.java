/*
 * Declares balance history storage: BalanceHistEntity goes in, and BalanceHistContent lists come
 * out filtered by customer text, by shop or by customer. It also offers whole-table, per-shop and
 * time-bounded per-shop deletes, plus a per-shop count.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.entity.dao.BalanceHistContent;
import com.zalbenor.data.entity.dao.BalanceHistEntity;

import java.util.List;

public interface BalanceHistDao {

    /**
     * Both constants read entry 17 of MyDbInfo's parallel arrays when the interface is first
     * initialized.
     */
    String tableName = MyDbInfo.getInstance().getTableNames()[17];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[17];

    List<BalanceHistContent> getListByCConditions(String customerAlias, String keywords, String timeStart, int limit, int pageLoadTime);

    List<BalanceHistContent> getListByShopId(Integer shopId);

    List<BalanceHistContent> getListByCustomerId(Integer customerId);

    void addBalanceHist(BalanceHistEntity balanceHistEntity);

    void deleteAll();

    void deleteSurplus(Integer shopId, long balanceTime);

    void deleteByShopId(Integer shopId);

    int getCountByShopId(Integer shopId);
}
