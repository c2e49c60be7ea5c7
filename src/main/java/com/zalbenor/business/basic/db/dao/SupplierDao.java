/*
 * Declares storage operations for SupplierBean records: bulk updates, adds and a set, deletes by
 * shop or of everything, a keyword search within a shop and a lookup by supplier id.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.model.supplier.SupplierListBean.SupplierBean;

import java.util.List;

public interface SupplierDao {

    String tableName = MyDbInfo.getInstance().getTableNames()[15];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[15];

    void updateSuppliers(List<SupplierBean> suppliers);

    void addSuppliers(List<SupplierBean> suppliers);

    void deleteAll();

    void smartSetSuppliers(List<SupplierBean> o);

    void deleteByShop(Integer shopId);

    List<SupplierBean> getListByParams(Integer shopId, String keyword);

    SupplierBean getSupplierById(Integer supplierId);
}
