/*
 * Declares read and write operations for GoodsBean records: bulk insert, a bulk set, deletes by id
 * or of everything, and lookups scoped by shop and goods ids. The lookups work by numeric code, by
 * item number (exact or partial), by category with a code and paging window, and by a set of Long
 * ids. It also returns an Integer-to-String map per shop.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.model.goods.GoodsListBean.GoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public interface GoodsDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[6];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[6];

    void addGoods(List<GoodsBean> goodsBeans);

    void smartSetGoods( List<GoodsBean> goodsBeans);

    HashMap<Integer, String> getItemCount(Integer shopId, Integer getShopId);

    GoodsBean getGoodsByCode(long code, Integer shopId, Integer goodsId);

    void deleteAll();

    void deleteGoodsById(Integer id);

    List<GoodsBean> getGoodsLikeByItemNo(Integer shopId, Integer goodsId, String keyword);

    List<GoodsBean> getGoodsCodeByIds(Integer gShopId, Integer gId, Set<Long> idList);

    /**
     * startIndex and pageSize form a row window rather than a page number, so callers compute the
     * offset themselves.
     */
    List<GoodsBean> getGoodsLikeByCategory(int categoryId, int shopId,String code,int startIndex,int pageSize);

    GoodsBean getGoodsByItemNo(Integer shopId, Integer id, String itemNo);

    /**
     * This overload takes no goods id, unlike the three-argument form above, so both must be kept
     * in step when the lookup rules change.
     */
    GoodsBean getGoodsByItemNo(Integer shopId, String itemNo);

    List<GoodsBean> getGoodsClassByIds(Integer gShopId, Integer gId, Set<Long> idList);
}
