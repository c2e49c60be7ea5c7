/*
 * Stores goods records in a single SQLite table and reads them back as GoodsListBean.GoodsBean
 * objects, with column names taken from the inherited tableName and fieldNames arrays. Writes go
 * through addGoods, which inserts a batch with one compiled statement in a transaction;
 * smartSetGoods first deletes rows with the same ids for the shop and then calls addGoods. Reads
 * filter by shop id (fieldNames[2]) and warehouse id (fieldNames[11]), often taken from AppHelper,
 * and map cursor columns to bean setters by position. Only some lookups also rebuild the category,
 * gross stock and three JSON list columns at indexes 15 to 21.
 */
package com.frame.core.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.GoodsDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.goods.AttrTypeBean;
import com.frame.core.model.goods.AttrValueBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsStockBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/***商品库*/
public class GoodsDaoImpl extends DbBaseService implements GoodsDao {

    /**
     * Holder idiom: the JVM initializes DaoHolder, and so builds the single GoodsDaoImpl with the
     * application context, only on the first call to instance().
     */
    private static final class DaoHolder {
        static final GoodsDao dao = new GoodsDaoImpl(BaseApplication.get_context());
    }

    public static GoodsDao instance() {
        return DaoHolder.dao;
    }

    /**
     * Private so that instance() is the only way to obtain the DAO and every caller shares one
     * database connection from DbBaseService.
     */
    private GoodsDaoImpl(Context context) {
        super(context);
    }

    /**
     * 添加
     ***/
    @Override
    public void addGoods(List<GoodsListBean.GoodsBean> goodsInfos) {
        // A null or empty list returns before any statement is compiled or transaction opened, so
        // nothing is written.
        if (goodsInfos == null || goodsInfos.size() == 0) return;
        // The column list uses fieldNames 0 to 11 and 13 to 21 (21 names, index 12 is not
        // written), matching the 21 placeholders; bind position n below therefore fills the n-th
        // name in this list, e.g. position 13 fills fieldNames[13].
        String sql = "insert into " + tableName
                + "(" + fieldNames[0] + ","
                + fieldNames[1] + ","
                + fieldNames[2] + ","
                + fieldNames[3] + ","
                + fieldNames[4] + ","
                + fieldNames[5] + ","
                + fieldNames[6] + ","
                + fieldNames[7] + ","
                + fieldNames[8] + ","
                + fieldNames[9] + ","
                + fieldNames[10] + ","
                + fieldNames[11] + ","
                + fieldNames[13] + ","
                + fieldNames[14] + ","
                + fieldNames[15] + ","
                + fieldNames[16] + ","
                + fieldNames[17] + ","
                + fieldNames[18] + ","
                + fieldNames[19] + ","
                + fieldNames[20] + ","
                + fieldNames[21] + ")"
                + "values( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // One statement is compiled and re-bound for each bean, and all inserts share one
        // transaction, so a batch either commits whole or not at all.
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        // Holds the bean being bound when an exception is thrown, so the catch block can name the
        // item number and id that failed.
        GoodsListBean.GoodsBean info = null;
        try {
            for (GoodsListBean.GoodsBean gs : goodsInfos) {
                info = gs;
                stat.bindLong(1, gs.getId());
                stat.bindString(2, gs.getItem_no());
                stat.bindLong(3, gs.getShop_id());
                stat.bindString(4, gs.getPic_url());
                stat.bindLong(5, gs.getLowest_price());
                stat.bindLong(6, gs.getHighest_price());
                // Available stock is stored as its String.valueOf text, e.g. 12.5 becomes "12.5";
                // gross stock at position 18 is handled the same way.
                stat.bindString(7, String.valueOf(gs.getAvail_stock()));
                // Positions 8 and 9 both get the current time string, so a freshly inserted row
                // has equal values in fieldNames[7] and fieldNames[8].
                stat.bindString(8, TimeUtils.getNowString());
                stat.bindString(9, TimeUtils.getNowString());
                stat.bindLong(10, gs.getAvg_price());
                stat.bindString(11, gs.getShort_title());
                stat.bindLong(12, gs.getWarehouse_id());
                // AppHelper.null2s is applied only to this value; the other bindString calls pass
                // bean values straight through.
                stat.bindString(13, AppHelper.null2s(gs.getPic_url_less()));
                stat.bindLong(14, gs.getMin_sale_num());
                stat.bindLong(15, gs.getCategory_one());
                stat.bindLong(16, gs.getCategory_tow());
                stat.bindLong(17, gs.getCategory_three());
                stat.bindString(18, String.valueOf(gs.getGross_stock()));
                // The attribute types, units and SKU stock lists are serialized to JSON text with
                // the shared Gson, and the list readers decode them with matching TypeTokens.
                stat.bindString(19, GsonNewFactory.getGson().toJson(gs.getAttr_type()));
                stat.bindString(20, GsonNewFactory.getGson().toJson(gs.getUnits()));
                stat.bindString(21, GsonNewFactory.getGson().toJson(gs.getSkuStock()));
                stat.executeInsert();
            }
            // Reached only when every bean was inserted; if the loop throws, this is skipped and
            // endTransaction rolls back every row of the batch.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is not rethrown: it is wrapped, shown to the user as a long toast
            // naming the failing item, and reported to Bugly, so callers get no signal that the
            // batch was rolled back.
            ResponseThrowable responseThrowable = new ResponseThrowable(e);
            if (info != null) {
                String msg = String.format("货号=%s : 错误属性ID=%s，请下架该商品后重新更新", info.getItem_no(), info.getId());
                Toaster.showLong(msg);
                responseThrowable.setMessage(msg);
            }
            CrashReport.postCatchedException(responseThrowable);
        } finally {
            // Runs on success and failure so the transaction is always closed and the compiled
            // statement released.
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    @Override
    public void smartSetGoods(List<GoodsListBean.GoodsBean> goodsInfos) {
        // Null or empty input returns before the delete, so existing rows are untouched.
        if (goodsInfos == null || goodsInfos.size() == 0) return;
        Set<Long> stockIds = new HashSet<>();
        // Set from the last bean in the loop, so the delete assumes all beans in the list belong
        // to one shop.
        int shopID = 0;
        for (GoodsListBean.GoodsBean gs : goodsInfos) {
            shopID = gs.getShop_id();
            stockIds.add(Long.valueOf(gs.getId()));
        }
        // 先删除本店铺中相同ID的旧记录，再重新插入
        mSQLiteDatabase.beginTransaction();
        try {
            if (stockIds.size() > 0) {
                // Arrays.toString on the id set gives text like "[12, 7]", and stripping the
                // brackets leaves "12, 7" for the IN list; the HashSet drops duplicate ids, and
                // their order does not matter here.
                String Ids = Arrays.toString(stockIds.toArray()).replace("[", "").replace("]", "");
                // The ids are Long values produced by Long.valueOf, so only digits and commas are
                // concatenated into the SQL.
                String sql = "delete from " + tableName + " where " + fieldNames[2] + "=" + shopID + " and " + fieldNames[0] + " in (" + Ids + ")";
                mSQLiteDatabase.execSQL(sql);
            }
            // addGoods begins its own transaction, which Android nests inside this one; if an
            // insert fails there, its rollback also undoes the delete above even though this
            // method then calls setTransactionSuccessful.
            addGoods(goodsInfos);
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }

    //通过id获取商品
    @Override
    public GoodsListBean.GoodsBean getGoodsById(Integer id) {
        // The Integer id is turned into a bind argument with toString, so a null id throws
        // NullPointerException before the query runs.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[0] + "=?", new String[]{id.toString()}, null, null, null);
        GoodsListBean.GoodsBean info = null;
        // Only the first matching row is read; no row gives a null result. Columns 15 to 21
        // (categories, gross stock, JSON lists) are not filled here.
        if (cursor.moveToFirst()) {
            info = new GoodsListBean.GoodsBean();
            info.setId(cursor.getInt(0));
            info.setItem_no(cursor.getString(1));
            info.setShop_id(cursor.getInt(2));
            info.setPic_url(cursor.getString(3));
            info.setLowest_price(cursor.getInt(4));
            info.setHighest_price(cursor.getInt(5));
            info.setAvail_stock(cursor.getInt(6));
            info.setCreated_at(cursor.getString(7));
            info.setUpdated_at(cursor.getString(8));
            info.setAvg_price(cursor.getInt(9));
            info.setShort_title(cursor.getString(10));
            info.setWarehouse_id(cursor.getInt(11));
            info.setPic_url_less(cursor.getString(13));
            info.setMin_sale_num(cursor.getInt(14));
        }
        cursor.close();
        return info;
    }

    //通过货号获取商品
    @Override
    public GoodsListBean.GoodsBean getGoodsByItemNo(Integer shopId, String itemNo) {
        // The warehouse comes from AppHelper.getWarehouseId(), so the lookup is limited to the
        // current warehouse.
        return getGoodsByItemNo(shopId, AppHelper.getWarehouseId(), itemNo);
    }

    @Override
    public GoodsListBean.GoodsBean getGoodsByItemNo(Integer shopId, Integer warehouseId, String itemNo) {
        // Matches shop, exact item number and warehouse together; the bind arguments follow the
        // order of the three placeholders.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[2] + "=? and " + fieldNames[1] + "=? and " + fieldNames[11] + "=?",
                new String[]{shopId.toString(), itemNo, String.valueOf(warehouseId)}, null, null, null);
        GoodsListBean.GoodsBean info = null;
        if (cursor.moveToFirst()) {
            info = new GoodsListBean.GoodsBean();
            info.setId(cursor.getInt(0));
            info.setItem_no(cursor.getString(1));
            info.setShop_id(cursor.getInt(2));
            info.setPic_url(cursor.getString(3));
            info.setLowest_price(cursor.getInt(4));
            info.setHighest_price(cursor.getInt(5));
            info.setAvail_stock(cursor.getDouble(6));
            info.setCreated_at(cursor.getString(7));
            info.setUpdated_at(cursor.getString(8));
            info.setAvg_price(cursor.getInt(9));
            info.setShort_title(cursor.getString(10));
            info.setWarehouse_id(cursor.getInt(11));
            info.setPic_url_less(cursor.getString(13));
            info.setMin_sale_num(cursor.getInt(14));
        }
        cursor.close();
        return info;
    }

    //通过店铺、仓库和ID获取商品
    @Override
    public GoodsListBean.GoodsBean getGoodsCodeById(long goodsId, Integer shopId, Integer warehouseId) {
        // select * is used, so the cursor positions read below follow the table's own column order
        // rather than a projection.
        String sql = "select * from " + tableName + " where " + fieldNames[2] + "=? and " + fieldNames[11] + "=? and " +
                fieldNames[0] + "=?";
        // The goods id is bound as text via String.valueOf, and shopId and warehouseId must be
        // non-null because toString is called on them.
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), warehouseId.toString(), String.valueOf(goodsId)});
        GoodsListBean.GoodsBean info;
        if (cursor.moveToFirst()) {
            info = new GoodsListBean.GoodsBean();
            info.setId(cursor.getInt(0));
            info.setItem_no(cursor.getString(1));
            info.setShop_id(cursor.getInt(2));
            info.setPic_url(cursor.getString(3));
            info.setLowest_price(cursor.getInt(4));
            info.setHighest_price(cursor.getInt(5));
            info.setAvail_stock(cursor.getDouble(6));
            info.setUpdated_at(cursor.getString(7));
            info.setCreated_at(cursor.getString(7));
            info.setAvg_price(cursor.getInt(9));
            info.setShort_title(cursor.getString(10));
            info.setWarehouse_id(cursor.getInt(11));
            info.setPic_url_less(cursor.getString(13));
            info.setMin_sale_num(cursor.getInt(14));
        } else {
            info = null;
        }
        cursor.close();
        return info;
    }

    //通过货号获取所有相似的商品的列表
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(String itemNo) {
        // Shop and warehouse both come from AppHelper, unlike the overloads that take them as
        // parameters.
        int shopId = AppHelper.getShopId();
        int warehouseId = AppHelper.getWarehouseId();
        // Prefix match: the pattern is itemNo + "%", so "AB" matches "AB12" but not "XAB1"; there
        // is no row limit or ORDER BY.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2] + "=?" + " and " + fieldNames[1] + " LIKE ? and " + fieldNames[11] + "=?",
                new String[]{String.valueOf(shopId), itemNo + "%", String.valueOf(warehouseId)}, null, null, null);
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        // A cursor with no rows skips the do-while and an empty list is returned, never null.
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean info = new GoodsListBean.GoodsBean();
                info.setId(cursor.getInt(0));
                info.setItem_no(cursor.getString(1));
                info.setShop_id(cursor.getInt(2));
                info.setPic_url(cursor.getString(3));
                info.setLowest_price(cursor.getInt(4));
                info.setHighest_price(cursor.getInt(5));
                info.setAvail_stock(cursor.getInt(6));
                info.setCreated_at(cursor.getString(7));
                info.setUpdated_at(cursor.getString(8));
                info.setAvg_price(cursor.getInt(9));
                info.setShort_title(cursor.getString(10));
                info.setWarehouse_id(cursor.getInt(11));
                info.setPic_url_less(cursor.getString(13));
                info.setMin_sale_num(cursor.getInt(14));
                list.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //通过货号获取所有相似的商品的列表
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(Integer shopId, String itemNo) {
        // Delegates to the three-argument search with the current warehouse from AppHelper.
        return getGoodsLikeByItemNo(shopId, AppHelper.getWarehouseId(), itemNo);
    }

    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeByItemNo(Integer shopId, Integer warehouseId, String itemNo) {
        Cursor cursor;
        // The Chinese billing branch also searches the short title (fieldNames[10]) and ranks
        // title matches first; the other branch searches only the item number.
        if (AppHelper.isChineseBilling()) {
            // Single quotes are doubled because the ORDER BY clause below embeds the text as a SQL
            // literal and cannot take bound arguments; e.g. "a'b" becomes 'a''b'.
            String escapedItemNo = itemNo.replace("'", "''");
            String selection = fieldNames[2] + "=? and " + fieldNames[11] + "=? and (" + fieldNames[1] + " Like ? OR " + fieldNames[10] + " Like ?)";
            String[] selectionArgs = new String[]{shopId.toString(), warehouseId.toString(), "%" + itemNo + "%", "%" + itemNo + "%"};
            // The CASE gives 0 to rows whose short title contains the text and 1 to the rest, so
            // title hits come first and the item number breaks ties.
            String orderBy = "CASE WHEN " + fieldNames[10] + " Like '%" + escapedItemNo + "%' THEN 0 ELSE 1 END, " + fieldNames[1] + " ASC";
            // "0,200" means offset 0 and at most 200 rows.
            String limitStr = "0,200";
            cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs, null, null, orderBy, limitStr);
        } else {
            // Contains match on the item number: "%" + itemNo + "%" lets "12" match both "A12" and
            // "120B".
            String selection = fieldNames[2] + "=? and " + fieldNames[11] + "=? and " + fieldNames[1] + " Like ?";
            String[] selectionArgs = new String[]{shopId.toString(), warehouseId.toString(), "%" + itemNo + "%"};
            String orderBy = fieldNames[1] + " ASC";
            String limitStr = "0,200";
            cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs, null, null, orderBy, limitStr);
        }
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        // The new cursor starts before the first row, so moveToNext alone visits every row; an
        // empty result leaves the list empty.
        while (cursor.moveToNext()) {
            GoodsListBean.GoodsBean info = new GoodsListBean.GoodsBean();
            info.setId(cursor.getInt(0));
            info.setItem_no(cursor.getString(1));
            info.setShop_id(cursor.getInt(2));
            info.setPic_url(cursor.getString(3));
            info.setLowest_price(cursor.getInt(4));
            info.setHighest_price(cursor.getInt(5));
            info.setAvail_stock(cursor.getDouble(6));
            info.setCreated_at(cursor.getString(7));
            info.setUpdated_at(cursor.getString(8));
            info.setAvg_price(cursor.getInt(9));
            info.setShort_title(cursor.getString(10));
            info.setWarehouse_id(cursor.getInt(11));
            info.setPic_url_less(cursor.getString(13));
            info.setMin_sale_num(cursor.getInt(14));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    //通过店铺和货号获取商品列表
    @Override
    public List<GoodsListBean.GoodsBean> getSupplierDiscountList(Integer shopId, String itemNo) {
        // Filters by shop and exact item number only, with no warehouse condition, so rows from
        // every warehouse of the shop are returned.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2] + "=?" + " and " +
                        fieldNames[1] + "=?",
                new String[]{shopId.toString(), itemNo}, null, null, null, null);
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean info = new GoodsListBean.GoodsBean();
                info.setId(cursor.getInt(0));
                info.setItem_no(cursor.getString(1));
                info.setShop_id(cursor.getInt(2));
                info.setPic_url(cursor.getString(3));
                info.setLowest_price(cursor.getInt(4));
                info.setHighest_price(cursor.getInt(5));
                info.setAvail_stock(cursor.getInt(6));
                info.setCreated_at(cursor.getString(7));
                info.setUpdated_at(cursor.getString(8));
                info.setAvg_price(cursor.getInt(9));
                info.setShort_title(cursor.getString(10));
                info.setWarehouse_id(cursor.getInt(11));
                info.setPic_url_less(cursor.getString(13));
                info.setMin_sale_num(cursor.getInt(14));
                list.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //通过类别和关键字以及ID数组模糊查询显示的商品
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeByCategory(int categoryId, int brandId, String text, String ids, int limit, int page) {
        // ID列表只在 categoryId == -2 且 brandId == 0 时生效
        if (!(categoryId == -2 && brandId == 0)) {
            // Ids are cleared for every other category/brand combination, so they filter and order
            // rows only in that one case.
            ids = "";
        }
        // With categoryId -2, brandId 0 and no ids there is nothing to show, so an empty list is
        // returned without querying.
        if (categoryId == -2 && brandId == 0 && StringUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName);
        // Shop and warehouse ids are ints from AppHelper appended as numbers, so they need no
        // quoting.
        sql.append(" where ").append(fieldNames[2]).append("=").append(AppHelper.getShopId());
        sql.append(" and ").append(fieldNames[11]).append("=").append(AppHelper.getWarehouseId());
        if (!StringUtils.isEmpty(text)) {
            // The search text is placed inside quoted LIKE literals, so quotes are doubled; it
            // matches the item number or the short title anywhere in the value.
            String escapedText = text.replace("'", "''");
            sql.append(" and (").append(fieldNames[1]).append(" LIKE '%").append(escapedText).append("%'");
            sql.append(" or ").append(fieldNames[10]).append(" LIKE '%").append(escapedText).append("%')");
        }
        List<Long> idList = new ArrayList<>();
        if (!StringUtils.isEmpty(ids)) {
            // Each comma-separated piece is trimmed and parsed; a non-numeric or empty piece, as
            // in "1,,2", throws NumberFormatException out of this method.
            for (String id : ids.split(",")) {
                idList.add(Long.parseLong(id.trim()));
            }
            sql.append(" and ").append(fieldNames[0]).append(" in (");
            for (int i = 0; i < idList.size(); i++) {
                if (i > 0) {
                    sql.append(",");
                }
                sql.append(idList.get(i).longValue());
            }
            sql.append(")");
        }
        // A negative categoryId such as -2 adds no category condition; 0 or more must equal
        // fieldNames[15].
        if (categoryId >= 0) {
            sql.append(" and ").append(fieldNames[15]).append("=").append(categoryId);
        }
        // Only a positive brandId adds the fieldNames[16] condition; 0 or less leaves it out.
        if (brandId > 0) {
            sql.append(" and ").append(fieldNames[16]).append("=").append(brandId);
        }
        if (!StringUtils.isEmpty(ids)) {
            // Keeps the order of the given ids: for ids "5,3" this builds case id when 5 then 0
            // when 3 then 1 else 2 end asc, so row 5 precedes row 3.
            sql.append(" order by case ").append(fieldNames[0]);
            for (int i = 0; i < idList.size(); i++) {
                sql.append(" when ").append(idList.get(i).longValue()).append(" then ").append(i);
            }
            sql.append(" else ").append(idList.size()).append(" end asc");
        } else {
            // Without ids the newest rows by _id come first.
            sql.append(" order by _id desc ");
        }
        // Page is zero-based and the LIMIT is offset, count: limit 20 and page 2 give "limit 40,
        // 20", the 41st to 60th rows.
        sql.append(" limit ").append(String.format("%s, %s", limit * page, limit));
        Cursor cursor = mSQLiteDatabase.rawQuery(sql.toString(), null);
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean info = new GoodsListBean.GoodsBean();
                info.setId(cursor.getInt(0));
                info.setItem_no(cursor.getString(1));
                info.setShop_id(cursor.getInt(2));
                info.setPic_url(cursor.getString(3));
                info.setLowest_price(cursor.getInt(4));
                info.setHighest_price(cursor.getInt(5));
                info.setAvail_stock(cursor.getDouble(6));
                info.setUpdated_at(cursor.getString(7));
                info.setCreated_at(cursor.getString(7));
                info.setAvg_price(cursor.getInt(9));
                info.setShort_title(cursor.getString(10));
                info.setWarehouse_id(cursor.getInt(11));
                info.setPic_url_less(cursor.getString(13));
                info.setMin_sale_num(cursor.getInt(14));
                info.setCategory_one(cursor.getInt(15));
                info.setCategory_tow(cursor.getInt(16));
                info.setCategory_three(cursor.getInt(17));
                info.setGross_stock(cursor.getDouble(18));
                // The JSON columns written by addGoods are decoded back into typed lists through
                // TypeToken, since a plain List class would lose the element type.
                info.setAttr_type(GsonNewFactory.getGson().fromJson(cursor.getString(19), new TypeToken<List<AttrTypeBean>>() {
                }.getType()));
                info.setUnits(GsonNewFactory.getGson().fromJson(cursor.getString(20), new TypeToken<List<AttrValueBean>>() {
                }.getType()));
                info.setSkuStock(GsonNewFactory.getGson().fromJson(cursor.getString(21), new TypeToken<List<GoodsStockBean>>() {
                }.getType()));
                list.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //通过ID列表获取所有的商品列表
    @Override
    public List<GoodsListBean.GoodsBean> getGoodsCodeByIds(Integer shopId, Integer warehouseId, Set<Long> ids) {
        // The set is turned into "1, 2, 3" as in smartSetGoods; an empty set gives "in ()", which
        // SQLite accepts and which matches no rows.
        String Ids = Arrays.toString(ids.toArray()).replace("[", "").replace("]", "");
        String sql = "select * from " + tableName + " where " + fieldNames[2] + "=? and " + fieldNames[11] + "=? and " +
                fieldNames[0] + " in (" + Ids + ")";
        // Only shop and warehouse are bound as arguments; the ids are already in the SQL text.
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), warehouseId.toString()});
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean info = new GoodsListBean.GoodsBean();
                info.setId(cursor.getInt(0));
                info.setItem_no(cursor.getString(1));
                info.setShop_id(cursor.getInt(2));
                info.setPic_url(cursor.getString(3));
                info.setLowest_price(cursor.getInt(4));
                info.setHighest_price(cursor.getInt(5));
                info.setAvail_stock(cursor.getDouble(6));
                info.setUpdated_at(cursor.getString(7));
                info.setCreated_at(cursor.getString(7));
                info.setAvg_price(cursor.getInt(9));
                info.setShort_title(cursor.getString(10));
                info.setWarehouse_id(cursor.getInt(11));
                info.setPic_url_less(cursor.getString(13));
                info.setMin_sale_num(cursor.getInt(14));
                list.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<GoodsListBean.GoodsBean> getGoodsClassByIds(Integer shopId, Integer warehouseId, Set<Long> ids) {
        // Same id list building and filter as getGoodsCodeByIds; the difference is that this
        // method also fills the category, gross stock and JSON list fields.
        String Ids = Arrays.toString(ids.toArray()).replace("[", "").replace("]", "");
        String sql = "select * from " + tableName + " where " + fieldNames[2] + "=? and " + fieldNames[11] + "=? and " +
                fieldNames[0] + " in (" + Ids + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), warehouseId.toString()});
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GoodsListBean.GoodsBean info = new GoodsListBean.GoodsBean();
                info.setId(cursor.getInt(0));
                info.setItem_no(cursor.getString(1));
                info.setShop_id(cursor.getInt(2));
                info.setPic_url(cursor.getString(3));
                info.setLowest_price(cursor.getInt(4));
                info.setHighest_price(cursor.getInt(5));
                info.setAvail_stock(cursor.getDouble(6));
                info.setUpdated_at(cursor.getString(7));
                info.setCreated_at(cursor.getString(7));
                info.setAvg_price(cursor.getInt(9));
                info.setShort_title(cursor.getString(10));
                info.setWarehouse_id(cursor.getInt(11));
                info.setPic_url_less(cursor.getString(13));
                info.setMin_sale_num(cursor.getInt(14));
                // Columns 15 to 21 are read here as in getGoodsLikeByCategory, so these beans
                // carry the decoded attribute types, units and SKU stock.
                info.setCategory_one(cursor.getInt(15));
                info.setCategory_tow(cursor.getInt(16));
                info.setCategory_three(cursor.getInt(17));
                info.setGross_stock(cursor.getDouble(18));
                info.setAttr_type(GsonNewFactory.getGson().fromJson(cursor.getString(19), new TypeToken<List<AttrTypeBean>>() {
                }.getType()));
                info.setUnits(GsonNewFactory.getGson().fromJson(cursor.getString(20), new TypeToken<List<AttrValueBean>>() {
                }.getType()));
                info.setSkuStock(GsonNewFactory.getGson().fromJson(cursor.getString(21), new TypeToken<List<GoodsStockBean>>() {
                }.getType()));
                list.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //按货号分组获取商品ID与货号
    @Override
    public HashMap<Integer, String> getItemCount(Integer shopId, Integer warehouseId) {
        // Keyed by the id column and valued with the item number, so the map holds one entry per
        // distinct item number.
        HashMap<Integer, String> list = new HashMap<>();
        // With GROUP BY on the item number, SQLite returns one row per item number, and the id
        // comes from one of that group's rows.
        String sql = "select " + fieldNames[0] + ", " + fieldNames[1] + " from " + tableName + " where " + fieldNames[2] + " =?" + " and " + fieldNames[11] + " =?" +
                " group by " + fieldNames[1];
        Cursor cursor = mSQLiteDatabase.rawQuery(sql,
                new String[]{String.valueOf(shopId), String.valueOf(warehouseId)});
        if (cursor.moveToFirst()) {
            do {
                // A repeated id key would overwrite the earlier entry, but each group contributes
                // its own row id.
                list.put(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * 通过ID删除商品
     ***/
    @Override
    public void deleteGoodsById(Object ids) {
        // The argument is compared through its toString(), so it should be a single id value such
        // as 42 or "42".
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", new String[]{ids.toString()});
    }

    @Override
    public void deleteAll() {
        // A null where clause removes every row in the table, for all shops and warehouses.
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
