/*
 * Declares discount storage in two shapes: remote DiscountBean lists tied to a customerId, and
 * DiscountLocalBean rows. Writes come as add, update, smartSet with a replace flag, save, check,
 * batch add and combined delete-or-add. Reads return local rows or OpGoodsEntity lists per shop
 * and customer, or a long-keyed price map for a set of sku ids. Deletes go by a third id, by sku
 * and customer ids, by a customer list, or remove everything.
 */
package com.zalbenor.data.db.dao;

import android.util.LongSparseArray;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.entity.dao.DiscountLocalBean;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.DiscountListBean;
import com.zalbenor.data.model.OpGoodsEntity;

import java.util.List;
import java.util.Set;

public interface DiscountDao {

    String tableName = MyDbInfo.getInstance().getTableNames()[16];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[16];

    void addDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discounts);

    void saveDiscount(List<DiscountLocalBean> discountLocalBeans);

    void updateDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discounts);

    void smartSetDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discounts, boolean replace);

    void delete(Integer thirdId);

    void deleteAll();

    void deleteDiscounts(Integer customerId, List<DiscountListBean.DataBean.DiscountBean> discounts);

    void deleteOrAddDiscount(List<DiscountLocalBean> data);

    /**
     * customerId is a Long here but an Integer in getListByCustomer, so a caller holding one type
     * must convert for the other.
     */
    List<DiscountLocalBean> getDiscountByCustomer(Integer shopId, Long customerId);

    void checkDiscount(List<DiscountLocalBean> discountLocalBeans);

    List<OpGoodsEntity> getListByCustomer(Integer shopId, Integer customerId);

    LongSparseArray<Integer> getFavPriceMapBySkuId(Integer shopId, Set<Long> skuIdss);

    /**
     * customerIds arrives as one String rather than a collection, so its layout is fixed by the
     * implementation.
     */
    void deleteBySkuIdAndCustomerIds(Integer skuId, String customerIds);

    void batchAddDiscount(List<DiscountLocalBean> mBeans);

    void deleteByCustomerIds(List<CustomerBean> selectedCustomers);
}
