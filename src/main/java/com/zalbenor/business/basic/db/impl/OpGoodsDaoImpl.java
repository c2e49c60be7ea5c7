/*
 * Stores and queries per-SKU goods rows in one of four SQLite tables, each served by one instance
 * from Factory that pairs a table name with its column-name array. Every method reaches columns by
 * fixed position in that array. smartSetOpGoods merges incoming entities: it finds which SKU ids
 * are already stored, sends the rest to the batched addOpGoods, and passes the matched ones to an
 * overwrite or add-quantity batch update. The batch writers share one pattern: they compile one
 * statement, bind it per entity inside a transaction, report any exception through CrashReport and
 * roll the whole batch back. Reads map cursor columns back to entity setters by the same
 * positions, and the totals methods return their sums in SparseIntArray under small integer keys.
 */
package com.zalbenor.business.basic.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Each instance holds only the table name and column array fixed at construction. Every method
 * uses the database handle mSQLiteDatabase, which is inherited from DbBaseService.
 */
public class OpGoodsDaoImpl extends DbBaseService implements OpGoodsDao {


    /**
     * Target table of every statement. It is concatenated straight into the SQL text rather than
     * bound.
     */
    private final String tableName;
    /**
     * Column names by position. Slot 0 holds the SKU id, which is the match key for most updates
     * and deletes. Slot 5 holds the goods id, 1 the cid, 8 the fav price, 9 the quantity and 11
     * the sort value. Methods index up to slot 18, so the array needs at least 19 entries. Queries
     * that pass the whole array as projection make cursor column i the same as fieldNames[i].
     */
    private final String[] fieldNames;

    /**
     * Holds one DAO per table, created on first request. Each getter checks its field, then checks
     * it again under the lock on OpGoodsDaoImpl.class, so two threads racing on first use build
     * only one instance. All four getters share that one lock.
     */
    public static class Factory {
        private static OpGoodsDao sellDao;
        private static OpGoodsDao refundDao;
        private static OpGoodsDao recodeSellDao;
        private static OpGoodsDao recodeRefundDao;

        public static OpGoodsDao getSellGoodsDao() {
            if (sellDao == null) {
                synchronized (OpGoodsDaoImpl.class) {
                    if (sellDao == null) {
                        // The table name and the column array are taken from the same index of
                        // MyMobileDbInfo's two arrays, so they stay paired. This DAO uses index 5.
                        sellDao = new OpGoodsDaoImpl(BaseApplication.get_context(), MyMobileDbInfo.getInstance().getTableNames()[5]
                                , MyMobileDbInfo.getInstance().getFieldNames()[5]);
                    }
                }
            }
            return sellDao;
        }

        public static OpGoodsDao getRefundGoodsDao() {
            if (refundDao == null) {
                synchronized (OpGoodsDaoImpl.class) {
                    if (refundDao == null) {
                        // Same pairing, using index 6 of both arrays.
                        refundDao = new OpGoodsDaoImpl(BaseApplication.get_context(), MyMobileDbInfo.getInstance().getTableNames()[6]
                                , MyMobileDbInfo.getInstance().getFieldNames()[6]);
                    }
                }
            }
            return refundDao;
        }

        public static OpGoodsDao getRecodeSellDao() {
            if (recodeSellDao == null) {
                synchronized (OpGoodsDaoImpl.class) {
                    if (recodeSellDao == null) {
                        // Same pairing, using index 16 of both arrays.
                        recodeSellDao = new OpGoodsDaoImpl(BaseApplication.get_context(), MyMobileDbInfo.getInstance().getTableNames()[16]
                                , MyMobileDbInfo.getInstance().getFieldNames()[16]);
                    }
                }
            }
            return recodeSellDao;
        }

        public static OpGoodsDao getRecodeRefundDao() {
            if (recodeRefundDao == null) {
                synchronized (OpGoodsDaoImpl.class) {
                    if (recodeRefundDao == null) {
                        // Same pairing, using index 17 of both arrays.
                        recodeRefundDao = new OpGoodsDaoImpl(BaseApplication.get_context(), MyMobileDbInfo.getInstance().getTableNames()[17]
                                , MyMobileDbInfo.getInstance().getFieldNames()[17]);
                    }
                }
            }
            return recodeRefundDao;
        }
    }

    /**
     * The constructor is private, so the Factory getters are the only way to get an instance.
     */
    private OpGoodsDaoImpl(Context context, String tableName, String[] fieldNames) {
        super(context);
        this.tableName = tableName;
        this.fieldNames = fieldNames;
    }

    /**
     * Inserts one row through ContentValues. Price, fav price and qty are written as their
     * String.valueOf text: a price of 12.5 is stored as "12.5", and a qty of 3 as "3.0". The batch
     * insert binds the same text, so both paths store matching values.
     */
    @Override
    public void addOpGoods(OpGoodsEntity entity) {
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[0], entity.getSkuId());
        cValue.put(fieldNames[1], entity.getCid());
        cValue.put(fieldNames[2], entity.getColor());
        cValue.put(fieldNames[3], entity.getSid());
        cValue.put(fieldNames[4], entity.getSize());
        cValue.put(fieldNames[5], entity.getGid());
        cValue.put(fieldNames[6], entity.getItemNo());
        cValue.put(fieldNames[7], String.valueOf(entity.getPrice()));
        cValue.put(fieldNames[8], String.valueOf(entity.getFavPrice()));
        cValue.put(fieldNames[9], String.valueOf(entity.getQty()));
        cValue.put(fieldNames[10], entity.getShowType());
        cValue.put(fieldNames[11], entity.getSort());
        cValue.put(fieldNames[12], AppHelper.null2s(entity.getShort_title()));
        cValue.put(fieldNames[13], AppHelper.null2s(entity.getCodes()));
        cValue.put(fieldNames[14], entity.getIs_match_fav_price());
        // Index 17 is not put, so the inserted row takes the table's default for it, or NULL if
        // none is declared.
        cValue.put(fieldNames[15], AppHelper.null2s(entity.getS_itemNo()));
        cValue.put(fieldNames[16], entity.getMin_sale_num());
        cValue.put(fieldNames[18], entity.getDisplay_type());
        mSQLiteDatabase.insert(tableName, null, cValue);
    }

    /**
     * Inserts every entity in one transaction, reusing a single compiled statement. A null or
     * empty list returns before anything is compiled. Unlike the single-row insert, this also
     * writes slot 17, taken from getIs_match_shortage.
     */
    @Override
    public void addOpGoods(List<OpGoodsEntity> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        // The 19 placeholders follow column order 0 to 18, so the bind calls below must run in
        // exactly that order. Adding or moving a column means changing the column list, the
        // placeholder count and the bind sequence together.
        String sql_insert = "insert into " + tableName + "(" + fieldNames[0] + "," + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," +
                fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] + "," + fieldNames[7] + "," + fieldNames[8] + "," + fieldNames[9] + "," + fieldNames[10] + "," +
                fieldNames[11] + "," + fieldNames[12] + "," + fieldNames[13] + "," + fieldNames[14] + "," + fieldNames[15] + "," + fieldNames[16] + "," +
                fieldNames[17] + "," + fieldNames[18] + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql_insert);
        mSQLiteDatabase.beginTransaction();
        try {
            for (OpGoodsEntity entity : entities) {
                // Bind positions are 1-based, so the counter restarts at 1 for each entity. Each
                // bind replaces the value left over from the previous entity.
                int index = 1;
                stat.bindLong(index++, entity.getSkuId());
                stat.bindLong(index++, entity.getCid());
                // Color and size may be null and are stored as NULL, as the single-row insert does.
                // Any other failure ends the loop; the catch reports it, success is never marked,
                // and endTransaction rolls back the whole batch.
                DatabaseUtils.bindObjectToProgram(stat, index++, entity.getColor());
                stat.bindLong(index++, entity.getSid());
                DatabaseUtils.bindObjectToProgram(stat, index++, entity.getSize());
                stat.bindLong(index++, entity.getGid());
                stat.bindString(index++, entity.getItemNo());
                stat.bindString(index++, String.valueOf(entity.getPrice()));
                stat.bindString(index++, String.valueOf(entity.getFavPrice()));
                stat.bindString(index++, String.valueOf(entity.getQty()));
                stat.bindLong(index++, entity.getShowType());
                stat.bindLong(index++, entity.getSort());
                stat.bindString(index++, AppHelper.null2s(entity.getShort_title()));
                stat.bindString(index++, AppHelper.null2s(entity.getCodes()));
                stat.bindLong(index++, entity.getIs_match_fav_price());
                stat.bindString(index++, AppHelper.null2s(entity.getS_itemNo()));
                stat.bindLong(index++, entity.getMin_sale_num());
                stat.bindLong(index++, entity.getIs_match_shortage());
                stat.bindLong(index++, entity.getDisplay_type());
                stat.executeInsert();
            }
            // This line is reached only after every entity has been inserted, so the transaction
            // commits only as a complete batch.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            // endTransaction runs before the statement is closed and sits in finally. This way the
            // transaction on the shared handle always ends, committed or rolled back, even when a
            // bind throws.
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    /**
     * Overwrites slots 1 to 11 of the row whose SKU id matches. Slots 12 to 18 keep their stored
     * values. If no row matches, the table is unchanged and nothing is inserted.
     */
    @Override
    public void updateOpGoods(OpGoodsEntity entity) {
        String where = fieldNames[0] + "=?";
        String[] whereArgs = {String.valueOf(entity.getSkuId())};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[1], entity.getCid());
        cValue.put(fieldNames[2], entity.getColor());
        cValue.put(fieldNames[3], entity.getSid());
        cValue.put(fieldNames[4], entity.getSize());
        cValue.put(fieldNames[5], entity.getGid());
        cValue.put(fieldNames[6], entity.getItemNo());
        cValue.put(fieldNames[7], String.valueOf(entity.getPrice()));
        cValue.put(fieldNames[8], String.valueOf(entity.getFavPrice()));
        cValue.put(fieldNames[9], String.valueOf(entity.getQty()));
        cValue.put(fieldNames[10], entity.getShowType());
        cValue.put(fieldNames[11], entity.getSort());
        mSQLiteDatabase.update(tableName, cValue, where, whereArgs);
    }

    /**
     * Batch form of the single-row update, run in one transaction. It has the same empty-list
     * early return and the same rollback on exception as the batch insert.
     */
    @Override
    public void updateOpGoods(List<OpGoodsEntity> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        // Placeholders 1 to 11 fill the set columns and placeholder 12 is the SKU id in the where
        // clause, so the SKU id must be bound last.
        String sql_update = "update " + tableName + " set " + fieldNames[1] + "=?," + fieldNames[2] + "=?," + fieldNames[3] + "=?," +
                fieldNames[4] + "=?," + fieldNames[5] + "=?," + fieldNames[6] + "=?," + fieldNames[7] + "=?," + fieldNames[8] + "=?," + fieldNames[9] + "=?," +
                fieldNames[10] + "=?," + fieldNames[11] + "=? where " + fieldNames[0] + "=?";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql_update);
        mSQLiteDatabase.beginTransaction();
        try {
            for (OpGoodsEntity entity : entities) {
                int index = 1;
                stat.bindLong(index++, entity.getCid());
                DatabaseUtils.bindObjectToProgram(stat, index++, entity.getColor());
                stat.bindLong(index++, entity.getSid());
                DatabaseUtils.bindObjectToProgram(stat, index++, entity.getSize());
                stat.bindLong(index++, entity.getGid());
                stat.bindString(index++, entity.getItemNo());
                stat.bindString(index++, String.valueOf(entity.getPrice()));
                stat.bindString(index++, String.valueOf(entity.getFavPrice()));
                stat.bindString(index++, String.valueOf(entity.getQty()));
                stat.bindLong(index++, entity.getShowType());
                stat.bindLong(index++, entity.getSort());
                stat.bindLong(index++, entity.getSkuId());
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    /**
     * Same as the batch update, except the quantity is added to the stored one through qty = qty +
     * ?. A stored qty of 2.0 and an entity qty of 3.0 leave the row at 5.0. Every other listed
     * slot is overwritten, as in updateOpGoods.
     */
    @Override
    public void updateAddQtyOpGoods(List<OpGoodsEntity> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        String sql_update = "update " + tableName + " set " + fieldNames[1] + "=?," + fieldNames[2] + "=?," + fieldNames[3] + "=?," +
                fieldNames[4] + "=?," + fieldNames[5] + "=?," + fieldNames[6] + "=?," + fieldNames[7] + "=?," + fieldNames[8] + "=?," +
                fieldNames[9] + "=" + fieldNames[9] + "+ ?," + fieldNames[10] + "=?," + fieldNames[11] + "=? where " + fieldNames[0] + "=?";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql_update);
        mSQLiteDatabase.beginTransaction();
        try {
            for (OpGoodsEntity entity : entities) {
                int index = 1;
                stat.bindLong(index++, entity.getCid());
                DatabaseUtils.bindObjectToProgram(stat, index++, entity.getColor());
                stat.bindLong(index++, entity.getSid());
                DatabaseUtils.bindObjectToProgram(stat, index++, entity.getSize());
                stat.bindLong(index++, entity.getGid());
                stat.bindString(index++, entity.getItemNo());
                stat.bindString(index++, String.valueOf(entity.getPrice()));
                stat.bindString(index++, String.valueOf(entity.getFavPrice()));
                // The increment is bound as text like every other quantity write. SQLite converts
                // text operands of + to numbers before adding.
                stat.bindString(index++, String.valueOf(entity.getQty()));
                stat.bindLong(index++, entity.getShowType());
                stat.bindLong(index++, entity.getSort());
                stat.bindLong(index++, entity.getSkuId());
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    /**
     * Merges entities into the table by SKU id: stored ids are updated and the rest are inserted.
     * The caller's list is changed, because matched entities are removed from it. Example:
     * entities 101, 102 and 103 with only 102 stored. updateItem becomes [102] and the list
     * becomes [101, 103]; those two are inserted and 102 is updated.
     */
    @Override
    public void smartSetOpGoods(List<OpGoodsEntity> entities, boolean isAddQty) {
        if (entities != null && entities.size() != 0) {
            // Builds the IN list, turning ids 101, 102 and 103 into "101,102,103,". The trailing
            // comma is then dropped. The ids are numbers, so the text holds only digits, signs and
            // commas.
            StringBuilder builder = new StringBuilder();
            for (OpGoodsEntity entity : entities) {
                builder.append(entity.getSkuId()).append(",");
            }
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            String searchSql = "select " + fieldNames[0] + " from " + tableName + " where " + fieldNames[0] + " in(" + builder + ")";
            Cursor cursor = mSQLiteDatabase.rawQuery(searchSql, null);
            List<Long> alreadyId = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    alreadyId.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            List<OpGoodsEntity> updateItem = new ArrayList<>();
            // Each stored id matches at most one entity, because it is taken out of alreadyId once
            // used. A second entity with the same SKU id therefore stays in the insert list. The
            // outer loop stops as soon as every stored id is matched, leaving the remaining
            // entities for insertion.
            if (alreadyId.size() > 0) {
                Iterator<OpGoodsEntity> iterator = entities.iterator();
                while (iterator.hasNext()) {
                    OpGoodsEntity entity = iterator.next();
                    for (Long id : alreadyId) {
                        if (entity.getSkuId() == id) {
                            updateItem.add(entity);
                            iterator.remove();
                            // Removing from alreadyId inside its own for-each is safe here only
                            // because break follows at once, so that iteration never advances
                            // after the change.
                            alreadyId.remove(id);
                            break;
                        }
                    }
                    if (alreadyId.size() == 0) {
                        break;
                    }
                }
            }

            // Inserts run before updates. Both helpers return early on an empty list, so a call
            // whose ids are all new, or all stored, issues only one kind of write. Each helper
            // opens its own transaction, so a failed update does not undo the inserts already
            // committed.
            addOpGoods(entities);

            if (isAddQty) {
                updateAddQtyOpGoods(updateItem);
            } else {
                updateOpGoods(updateItem);
            }
        }
    }

    /**
     * Sets qty, stored as text as in the inserts, and slot 17 on the row with this SKU id.
     */
    @Override
    public void updateQtyBySkuId(Long skuId, double qty, int is_match_shortage) {
        String where = fieldNames[0] + "=?";
        String[] whereArgs = {skuId.toString()};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[9], String.valueOf(qty));
        cValue.put(fieldNames[17], is_match_shortage);
        mSQLiteDatabase.update(tableName, cValue, where, whereArgs);
    }

    /**
     * Same write, applied to every row whose gid and cid both match.
     */
    @Override
    public void updateQtyByCid(Integer gid, Long cid, double qty, int is_match_shortage) {
        String where = fieldNames[5] + "=? and " + fieldNames[1] + "=?";
        String[] whereArgs = {gid.toString(), cid.toString()};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[9], String.valueOf(qty));
        cValue.put(fieldNames[17], is_match_shortage);
        mSQLiteDatabase.update(tableName, cValue, where, whereArgs);
    }

    /**
     * Same write, applied to all rows of this gid, whatever their cid or sid.
     */
    @Override
    public void updateQtyByGoodsId(Integer gid, double qty, int is_match_shortage) {
        String where = fieldNames[5] + "=?";
        String[] args = {gid.toString()};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[9], String.valueOf(qty));
        cValue.put(fieldNames[17], is_match_shortage);
        mSQLiteDatabase.update(tableName, cValue, where, args);
    }

    /**
     * Writes a fav price per SKU id in one transaction: the array keys are SKU ids and the values
     * are prices. Unlike the single-target setters below, a value of -1 is stored as given, not as
     * 0. An empty array returns before anything is compiled.
     */
    @Override
    public void updateFavPriceBySkuIds(LongSparseArray<Double> favPrices) {
        int size = favPrices.size();
        if (size == 0) {
            return;
        }
        String sql_update = "update " + tableName + " set " + fieldNames[8] + "=? where " + fieldNames[0] + "=?";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql_update);
        mSQLiteDatabase.beginTransaction();
        try {
            for (int i = 0; i < size; i++) {
                final double favPrice = favPrices.valueAt(i);
                final long skuId = favPrices.keyAt(i);
                stat.bindString(1, String.valueOf(favPrice));
                stat.bindLong(2, skuId);
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    /**
     * A fav price of -1 is written as 0. The conditional mixes int 0 with a double, so its result
     * is a double: -1 is stored as "0.0" and 8.5 as "8.5".
     */
    @Override
    public void updateFavPriceBySkuId(Long skuId, double favPrice) {
        String where = fieldNames[0] + "=?";
        String[] args = {skuId.toString()};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[8], String.valueOf(favPrice == -1 ? 0 : favPrice));
        mSQLiteDatabase.update(tableName, cValue, where, args);
    }

    /**
     * Same -1-to-0 mapping, applied to every row of the gid.
     */
    @Override
    public void updateFavPriceByGoodsId(Integer gid, double favPrice) {
        String where = fieldNames[5] + "=?";
        String[] args = {gid.toString()};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[8], String.valueOf(favPrice == -1 ? 0 : favPrice));
        mSQLiteDatabase.update(tableName, cValue, where, args);
    }

    /**
     * Same -1-to-0 mapping, for rows matching both gid and cid.
     */
    @Override
    public void updateFavPriceByCid(Integer gid, Long cid, double favPrice) {
        String where = fieldNames[5] + "=? and " + fieldNames[1] + "=?";
        String[] args = {gid.toString(), cid.toString()};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[8], String.valueOf(favPrice == -1 ? 0 : favPrice));
        mSQLiteDatabase.update(tableName, cValue, where, args);
    }

    /**
     * Sets s_itemNo on every row of the entity's gid, not only on its SKU row. The value is put as
     * given, without the null2s call the inserts use.
     */
    @Override
    public void updateSItemNo(OpGoodsEntity entity) {
        String where = fieldNames[5] + "=?";
        String[] whereArgs = {String.valueOf(entity.getGid())};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[15], entity.getS_itemNo());
        mSQLiteDatabase.update(tableName, cValue, where, whereArgs);
    }

    /**
     * Sets s_itemNo per SKU id in one transaction. A null s_itemNo makes bindString throw; the
     * catch reports it and every update in the list is rolled back. An empty list runs no
     * statement and commits an empty transaction.
     */
    @Override
    public void updateSItemNos(List<OpGoodsEntity> entityList) {
        String sql_update = "update " + tableName + " set " + fieldNames[15] + "=? where " + fieldNames[0] + "=?";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql_update);
        mSQLiteDatabase.beginTransaction();
        try {
            for (OpGoodsEntity entity : entityList) {
                stat.bindString(1, entity.getS_itemNo());
                stat.bindLong(2, entity.getSkuId());
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    /**
     * Sets fav price and s_itemNo together on one SKU. Here the fav price is stored as given, so
     * -1 stays -1.
     */
    @Override
    public void updateSupplierGoodsById(Long skuId, double fav_price, String s_item_no) {
        String where = fieldNames[0] + "=?";
        String[] whereArgs = {skuId.toString()};
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[8], String.valueOf(fav_price));
        cValue.put(fieldNames[15], s_item_no);
        mSQLiteDatabase.update(tableName, cValue, where, whereArgs);
    }

    /**
     * Rewrites s_itemNo for the gids that are both keys of goodss and present in the table. An
     * empty goodss returns before any query runs.
     */
    @Override
    public void updateSupplierGoodsByIds(Integer refId, Integer refType, SparseArray<SupplierGoodsListBean.SupplierGoodsBean> goodss) {
        StringBuilder builder = new StringBuilder();
        int size = goodss.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            builder.append(goodss.keyAt(i)).append(",");
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // Finds which of the requested gids have rows. Keying alreadyId by gid keeps one entry per
        // gid however many SKU rows it has, so each gid gets one update that rewrites all of its
        // rows.
        String searchSql = "select " + fieldNames[5] + "," + fieldNames[6] + " from " + tableName + " where " + fieldNames[5] + " in (" + builder + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(searchSql, null);
        SparseArray<String> alreadyId = new SparseArray<>();
        if (cursor.moveToFirst()) {
            do {
                alreadyId.put(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // None of the requested gids is stored, so nothing needs compiling.
        int updatelen = alreadyId.size();
        if (updatelen == 0) {
            return;
        }
        String sql_update = "update " + tableName + " set " + fieldNames[15] + "=? where " + fieldNames[5] + "=?";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql_update);
        mSQLiteDatabase.beginTransaction();
        try {
            for (int i = 0; i < updatelen; i++) {
                int gid = alreadyId.keyAt(i);
                SupplierGoodsListBean.SupplierGoodsBean goods = goodss.get(gid);
                // This default is bound when the bean is absent or its s_item_no is empty per
                // StringUtils.isEmpty, so the stored value is overwritten in every case rather
                // than kept.
                String stockItemNo = "";
                if (goods != null && !StringUtils.isEmpty(goods.getS_item_no())) {
                    stockItemNo = goods.getS_item_no();
                }
                stat.bindString(1, stockItemNo);
                stat.bindLong(2, gid);
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    /**
     * Reads every row, highest sort first, with ties ordered by cid ascending. Because the whole
     * array is the projection, each getX(i) reads the column at fieldNames[i].
     */
    @Override
    public List<OpGoodsEntity> getList() {
        List<OpGoodsEntity> list = new ArrayList<OpGoodsEntity>();
        String orderBy = fieldNames[11] + " desc," + fieldNames[1] + " asc";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, null, null, null, null, orderBy);
        if (cursor.moveToFirst()) {
            do {
                OpGoodsEntity myInventoryEntity = new OpGoodsEntity();
                myInventoryEntity.setSkuId(cursor.getLong(0));
                myInventoryEntity.setCid(cursor.getLong(1));
                myInventoryEntity.setColor(cursor.getString(2));
                myInventoryEntity.setSid(cursor.getLong(3));
                myInventoryEntity.setSize(cursor.getString(4));
                myInventoryEntity.setGid(cursor.getInt(5));
                myInventoryEntity.setItemNo(cursor.getString(6));
                myInventoryEntity.setPrice(cursor.getDouble(7));
                myInventoryEntity.setFavPrice(cursor.getDouble(8));
                myInventoryEntity.setQty(cursor.getDouble(9));
                myInventoryEntity.setSort(cursor.getInt(11));
                myInventoryEntity.setShort_title(cursor.getString(12));
                myInventoryEntity.setCodes(cursor.getString(13));
                myInventoryEntity.setIs_match_fav_price(cursor.getInt(14));
                myInventoryEntity.setS_itemNo(cursor.getString(15));
                myInventoryEntity.setMin_sale_num(cursor.getInt(16));
                myInventoryEntity.setIs_match_shortage(cursor.getInt(17));
                myInventoryEntity.setDisplay_type(cursor.getInt(18));
                list.add(myInventoryEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Same mapping for rows matching gid and cid. No orderBy is passed, so the rows come in
     * whatever order SQLite returns.
     */
    @Override
    public List<OpGoodsEntity> getListByCid(Integer gid, Long cid) {
        List<OpGoodsEntity> list = new ArrayList<OpGoodsEntity>();
        String where = fieldNames[5] + "=? and " + fieldNames[1] + "=?";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, where, new String[]{gid.toString(), cid.toString()}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                OpGoodsEntity myInventoryEntity = new OpGoodsEntity();
                myInventoryEntity.setSkuId(cursor.getLong(0));
                myInventoryEntity.setCid(cursor.getLong(1));
                myInventoryEntity.setColor(cursor.getString(2));
                myInventoryEntity.setSid(cursor.getLong(3));
                myInventoryEntity.setSize(cursor.getString(4));
                myInventoryEntity.setGid(cursor.getInt(5));
                myInventoryEntity.setItemNo(cursor.getString(6));
                myInventoryEntity.setPrice(cursor.getDouble(7));
                myInventoryEntity.setFavPrice(cursor.getDouble(8));
                myInventoryEntity.setQty(cursor.getDouble(9));
                myInventoryEntity.setSort(cursor.getInt(11));
                myInventoryEntity.setShort_title(cursor.getString(12));
                myInventoryEntity.setCodes(cursor.getString(13));
                myInventoryEntity.setIs_match_fav_price(cursor.getInt(14));
                myInventoryEntity.setS_itemNo(cursor.getString(15));
                myInventoryEntity.setMin_sale_num(cursor.getInt(16));
                myInventoryEntity.setIs_match_shortage(cursor.getInt(17));
                myInventoryEntity.setDisplay_type(cursor.getInt(18));
                list.add(myInventoryEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Maps each SKU id to its fav price. The price is read with getInt, so the map holds whole
     * numbers.
     */
    @Override
    public LongSparseArray<Integer> getSkuFavPrices() {
        LongSparseArray<Integer> map = new LongSparseArray<>();
        Cursor cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[0], fieldNames[8]}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                map.put(cursor.getLong(0), cursor.getInt(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return map;
    }

    /**
     * Maps gid to item number. When a gid has several rows, the last one read replaces the earlier
     * ones in the SparseArray.
     */
    @Override
    public SparseArray<String> getItemNos() {
        SparseArray<String> array = new SparseArray<>();
        Cursor cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[5], fieldNames[6]}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                array.put(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    /**
     * Maps gid to s_itemNo, with the same last-row-wins rule for gids that have several rows.
     */
    @Override
    public SparseArray<String> getSItemNoArray() {
        SparseArray<String> array = new SparseArray<>();
        Cursor cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[5], fieldNames[15]}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                array.put(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    /**
     * Collects the distinct SKU ids. The HashSet does not keep the order the query applies.
     */
    @Override
    public Set<Long> getSkuIds() {
        Set<Long> result = new HashSet<>();
        String orderby = fieldNames[11] + " desc," + fieldNames[1] + " asc";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, null, null, null, null, orderby);
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor.getLong(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Aggregates one gid's rows. sizeNum is the row count and totalNum the summed qty. totalPrice
     * sums qty times fav price, counting rows with a negative fav price as 0. colorNum is the
     * number of distinct cids. Example: (cid 1, qty 2, fav 10) and (cid 2, qty 1, fav -1) give 2,
     * 3, 20 and 2.
     */
    @Override
    public OpGoodsEntity getCalcByGoods(Integer gid) {
        String searchSql = "select count(" + fieldNames[0] + "), sum(" + fieldNames[9] + "), sum(CASE WHEN fav_price >= 0 THEN " + fieldNames[9] + "*" + fieldNames[8] + " ELSE 0 END), count(distinct(" + fieldNames[1] + ")) from " + tableName + " where " + fieldNames[5] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(searchSql, new String[]{gid.toString()});
        OpGoodsEntity inventoryEntity = null;
        // An aggregate without GROUP BY always yields one row, so an entity is returned even when
        // the gid has no rows.
        if (cursor.moveToFirst()) {
            inventoryEntity = new OpGoodsEntity();
            inventoryEntity.setSizeNum(cursor.getDouble(0));
            inventoryEntity.setTotalNum(cursor.getDouble(1));
            inventoryEntity.setTotalPrice(cursor.getDouble(2));
            inventoryEntity.setColorNum(cursor.getDouble(3));
        }
        cursor.close();
        return inventoryEntity;
    }

    /**
     * Same totals for one gid and cid pair. The colour count is fixed at 0.0 because only a single
     * cid is selected.
     */
    @Override
    public OpGoodsEntity getCalcByColor(Integer gid, Long cid) {
        String searchSql = "select count(" + fieldNames[0] + "), sum(" + fieldNames[9] + "), sum(CASE WHEN fav_price >= 0 THEN " + fieldNames[9] + "*" + fieldNames[8] +
                " ELSE 0 END) from " + tableName + " where " + fieldNames[5] + "=? and " + fieldNames[1] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(searchSql, new String[]{gid.toString(), cid.toString()});
        OpGoodsEntity inventoryEntity = null;
        if (cursor.moveToFirst()) {
            inventoryEntity = new OpGoodsEntity();
            inventoryEntity.setSizeNum(cursor.getDouble(0));
            inventoryEntity.setTotalNum(cursor.getDouble(1));
            inventoryEntity.setTotalPrice(cursor.getDouble(2));
            inventoryEntity.setColorNum(0.0);
        }
        cursor.close();
        return inventoryEntity;
    }

    /**
     * Returns the full row for one SKU id, or null when none matches.
     */
    @Override
    public OpGoodsEntity getDataBySkuId(Long skuId) {
        String searchSql = fieldNames[0] + "=?";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, searchSql, new String[]{skuId.toString()}, null, null, null);
        OpGoodsEntity inventoryEntity = null;
        if (cursor.moveToFirst()) {
            inventoryEntity = new OpGoodsEntity();
            inventoryEntity.setSkuId(cursor.getLong(0));
            inventoryEntity.setCid(cursor.getLong(1));
            inventoryEntity.setColor(cursor.getString(2));
            inventoryEntity.setSid(cursor.getLong(3));
            inventoryEntity.setSize(cursor.getString(4));
            inventoryEntity.setGid(cursor.getInt(5));
            inventoryEntity.setItemNo(cursor.getString(6));
            inventoryEntity.setPrice(cursor.getDouble(7));
            inventoryEntity.setFavPrice(cursor.getDouble(8));
            inventoryEntity.setQty(cursor.getDouble(9));
            inventoryEntity.setSort(cursor.getInt(11));
            inventoryEntity.setShort_title(cursor.getString(12));
            inventoryEntity.setCodes(cursor.getString(13));
            inventoryEntity.setIs_match_fav_price(cursor.getInt(14));
            inventoryEntity.setS_itemNo(cursor.getString(15));
            inventoryEntity.setMin_sale_num(cursor.getInt(16));
            inventoryEntity.setIs_match_shortage(cursor.getInt(17));
            inventoryEntity.setDisplay_type(cursor.getInt(18));
        }
        cursor.close();
        return inventoryEntity;
    }

    /**
     * Returns the row of the gid with the lowest cid, limited to one. Among rows sharing that cid,
     * which one comes back is unspecified. Returns null when the gid has no rows.
     */
    @Override
    public OpGoodsEntity getFirstSkuByGoodsId(Integer gid) {
        String searchSql = fieldNames[5] + "=?";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, searchSql, new String[]{gid.toString()}, null, null, fieldNames[1] + " asc", "1");
        OpGoodsEntity inventoryEntity = null;
        if (cursor.moveToFirst()) {
            inventoryEntity = new OpGoodsEntity();
            inventoryEntity.setSkuId(cursor.getLong(0));
            inventoryEntity.setCid(cursor.getLong(1));
            inventoryEntity.setColor(cursor.getString(2));
            inventoryEntity.setSid(cursor.getLong(3));
            inventoryEntity.setSize(cursor.getString(4));
            inventoryEntity.setGid(cursor.getInt(5));
            inventoryEntity.setItemNo(cursor.getString(6));
            inventoryEntity.setPrice(cursor.getDouble(7));
            inventoryEntity.setFavPrice(cursor.getDouble(8));
            inventoryEntity.setQty(cursor.getDouble(9));
            inventoryEntity.setSort(cursor.getInt(11));
            inventoryEntity.setShort_title(cursor.getString(12));
            inventoryEntity.setCodes(cursor.getString(13));
            inventoryEntity.setIs_match_fav_price(cursor.getInt(14));
            inventoryEntity.setS_itemNo(cursor.getString(15));
            inventoryEntity.setMin_sale_num(cursor.getInt(16));
            inventoryEntity.setIs_match_shortage(cursor.getInt(17));
            inventoryEntity.setDisplay_type(cursor.getInt(18));
        }
        cursor.close();
        return inventoryEntity;
    }

    /**
     * Whole-table totals: key 1 is qty, key 2 is price times qty and key 3 is fav price times qty,
     * each read with getInt. Negative fav prices are included. Example: (price 10, fav 8, qty 2)
     * and (price 5, fav -1, qty 1) give 3, 25 and 15.
     */
    @Override
    public SparseIntArray sumQtyAmountAndFavAmount() {
        String sql = "select sum(" + fieldNames[9] + "),sum(" + fieldNames[7] + " * " + fieldNames[9] + "),sum(" + fieldNames[8] + " * " + fieldNames[9] + ") from " + tableName;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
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
     * Same keys as sumQtyAmountAndFavAmount, but keys 2 and 3 skip rows with a negative fav price.
     * The same example gives 3, 20 and 16.
     */
    @Override
    public SparseIntArray sumQtyAmountAndFavAmount2() {
        SparseIntArray array = new SparseIntArray();
        // 只计算所有商品总量
        String sqlQty = "select sum(" + fieldNames[9] + ") from " + tableName;
        Cursor cursorQty = mSQLiteDatabase.rawQuery(sqlQty, null);
        if (cursorQty.moveToFirst()) {
            array.put(1, cursorQty.getInt(0));
        } else {
            array.put(1, 0);
        }
        cursorQty.close();

        // 只计算参与总返点的货品的总进价，总返点
        String sqlOther = "select sum(" + fieldNames[7] + " * " + fieldNames[9] + "),sum(" + fieldNames[8] + " * " + fieldNames[9] + ") from " + tableName + " where " + fieldNames[8] + " >= 0";
        Cursor cursorOther = mSQLiteDatabase.rawQuery(sqlOther, null);
        if (cursorOther.moveToFirst()) {
            array.put(2, cursorOther.getInt(0));
            array.put(3, cursorOther.getInt(1));
        } else {
            array.put(2, 0);
            array.put(3, 0);
        }
        cursorOther.close();
        return array;
    }

    /**
     * GROUP BY gid yields one row per goods id. Counting those rows gives the number of goods, and
     * adding the group sums gives the total qty. Key 1 holds the qty and key 4 the count. Example:
     * gid 7 with qty 2 and 3 plus gid 8 with qty 4 gives key 1 = 9 and key 4 = 2.
     */
    @Override
    public SparseIntArray sumQtyAndStocks() {
        String sql = "select sum(" + fieldNames[9] + ") from " + tableName + " group by " + fieldNames[5];
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        SparseIntArray array = new SparseIntArray();
        int goodsQty = 0;
        int gidNum = 0;
        if (cursor.moveToFirst()) {
            do {
                gidNum++;
                // Each group's sum is read with getInt before it is added to the running total.
                goodsQty += cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        array.put(1, goodsQty);
        array.put(4, gidNum);
        cursor.close();
        return array;
    }

    /**
     * Same computation with the keys swapped: key 1 is the goods count and key 4 the total qty.
     * The example above gives key 1 = 2 and key 4 = 9.
     */
    @Override
    public SparseIntArray sumQtyAndStocks2() {
        String sql = "select sum(" + fieldNames[9] + ") from " + tableName + " group by " + fieldNames[5];
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        SparseIntArray array = new SparseIntArray();
        int goodsQty = 0;
        int gidNum = 0;
        if (cursor.moveToFirst()) {
            do {
                gidNum++;
                goodsQty += cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        array.put(1, gidNum);
        array.put(4, goodsQty);
        cursor.close();
        return array;
    }

    /**
     * Returns the next sort value: the highest stored sort plus 1, or 1 for an empty table. A
     * stored maximum of 5 gives 6.
     */
    @Override
    public int createSort() {
        int sort = 1;
        Cursor cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[11]}, null, null, null, null, fieldNames[11] + " desc", "1");
        if (cursor.moveToFirst()) {
            sort += cursor.getInt(0);
        }
        cursor.close();
        return sort;
    }

    /**
     * Returns the sort value of one row of the gid, or 0 if the gid is absent. No order is given,
     * so if that gid's rows hold different sort values, any one of them may be returned.
     */
    @Override
    public int searchSort(Integer gid) {
        int sort = 0;
        String where = fieldNames[5] + "=?";
        Cursor cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[11]}, where, new String[]{gid.toString()}, null, null, null, "1");
        if (cursor.moveToFirst()) {
            sort = cursor.getInt(0);
        }
        cursor.close();
        return sort;
    }

    /**
     * The inner query yields one row per gid, and the outer count returns how many there are. An
     * empty table gives 0.
     */
    @Override
    public int getItemNoCount() {
        String sql = "select count(*) from (select count(" + fieldNames[5] + ") from " + tableName + " group by " + fieldNames[5] + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Sums qty over rows with this cid across all gids, read with getInt.
     */
    @Override
    public int getQtyByCid(Long cid) {
        String sql = "select sum(" + fieldNames[9] + ") from " + tableName + " where " + fieldNames[1] + "= ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{cid.toString()});
        int qty = 0;
        if (cursor.moveToFirst()) {
            qty = cursor.getInt(0);
        }
        cursor.close();
        return qty;
    }

    /**
     * Sums qty over rows with this sid across all gids.
     */
    @Override
    public int getQtyBySid(Long sid) {
        String sql = "select sum(" + fieldNames[9] + ") from " + tableName + " where " + fieldNames[3] + "= ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{sid.toString()});
        int qty = 0;
        if (cursor.moveToFirst()) {
            qty = cursor.getInt(0);
        }
        cursor.close();
        return qty;
    }

    /**
     * Sums qty over rows matching both cid and sid.
     */
    @Override
    public int getQtyBySid(Long cid, Long sid) {
        String sql = "select sum(" + fieldNames[9] + ") from " + tableName + " where " + fieldNames[1] + "= ? and " + fieldNames[3] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{cid.toString(), sid.toString()});
        int qty = 0;
        if (cursor.moveToFirst()) {
            qty = cursor.getInt(0);
        }
        cursor.close();
        return qty;
    }

    /**
     * Sets slot 14 on the row with this SKU id. Other rows are untouched.
     */
    @Override
    public void upCheckGoodsStatus(Long skuId, Integer is_match_fav_price) {
        String where = fieldNames[0] + "=? ";
        ContentValues cValue = new ContentValues();
        cValue.put(fieldNames[14], is_match_fav_price);
        mSQLiteDatabase.update(tableName, cValue, where, new String[]{String.valueOf(skuId)});
    }

    /**
     * Counts rows whose slot 14 equals 0. The result stays 0 if the cursor has no row.
     */
    @Override
    public int getCheckUnStatusCount() {
        int count = 0;
        String sql = "select count(status) from " + tableName + " where " + fieldNames[14] + "=0";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Deletes the row with this SKU id. An absent id deletes nothing.
     */
    @Override
    public void deleteBySkuId(Long skuId) {
        String where = fieldNames[0] + "=?";
        String[] whereArgs = {skuId.toString()};
        mSQLiteDatabase.delete(tableName, where, whereArgs);
    }

    /**
     * Deletes every row matching both gid and cid.
     */
    @Override
    public void deleteByCid(Integer gid, Long cid) {
        String where = fieldNames[5] + "=? and " + fieldNames[1] + "=?";
        String[] whereArgs = {gid.toString(), cid.toString()};
        mSQLiteDatabase.delete(tableName, where, whereArgs);
    }

    /**
     * Deletes every row of the gid.
     */
    @Override
    public void deleteByGoodsId(Integer gid) {
        String where = fieldNames[5] + "=?";
        String[] whereArgs = {gid.toString()};
        mSQLiteDatabase.delete(tableName, where, whereArgs);
    }

    /**
     * With a null where clause, delete removes every row of this DAO's table only; the other three
     * tables are untouched.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
