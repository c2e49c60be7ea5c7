/*
 * Declares storage operations for SupplierGoodsBean records. It covers bulk updates, adds and a
 * set, reads of discount goods per supplier, and a batch lookup that returns a SparseArray for a
 * list of Integer goods ids. It also has deletes by goods, by a list of SupplierDiscountEntity
 * values, by supplier or of everything, a keyword search that yields plain GoodsBean records, and
 * a single lookup by two ids.
 */
package com.zalbenor.business.basic.db.dao;

import android.util.SparseArray;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.db.entity.SupplierDiscountEntity;
import com.zalbenor.business.basic.model.goods.GoodsListBean.GoodsBean;
import com.zalbenor.business.basic.model.supplier.SupplierGoodsListBean.SupplierGoodsBean;

import java.util.List;

public interface SupplierGoodsDao {

    String tableName = MyDbInfo.getInstance().getTableNames()[16];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[16];

    void updateSupplierGoods(List<SupplierGoodsBean> list);

    void addSupplierGoods(List<SupplierGoodsBean> list);

    void smartSetSupplierGoods(List<SupplierGoodsBean> list);

    List<SupplierGoodsBean> getDiscountGoods(Integer shopId, Integer supplierId);

    void deleteAll();

    /**
     * The SparseArray result is keyed by int, so callers read entries with get(int) and receive
     * null for keys that are absent.
     */
    SparseArray<SupplierGoodsBean> getGoodsInGoodsIdss(Integer shopId, Integer id, List<Integer> goodsBeans);

    void deleteByGid(Integer shopId, Integer id, Integer supplierId);

    void deleteByCid(Integer shopId, Integer id, Integer supplierId, List<SupplierDiscountEntity> list);

    List<GoodsBean> getGoodsLikeBySItemNo(Integer shopId, Integer supplierId, String keyword);

    void deleteBySupplierId(Integer shopId, Integer id);

    SupplierGoodsBean getGoods(Integer sId, Integer gId);
}
