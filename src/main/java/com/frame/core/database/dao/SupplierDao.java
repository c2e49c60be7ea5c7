/*
 * Declares the supplier table's name and columns, fixed once from slot 11 of the tablet or phone
 * description. It also declares SupplierBean operations: a set taking a new list, bulk add and
 * update, delete by shop or all, and lookup by supplier id.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.supplier.SupplierListBean;

import java.util.List;

public interface SupplierDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[11] : MyMobileDbInfo.getInstance().getTableNames()[11];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[11] : MyMobileDbInfo.getInstance().getFieldNames()[11];

    /**
     * 智能设置供应商数据
     *
     * @param suppliers 新列表
     */
    void smartSetSuppliers(List<SupplierListBean.SupplierBean> suppliers);

    /**
     * Takes the ids as one String rather than a collection, scoped by shop id.
     */
    List<SupplierListBean.SupplierBean> getListByParams(Integer shopId, String ids);

    void deleteAll();


    void deleteByShop(Integer shopId);


    SupplierListBean.SupplierBean getSupplierById(Integer supplierId);

    void addSuppliers(List<SupplierListBean.SupplierBean> supplierList);

    void updateSuppliers(List<SupplierListBean.SupplierBean> supplierList);
}
