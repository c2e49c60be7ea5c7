/*
 * Keeps a local SQLite copy of goods records, written in batches from lists of GoodsBean and read
 * back as beans by shop, warehouse, item number, category page or id. Writes bind scalar fields as
 * columns and serialize the attribute, unit and SKU stock lists as Gson JSON text; only the
 * category-page and class-by-ids reads parse that JSON back into lists. Every query builds its SQL
 * from the inherited tableName and fieldNames and reads cursor columns by fieldNames position. The
 * single instance comes from instance(); all methods share the inherited mSQLiteDatabase and do no
 * locking of their own.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.basic.db.dao.GoodsDao;
import com.zalbenor.business.basic.model.goods.AttrTypeBean;
import com.zalbenor.business.basic.model.goods.AttrValueBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.goods.GoodsStockBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Table access for goods rows; tableName, fieldNames and mSQLiteDatabase are inherited from
 * DbBaseService, and every column reference below is an index into fieldNames.
 */
public class GoodsDaoImpl extends DbBaseService implements GoodsDao {


    /**
     * The JVM runs the holder's static initializer once, on the first call to instance(), so
     * creation is lazy and thread-safe without explicit locking; the application context must
     * already be available at that point.
     */
    private static final class DaoHolder {
        static final GoodsDao dao = new GoodsDaoImpl(BaseApplication.get_context());
    }

    public static GoodsDao instance() {
        return DaoHolder.dao;
    }

    /**
     * Private so that instance() is the only way to obtain the DAO.
     */
    private GoodsDaoImpl(Context context) {
        super(context);
    }

    /**
     * Inserts every bean inside one transaction; if any bind or insert throws, the exception is
     * reported to Bugly and swallowed, nothing is marked successful, and the whole batch rolls
     * back with no signal to the caller.
     */
    @Override
    public void addGoods(List<GoodsListBean.GoodsBean> goods) {
        if (goods == null || goods.size() == 0)
            return;
        // The column list leaves out fieldNames[12], so that column gets the table's default;
        // there are 21 columns and 21 placeholders, and bind index n maps to fieldNames[n-1] for n
        // up to 12 and to fieldNames[n] from 13 on (bind 13 goes to fieldNames[13]).
        String insert = "insert into " + tableName + "(" + fieldNames[0]
                + "," + fieldNames[1] + "," + fieldNames[2] + ","
                + fieldNames[3] + "," + fieldNames[4] + ","
                + fieldNames[5] + "," + fieldNames[6] + ","
                + fieldNames[7] + "," + fieldNames[8] + ","
                + fieldNames[9] + "," + fieldNames[10] + ","
                + fieldNames[11] + "," + fieldNames[13] + ","
                + fieldNames[14] + "," + fieldNames[15] + ","
                + fieldNames[16] + "," + fieldNames[17] + ","
                + fieldNames[18] + "," + fieldNames[19] + ","
                + fieldNames[20] + "," + fieldNames[21] + ")"
                + "values( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(insert);// 使用预编译的方式
        mSQLiteDatabase.beginTransaction();// 开启事务
        try {
            // The same compiled statement is rebound for each bean; every bind replaces the
            // previous row's value, so no values carry over between rows.
            for (GoodsListBean.GoodsBean bean : goods) {
                stat.bindLong(1, bean.getId());
                stat.bindString(2, AppHelper.null2s(bean.getItem_no()));
                stat.bindLong(3, bean.getShop_id());
                stat.bindString(4, AppHelper.null2s(bean.getPic_url()));
                stat.bindLong(5, bean.getLowest_price());
                stat.bindLong(6, bean.getHighest_price());
                stat.bindLong(7, bean.getAvail_stock());
                // Indexes 8 and 9 both receive the current time from TimeUtils, so a new row's two
                // timestamp columns start out equal and any time on the bean is not stored.
                stat.bindString(8, TimeUtils.getNowString());
                stat.bindString(9, TimeUtils.getNowString());
                stat.bindLong(10, bean.getAvg_price());
                stat.bindString(11, AppHelper.null2s(bean.getShort_title()));
                stat.bindLong(12, bean.getWarehouse_id());
                // Bean text fields go through null2s, since bindString needs non-null values or
                // the batch is rolled back.
                stat.bindString(13, AppHelper.null2s(bean.getPic_url_less()));
                stat.bindLong(14, bean.getMin_sale_num());
                stat.bindLong(15, bean.getCategory_one());
                stat.bindLong(16, bean.getCategory_tow());
                stat.bindLong(17, bean.getCategory_three());
                stat.bindLong(18, bean.getGross_stock());
                // The three lists are stored as Gson JSON text; a null list serializes to the text
                // "null", which Gson turns back into null when it is read.
                stat.bindString(19, GsonNewFactory.getGson().toJson(bean.getAttr_type()));
                stat.bindString(20, GsonNewFactory.getGson().toJson(bean.getUnits()));
                stat.bindString(21, GsonNewFactory.getGson().toJson(bean.getSkuStock()));
                stat.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Reporting instead of rethrowing lets smartSetGoods carry on; its outer transaction
            // still rolls back because this nested one ended without success.
            CrashReport.postCatchedException(e);
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; the statement
            // is closed in every case so its native resources are freed.
            mSQLiteDatabase.endTransaction();
            stat.close();
        }

    }

    /**
     * Upsert by delete-and-insert: rows whose id is in the incoming list are removed for that
     * shop, then the whole list is inserted again through addGoods.
     */
    @Override
    public void smartSetGoods(List<GoodsListBean.GoodsBean> goods) {
        if (goods == null || goods.size() == 0)
            return;
        // The set removes duplicate ids; shopId ends up as the last bean's shop id, so a single
        // shop id scopes the delete for the whole list.
        Set<Long> ids = new HashSet<>();
        int shopId = 0;
        for (GoodsListBean.GoodsBean bean : goods) {
            shopId = bean.getShop_id();
            ids.add(Long.valueOf(bean.getId()));
        }
        mSQLiteDatabase.beginTransaction();
        try {
        if (ids.size() > 0) {
            // Arrays.toString gives "[5, 9]" for ids 5 and 9; stripping the brackets leaves "5,
            // 9", so the clause becomes fieldNames[2]=shopId and fieldNames[0] in (5, 9). HashSet
            // order is unspecified, which does not matter inside IN.
            String deleteIds = Arrays.toString(ids.toArray());
            String str = deleteIds.replace("[", "");
            str = str.replace("]", "");
            String deleteWhere = fieldNames[2] + "=" + shopId + " and " + fieldNames[0] + " in (" + str + ")";
            String delete = "delete from " + tableName + " where " + deleteWhere;
            // Delete-then-insert replaces existing rows that have the same ids, in one
            // transaction with the insert, so a failed insert keeps the old rows.
            mSQLiteDatabase.execSQL(delete);
        }
        // addGoods opens a nested transaction on the same connection; its success or failure
        // decides whether the delete above is kept.
        addGoods(goods);
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }

    /**
     * Looks up one row by shop and item number in the warehouse returned by
     * AppHelper.getWarehouseId(); returns null when nothing matches and only the first row when
     * several do.
     */
    @Override
    public GoodsListBean.GoodsBean getGoodsByItemNo(Integer shopId, String item_no) {
        GoodsListBean.GoodsBean result = null;
        String selection = fieldNames[2] + "=?" + " and " + fieldNames[1] + "=?" + " and " + fieldNames[11] + "=?";

        // Passing fieldNames as the projection makes cursor index i match fieldNames[i], which the
        // getters below rely on; these single-row reads fill only the scalar fields, so
        // categories, stock totals and JSON lists stay unset.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection,
                new String[]{shopId.toString(), item_no, String.valueOf(AppHelper.getWarehouseId())}, null, null, null);

        if (cursor.moveToFirst()) {
            result = new GoodsListBean.GoodsBean();
            result.setId(cursor.getInt(0));
            result.setItem_no(cursor.getString(1));
            result.setShop_id(cursor.getInt(2));
            result.setPic_url(cursor.getString(3));
            result.setLowest_price(cursor.getInt(4));
            result.setHighest_price(cursor.getInt(5));
            result.setAvail_stock(cursor.getInt(6));
            result.setUpdated_at(cursor.getString(7));
            result.setCreated_at(cursor.getString(7));
            result.setAvg_price(cursor.getInt(9));
            result.setShort_title(cursor.getString(10));
            result.setWarehouse_id(cursor.getInt(11));
            result.setPic_url_less(cursor.getString(13));
            result.setMin_sale_num(cursor.getInt(14));
        }
        cursor.close();
        return result;
    }

    /**
     * Same lookup as the overload above, but the warehouse is taken from the argument instead of
     * AppHelper.
     */
    @Override
    public GoodsListBean.GoodsBean getGoodsByItemNo(Integer shopId, Integer warehouseId, String item_no) {
        GoodsListBean.GoodsBean result = null;
        String selection = fieldNames[2] + "=?" + " and " + fieldNames[1] + "=?" + " and " + fieldNames[11] + "=?";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection,
                new String[]{shopId.toString(), item_no, String.valueOf(warehouseId)}, null, null, null);

        if (cursor.moveToFirst()) {
            result = new GoodsListBean.GoodsBean();
            result.setId(cursor.getInt(0));
            result.setItem_no(cursor.getString(1));
            result.setShop_id(cursor.getInt(2));
            result.setPic_url(cursor.getString(3));
            result.setLowest_price(cursor.getInt(4));
            result.setHighest_price(cursor.getInt(5));
            result.setAvail_stock(cursor.getInt(6));
            result.setUpdated_at(cursor.getString(7));
            result.setCreated_at(cursor.getString(7));
            result.setAvg_price(cursor.getInt(9));
            result.setShort_title(cursor.getString(10));
            result.setWarehouse_id(cursor.getInt(11));
            result.setPic_url_less(cursor.getString(13));
            result.setMin_sale_num(cursor.getInt(14));
        }
        cursor.close();
        return result;
    }

    /**
     * Partial match on item number within one shop and warehouse, ordered by where the search text
     * first appears in item_no.
     */
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(Integer shopId, Integer warehouseId, String item_no) {
        // SQLiteDatabase.query puts the selection after WHERE as written, so the ORDER BY inside
        // it still applies; the fourth placeholder feeds instr. Searching "12" puts "12A"
        // (position 1) before "A12" (position 2).
        String selection = fieldNames[2] + "=?" + " and "
                + fieldNames[1] + " Like ?" + " and " + fieldNames[11] + "=?"
                + " ORDER BY instr(item_no, ?) ASC";
        // Arguments bind in placeholder order: shop, LIKE pattern, warehouse, then the raw text
        // for instr; a % or _ inside item_no acts as a LIKE wildcard because it is not escaped.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection,
                new String[]{shopId.toString(), "%" + item_no + "%",
                        warehouseId.toString(), item_no}, null, null, null);
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean result = new GoodsListBean.GoodsBean();
                result.setId(cursor.getInt(0));
                result.setItem_no(cursor.getString(1));
                result.setShop_id(cursor.getInt(2));
                result.setPic_url(cursor.getString(3));
                result.setLowest_price(cursor.getInt(4));
                result.setHighest_price(cursor.getInt(5));
                result.setAvail_stock(cursor.getInt(6));
                result.setUpdated_at(cursor.getString(7));
                result.setCreated_at(cursor.getString(7));
                result.setAvg_price(cursor.getInt(9));
                result.setShort_title(cursor.getString(10));
                result.setWarehouse_id(cursor.getInt(11));
                result.setPic_url_less(cursor.getString(13));
                result.setMin_sale_num(cursor.getInt(14));
                list.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * One page of goods for the current shop and warehouse, optionally narrowed by text and
     * category, with every field including the decoded JSON lists filled in.
     */
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeByCategory(int category_one, int category_tow, String item_no, int size, int pageIndex) {
        StringBuilder sb = new StringBuilder();
        List<String> args = new ArrayList<>();
        sb.append("select * from ").append(tableName);
        // Shop and warehouse ids from AppHelper are numbers appended straight into the SQL; only
        // the search text goes through bound arguments.
        sb.append(" where ").append(fieldNames[2]).append("=").append(AppHelper.getShopId()); //店铺id
        sb.append(" and ").append(fieldNames[11]).append("=").append(AppHelper.getWarehouseId()); //仓库id
        // The same pattern is bound twice, so a row matches when either the item number or the
        // short title contains the text; an empty or null item_no adds no text filter.
        if (!StringUtils.isEmpty(item_no)) {
            sb.append(" and (").append(fieldNames[1]).append(" LIKE ?");// 商家编码
            sb.append(" or ").append(fieldNames[10]).append(" LIKE ?)"); //短标题
            args.add("%" + item_no + "%");
            args.add("%" + item_no + "%");
        }
        // A negative category_one turns off the first-level filter, and 0 is still an actual
        // filter value; category_tow is filtered only when it is above 0.
        if (category_one >= 0)
            sb.append(" and ").append(fieldNames[15]).append("=").append(category_one);
        if (category_tow > 0)
            sb.append(" and ").append(fieldNames[16])
                    .append("=").append(category_tow);
        sb.append(" order by _id desc ");
        // The offset is pageIndex * size, so pageIndex counts from 0; with size 20 and pageIndex 2
        // this gives "limit 40, 20", which returns rows 41 to 60 in descending _id order.
        sb.append(" limit ").append(String.format("%s, %s", (pageIndex * size), size));

        // Columns come from select *, so positions follow the table's own column order, which the
        // getters below read as fieldNames positions.
        Cursor cursor = mSQLiteDatabase.rawQuery(sb.toString(), args.toArray(new String[0]));
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean result = new GoodsListBean.GoodsBean();
                result.setId(cursor.getInt(0));
                result.setItem_no(cursor.getString(1));
                result.setShop_id(cursor.getInt(2));
                result.setPic_url(cursor.getString(3));
                result.setLowest_price(cursor.getInt(4));
                result.setHighest_price(cursor.getInt(5));
                result.setAvail_stock(cursor.getInt(6));
                result.setUpdated_at(cursor.getString(7));
                result.setCreated_at(cursor.getString(7));
                result.setAvg_price(cursor.getInt(9));
                result.setShort_title(cursor.getString(10));
                result.setWarehouse_id(cursor.getInt(11));
                result.setPic_url_less(cursor.getString(13));
                result.setMin_sale_num(cursor.getInt(14));
                result.setCategory_one(cursor.getInt(15));
                result.setCategory_tow(cursor.getInt(16));
                result.setCategory_three(cursor.getInt(17));
                result.setGross_stock(cursor.getInt(18));

                // Gson returns null for null or "null" text, so a list field can come back null
                // rather than empty.
                List<AttrTypeBean> attrTypeBeans = GsonNewFactory.getGson()
                        .fromJson(cursor.getString(19), new TypeToken<List<AttrTypeBean>>() {
                        }.getType());
                result.setAttr_type(attrTypeBeans);

                List<AttrValueBean> units = GsonNewFactory.getGson()
                        .fromJson(cursor.getString(20), new TypeToken<List<AttrValueBean>>() {
                        }.getType());
                result.setUnits(units);

                List<GoodsStockBean> skuStockBeans = GsonNewFactory.getGson()
                        .fromJson(cursor.getString(21), new TypeToken<List<GoodsStockBean>>() {
                        }.getType());
                result.setSkuStock(skuStockBeans);
                list.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Loads rows for the given ids within one shop and warehouse, filling only the scalar fields;
     * the ids are joined into the IN list the same way as in smartSetGoods.
     */
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsCodeByIds(Integer shopId, Integer warehouseId, Set<Long> ids) {
        String deleteIds = Arrays.toString(ids.toArray());
        deleteIds = deleteIds.replace("[", "");
        deleteIds = deleteIds.replace("]", "");

        String selection = fieldNames[2] + "=?" + " and "
                + fieldNames[11] + "=?" + " and "
                + fieldNames[0] + " in (" + deleteIds + ")";
        // Shop and warehouse are bound as arguments, while the ids, being numbers from the set,
        // are placed directly in the SQL.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from " + tableName + " where " + selection
                , new String[]{shopId.toString(), warehouseId.toString()});

        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean result = new GoodsListBean.GoodsBean();
                result.setId(cursor.getInt(0));
                result.setItem_no(cursor.getString(1));
                result.setShop_id(cursor.getInt(2));
                result.setPic_url(cursor.getString(3));
                result.setLowest_price(cursor.getInt(4));
                result.setHighest_price(cursor.getInt(5));
                result.setAvail_stock(cursor.getInt(6));
                result.setUpdated_at(cursor.getString(7));
                result.setCreated_at(cursor.getString(7));
                result.setAvg_price(cursor.getInt(9));
                result.setShort_title(cursor.getString(10));
                result.setWarehouse_id(cursor.getInt(11));
                result.setPic_url_less(cursor.getString(13));
                result.setMin_sale_num(cursor.getInt(14));
                list.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Same id lookup as getGoodsCodeByIds, but it also fills categories and gross stock and
     * decodes the three JSON list columns.
     */
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsClassByIds(Integer shopId, Integer warehouseId, Set<Long> ids) {
        String deleteIds = Arrays.toString(ids.toArray());
        deleteIds = deleteIds.replace("[", "");
        deleteIds = deleteIds.replace("]", "");

        String selection = fieldNames[2] + "=?" + " and "
                + fieldNames[11] + "=?" + " and "
                + fieldNames[0] + " in (" + deleteIds + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from " + tableName + " where " + selection
                , new String[]{shopId.toString(), warehouseId.toString()});

        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean result = new GoodsListBean.GoodsBean();
                result.setId(cursor.getInt(0));
                result.setItem_no(cursor.getString(1));
                result.setShop_id(cursor.getInt(2));
                result.setPic_url(cursor.getString(3));
                result.setLowest_price(cursor.getInt(4));
                result.setHighest_price(cursor.getInt(5));
                result.setAvail_stock(cursor.getInt(6));
                result.setUpdated_at(cursor.getString(7));
                result.setCreated_at(cursor.getString(7));
                result.setAvg_price(cursor.getInt(9));
                result.setShort_title(cursor.getString(10));
                result.setWarehouse_id(cursor.getInt(11));
                result.setPic_url_less(cursor.getString(13));
                result.setMin_sale_num(cursor.getInt(14));
                result.setCategory_one(cursor.getInt(15));
                result.setCategory_tow(cursor.getInt(16));
                result.setCategory_three(cursor.getInt(17));
                result.setGross_stock(cursor.getInt(18));

                List<AttrTypeBean> attrTypeBeans = GsonNewFactory.getGson()
                        .fromJson(cursor.getString(19), new TypeToken<List<AttrTypeBean>>() {
                        }.getType());
                result.setAttr_type(attrTypeBeans);

                List<AttrValueBean> units = GsonNewFactory.getGson()
                        .fromJson(cursor.getString(20), new TypeToken<List<AttrValueBean>>() {
                        }.getType());
                result.setUnits(units);

                List<GoodsStockBean> skuStockBeans = GsonNewFactory.getGson()
                        .fromJson(cursor.getString(21), new TypeToken<List<GoodsStockBean>>() {
                        }.getType());
                result.setSkuStock(skuStockBeans);
                list.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Loads one row by id within a shop and warehouse, filling only the scalar fields; returns
     * null when there is no match.
     */
    @Override
    public GoodsListBean.GoodsBean getGoodsByCode(long goodsId, Integer shopId, Integer warehouseId) {
        GoodsListBean.GoodsBean result = null;
        String selection = fieldNames[2] + "=?" + " and " + fieldNames[11] + "=?" + " and " + fieldNames[0] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from " + tableName + " where " + selection
                , new String[]{shopId.toString(), warehouseId.toString(), String.valueOf(goodsId)});

        if (cursor.moveToFirst()) {
            result = new GoodsListBean.GoodsBean();
            result.setId(cursor.getInt(0));
            result.setItem_no(cursor.getString(1));
            result.setShop_id(cursor.getInt(2));
            result.setPic_url(cursor.getString(3));
            result.setLowest_price(cursor.getInt(4));
            result.setHighest_price(cursor.getInt(5));
            result.setAvail_stock(cursor.getInt(6));
            result.setUpdated_at(cursor.getString(7));
            result.setCreated_at(cursor.getString(7));
            result.setAvg_price(cursor.getInt(9));
            result.setShort_title(cursor.getString(10));
            result.setWarehouse_id(cursor.getInt(11));
            result.setPic_url_less(cursor.getString(13));
            result.setMin_sale_num(cursor.getInt(14));
        }
        cursor.close();
        return result;
    }

    /**
     * Builds a map from row id to item number for one shop and warehouse, with one entry for each
     * distinct item number.
     */
    @Override
    public HashMap<Integer, String> getItemCount(Integer shopId, Integer warehouseId) {
        HashMap<Integer, String> table = new HashMap<>();
        // Grouping by item number keeps one row per distinct value; SQLite takes the id for a
        // group from one of its rows, so for duplicate item numbers only one of the ids becomes a
        // key.
        String groupSql = "select " + fieldNames[0] + ", " + fieldNames[1] + " from " + tableName + " where " + fieldNames[2] + " =?" + " and " +
                fieldNames[11] + " =? group by " + fieldNames[1];
        Cursor cursor = mSQLiteDatabase.rawQuery(groupSql, new String[]{String.valueOf(shopId), String.valueOf(warehouseId)});
        if (cursor.moveToFirst()) {
            do {
                table.put(cursor.getInt(0), cursor.getString(1)); //id -> 商家编码
            } while (cursor.moveToNext());
        }
        cursor.close();
        return table;
    }

    /**
     * Removes every row with this id, whatever its shop or warehouse.
     */
    @Override
    public void deleteGoodsById(Integer id) {
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", new String[]{id.toString()});

    }

    /**
     * A null where clause removes all rows from the table, for every shop and warehouse.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
