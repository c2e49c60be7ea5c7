/*
 * Declares storage linking suppliers to goods. It offers bulk add, update and smartSet of
 * SupplierGoodsBean rows, and deletes by color, goods or supplier. Reads return single rows,
 * discount rows, GoodsBean matches on item number, and a SparseArray keyed by int for a list of
 * goods ids.
 */
package com.zalbenor.data.db.dao;

import android.util.SparseArray;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.entity.dao.SupplierDiscountEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.SupplierGoodsListBean;

import java.util.List;

public interface SupplierGoodsDao {

    String tableName = MyDbInfo.getInstance().getTableNames()[20];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[20];

    void addSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> supplierGoodsBeans);

    void updateSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> supplierGoodsBeans);

    void smartSetSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> supplierGoodsBeans);

    /**
     * Takes both shopID and shopId, names that differ only in case, so argument order alone
     * decides which value goes where; SupplierDiscountEntity rows are passed in as well.
     */
    void deleteByCid(Integer shopID, Integer shopId, Integer colorId, List<SupplierDiscountEntity> discountEntities);

    void deleteByGid(Integer shopID, Integer shopId, Integer goodsId);

    void deleteAll();

    void deleteBySupplierId(Integer supplierId, Integer localId);

    /**
     * goodsId is a List, so unlike the Set parameters elsewhere it can carry duplicate ids;
     * results come back in a SparseArray keyed by int.
     */
    SparseArray<SupplierGoodsListBean.SupplierGoodsBean> getGoodsInGoodsIdss(Integer supplierId, Integer shopId, List<Integer> goodsId);

    List<GoodsListBean.GoodsBean> getGoodsLikeBySItemNo(Integer localId, Integer shopId, String itemNo);

    List<SupplierGoodsListBean.SupplierGoodsBean> getDiscountGoods(Integer supplierId, Integer shopId);

    SupplierGoodsListBean.SupplierGoodsBean getGoods(Integer supplierId, Integer localId, Integer goodsId);
}
