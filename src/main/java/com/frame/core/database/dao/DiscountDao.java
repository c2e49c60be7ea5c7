/*
 * Declares the discount table's name and columns, fixed once from slot 9 of the tablet or phone
 * description. Two row shapes pass through it. Server DiscountListBean.DataBean.DiscountBean lists
 * go, with a shop id, to the set, add, update and list-delete methods. Local DiscountLocalBean
 * lists feed save, batch add, check and delete-or-add, and come back from the per-customer query.
 * Prices are read back as a LongSparseArray keyed by sku id, and per-customer goods as
 * OpGoodsEntity rows.
 */
package com.frame.core.database.dao;

import android.util.LongSparseArray;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.database.entity.DiscountDaoBean;
import com.frame.core.database.entity.DiscountLocalBean;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.discount.DiscountListBean;

import java.util.List;
import java.util.Set;

/**
 * 折扣商品
 */
public interface DiscountDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[9] : MyMobileDbInfo.getInstance().getTableNames()[9];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[9] : MyMobileDbInfo.getInstance().getFieldNames()[9];


    /**
     * Takes local beans with no shop id, unlike the server-bean methods, which are all scoped by
     * shopId.
     */
    void saveDiscount(List<DiscountLocalBean> discountBeans);

    /**
     * 智能设置折扣数据
     *
     * @param shopId         店铺id
     * @param discountBeans  新列表
     * @param isAddOrDelelte isAddOrDelelte
     */
    void smartSetDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> discountBeans, boolean isAddOrDelelte);


    /**
     * 批量添加折扣数据
     */
    void batchAddDiscount(final List<DiscountLocalBean> discountBeans);


    /**
     * 删除所有的折扣数据
     */
    void deleteAll();


    /**
     * Takes whole CustomerBean objects, whereas deleteBySkuIdAndCustomerIds takes the customer id
     * as a String.
     */
    void deleteByCustomerIds(List<CustomerBean> customerIds);

    /**
     * The list holds server discount beans, the same type passed to addDiscounts and
     * updateDiscounts.
     */
    void deleteDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> customerIds);

    /**
     * 按skuid删除
     */
    void deleteBySkuIdAndCustomerIds(Integer skuId, String customerId);

    /**
     * 按skuid删除
     */
    void delete(Integer skuId);

    /**
     * 按顾客查询
     */
    List<OpGoodsEntity> getListByCustomer(Integer shopId, Integer customerId);

    /**
     * 添加一批discount
     */
    void addDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> discountBeans);


    /**
     * 更新一批数据
     */
    void updateDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> discountBeans);


    /**
     * 筛查表
     */
    List<DiscountDaoBean> getDataUpdateList();

    /**
     * Takes the same local bean list type as deleteOrAddDiscount and returns nothing.
     */
    void checkDiscount(List<DiscountLocalBean> discountLocalBeans);

    void deleteOrAddDiscount(List<DiscountLocalBean> discountLocalBeans);


    /**
     * 按skuId获取优惠价
     */
    LongSparseArray<Integer> getFavPriceMapBySkuId(Integer shopId, Set<Long> skuIds);


    /**
     * 按顾客查询折扣
     */
    List<DiscountLocalBean> getDiscountByCustomer(Integer shopId, Long customerId);
}
