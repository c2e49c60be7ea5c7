/*
 * Declares the data-access contract for supplier goods rows: single and batch lookups by goods,
 * supplier and discount ids, a text search, deletes by several keys, and bulk add, update and
 * smartSet writes. The table name and its field names are chosen once, when the interface is first
 * initialized, from the pad or mobile schema according to BaseApplication.isPad().
 */
package com.frame.core.database.dao;

import android.util.SparseArray;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.database.entity.SupplierDiscountEntity;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.supplier.SupplierGoodsListBean;

import java.util.List;

public interface SupplierGoodsDao {

    /**
     * Slot 12 is read from both getTableNames and getFieldNames, so the two constants stay paired;
     * changing one index without the other would give a table name that does not match its field
     * names.
     */
    String tableName= BaseApplication.isPad()? MyPadDbInfo.getInstance().getTableNames()[12]:
            MyMobileDbInfo.getInstance().getTableNames()[12];
    String[] fieldNames= BaseApplication.isPad()? MyPadDbInfo.getInstance().getFieldNames()[12]:
            MyMobileDbInfo.getInstance().getFieldNames()[12];

    SupplierGoodsListBean.SupplierGoodsBean getGoods(Integer goodsId, Integer supplierId);

    List<SupplierGoodsListBean.SupplierGoodsBean> getDiscountGoods(Integer supplierId, Integer discountId);

    List<GoodsListBean.GoodsBean> getGoodsLikeBySItemNo(Integer supplierId, Integer discountId, String smartInput);

    SparseArray<SupplierGoodsListBean.SupplierGoodsBean> getGoodsInGoodsIdss(Integer supplierId, Integer discountId, List<Integer> goodsIds);

    void deleteByGid(Integer gid, Integer supplierId, Integer resultId);

    void deleteBySupplierId(Integer supplierId, Integer discountId);

    void deleteByGid(Integer gid, Integer supplierId, List<GoodsListBean.GoodsBean> goods);

    void deleteByCid(Integer cid, Integer supplierId, Integer result, List<SupplierDiscountEntity> discounts);

    void deleteAll();

    void addSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> supplierGoodsBeans);

    void updateSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> entities);

    void smartSetSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> supplierGoodsBeans);
}
