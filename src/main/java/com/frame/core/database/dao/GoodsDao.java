/*
 * Declares the goods table's name and columns, fixed once from slot 2 of the tablet or phone
 * description, and the goods queries and writes. Slot 2 is also read by SkuDao for goodsTableName,
 * so both name the same table. Most lookups are scoped by an Integer shop id and optionally a
 * goods id. They match bar codes given as a Set<Long>, an item number (as a list or a single bean)
 * or a supplier id. getItemCount returns strings in a HashMap keyed by Integer.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.goods.GoodsListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public interface GoodsDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[2] : MyMobileDbInfo.getInstance().getTableNames()[2];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[2] : MyMobileDbInfo.getInstance().getFieldNames()[2];

    /**
     * 智能设置商品数据
     *
     * @param goodsBeans 新列表
     */
    void smartSetGoods(List<GoodsListBean.GoodsBean> goodsBeans);

    /**
     * 获取供应商折扣商品
     */
    List<GoodsListBean.GoodsBean> getSupplierDiscountList(Integer shopId, String supplierId);

    /**
     * 获取条码
     */
    List<GoodsListBean.GoodsBean> getGoodsCodeByIds(Integer shopId, Integer goodsId, Set<Long> bar_code);


    /**
     * 获当前条码
     */
    GoodsListBean.GoodsBean getGoodsCodeById(long bar_code, Integer shopId, Integer goodsId);


    /**
     * Same parameter list as getGoodsCodeByIds, including the Set<Long> of bar codes.
     */
    List<GoodsListBean.GoodsBean> getGoodsClassByIds(Integer shopId, Integer goodsId, Set<Long> bar_code);

    /**
     * 获取货号
     */
    List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(Integer shopId, Integer goodsId, String itemNo);

    List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(Integer shopId, String itemNo);

    /**
     * 获取货号
     */
    GoodsListBean.GoodsBean getGoodsByItemNo(Integer shopId, String itemNo);

    GoodsListBean.GoodsBean getGoodsByItemNo(Integer shopId, Integer goodsId, String itemNo);

    /**
     * Takes only the item number, with no shop or goods scope, unlike the other two
     * getGoodsLikeByItemNo overloads.
     */
    List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(String itemNo);


    GoodsListBean.GoodsBean getGoodsById(Integer tGoodsId);

    /**
     * 删除所有的goods信息
     */
    void deleteAll();

    /**
     * Takes an Object id, whereas getGoodsById takes an Integer; SkuDao.deleteSkuById uses the
     * same Object parameter.
     */
    void deleteGoodsById(Object tGoodsId);

    /**
     * 添加商品
     *
     * @param goodsBeans 参数集合
     */
    void addGoods(List<GoodsListBean.GoodsBean> goodsBeans);


    /**
     * 按分类查询商品
     */
    List<GoodsListBean.GoodsBean> getGoodsLikeByCategory(int categoryId, int classId, String p_num, String countNum, int p_size, int goodsId);

    /**
     * 店铺数量
     */
    HashMap<Integer, String> getItemCount(Integer shopId, Integer type);


}
