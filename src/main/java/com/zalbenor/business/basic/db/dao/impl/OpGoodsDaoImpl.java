/*
 * Keeps the goods lines of a business document in SQLite and reads them back. The nested Factory
 * creates one shared instance for the sales table and one for the refund table, from entries 9 and
 * 10 of the MyDbInfo table and column lists. Every statement picks columns by position in
 * fieldNames, so positions 0 to 16 must be, in order: sku id, cid, color, sid, size, gid, item no,
 * price, fav price, qty, show type, sort, short title, codes, match flag, supplier item no and min
 * sale num. Single-row writes use ContentValues, and list writes run a compiled statement in one
 * transaction. smartSetOpGoods splits a list into new and existing sku rows and sends them to the
 * batch insert and to one of two batch updates.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.util.LongSparseArray;
import android.util.SparseIntArray;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 业务数据关联商品信息的数据访问实现
 *
 */

public class OpGoodsDaoImpl extends DbBaseService implements OpGoodsDao {

    /**
     * Table this instance reads and writes. It is fixed by the Factory method that built the
     * instance, so one object never touches both the sales table and the refund table.
     */
    private final String tableName;
    /**
     * Column names indexed by position: 0 sku id, 1 cid, 5 gid, 8 fav price, 9 qty, 11 sort.
     * Queries pass the whole array as the projection, so cursor column n is fieldNames[n].
     */
    private final String[] fieldNames;

    /**
     * Private, so instances come only from Factory, one per table.
     */
    private OpGoodsDaoImpl(Context context, String tableName, String[] fieldNames) {
        super(context);
        this.tableName = tableName;
        this.fieldNames = fieldNames;
    }

    /**
     * Hands out the two table-specific instances. Each is built on first request, checking for
     * null before and after taking the lock on OpGoodsDaoImpl.class, and the same object is
     * returned from then on.
     */
    public static class Factory {
        /**
         * Both are null until the matching getter first runs. After that they are shared by every
         * caller.
         */
        private static OpGoodsDao sellDao, refundDao;

        /**
         * 销售单业务商品
         */
        public static OpGoodsDao getSellGoodsDao() {
            if (sellDao == null) {
                synchronized (OpGoodsDaoImpl.class) {
                    if (sellDao == null) {
                        sellDao = new OpGoodsDaoImpl(
                                BaseApplication.get_context(),
                                MyDbInfo.getInstance().getTableNames()[9],
                                MyDbInfo.getInstance().getFieldNames()[9]);
                    }
                }
            }
            return sellDao;
        }

        /**
         * 退货单业务商品
         */
        public static OpGoodsDao getRefundGoodsDao() {
            if (refundDao == null) {
                synchronized (OpGoodsDaoImpl.class) {
                    if (refundDao == null) {
                        refundDao = new OpGoodsDaoImpl(
                                BaseApplication.get_context(),
                                MyDbInfo.getInstance().getTableNames()[10],
                                MyDbInfo.getInstance().getFieldNames()[10]);
                    }
                }
            }
            return refundDao;
        }
    }

    /**
     * Inserts one row with all 17 columns. Short title, codes and supplier item no go through
     * AppHelper.null2s, while color, size and item no are put as given, so they may be stored as
     * NULL.
     */
    @Override
    public void addOpGoods(OpGoodsEntity entity) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[0], entity.getSkuId());
        values.put(fieldNames[1], entity.getCid());
        values.put(fieldNames[2], entity.getColor());
        values.put(fieldNames[3], entity.getSid());
        values.put(fieldNames[4], entity.getSize());
        values.put(fieldNames[5], entity.getGid());
        values.put(fieldNames[6], entity.getItemNo());
        values.put(fieldNames[7], entity.getPrice());
        values.put(fieldNames[8], entity.getFavPrice());
        values.put(fieldNames[9], entity.getQty());
        values.put(fieldNames[10], entity.getShowType());
        values.put(fieldNames[11], entity.getSort());
        values.put(fieldNames[12], AppHelper.null2s(entity.getShort_title()));
        values.put(fieldNames[13], AppHelper.null2s(entity.getCodes()));
        values.put(fieldNames[14], entity.getIs_match_fav_price());
        values.put(fieldNames[15], AppHelper.null2s(entity.getS_itemNo()));
        values.put(fieldNames[16], entity.getMin_sale_num());

        // insert reports a failure by returning -1, and that value is dropped here, so the caller
        // gets no signal.
        mSQLiteDatabase.insert(tableName, null, values);
    }

    /**
     * Inserts the list as one transaction. Any exception, for example from a null item number, is
     * sent to CrashReport and not rethrown. setTransactionSuccessful is then skipped, so
     * endTransaction rolls back every row of this call and the caller sees a normal return. A null
     * or empty list returns before a statement is compiled.
     */
    @Override
    public void addOpGoods(final List<OpGoodsEntity> list) {
        if (null == list || list.size() == 0)
            return;
        StringBuilder strSql = new StringBuilder();
        strSql.append("insert into ").append(tableName)
                .append("(")
                .append(fieldNames[0]).append(",")
                .append(fieldNames[1]).append(",")
                .append(fieldNames[2]).append(",")
                .append(fieldNames[3]).append(",")
                .append(fieldNames[4]).append(",")
                .append(fieldNames[5]).append(",")
                .append(fieldNames[6]).append(",")
                .append(fieldNames[7]).append(",")
                .append(fieldNames[8]).append(",")
                .append(fieldNames[9]).append(",")
                .append(fieldNames[10]).append(",")
                .append(fieldNames[11]).append(",")
                .append(fieldNames[12]).append(",")
                .append(fieldNames[13]).append(",")
                .append(fieldNames[14]).append(",")
                .append(fieldNames[15]).append(",")
                .append(fieldNames[16])
                .append(") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // The statement is compiled once and re-bound for each entity. Placeholder n is column
        // n-1, which matches the order of the column list built above.
        final SQLiteStatement stat = mSQLiteDatabase.compileStatement(strSql.toString());
        mSQLiteDatabase.beginTransaction();//手动设置开始事务
        try {
            for (OpGoodsEntity entity : list) {
                stat.bindLong(1, entity.getSkuId());
                stat.bindLong(2, entity.getCid());
                // A null color or size is stored as NULL, as the single-row insert does. bindString
                // throws on a null item number, which fails the whole batch.
                DatabaseUtils.bindObjectToProgram(stat, 3, entity.getColor());
                stat.bindLong(4, entity.getSid());
                DatabaseUtils.bindObjectToProgram(stat, 5, entity.getSize());
                stat.bindLong(6, entity.getGid());
                stat.bindString(7, entity.getItemNo());
                stat.bindLong(8, entity.getPrice());
                stat.bindLong(9, entity.getFavPrice());
                stat.bindLong(10, entity.getQty());
                stat.bindLong(11, entity.getShowType());
                stat.bindLong(12, entity.getSort());
                stat.bindString(13, AppHelper.null2s(entity.getShort_title()));
                stat.bindString(14, AppHelper.null2s(entity.getCodes()));
                stat.bindLong(15, entity.getIs_match_fav_price());
                stat.bindString(16, AppHelper.null2s(entity.getS_itemNo()));
                stat.bindLong(17, entity.getMin_sale_num());
                stat.executeInsert();
            }
            // Reached only when every row bound and executed without throwing, so the batch
            // commits all rows or none.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            // Runs on success and on failure. It commits if the transaction was marked successful
            // and rolls back otherwise, then frees the compiled statement.
            mSQLiteDatabase.endTransaction();//处理完成
            stat.close();
        }
    }

    /**
     * Overwrites columns 1 to 11 of the row whose sku id matches. Sku id itself, short title,
     * codes, match flag, supplier item no and min sale num are left as stored.
     */
    @Override
    public void updateOpGoods(OpGoodsEntity entity) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[1], entity.getCid());
        values.put(fieldNames[2], entity.getColor());
        values.put(fieldNames[3], entity.getSid());
        values.put(fieldNames[4], entity.getSize());
        values.put(fieldNames[5], entity.getGid());
        values.put(fieldNames[6], entity.getItemNo());
        values.put(fieldNames[7], entity.getPrice());
        values.put(fieldNames[8], entity.getFavPrice());
        values.put(fieldNames[9], entity.getQty());
        values.put(fieldNames[10], entity.getShowType());
        values.put(fieldNames[11], entity.getSort());

        // If no row has this sku id, nothing changes and no row is inserted.
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?", new String[]{String.valueOf(entity.getSkuId())});
    }

    /**
     * Batch form of the single-row update, with the same columns and the same all-or-nothing
     * transaction. Placeholders 1 to 11 are columns 1 to 11, and placeholder 12 is the sku id in
     * the where clause.
     */
    @Override
    public void updateOpGoods(List<OpGoodsEntity> list) {
        if (null == list || list.size() == 0)
            return;
        StringBuilder strSql = new StringBuilder();
        strSql.append("update ").append(tableName)
                .append(" set ").append(fieldNames[1]).append("=?,")
                .append(fieldNames[2]).append("=?,")
                .append(fieldNames[3]).append("=?,")
                .append(fieldNames[4]).append("=?,")
                .append(fieldNames[5]).append("=?,")
                .append(fieldNames[6]).append("=?,")
                .append(fieldNames[7]).append("=?,")
                .append(fieldNames[8]).append("=?,")
                .append(fieldNames[9]).append("=?,")
                .append(fieldNames[10]).append("=?,")
                .append(fieldNames[11]).append("=?")
                .append(" where ").append(fieldNames[0]).append("=?");

        final SQLiteStatement stat = mSQLiteDatabase.compileStatement(strSql.toString());
        mSQLiteDatabase.beginTransaction();//手动设置开始事务
        try {
            for (OpGoodsEntity entity : list) {
                stat.bindLong(1, entity.getCid());
                DatabaseUtils.bindObjectToProgram(stat, 2, entity.getColor());
                stat.bindLong(3, entity.getSid());
                DatabaseUtils.bindObjectToProgram(stat, 4, entity.getSize());
                stat.bindLong(5, entity.getGid());
                stat.bindString(6, entity.getItemNo());
                stat.bindLong(7, entity.getPrice());
                stat.bindLong(8, entity.getFavPrice());
                stat.bindLong(9, entity.getQty());
                stat.bindLong(10, entity.getShowType());
                stat.bindLong(11, entity.getSort());
                stat.bindLong(12, entity.getSkuId());
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();//处理完成
            stat.close();
        }
    }

    /**
     * Same as updateOpGoods(List), except that qty is added to the stored value instead of
     * replacing it. For example, a stored qty of 3 and an entity qty of 2 leave 5. Every other
     * column in the set list is overwritten.
     */
    @Override
    public void updateAddQtyOpGoods(List<OpGoodsEntity> list) {
        if (null == list || list.size() == 0)
            return;
        StringBuilder strSql = new StringBuilder();
        // The qty clause reads "qty=qty+ ?", so placeholder 9 is an increment. A negative entity
        // qty lowers the stored count.
        strSql.append("update ").append(tableName)
                .append(" set ").append(fieldNames[1]).append("=?,")
                .append(fieldNames[2]).append("=?,")
                .append(fieldNames[3]).append("=?,")
                .append(fieldNames[4]).append("=?,")
                .append(fieldNames[5]).append("=?,")
                .append(fieldNames[6]).append("=?,")
                .append(fieldNames[7]).append("=?,")
                .append(fieldNames[8]).append("=?,")
                .append(fieldNames[9]).append("=").append(fieldNames[9]).append("+ ?,")
                .append(fieldNames[10]).append("=?,")
                .append(fieldNames[11]).append("=?")
                .append(" where ").append(fieldNames[0]).append("=?");

        final SQLiteStatement stat = mSQLiteDatabase.compileStatement(strSql.toString());
        mSQLiteDatabase.beginTransaction();//手动设置开始事务
        try {
            for (OpGoodsEntity entity : list) {
                stat.bindLong(1, entity.getCid());
                DatabaseUtils.bindObjectToProgram(stat, 2, entity.getColor());
                stat.bindLong(3, entity.getSid());
                DatabaseUtils.bindObjectToProgram(stat, 4, entity.getSize());
                stat.bindLong(5, entity.getGid());
                stat.bindString(6, entity.getItemNo());
                stat.bindLong(7, entity.getPrice());
                stat.bindLong(8, entity.getFavPrice());
                stat.bindLong(9, entity.getQty());
                stat.bindLong(10, entity.getShowType());
                stat.bindLong(11, entity.getSort());
                stat.bindLong(12, entity.getSkuId());
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();//处理完成
            stat.close();
        }
    }


    /**
     * Upserts by sku id and removes every entity already in the table from the caller's list, so
     * the caller's list is changed on return. Example: the input holds skus 1, 2 and 3 and the
     * table holds 2. Sku 2 moves to dbs and is updated, while 1 and 3 stay in the list and are
     * inserted. The insert and the update run as two separate transactions.
     */
    @Override
    public void smartSetOpGoods(List<OpGoodsEntity> list, boolean isAddQty) {
        if (null == list || list.size() == 0)
            return;

        //开始业务商品在数据库的比对操作
        StringBuilder builder = new StringBuilder();
        // Builds the comma-separated id list for the IN clause. Sku ids are numbers, so they are
        // inlined without quotes or binding.
        for (OpGoodsEntity o : list) {
            builder.append(o.getSkuId()).append(",");
        }
        // Drops the trailing comma. Example: skus 7 and 9 give "7,9," and then "7,9". The list is
        // non-empty here, so the builder always ends with a comma.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // Finds which of the given sku ids already have a row in this table.
        String sql = "select " + fieldNames[0] + " from " + tableName + " where " + fieldNames[0] + " in(" + builder + ")";

        // cs receives one id per matching row. If the table holds a sku id twice, it appears twice
        // in cs.
        Cursor c = mSQLiteDatabase.rawQuery(sql, null);
        List<Long> cs = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                cs.add(c.getLong(0));
            } while (c.moveToNext());
        }
        c.close();

        //分拣出已存在的业务商品
        List<OpGoodsEntity> dbs = new ArrayList<>();
        // Each id in cs is removed at its first match, so it claims only one entity. If the input
        // repeats a sku id more often than it occurs in cs, the extra copies stay in the list and
        // are inserted.
        if (cs.size() > 0) {
            for (Iterator<OpGoodsEntity> it = list.iterator(); it.hasNext(); ) {
                OpGoodsEntity goodsEntity = it.next();
                for (Iterator<Long> ite = cs.iterator(); ite.hasNext(); ) {
                    Long skuId = ite.next();
                    // This compares getSkuId() with a boxed Long from cs. Whether that is a value
                    // or a reference comparison depends on the getter's return type.
                    if (goodsEntity.getSkuId() == skuId) {
                        dbs.add(goodsEntity);
                        it.remove();
                        ite.remove();
                        break;
                    }
                }
                //减少无用比较
                if (cs.size() == 0) {
                    // Once every stored id has been matched, the remaining entities cannot match
                    // anything, so the scan stops early.
                    break;
                }
            }
        }

        //重新更新数据库
        addOpGoods(list);
        // isAddQty picks between adding the incoming qty to existing rows and overwriting it. New
        // rows were inserted just above with their qty as given.
        if (isAddQty)
            updateAddQtyOpGoods(dbs);
        else
            updateOpGoods(dbs);
    }

    /**
     * Sets qty directly, not as an increment, for the row with this sku id.
     */
    @Override
    public void updateQtyBySkuId(Long skuId, int qty) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[9], qty);
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?", new String[]{skuId.toString()});
    }

    /**
     * Sets the same qty on every row that has both this goods id and this cid. Rows with the same
     * cid under another goods id are not touched.
     */
    @Override
    public void updateQtyByCid(Integer gid, Long cid, int qty) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[9], qty);
        mSQLiteDatabase.update(tableName, values, fieldNames[5] + "=? and " + fieldNames[1] + "=?", new String[]{gid.toString(), cid.toString()});
    }

    /**
     * Sets the same qty on every sku row of this goods id.
     */
    @Override
    public void updateQtyByGoodsId(Integer gid, int qty) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[9], qty);
        mSQLiteDatabase.update(tableName, values, fieldNames[5] + "=?", new String[]{gid.toString()});
    }

    /**
     * Sets the fav price of one sku row.
     */
    @Override
    public void updateFavPriceBySkuId(Long skuId, int favPrice) {
        ContentValues values = new ContentValues();
        // A favPrice of -1 is stored as 0. Other values, including other negatives, are stored as
        // given. Example: -1 is stored as 0 and 85 is stored as 85.
        values.put(fieldNames[8], (favPrice == -1 ? 0 : favPrice));
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?", new String[]{skuId.toString()});
    }

    /**
     * Applies the same -1-to-0 rule to every row of the goods id.
     */
    @Override
    public void updateFavPriceByGoodsId(Integer gid, int favPrice) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[8], (favPrice == -1 ? 0 : favPrice));
        mSQLiteDatabase.update(tableName, values, fieldNames[5] + "=?", new String[]{gid.toString()});
    }

    /**
     * Applies the same -1-to-0 rule to the rows matching both goods id and cid.
     */
    @Override
    public void updateFavPriceByCid(Integer gid, Long cid, int favPrice) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[8], (favPrice == -1 ? 0 : favPrice));
        mSQLiteDatabase.update(tableName, values, fieldNames[5] + "=? and " + fieldNames[1] + "=?", new String[]{gid.toString(), cid.toString()});
    }

    /**
     * Writes the supplier item no (column 15) for each sku in one transaction. There is no null or
     * empty check on the list, and bindString throws on a null item no, which rolls back the whole
     * batch and reports to CrashReport.
     */
    @Override
    public void updateSItemNos(List<OpGoodsEntity> list) {
        //供应商商品编码
        StringBuilder strSql = new StringBuilder();
        strSql.append("update ").append(tableName)
                .append(" set ").append(fieldNames[15]).append("=?")
                .append(" where ").append(fieldNames[0]).append("=?");

        final SQLiteStatement stat = mSQLiteDatabase.compileStatement(strSql.toString());
        mSQLiteDatabase.beginTransaction();//手动设置开始事务
        try {
            for (OpGoodsEntity entity : list) {
                stat.bindString(1, entity.getS_itemNo());
                stat.bindLong(2, entity.getSkuId());
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();//处理完成
            stat.close();
        }
    }

    /**
     * The price argument goes into column 8, the same column the fav-price methods write, together
     * with the supplier item no. Column 7 is not changed.
     */
    @Override
    public void updateSupplierGoodsById(Long skuId, int price, String sItemNo) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[8], price);
        values.put(fieldNames[15], sItemNo);

        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?", new String[]{skuId.toString()});
    }

    /**
     * Returns every row as an entity, with larger sort values first and then by ascending cid. An
     * empty table gives an empty list, never null.
     */
    @Override
    public List<OpGoodsEntity> getList() {

        List<OpGoodsEntity> list = new ArrayList<>();
        // Null selection and null arguments read the whole table. The projection is fieldNames, so
        // the getters below index columns by their schema position.
        Cursor c = mSQLiteDatabase.query(tableName, fieldNames,
                null, null, null, null, fieldNames[11] + " desc" + "," + fieldNames[1] + " asc");
        OpGoodsEntity entity;
        if (c.moveToFirst()) {
            do {
                entity = new OpGoodsEntity();
                entity.setSkuId(c.getLong(0));
                entity.setCid(c.getLong(1));
                entity.setColor(c.getString(2));
                entity.setSid(c.getLong(3));
                entity.setSize(c.getString(4));
                entity.setGid(c.getInt(5));
                entity.setItemNo(c.getString(6));
                entity.setPrice(c.getInt(7));
                entity.setFavPrice(c.getInt(8));
                entity.setQty(c.getInt(9));
                entity.setSort(c.getInt(11));
                entity.setShort_title(c.getString(12));
                entity.setCodes(c.getString(13));
                entity.setIs_match_fav_price(c.getInt(14));
                entity.setS_itemNo(c.getString(15));
                entity.setMin_sale_num(c.getInt(16));
                list.add(entity);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * Rows for one color (cid) of one goods id, in whatever order SQLite returns them, since no
     * order-by is passed.
     */
    @Override
    public List<OpGoodsEntity> getListByCid(Integer gid, Long cid) {
        List<OpGoodsEntity> list = new ArrayList<>();

        Cursor c = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[5] + "=? and " + fieldNames[1] + "=?"
                , new String[]{gid.toString(), cid.toString()}, null, null, null);
        OpGoodsEntity entity;
        if (c.moveToFirst()) {
            do {
                entity = new OpGoodsEntity();
                entity.setSkuId(c.getLong(0));
                entity.setCid(c.getLong(1));
                entity.setColor(c.getString(2));
                entity.setSid(c.getLong(3));
                entity.setSize(c.getString(4));
                entity.setGid(c.getInt(5));
                entity.setItemNo(c.getString(6));
                entity.setPrice(c.getInt(7));
                entity.setFavPrice(c.getInt(8));
                entity.setQty(c.getInt(9));
                entity.setSort(c.getInt(11));
                entity.setShort_title(c.getString(12));
                entity.setCodes(c.getString(13));
                entity.setIs_match_fav_price(c.getInt(14));
                entity.setS_itemNo(c.getString(15));
                entity.setMin_sale_num(c.getInt(16));
                list.add(entity);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * Maps sku id to fav price across the whole table. It is empty when the table has no rows.
     */
    @Override
    public LongSparseArray<Integer> getSkuFavPrices() {
        LongSparseArray<Integer> array = new LongSparseArray<>();
        Cursor c = mSQLiteDatabase.query(tableName, new String[]{fieldNames[0], fieldNames[8]},
                null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                // put replaces an existing key, so if a sku id occurs in more than one row, the
                // row read last wins.
                array.put(c.getLong(0), c.getInt(1));
            } while (c.moveToNext());
        }
        c.close();
        return array;
    }

    /**
     * Collects the distinct sku ids in the table. The set discards the order-by, so the result has
     * no order.
     */
    @Override
    public Set<Long> getSkuIds() {
        Set<Long> set = new HashSet<>();
        Cursor c = mSQLiteDatabase.query(tableName, fieldNames,
                null, null, null, null, fieldNames[11] + " desc" + "," + fieldNames[1] + " asc");
        if (c.moveToFirst()) {
            do {
                set.add(c.getLong(0));
            } while (c.moveToNext());
        }
        c.close();
        return set;
    }

    /**
     * Totals for one color of one goods id. sizeNum is the number of sku rows, totalNum is the sum
     * of qty, and totalPrice is the sum of qty times fav price. Example: rows with qty 2 at 100
     * and qty 1 at 50 give 2, 3 and 250. colorNum is fixed at 0.
     */
    @Override
    public OpGoodsEntity getCalcByColor(Integer gid, Long cid) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(").append(fieldNames[0]).append("), sum(")
                .append(fieldNames[9]).append("), sum(")
                .append(fieldNames[9]).append("*").append(fieldNames[8])
                .append(") from ").append(tableName)
                .append(" where ").append(fieldNames[5]).append("=? and ")
                .append(fieldNames[1]).append("=?");

        OpGoodsEntity entity = null;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql.toString(), new String[]{gid.toString(), cid.toString()});
        // An aggregate query without group-by returns one row even when nothing matches. The sums
        // are then NULL, which the cursor's getInt reads as 0, so the entity is built with zero
        // totals.
        if (cursor.moveToFirst()) {
            entity = new OpGoodsEntity();
            entity.setColorNum(0);
            entity.setSizeNum(cursor.getInt(0));
            entity.setTotalNum(cursor.getInt(1));
            entity.setTotalPrice(cursor.getInt(2));
        }
        cursor.close();
        return entity;
    }

    /**
     * Same totals as getCalcByColor, but over all rows of one goods id, with colorNum set to the
     * number of distinct cid values. Example: three skus over two cids give sizeNum 3 and colorNum
     * 2.
     */
    @Override
    public OpGoodsEntity getCalcByGoods(Integer gid) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(").append(fieldNames[0]).append("), sum(")
                .append(fieldNames[9]).append("), sum(")
                .append(fieldNames[9]).append("*").append(fieldNames[8]).append("), count(distinct(")
                .append(fieldNames[1]).append("))")
                .append(" from ").append(tableName)
                .append(" where ").append(fieldNames[5]).append("=?");

        OpGoodsEntity entity = null;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql.toString(), new String[]{gid.toString()});
        if (cursor.moveToFirst()) {
            entity = new OpGoodsEntity();
            entity.setSizeNum(cursor.getInt(0));
            entity.setTotalNum(cursor.getInt(1));
            entity.setTotalPrice(cursor.getInt(2));
            entity.setColorNum(cursor.getInt(3));
        }
        cursor.close();
        return entity;
    }

    /**
     * Loads the row with this sku id, or returns null when there is none. If more than one row
     * matches, the first one the cursor returns is used.
     */
    @Override
    public OpGoodsEntity getDataBySkuId(Long skuId) {
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[0] + "=?", new String[]{skuId.toString()}, null, null, null);
        OpGoodsEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = new OpGoodsEntity();
            entity.setSkuId(cursor.getLong(0));
            entity.setCid(cursor.getLong(1));
            entity.setColor(cursor.getString(2));
            entity.setSid(cursor.getLong(3));
            entity.setSize(cursor.getString(4));
            entity.setGid(cursor.getInt(5));
            entity.setItemNo(cursor.getString(6));
            entity.setPrice(cursor.getInt(7));
            entity.setFavPrice(cursor.getInt(8));
            entity.setQty(cursor.getInt(9));
            entity.setSort(cursor.getInt(11));
            entity.setShort_title(cursor.getString(12));
            entity.setIs_match_fav_price(cursor.getInt(14));
            entity.setS_itemNo(cursor.getString(15));
            entity.setMin_sale_num(cursor.getInt(16));
        }
        cursor.close();
        return entity;
    }

    /**
     * Returns the row with the lowest cid for this goods id, limited to one row, or null if the
     * goods id has no rows. Only columns 0 to 9, 11 and 12 are copied onto the entity.
     */
    @Override
    public OpGoodsEntity getFirstSkuByGoodsId(Integer gid) {
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[5] + "=?", new String[]{gid.toString()}, null, null, fieldNames[1] + " asc", "1");
        OpGoodsEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = new OpGoodsEntity();
            entity.setSkuId(cursor.getLong(0));
            entity.setCid(cursor.getLong(1));
            entity.setColor(cursor.getString(2));
            entity.setSid(cursor.getLong(3));
            entity.setSize(cursor.getString(4));
            entity.setGid(cursor.getInt(5));
            entity.setItemNo(cursor.getString(6));
            entity.setPrice(cursor.getInt(7));
            entity.setFavPrice(cursor.getInt(8));
            entity.setQty(cursor.getInt(9));
            entity.setSort(cursor.getInt(11));
            entity.setShort_title(cursor.getString(12));
        }
        cursor.close();
        return entity;
    }

    /**
     * Totals over the whole table, keyed 1 = sum of qty, 2 = sum of price times qty and 3 = sum of
     * fav price times qty. For an empty table the sums are NULL and each key reads as 0.
     */
    @Override
    public SparseIntArray sumQtyAmountAndFavAmount() {
        StringBuilder sql = new StringBuilder();
        sql.append("select sum(").append(fieldNames[9]).append("),")
                .append("sum(").append(fieldNames[7]).append(" * ").append(fieldNames[9]).append("),")
                .append("sum(").append(fieldNames[8]).append(" * ").append(fieldNames[9]).append(")")
                .append(" from ").append(tableName);

        Cursor cursor = mSQLiteDatabase.rawQuery(sql.toString(), null);
        SparseIntArray array = new SparseIntArray();
        if (cursor.moveToFirst()) {
            array.put(1, cursor.getInt(0));
            array.put(2, cursor.getInt(1));
            array.put(3, cursor.getInt(2));
        } else {
            array.put(1, 0);
            array.put(2, 0);
            array.put(3, 0);
        }
        cursor.close();
        return array;
    }

    /**
     * Like sumQtyAmountAndFavAmount, but keys 2 and 3 leave out rows whose fav price is -1, while
     * key 1 still counts every row's qty. Example: rows (price 100, fav -1, qty 2) and (price 80,
     * fav 60, qty 1) give 1 = 3, 2 = 80 and 3 = 60.
     */
    @Override
    public SparseIntArray sumQtyAmountAndFavAmount2() {
        SparseIntArray array = new SparseIntArray();

        StringBuilder sql = new StringBuilder();
        sql.append("select sum(").append(fieldNames[9]).append(")")
                .append(" from ").append(tableName);
        Cursor cursor = mSQLiteDatabase.rawQuery(sql.toString(), null);
        if (cursor.moveToFirst()) {
            array.put(1, cursor.getInt(0));
        } else {
            array.put(1, 0);
        }
        cursor.close();

        sql = new StringBuilder();
        sql.append("select sum(").append(fieldNames[7]).append(" * ").append(fieldNames[9]).append("),")
                .append("sum(").append(fieldNames[8]).append(" * ").append(fieldNames[9]).append(")")
                .append(" from ").append(tableName)
                .append(" where ").append(fieldNames[8]).append(" !=-1");
        // A second query is needed because its where clause applies only to the two amount sums
        // and not to the qty total read above.
        Cursor cursor2 = mSQLiteDatabase.rawQuery(sql.toString(), null);
        if (cursor2.moveToFirst()) {
            array.put(2, cursor2.getInt(0));
            array.put(3, cursor2.getInt(1));
        } else {
            array.put(2, 0);
            array.put(3, 0);
        }
        cursor2.close();

        return array;
    }

    /**
     * Groups the rows by goods id. Key 1 is the total qty across all groups, and key 4 is the
     * number of groups, which is the count of distinct goods ids. Example: two goods with qty sums
     * 3 and 4 give 1 = 7 and 4 = 2. An empty table gives 0 and 0.
     */
    @Override
    public SparseIntArray sumQtyAndStocks() {
        // Each result row is one goods id's qty sum, so counting the rows counts goods, not sku
        // rows.
        String sql = "select sum(" + fieldNames[9] + ") from " + tableName + " group by " + fieldNames[5];
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        SparseIntArray array = new SparseIntArray();
        int numTotal = 0;
        int skuNum = 0;
        if (cursor.moveToFirst()) {
            do {
                skuNum++;
                numTotal += cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        array.put(1, numTotal);
        array.put(4, skuNum);
        cursor.close();
        return array;
    }

    /**
     * Next sort value, one above the largest stored sort. Example: a largest sort of 4 gives 5,
     * and an empty table gives 1. Because getList orders by sort descending, rows that get newer
     * values come first.
     */
    @Override
    public int createSort() {
        String sql = fieldNames[11] + " desc";
        Cursor c = mSQLiteDatabase.query(tableName, new String[]{fieldNames[11]},
                null, null, null, null, sql, "1");
        int sort = 1;
        if (c.moveToFirst()) {
            sort = c.getInt(0) + 1;
        }
        c.close();
        return sort;
    }

    /**
     * Sort value of one row of this goods id, or 0 if it has none. With no order-by, which row is
     * read is up to SQLite.
     */
    @Override
    public int searchSort(Integer gid) {
        Cursor c = mSQLiteDatabase.query(tableName, new String[]{fieldNames[11]},
                fieldNames[5] + "=?", new String[]{gid.toString()}, null, null, null, "1");
        int sort = 0;
        if (c.moveToFirst()) {
            sort = c.getInt(0);
        }
        c.close();
        return sort;
    }

    /**
     * Qty summed over every row with this cid, whatever its goods id. With no match the sum is
     * NULL and reads as 0.
     */
    @Override
    public int getQtyByCid(Long cid) {
        int qty = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select sum(").append(fieldNames[9]).append(")")
                .append(" from ").append(tableName)
                .append(" where ").append(fieldNames[1]).append("= ?");
        Cursor cc = mSQLiteDatabase.rawQuery(sql.toString(), new String[]{cid.toString()});
        if (cc.moveToFirst()) {
            qty = cc.getInt(0);
        }
        cc.close();
        return qty;
    }

    /**
     * Qty summed over every row with this sid. With no match the result is 0.
     */
    @Override
    public int getQtyBySid(Long sid) {
        int qty = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select sum(").append(fieldNames[9]).append(")")
                .append(" from ").append(tableName)
                .append(" where ").append(fieldNames[3]).append("= ?");
        Cursor cursor = mSQLiteDatabase.rawQuery(sql.toString(), new String[]{sid.toString()});
        if (cursor.moveToFirst()) {
            qty = cursor.getInt(0);
        }
        cursor.close();
        return qty;
    }

    /**
     * Deletes every row with this sku id. A missing id changes nothing.
     */
    @Override
    public void deleteBySkuId(Long skuId) {
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", new String[]{skuId.toString()});
    }

    /**
     * Deletes one color of one goods id. Rows with the same cid under another goods id are kept.
     */
    @Override
    public void deleteByCid(Integer gid, Long cid) {
        mSQLiteDatabase.delete(tableName, fieldNames[5] + "=? and " + fieldNames[1] + "=?", new String[]{gid.toString(), cid.toString()});
    }

    @Override
    public void deleteByGoodsId(Integer gid) {
        mSQLiteDatabase.delete(tableName, fieldNames[5] + "=?", new String[]{gid.toString()});
    }

    /**
     * A null where clause makes SQLite delete every row of this instance's table. The other
     * document's table is not touched.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
