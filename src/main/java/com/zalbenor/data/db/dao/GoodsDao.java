/*
 * Declares goods storage. GoodsBean rows are looked up by exact or like item number, by a long
 * code or by a set of codes. It also offers bulk add and smartSet, deletes, and an item count map
 * keyed by Integer.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.GoodsListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public interface GoodsDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[8];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[8];

    GoodsListBean.GoodsBean getGoodsByItemNo(Integer shopId, Integer localId, String itemNo);

    List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(Integer shopId, Integer localId, String itemNo);

    void addGoods(List<GoodsListBean.GoodsBean> dataBeans);

    void smartSetGoods(List<GoodsListBean.GoodsBean> dataBeans);

    GoodsListBean.GoodsBean getGoodsByCode(long code, Integer keyId, Integer shopId);

    /**
     * Codes come as a Set<Long>, so duplicate codes are merged before the implementation sees
     * them.
     */
    List<GoodsListBean.GoodsBean> getListGoodsByCode(Integer shopId, Integer keyId, Set<Long> petitionCodes);

    void deleteGoodsById(Integer id);

    void deleteAll();

    HashMap<Integer, String> getItemCount(Integer keyId, Integer shopId);

    /**
     * Overload of getGoodsByItemNo taking a keyId and no shopId; the two forms are told apart by
     * argument count.
     */
    GoodsListBean.GoodsBean getGoodsByItemNo(Integer keyId, String itemNo);
}
