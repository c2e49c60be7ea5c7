/*
 * Keeps goods per shop and warehouse in a SQLite table, for lookup by goods id or item number.
 * smartSetGoods refreshes a batch in two steps: it deletes the shop's rows with the incoming ids,
 * then re-inserts the goods through addGoods. addGoods runs its compiled statement inside a
 * transaction nested in the caller's. Readers scope by shop and warehouse and map columns by
 * position; columns 8 and 12 are never read back. Lookups for one good return null when nothing
 * matches, and list lookups return an empty list.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.data.db.dao.GoodsDao;
import com.zalbenor.data.model.GoodsListBean.GoodsBean;
import com.zalbenor.data.util.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsDaoImpl extends DbBaseService implements GoodsDao {

    /**
     * Lazy single instance, created on the first instance() call; class initialization makes
     * concurrent first calls share it.
     */
    private static final class DaoHolder {
        static final GoodsDao dao = new GoodsDaoImpl(BaseApplication.get_context());
    }

    public static GoodsDao instance() {
        return DaoHolder.dao;
    }

    private GoodsDaoImpl(Context context) {
        super(context);
    }

    /**
     * 添加本地商品
     */
    @Override
    public void addGoods(List<GoodsBean> goodsList) {
        // A null or empty list returns before any statement is compiled or transaction begun.
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        // Thirteen placeholders cover columns 0 to 11 and 13; column 12 is not part of the insert.
        String sql = "insert into " + tableName + "(" + fieldNames[0] + ","
                + fieldNames[1] + "," + fieldNames[2] + ","
                + fieldNames[3] + "," + fieldNames[4] + ","
                + fieldNames[5] + "," + fieldNames[6] + ","
                + fieldNames[7] + "," + fieldNames[8] + ","
                + fieldNames[9] + "," + fieldNames[10] + ","
                + fieldNames[11] + "," + fieldNames[13] + ")"
                + " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // One compiled statement serves the whole batch; each bind call replaces the previous
        // row's value at that index.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        // If any row throws, the exception is reported, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row of the batch; nothing is rethrown to the caller.
        try {
            for (GoodsBean shopGoodsBean : goodsList) {
                statement.bindLong(1, shopGoodsBean.getId()); //主键
                // bindString throws on null, so the text fields are passed through null2s.
                statement.bindString(2, DataHelper.null2s(shopGoodsBean.getItem_no()));//商品编码
                statement.bindLong(3, shopGoodsBean.getShop_id());//店铺id
                statement.bindString(4, DataHelper.null2s(shopGoodsBean.getPic_url()));//主图
                statement.bindLong(5, shopGoodsBean.getLowest_price());//最低价
                statement.bindLong(6, shopGoodsBean.getHighest_price()); //最高价
                statement.bindLong(7, shopGoodsBean.getAvail_stock());//可用库存
                // Update time and entry time are both set to now, by two separate calls.
                statement.bindString(8, TimeUtils.getNowString());//更新时间
                statement.bindString(9, TimeUtils.getNowString());//录入时间
                statement.bindLong(10, shopGoodsBean.getAvg_price());//均价
                statement.bindString(11, DataHelper.null2s(shopGoodsBean.getShort_title())); //名字
                statement.bindLong(12, shopGoodsBean.getWarehouse_id()); //仓库id
                statement.bindString(13, DataHelper.null2s(shopGoodsBean.getPic_url_less())); //压缩
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            // The statement is closed only after the transaction ends, whether or not the batch
            // succeeded.
            statement.close();
        }
    }

    /**
     * 智能添加或更新商品
     */
    @Override
    public void smartSetGoods(List<GoodsBean> goodsList) {
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        // The set drops duplicate ids. shop_id ends with the last item's value, so the whole batch
        // is expected to belong to one shop.
        Set<Long> set = new HashSet<>();
        int shop_id = 0;
        for (GoodsBean shopGoodsBean : goodsList) {
            shop_id = shopGoodsBean.getShop_id();
            set.add((long) shopGoodsBean.getId());
        }

        mSQLiteDatabase.beginTransaction();
        try {
            if (set.size() > 0) {
                // Ids 5 and 9 give "[5, 9]", stripped to "5, 9", so the clause becomes id in (5,
                // 9).
                String idStr = Arrays.toString(set.toArray());
                idStr = idStr.replace("[", "").replace("]", "");
                String deleteSql = "delete from " + tableName;

                // The delete is scoped by shop but not by warehouse, so rows with these ids in the
                // shop's other warehouses are removed too.
                deleteSql = deleteSql + " where " + fieldNames[2] + "="
                        + shop_id + " and " + fieldNames[0]
                        + " in (" + idStr + ")";
                mSQLiteDatabase.execSQL(deleteSql);
            }
            // The delete and the insert share one transaction, so a failed insert keeps the old rows.
            addGoods(goodsList);
            // addGoods swallows its own errors, but a nested transaction ended without being
            // marked successful makes Android roll back the outer one at endTransaction, even
            // though this line marks it successful.
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            // An exception from the delete skips setTransactionSuccessful; the rollback happens
            // here and the exception then reaches the caller.
            mSQLiteDatabase.endTransaction();
        }
    }


    /**
     * 根据条码获取本地商品信息
     */
    @Override
    public GoodsBean getGoodsByItemNo(Integer shop_id, String item_no) {
        // Exact item-number match within the shop and the current warehouse from DataHelper; if
        // several rows match, only the first is returned. The projection is fieldNames, so cursor
        // index i is fieldNames[i].
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[2] + "=?" + " and " + fieldNames[1] + "=?" + " and " + fieldNames[11] + "=?",
                new String[]{shop_id.toString(), item_no, String.valueOf(DataHelper.getWarehouseId())}, null, null,
                null);
        GoodsBean goods_bean = null;
        if (cursor.moveToFirst()) {
            goods_bean = new GoodsBean();
            goods_bean.setId(cursor.getInt(0));
            goods_bean.setItem_no(cursor.getString(1));
            goods_bean.setShop_id(cursor.getInt(2));
            goods_bean.setPic_url(cursor.getString(3));
            goods_bean.setLowest_price(cursor.getInt(4));
            goods_bean.setHighest_price(cursor.getInt(5));
            goods_bean.setAvail_stock(cursor.getInt(6));
            goods_bean.setUpdated_at(cursor.getString(7));
            goods_bean.setCreated_at(cursor.getString(7));
            goods_bean.setAvg_price(cursor.getInt(9));
            goods_bean.setShort_title(cursor.getString(10));
            goods_bean.setWarehouse_id(cursor.getInt(11));
            goods_bean.setPic_url_less(cursor.getString(13));
        }
        cursor.close();
        return goods_bean;
    }

    /**
     * Same lookup as the two-argument overload, but the caller gives the warehouse instead of
     * DataHelper.
     */
    @Override
    public GoodsBean getGoodsByItemNo(Integer shop_id, Integer warehouse_id, String item_no) {
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[2] + "=?" + " and " + fieldNames[1] + "=?" + " and " + fieldNames[11] + "=?",
                new String[]{shop_id.toString(), item_no, String.valueOf(warehouse_id)}, null, null,
                null);
        GoodsBean goods_bean = null;
        if (cursor.moveToFirst()) {
            goods_bean = new GoodsBean();
            goods_bean.setId(cursor.getInt(0));
            goods_bean.setItem_no(cursor.getString(1));
            goods_bean.setShop_id(cursor.getInt(2));
            goods_bean.setPic_url(cursor.getString(3));
            goods_bean.setLowest_price(cursor.getInt(4));
            goods_bean.setHighest_price(cursor.getInt(5));
            goods_bean.setAvail_stock(cursor.getInt(6));
            goods_bean.setUpdated_at(cursor.getString(7));
            goods_bean.setCreated_at(cursor.getString(7));
            goods_bean.setAvg_price(cursor.getInt(9));
            goods_bean.setShort_title(cursor.getString(10));
            goods_bean.setWarehouse_id(cursor.getInt(11));
            goods_bean.setPic_url_less(cursor.getString(13));
        }
        cursor.close();
        return goods_bean;
    }

    /**
     * 根据条码模糊查询商品列表
     */
    @Override
    public List<GoodsBean> getGoodsLikeByItemNo(Integer shop_id, Integer warehouse_id, String item_no) {
        // The item number is matched as a substring, so an empty item_no returns every good of the
        // shop and warehouse whose item number is not NULL.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[2] + "=?" + " and " + fieldNames[1] + " LIKE ?" + " and " + fieldNames[11] + "=?",
                new String[]{shop_id.toString(), "%" + item_no + "%", warehouse_id.toString()}, null, null,
                null);
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsBean goods_bean = new GoodsBean();
                goods_bean.setId(cursor.getInt(0));
                goods_bean.setItem_no(cursor.getString(1));
                goods_bean.setShop_id(cursor.getInt(2));
                goods_bean.setPic_url(cursor.getString(3));
                goods_bean.setLowest_price(cursor.getInt(4));
                goods_bean.setHighest_price(cursor.getInt(5));
                goods_bean.setAvail_stock(cursor.getInt(6));
                goods_bean.setUpdated_at(cursor.getString(7));
                goods_bean.setCreated_at(cursor.getString(7));
                goods_bean.setAvg_price(cursor.getInt(9));
                goods_bean.setShort_title(cursor.getString(10));
                goods_bean.setWarehouse_id(cursor.getInt(11));
                goods_bean.setPic_url_less(cursor.getString(13));
                goodsBeanList.add(goods_bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return goodsBeanList;
    }

    @Override
    public List<GoodsBean> getListGoodsByCode(Integer shop_id, Integer warehouse_id, Set<Long> set) {

        // select * returns columns in table order, so the positional mapping below relies on the
        // table declaring its columns in fieldNames order. The ids are joined into the SQL as in
        // smartSetGoods, so {5, 9} becomes in (5, 9), while shop and warehouse are bound.
        String idStr = Arrays.toString(set.toArray());
        idStr = idStr.replace("[", "").replace("]", "");
        String sql = "select * from " + tableName
                + " where " + fieldNames[2] + "=?" + " and " + fieldNames[11] + "=?"
                + " and " + fieldNames[0] + " in (" + idStr + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql,
                new String[]{shop_id.toString(), warehouse_id.toString()});

        List<GoodsBean> goodsBeanList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsBean goods_bean = new GoodsBean();
                goods_bean.setId(cursor.getInt(0));
                goods_bean.setItem_no(cursor.getString(1));
                goods_bean.setShop_id(cursor.getInt(2));
                goods_bean.setPic_url(cursor.getString(3));
                goods_bean.setLowest_price(cursor.getInt(4));
                goods_bean.setHighest_price(cursor.getInt(5));
                goods_bean.setAvail_stock(cursor.getInt(6));
                goods_bean.setUpdated_at(cursor.getString(7));
                goods_bean.setCreated_at(cursor.getString(7));
                goods_bean.setAvg_price(cursor.getInt(9));
                goods_bean.setShort_title(cursor.getString(10));
                goods_bean.setWarehouse_id(cursor.getInt(11));
                goods_bean.setPic_url_less(cursor.getString(13));
                goodsBeanList.add(goods_bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return goodsBeanList;
    }

    /**
     * 根据商品id获取本地商品详情
     */
    @Override
    public GoodsBean getGoodsByCode(long code, Integer shop_id, Integer warehouse_id) {
        // Finds a single good by id within one shop and warehouse, with all three values bound as
        // arguments; returns null when no row matches.
        String sql = "select * from " + tableName
                + " where " + fieldNames[2] + "=?" + " and " + fieldNames[11] + "=?"
                + " and " + fieldNames[0] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql,
                new String[]{shop_id.toString(), warehouse_id.toString(), String.valueOf(code)});
        GoodsBean goods_bean = null;
        if (cursor.moveToFirst()) {
            goods_bean = new GoodsBean();
            goods_bean.setId(cursor.getInt(0));
            goods_bean.setItem_no(cursor.getString(1));
            goods_bean.setShop_id(cursor.getInt(2));
            goods_bean.setPic_url(cursor.getString(3));
            goods_bean.setLowest_price(cursor.getInt(4));
            goods_bean.setHighest_price(cursor.getInt(5));
            goods_bean.setAvail_stock(cursor.getInt(6));
            goods_bean.setUpdated_at(cursor.getString(7));
            goods_bean.setCreated_at(cursor.getString(7));
            goods_bean.setAvg_price(cursor.getInt(9));
            goods_bean.setShort_title(cursor.getString(10));
            goods_bean.setWarehouse_id(cursor.getInt(11));
            goods_bean.setPic_url_less(cursor.getString(13));
        }
        cursor.close();
        return goods_bean;
    }

    @Override
    public HashMap<Integer, String> getItemCount(Integer shop_id, Integer warehouse_id) {
        // Returns one entry per distinct item number, keyed by id. The group by keeps one row per
        // item number, so when several goods share an item number only one of their ids appears,
        // and SQLite decides which.
        HashMap<Integer, String> idList = new HashMap<>();
        String sql = " select " + fieldNames[0] + ", " + fieldNames[1] + " from " + tableName
                + " where " + fieldNames[2] + " =?" + " and " + fieldNames[11] + " =?"
                + " group by " + fieldNames[1];
        Cursor cursor = mSQLiteDatabase.rawQuery(sql,
                new String[]{String.valueOf(shop_id), String.valueOf(warehouse_id)});
        if (cursor.moveToFirst()) {
            do {
                idList.put(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return idList;
    }


    /**
     * Deletes the good with this id in every shop and warehouse.
     */
    @Override
    public void deleteGoodsById(Integer id) {
        mSQLiteDatabase.delete(tableName,
                fieldNames[0] + "=?", new String[]{id.toString()});
    }

    /**
     * Removes goods of all shops and warehouses.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName,
                null, null);
    }

}
