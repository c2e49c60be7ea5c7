/*
 * Declares storage operations for per-customer discount records. The methods take either
 * server-side DiscountBean lists keyed by a customer id or local DiscountLocalBean lists. Besides
 * adds, updates, deletes and a set operation driven by a boolean flag, it offers reads that return
 * local beans, OpGoodsEntity lists and a LongSparseArray of Integer values for a given set of Long
 * sku ids. Table and column names come from the MyDbInfo singleton when the interface is first
 * initialized.
 */
package com.zalbenor.business.basic.db.dao;

import android.util.LongSparseArray;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.db.entity.DiscountLocalBean;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.DiscountListBean;

import java.util.List;
import java.util.Set;

public interface DiscountDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[13];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[13];

    void addDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discountBeans);

    void delete(Integer customerId);

    void deleteBySkuIdAndCustomerIds(Integer skuId, String toString);

    void deleteByCustomerIds(List<CustomerBean> customerList);

    void updateDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discountBeans);

    void deleteDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discountBeans);

    void deleteAll();

    List<DiscountLocalBean> getDiscountByCustomer(Integer customerId, Long skuid);

    List<OpGoodsEntity> getListByCustomer(Integer customerId, Integer shopId);

    void smartSetDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discountBeans,boolean state);

    void saveDiscount(List<DiscountLocalBean> addDiscounts);

    void checkDiscount(List<DiscountLocalBean> deleteDis);

    /**
     * The result is keyed by primitive long, so it avoids boxing keys, and it answers only for the
     * customer and the sku ids passed in.
     */
    LongSparseArray<Integer> getFavPriceMapBySkuId(Integer customerId, Set<Long> skuIds );

    void batchAddDiscount(List<DiscountLocalBean> discountLocalBean);

    void deleteOrAddDiscount(List<DiscountLocalBean> discountLocalBean);
}
