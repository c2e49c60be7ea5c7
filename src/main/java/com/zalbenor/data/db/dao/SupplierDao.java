/*
 * Declares supplier storage: keyword lists scoped by keyId, lookup by id, bulk update, add and
 * smartSet, and deletes by shop or of all rows.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.SupplierListBean;

import java.util.List;

public interface SupplierDao {

    /**
     * Entry 19 of MyDbInfo's parallel name and field arrays.
     */
    String tableName = MyDbInfo.getInstance().getTableNames()[19];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[19];

    List<SupplierListBean.SupplierBean> getListByParams(Integer keyId, String keyword);

    SupplierListBean.SupplierBean getSupplierById(Integer id);

    void updateSuppliers(List<SupplierListBean.SupplierBean> supplierListBeans);

    void addSuppliers(List<SupplierListBean.SupplierBean> supplierListBeans);

    void smartSetSuppliers(List<SupplierListBean.SupplierBean> supplierListBeans);

    void deleteByShop(Integer shopId);

    void deleteAll();
}
