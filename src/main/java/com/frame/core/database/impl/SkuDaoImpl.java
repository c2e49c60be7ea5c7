/*
 * Stores the colors and sizes of goods, and the stock and price row of each SKU, in two SQLite
 * tables, and reads them back in several joined forms. smartSetSkus is the main write path. It
 * stamps each color and size with its goods id and item number and deletes the goods' old
 * attribute and relation rows. It then calls addColorsSizes twice and addColorSizeRelates once.
 * Attribute rows are keyed by getAttrId, which joins the attribute id and the goods id into one
 * number, so relation rows point at attribute rows through those composite ids and every join
 * depends on them. All methods share the mSQLiteDatabase handle and the table and field-name
 * arrays from DbBaseService, and the transactional writes report failures to Bugly instead of
 * throwing.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.LongSparseArray;

import com.frame.core.BaseApplication;
import com.frame.core.database.dao.SkuDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsSpecBean;
import com.frame.core.model.goods.GoodsStockBean;
import com.frame.core.request.ResponseThrowable;
import com.hjq.toast.Toaster;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton; the synchronized writers lock on this one instance, while the other
 * methods take no lock.
 */
public class SkuDaoImpl extends DbBaseService implements SkuDao {

    /**
     * The JVM initializes this nested class only on first access, so the DAO is built lazily on
     * the first instance() call, and class initialization makes that creation happen once even
     * across threads.
     */
    private static final class DaoHolder {
        static final SkuDao dao = new SkuDaoImpl(BaseApplication.get_context());
    }

    public static SkuDao instance() {
        return SkuDaoImpl.DaoHolder.dao;
    }

    /**
     * Private so the holder is the only creator; the application context comes from
     * BaseApplication.
     */
    private SkuDaoImpl(Context mContext) {
        super(mContext);
    }

    /**
     * 保存颜色或尺码属性
     * type：1=颜色，2=尺码
     */
    @Override
    public synchronized void addColorsSizes(List<GoodsSpecBean> colors, int type) {
        // A null or empty list returns before a statement is compiled or a transaction is opened.
        if (colors == null || colors.size() == 0) return;
        // Fills columns 0, 1, 2 and 4 (composite id, name, type, goods id); column 3, the check
        // flag the getters read back, is left to the table default.
        String sql = "insert into "
                + skuTableName + "(" + skuFieldNames[0] + "," + skuFieldNames[1] + "," + skuFieldNames[2] + "," + skuFieldNames[4] + ")"
                + " values(?,?,?,?)";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        // One transaction makes the batch all-or-nothing and avoids a separate commit for each
        // row.
        mSQLiteDatabase.beginTransaction(); // 手动设置开始事务
        GoodsSpecBean colorsBean = null;
        try {
            for (GoodsSpecBean size : colors) {
                // Remembered before binding, so the catch block can name the row that failed,
                // including one whose getAttrId call threw.
                colorsBean = size;
                // Every parameter is rebound on each pass, so no value carries over from the
                // previous row.
                statement.bindLong(1, getAttrId(size.getGoods_attr_id(), size.getShops_goods_id()));
                statement.bindString(2, size.getName());
                statement.bindLong(3, type);
                statement.bindLong(4, size.getShops_goods_id());
                statement.executeInsert();
            }
            // Reached only if every insert succeeded; otherwise endTransaction below rolls back
            // the whole list.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The tip replaces the exception message and is also shown as a long toast, but only
            // when a bean was reached.
            ResponseThrowable throwable = new ResponseThrowable(e);
            if (colorsBean != null) {
                String tip = String.format("货号=%s : 错误属性ID=%s，请下架该商品后重新更新", colorsBean.getItem_no(), colorsBean.getGoods_attr_id());
                Toaster.showLong(tip);
                throwable.setMessage(tip);
            }
            CrashReport.postCatchedException(throwable);
        } finally {
            // endTransaction must run on failure too, or the database stays inside an open
            // transaction; the compiled statement is released after it.
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public synchronized void addColorSizeRelates(List<GoodsStockBean> stocks) {
        if (stocks == null || stocks.size() == 0) return;
        // Columns 0 to 18 in field order; the nineteen placeholders must match bind indices 1 to
        // 19 below.
        String sql = "insert into "
                + skuRelaTableName + "("
                + skuRelaFieldNames[0] + ","
                + skuRelaFieldNames[1] + ","
                + skuRelaFieldNames[2] + ","
                + skuRelaFieldNames[3] + ","
                + skuRelaFieldNames[4] + ","
                + skuRelaFieldNames[5] + ","
                + skuRelaFieldNames[6] + ","
                + skuRelaFieldNames[7] + ","
                + skuRelaFieldNames[8] + ","
                + skuRelaFieldNames[9] + ","
                + skuRelaFieldNames[10] + ","
                + skuRelaFieldNames[11] + ","
                + skuRelaFieldNames[12] + ","
                + skuRelaFieldNames[13] + ","
                + skuRelaFieldNames[14] + ","
                + skuRelaFieldNames[15] + ","
                + skuRelaFieldNames[16] + ","
                + skuRelaFieldNames[17] + ","
                + skuRelaFieldNames[18] + ")"
                + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            // properties holds "colorId:sizeId", for example "12:7". Any other number of parts
            // sets both ids to 0, and getAttrId(0, 345) parses "0345" into 345. A non-numeric part
            // throws NumberFormatException, which is caught below and rolls back the whole batch.
            for (GoodsStockBean stock : stocks) {
                // 颜色属性和尺码属性
                String[] attrs = stock.getProperties().split(":");
                // 与颜色属性关联
                long colorId = attrs.length == 2 ? Long.parseLong(attrs[0]) : 0;
                // 与尺码属性关联
                long sizeId = attrs.length == 2 ? Long.parseLong(attrs[1]) : 0;
                // Columns 2 and 3 use the same getAttrId scheme as addColorsSizes, so they equal
                // the ids of the matching attribute rows. Stock values are bound as text and
                // prices as integers.
                statement.bindLong(1, stock.getSku_id());
                statement.bindLong(2, getAttrId(colorId, stock.getShops_goods_id()));
                statement.bindLong(3, getAttrId(sizeId, stock.getShops_goods_id()));
                statement.bindString(4, String.valueOf(stock.getAvail_stock()));
                statement.bindLong(5, stock.getShops_goods_id());
                statement.bindLong(6, stock.getPrice());
                statement.bindString(7, String.valueOf(stock.getWarm_stock()));
                statement.bindLong(8, stock.getAvg_price());
                statement.bindLong(9, stock.getCost_price());
                statement.bindString(10, String.valueOf(stock.getGross_stock()));
                statement.bindLong(11, stock.getPricevip1());
                statement.bindLong(12, stock.getPricevip2());
                statement.bindLong(13, stock.getPricevip3());
                statement.bindLong(14, stock.getPricevip4());
                statement.bindLong(15, stock.getPricevip5());
                statement.bindLong(16, stock.getPricevip6());
                statement.bindLong(17, stock.getPricevip7());
                statement.bindLong(18, stock.getPricevip8());
                statement.bindLong(19, stock.getPricevip9());
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Only reported; the missing setTransactionSuccessful makes endTransaction discard
            // every row of this batch.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void smartSetSkus(List<GoodsListBean.GoodsBean> products) {
        // Each product's color, size and stock lists must be non-null, since the loops iterate
        // them directly.
        if (products == null || products.size() == 0) return;
        Set<Long> sgids = new HashSet<>();
        Set<Long> sku_sids = new HashSet<>();
        List<GoodsSpecBean> colors = new ArrayList<>();
        List<GoodsSpecBean> sizes = new ArrayList<>();
        List<GoodsStockBean> skus = new ArrayList<>();
        for (GoodsListBean.GoodsBean pro : products) {
            // A set, so a goods id that appears twice is deleted only once.
            sgids.add((long) pro.getId());
            for (GoodsSpecBean color : pro.getColors()) {
                // The goods id must be set before addColorsSizes, because getAttrId builds each
                // row id from it; the item number is only used in that method's error tip.
                color.setShops_goods_id(pro.getId());
                color.setItem_no(pro.getItem_no());
            }
            for (GoodsSpecBean size : pro.getSizes()) {
                size.setShops_goods_id(pro.getId());
                size.setItem_no(pro.getItem_no());
            }
            for (GoodsStockBean sku : pro.getSkuStock()) {
                sku_sids.add(sku.getSku_id());
            }
            colors.addAll(pro.getColors());
            sizes.addAll(pro.getSizes());
            skus.addAll(pro.getSkuStock());
        }
        if (sgids.size() > 0) {
            // Arrays.toString of {3, 5} gives "[3, 5]", and stripping the brackets leaves "3, 5"
            // for the IN list; the values are numbers, so no quoting is needed.
            String ids = Arrays.toString(sgids.toArray()).replace("[", "").replace("]", "");
            String sql = "delete from " + skuTableName + " where " + skuFieldNames[4] + " in (" + ids + ")";
            mSQLiteDatabase.execSQL(sql);
            for (Long sgid : sgids) {
                // Relation rows are removed one goods at a time with a bound argument.
                mSQLiteDatabase.delete(skuRelaTableName, skuRelaFieldNames[4] + "=?", new String[]{sgid.toString()});
            }
        }
        if (sku_sids.size() > 0) {
            String ids = Arrays.toString(sku_sids.toArray()).replace("[", "").replace("]", "");
            // Also removes relation rows by SKU id, which clears rows for these SKUs that are
            // stored under a different goods id.
            String sql = "delete from " + skuRelaTableName + " where " + skuRelaFieldNames[0] + " in (" + ids + ")";
            mSQLiteDatabase.execSQL(sql);
        }
        // The deletes above run first, so reloading a goods replaces its rows instead of adding to
        // them. Type 1 marks colors and type 2 marks sizes, matching the getters' filters. Each of
        // the three calls commits its own transaction, so a failure in one undoes neither the
        // others nor the deletes.
        addColorsSizes(colors, 1);
        addColorsSizes(sizes, 2);
        addColorSizeRelates(skus);
    }

    /**
     * @param vipGrade 为0时候不加载
     */
    @Override
    public LongSparseArray<Integer> getVipPriceMapBySkuId(Integer vipGrade, Set<Long> sku_sids) {
        LongSparseArray<Integer> vipPriceMap = new LongSparseArray<>();
        // A null or zero grade returns the empty map without querying.
        if (vipGrade == null || vipGrade == 0) return vipPriceMap;
        try {
            String ids = Arrays.toString(sku_sids.toArray()).replace("[", "").replace("]", "");
            // The grade is concatenated into the column name "price_" plus grade; a grade with no
            // such column makes rawQuery throw, and the catch below turns that into an empty
            // result.
            String sql = "select _id,price_" + vipGrade + " from " + skuRelaTableName +
                    " where " + skuRelaFieldNames[0] + " in (" + ids + ")";
            Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    vipPriceMap.put(cursor.getInt(0),cursor.getInt(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // Only reported; the map is still returned, empty or holding the rows read before the
            // failure.
            CrashReport.postCatchedException(e);
        }
        return vipPriceMap;
    }

    @Override
    public List<SkuEntity> getColorsByAll() {
        // The projection is skuFieldNames, so cursor index i is field i; type "1" selects the
        // colors of every goods.
        Cursor cursor = mSQLiteDatabase.query(skuTableName, skuFieldNames, skuFieldNames[2] + "=?", new String[]{"1"}, null, null, null);
        List<SkuEntity> colors = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SkuEntity sku = new SkuEntity();
                sku.set_id(cursor.getLong(0));
                sku.setName(cursor.getString(1));
                sku.setType(cursor.getInt(2));
                // Only the stored integer 1 counts as checked.
                sku.setCheck(cursor.getInt(3) == 1);
                sku.setGid(cursor.getInt(4));
                colors.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return colors;
    }

    @Override
    public List<SkuEntity> getSizesByAll() {
        List<SkuEntity> sizes = new ArrayList<>();
        // Joins each relation row to its size attribute, giving one row per SKU rather than one
        // per distinct size. Indices 0-4 assume s.* yields the five attribute columns in
        // skuFieldNames order, so the relation columns start at index 5.
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ",r." + skuRelaFieldNames[1] + ", r." + skuRelaFieldNames[5] + ",r." + skuRelaFieldNames[2] + ",r." + skuRelaFieldNames[3] +
                " from " + skuRelaTableName + " r join " + skuTableName + " s on r." + skuRelaFieldNames[2] + "= s." + skuFieldNames[0];
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                SkuEntity sku = new SkuEntity();
                sku.set_id(cursor.getLong(0));
                sku.setName(cursor.getString(1));
                sku.setType(cursor.getInt(2));
                sku.setCheck(cursor.getInt(3) == 1);
                sku.setGid(cursor.getInt(4));
                // Indices 5 to 9 are the selected relation columns: SKU id, color id, price, size
                // id, stock.
                sku.setSku_id(cursor.getLong(5));
                sku.setCid(cursor.getLong(6));
                sku.setPrice(cursor.getInt(7));
                sku.setSid(cursor.getLong(8));
                sku.setSumStock(cursor.getInt(9));
                sizes.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    @Override
    public List<SkuEntity> getColorsByItemNo(Integer shops_goods_id) {
        // Filters colors by goods id; shops_goods_id must be non-null because toString is called
        // on it.
        Cursor cursor = mSQLiteDatabase.query(skuTableName, skuFieldNames, skuFieldNames[2] + "=? and " + skuFieldNames[4] + "=?", new String[]{"1", shops_goods_id.toString()}, null, null, null);
        List<SkuEntity> colors = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SkuEntity sku = new SkuEntity();
                sku.set_id(cursor.getLong(0));
                sku.setName(cursor.getString(1));
                sku.setType(cursor.getInt(2));
                sku.setCheck(cursor.getInt(3) == 1);
                sku.setGid(cursor.getInt(4));
                colors.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return colors;
    }

    @Override
    public List<SkuEntity> getSizesByItemNo(Integer shops_goods_id) {
        Cursor cursor = mSQLiteDatabase.query(skuTableName, skuFieldNames, skuFieldNames[2] + "=? and " + skuFieldNames[4] + "=?", new String[]{"2", shops_goods_id.toString()}, null, null, null);
        List<SkuEntity> sizes = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SkuEntity sku = new SkuEntity();
                sku.set_id(cursor.getLong(0));
                sku.setName(cursor.getString(1));
                sku.setType(cursor.getInt(2));
                sku.setCheck(cursor.getInt(3) == 1);
                sku.setGid(cursor.getInt(4));
                // Every size starts with a zero mark count.
                sku.setSumMark(0);
                sizes.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    @Override
    public List<SkuEntity> getSizesByCid(Integer shops_goods_id, Long cid) {
        List<SkuEntity> sizes = new ArrayList<>();
        // Restricts to the SKUs of one color within one goods; unlike getSizesByAll, it also
        // selects the average price as index 9.
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[5] + ",r." + skuRelaFieldNames[2] + ",r." + skuRelaFieldNames[3] + ",r." + skuRelaFieldNames[7] +
                " from " + skuRelaTableName + " r join " + skuTableName + " s on r." + skuRelaFieldNames[2] + "= s." + skuFieldNames[0] +
                " where r." + skuRelaFieldNames[1] + "=? and r." + skuRelaFieldNames[4] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{cid.toString(), shops_goods_id.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity sku = new SkuEntity();
                sku.set_id(cursor.getLong(0));
                sku.setName(cursor.getString(1));
                sku.setType(cursor.getInt(2));
                sku.setCheck(cursor.getInt(3) == 1);
                sku.setGid(cursor.getInt(4));
                sku.setSku_id(cursor.getLong(5));
                sku.setPrice(cursor.getInt(6));
                sku.setSid(cursor.getLong(7));
                sku.setSumStock(cursor.getInt(8));
                sku.setAvg_price(cursor.getInt(9));
                sizes.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    @Override
    public List<SkuEntity> getSizesAndSkuIdsByCid(Integer shops_goods_id, Long cid, Set<Long> sku_ids) {
        List<SkuEntity> sizes = new ArrayList<>();
        // Same join and filter as getSizesByCid without the average price. sku_ids is an output
        // argument: it must be non-null and mutable, and ids are added to it without clearing it
        // first.
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[5] + ",r." + skuRelaFieldNames[2] + ",r." + skuRelaFieldNames[3] +
                " from " + skuRelaTableName + " r join " + skuTableName + " s on r." + skuRelaFieldNames[2] + "= s." + skuFieldNames[0] +
                " where r." + skuRelaFieldNames[1] + "=? and r." + skuRelaFieldNames[4] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{cid.toString(), shops_goods_id.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity sku = new SkuEntity();
                sku.set_id(cursor.getLong(0));
                sku.setName(cursor.getString(1));
                sku.setType(cursor.getInt(2));
                sku.setCheck(cursor.getInt(3) == 1);
                sku.setGid(cursor.getInt(4));
                sku.setSku_id(cursor.getLong(5));
                sku.setPrice(cursor.getInt(6));
                sku.setSid(cursor.getLong(7));
                sku.setSumStock(cursor.getInt(8));
                sizes.add(sku);
                sku_ids.add(sku.getSku_id());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    @Override
    public List<SkuEntity> getSizesAndQtyByCid(Integer shops_goods_id, Long cid) {
        // Column order differs from getSizesByCid: stock comes before price, so index 6 is stock,
        // 7 is price and 8 is average price.
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[3] + ", r." + skuRelaFieldNames[5] + ", r." + skuRelaFieldNames[7] +
                " from " + skuRelaTableName + " r join " + skuTableName + " s on r." + skuRelaFieldNames[2] + "= s." + skuFieldNames[0] +
                " where r." + skuRelaFieldNames[1] + " =? and r." + skuRelaFieldNames[4] + " =?";
        List<SkuEntity> sizes = new ArrayList<>();
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{cid.toString(), shops_goods_id.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity sku = new SkuEntity();
                sku.set_id(cursor.getLong(0));
                sku.setName(cursor.getString(1));
                sku.setType(cursor.getInt(2));
                sku.setCheck(cursor.getInt(3) == 1);
                sku.setGid(cursor.getInt(4));
                sku.setSku_id(cursor.getLong(5));
                sku.setSumStock(cursor.getInt(6));
                sku.setPrice(cursor.getInt(7));
                sku.setAvg_price(cursor.getInt(8));
                sizes.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    @Override
    public SkuEntity getSizesAndQtyBySkuid(Integer shops_goods_id, Long sku_id) {
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[3] + ", r." + skuRelaFieldNames[5] + ", r." + skuRelaFieldNames[7] +
                " from " + skuRelaTableName + " r join " + skuTableName + " s on r." + skuRelaFieldNames[2] + "= s." + skuFieldNames[0] +
                " where r." + skuRelaFieldNames[0] + " =? and r." + skuRelaFieldNames[4] + " =?";
        // Stays null when no SKU matches.
        SkuEntity sku = null;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{sku_id.toString(), shops_goods_id.toString()});
        if (cursor.moveToFirst()) {
            sku = new SkuEntity();
            sku.set_id(cursor.getLong(0));
            sku.setName(cursor.getString(1));
            sku.setType(cursor.getInt(2));
            sku.setCheck(cursor.getInt(3) == 1);
            sku.setGid(cursor.getInt(4));
            sku.setSku_id(cursor.getLong(5));
            sku.setSumStock(cursor.getInt(6));
            sku.setPrice(cursor.getInt(7));
            sku.setAvg_price(cursor.getInt(8));
        }
        cursor.close();
        return sku;
    }

    @Override
    public SkuRelateEntity getDefaultSkuRelateByGoodsId(Integer shops_goods_id) {
        // The attribute table is joined twice, on the color id and on the size id. r.* comes
        // first, so the relation columns take indices 0-18, the color name 19 and the size name
        // 20. Inner joins drop relations missing either attribute row, and LIMIT 1 without ORDER
        // BY leaves unspecified which matching row is returned.
        String sql = "select r.*, s1." + skuFieldNames[1] + ", s2." + skuFieldNames[1] +
                " from " + skuRelaTableName + " r join " + skuTableName + " s1 on r." + skuRelaFieldNames[1] + "= s1." + skuFieldNames[0] + " join " + skuTableName + " s2 on r." + skuRelaFieldNames[2] + "= s2." + skuFieldNames[0] +
                " where r." + skuRelaFieldNames[4] + "=" + shops_goods_id.toString() + " limit 1";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        // Never null; with no match the caller gets an entity whose fields are all unset.
        SkuRelateEntity skuRelate = new SkuRelateEntity();
        if (cursor.moveToFirst()) {
            skuRelate.setSku_id(cursor.getLong(0));
            skuRelate.setColor_id(cursor.getLong(1));
            skuRelate.setSize_id(cursor.getLong(2));
            skuRelate.setTotal_qty(cursor.getInt(3));
            skuRelate.setShops_goods_id(cursor.getInt(4));
            // Price is read as a double here, although the other getters read it as an int.
            skuRelate.setPrice(cursor.getDouble(5));

            SkuEntity color = new SkuEntity();
            color.set_id(skuRelate.getColor_id());
            color.setName(cursor.getString(19));
            skuRelate.setColor(color);

            SkuEntity size = new SkuEntity();
            size.set_id(skuRelate.getSize_id());
            size.setName(cursor.getString(20));
            skuRelate.setSize(size);
        }
        cursor.close();
        return skuRelate;
    }

    @Override
    public SkuRelateEntity getSkuRelateBySkuId(int shops_goods_id, long sku_id) {
        // Positional reads from select *: index 3 is stock, 5 is price and 7 is average price.
        String sql = "select * from " + skuRelaTableName + " where " + skuRelaFieldNames[0] + " =? and " + skuRelaFieldNames[4] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(sku_id), String.valueOf(shops_goods_id)});
        SkuRelateEntity skuRelate = new SkuRelateEntity();
        if (cursor.moveToFirst()) {
            skuRelate.setSku_id(cursor.getLong(0));
            skuRelate.setColor_id(cursor.getLong(1));
            skuRelate.setSize_id(cursor.getLong(2));
            skuRelate.setTotal_qty(cursor.getInt(3));
            skuRelate.setShops_goods_id(cursor.getInt(4));
            skuRelate.setPrice(cursor.getDouble(5));
            skuRelate.setAvg_price(cursor.getDouble(7));
        }
        cursor.close();
        return skuRelate;
    }

    @Override
    public SkuRelateEntity getSkuRelate(long cid, long sid) {
        // Both composite ids already embed the goods id, so the color and size pair picks a SKU
        // within one goods without filtering on the goods column.
        String sql = "select * from " + skuRelaTableName + " where " + skuRelaFieldNames[1] + " =? and " + skuRelaFieldNames[2] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(cid), String.valueOf(sid)});
        SkuRelateEntity skuRelate = new SkuRelateEntity();
        if (cursor.moveToFirst()) {
            skuRelate.setSku_id(cursor.getLong(0));
            skuRelate.setColor_id(cursor.getLong(1));
            skuRelate.setSize_id(cursor.getLong(2));
            skuRelate.setTotal_qty(cursor.getInt(3));
            skuRelate.setShops_goods_id(cursor.getInt(4));
            skuRelate.setPrice(cursor.getDouble(5));
        }
        cursor.close();
        return skuRelate;
    }

    @Override
    public List<SkuRelateEntity> getSkuRelateById(long shops_goods_id) {
        List<SkuRelateEntity> skuRelates = new ArrayList<>();
        String sql = "select * from " + skuRelaTableName + " where " + skuRelaFieldNames[4] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(shops_goods_id)});
        if (cursor.moveToFirst()) {
            do {
                SkuRelateEntity skuRelate = new SkuRelateEntity();
                skuRelate.setSku_id(cursor.getLong(0));
                skuRelate.setColor_id(cursor.getLong(1));
                skuRelate.setSize_id(cursor.getLong(2));
                skuRelate.setTotal_qty(cursor.getInt(3));
                skuRelate.setShops_goods_id(cursor.getInt(4));
                skuRelate.setPrice(cursor.getDouble(5));
                skuRelates.add(skuRelate);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skuRelates;
    }

    @Override
    public int getWarmStock(Long sku_id) {
        Cursor cursor = mSQLiteDatabase.query(skuRelaTableName, skuRelaFieldNames, skuRelaFieldNames[0] + "=?", new String[]{String.valueOf(sku_id)}, null, null, null);
        // -1 signals that no row has this SKU id.
        int warmStock = -1;
        if (cursor.moveToFirst()) {
            // The projection is skuRelaFieldNames, so index 6 is field 6, the warning stock.
            warmStock = cursor.getInt(6);
        }
        cursor.close();
        return warmStock;
    }

    /**
     * 根据sku库存求和计算商品总库存
     */
    @Override
    public void updateTotalStock(Integer... shops_goods_ids) {
        // Null or no ids returns without opening a transaction.
        if (shops_goods_ids == null || shops_goods_ids.length == 0) return;
        // UPDATE 商品表 SET 库存=( SELECT SUM("sku关联表上的库存") from sku关联表 where "sku关联表.shops_goods_id"="值") WHERE "商品表.id"="值";
        String sql = "update " + goodsTableName + " set " + goodsFieldNames[6] + "=(select sum(s." + skuRelaFieldNames[3] + ") from " + skuRelaTableName +
                " s where s." + skuRelaFieldNames[4] + "=?) where " + goodsTableName + "." + goodsFieldNames[0] + "=?";
        // Each id is bound twice, once for the subquery filter and once for the outer WHERE. A
        // goods with no relation rows gets SUM of nothing, which is NULL, so its stock column
        // becomes NULL.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (Integer id : shops_goods_ids) {
                statement.bindLong(1, id);
                statement.bindLong(2, id);
                statement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    /**
     * map: sku_id&Qty数量
     */
    @Override
    public void updateSkuStock(Map<Long, Double> list) {
        if (list == null || list.size() == 0) return;
        // UPDATE A SET B=(B + ?) where A.id=?;
        String sql = "update " + skuRelaTableName + " set " + skuRelaFieldNames[3] + "=(" + skuRelaFieldNames[3] +
                " + ?) where " + skuRelaFieldNames[0] + "=?";
        // The change is added inside SQL, so no read is needed first. The value is bound as text,
        // for example "-2.0", and SQLite converts it during the arithmetic: stock 5 plus "-2.0"
        // becomes 3.0. The goods total is not touched; updateTotalStock recomputes it. One
        // transaction covers the whole map.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (Map.Entry<Long, Double> entry : list.entrySet()) {
                statement.bindString(1, String.valueOf(entry.getValue()));
                statement.bindLong(2, entry.getKey());
                statement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void updateWarmStock(Long sku_id, int Qty) {
        // Overwrites the warning stock of one SKU; an unknown id updates no row.
        ContentValues values = new ContentValues();
        values.put(skuRelaFieldNames[6], Qty);
        mSQLiteDatabase.update(skuRelaTableName, values, skuRelaFieldNames[0] + " =?", new String[]{String.valueOf(sku_id)});
    }

    @Override
    public synchronized void deleteSkuById(Object _id) {
        // _id is spliced in through its string form, so it can be a single id or a comma-separated
        // list such as "3,5". The goods rows, relation rows and attribute rows are deleted in one
        // transaction, so either all three deletes take effect or none do.
        String sql = "delete from " + goodsTableName + " where " + goodsFieldNames[0] + " in (" + _id + ")";
        String sql_relate = "delete from " + skuRelaTableName + " where " + skuRelaFieldNames[4] + " in (" + _id + ")";
        String sql_sku = "delete from " + skuTableName + " where " + skuFieldNames[4] + " in (" + _id + ")";
        mSQLiteDatabase.beginTransaction();
        try {
            mSQLiteDatabase.execSQL(sql);
            mSQLiteDatabase.execSQL(sql_relate);
            mSQLiteDatabase.execSQL(sql_sku);
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }

    @Override
    public synchronized void deleteAll() {
        // Clears both SKU tables but leaves the goods table; the two deletes are not in a
        // transaction.
        mSQLiteDatabase.delete(skuTableName, null, null);
        mSQLiteDatabase.delete(skuRelaTableName, null, null);
    }

    // 属性ID与商品ID拼接成唯一ID
    private Long getAttrId(long attr_id, long sgid) {
        // Joins the decimal digits of both ids: attribute 12 and goods 345 give "12345", that is
        // 12345. An attribute id of 0 yields the goods id itself. If the joined digits exceed the
        // long range, parseLong throws NumberFormatException.
        return Long.parseLong(String.format("%s%s", attr_id, sgid));
    }
}
