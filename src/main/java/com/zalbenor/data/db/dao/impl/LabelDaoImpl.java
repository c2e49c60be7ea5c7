/*
 * Keeps a local SQLite table of product codes per shop and warehouse, using the database, table
 * and column names inherited from DbBaseService. Columns are used by position: 4 is the shop, 5
 * the warehouse, 9 a label made by joining the warehouse id and code id as digits, 10 the code id
 * and 11 the code text. Writes go through a batched insert, which smartSetCodes wraps together
 * with deletions in one transaction. Reads look codes up by shop, warehouse and code text, or
 * fetch a single code for a sku.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.data.db.dao.LabelDao;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.util.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LabelDaoImpl extends DbBaseService implements LabelDao {

    public LabelDaoImpl(Context context) {
        super(context);
    }

    public static LabelDao instance() {
        return LabelDaoImpl.DaoHolder.dao;
    }

    private static final class DaoHolder {
        static final LabelDao dao = new LabelDaoImpl(BaseApplication.get_context());
    }

    @Override
    public void addCodes(List<CodeBean> codes, Integer shopId) {
        if (codes == null || codes.size() == 0)
            return;

        String sql = "insert into " + tableName + "(" +
                fieldNames[1] + "," +
                fieldNames[2] + "," +
                fieldNames[3] + "," +
                fieldNames[4] + "," +
                fieldNames[5] + "," +
                fieldNames[6] + "," +
                fieldNames[7] + "," +
                fieldNames[8] + "," +
                fieldNames[9] + "," +
                fieldNames[10] + "," +
                fieldNames[11] + "," +
                fieldNames[12] + "," +
                fieldNames[13] + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // One compiled statement is rebound for each code, so the SQL is parsed once for the whole
        // batch.
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (CodeBean item : codes) {
                // Bind indexes start at 1 and follow the column list above, so index n fills
                // fieldNames[n].
                stat.bindLong(1, item.getSku_id());
                stat.bindLong(2, item.getShops_goods_id());
                stat.bindLong(3, item.getGoods_id());
                stat.bindLong(4, shopId.intValue());
                stat.bindLong(5, item.getWarehouse_id());
                stat.bindLong(6, item.getMerchant_id());
                stat.bindString(7, item.getProperties());
                stat.bindString(8, item.getProperties_name());
                // The label is the warehouse id's decimal text followed by the code id's, parsed
                // back to a number: warehouse 12 with code 3 gives 123, the same as warehouse 1
                // with code 23.
                stat.bindLong(9, Long.parseLong(String.format("%s%s", item.getWarehouse_id(), item.getId())));
                stat.bindLong(10, item.getId());
                stat.bindString(11, item.getCode());
                stat.bindLong(12, item.getType());
                stat.bindString(13, DataHelper.null2s(item.getDeleted_at()));

                stat.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is reported and not rethrown. Because setTransactionSuccessful is
            // skipped, the whole batch rolls back. When called from smartSetCodes, the outer
            // transaction also rolls back when it ends.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    /**
     * Replaces stored codes. Rows with the same warehouse and code id are deleted first, so re-sent
     * codes are not duplicated. Codes with a deleted_at value are removed from the caller's list and
     * their rows are deleted by id. The remainder is then inserted.
     */
    @Override
    public void smartSetCodes(List<CodeBean> codes, Integer shopId) {
        if (codes == null || codes.size() == 0)
            return;

        // ",1:23,12:3," keeps warehouse 1 code 23 apart from warehouse 12 code 3, whose joined
        // labels are both 123.
        StringBuilder byPairs = new StringBuilder(",");
        // Ids of codes marked deleted; their rows are removed through deleteCodesById.
        Set<Long> byIds = new HashSet<>();
        Iterator<CodeBean> it = codes.iterator();
        while (it.hasNext()) {
            CodeBean item = it.next();
            // Every code is added to the pair list, deleted or not, so the pair delete also clears
            // old rows of deleted codes.
            byPairs.append(item.getWarehouse_id()).append(':').append(item.getId()).append(',');
            if (!StringUtils.isEmpty(item.getDeleted_at())) {
                byIds.add(item.getId());
                it.remove();
            }
        }
        mSQLiteDatabase.beginTransaction();
        try {
            // Each row's ",warehouse:codeid," is looked up in the bound pair list with instr, so
            // any number of pairs fits in one parameter; only rows of this shop are touched.
            mSQLiteDatabase.delete(tableName, fieldNames[4] + "=? and instr(?, ',' || " + fieldNames[5] + " || ':' || "
                    + fieldNames[10] + " || ',') > 0", new String[]{shopId.toString(), byPairs.toString()});
            deleteCodesById(byIds, shopId);
            // The transaction inside addCodes joins this one, so the deletes and inserts commit or
            // roll back together; an exception from the delete calls is not caught and leaves
            // after endTransaction.
            addCodes(codes, shopId);
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }

    @Override
    public void deleteCodesByLabel(Set<Long> labels, Integer shopId) {
        // An empty set returns without running any SQL.
        if (labels.size() == 0)
            return;

        // Arrays.toString gives "[123, 45]", and stripping the brackets leaves "123, 45" for the
        // in list; the numbers go straight into the SQL text.
        String ids = Arrays.toString(labels.toArray());
        ids = ids.replace("[", "").replace("]", "");
        String sql = "delete from " + tableName + " where "
                + fieldNames[4] + "=" + shopId + " and "
                + fieldNames[9] + " in (" + ids + ")";
        mSQLiteDatabase.execSQL(sql);
    }
    @Override
    public void deleteCodesById(Set<Long> ids, Integer shopId) {
        if (ids.size() == 0)
            return;

        String codeIds = Arrays.toString(ids.toArray());
        codeIds = codeIds.replace("[", "").replace("]", "");
        // Same shape as deleteCodesByLabel, but it matches code ids in column 10 instead of
        // labels.
        String sql = "delete from " + tableName + " where "
                + fieldNames[4] + "=" + shopId + " and "
                + fieldNames[10] + " in (" + codeIds + ")";
        mSQLiteDatabase.execSQL(sql);
    }

    /**
     * Returns the codes of one shop and warehouse whose code text equals code, and fills the three
     * caller-supplied sets as side output, so those sets must be non-null and mutable.
     */
    @Override
    public List<CodeBean> getListByCode(Set<Long> p1_ids, Set<Long> p2_ids
            , Set<Long> goodsIds, Integer shopId, Integer wareHouse, String code) {

        String sql = "select * from " + tableName +
                " where " + fieldNames[4] + "=? and "
                + fieldNames[5] + "=? and "
                + fieldNames[11] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{
                shopId.toString(), wareHouse.toString(), code
        });

        List<CodeBean> labels = new ArrayList<>();
        try {
        if (cursor.moveToFirst()) {
            do {
                CodeBean item = new CodeBean();
                item.setSku_id(cursor.getLong(1));
                item.setShops_goods_id(cursor.getLong(2));
                item.setGoods_id(cursor.getLong(3));
                item.setShop_id(cursor.getInt(4));
                item.setWarehouse_id(cursor.getInt(5));
                item.setMerchant_id(cursor.getInt(6));
                item.setProperties(cursor.getString(7));
                item.setProperties_name(cursor.getString(8));

                item.setId(cursor.getInt(10));
                item.setCode(cursor.getString(11));
                item.setType(cursor.getInt(12));

                labels.add(item);
                // properties must hold two parts split by a colon, and each part is joined in
                // front of the shop goods id: properties 7:9 with shop goods id 55 adds 755 to
                // p1_ids and 955 to p2_ids. Without a colon, split()[1] throws, and finally still
                // closes the cursor.
                String id = String.format("%s%s", item.getProperties().split(":")[0], item.getShops_goods_id());
                p1_ids.add(Long.parseLong(id));
                id = String.format("%s%s", item.getProperties().split(":")[1], item.getShops_goods_id());
                p2_ids.add(Long.parseLong(id));
                goodsIds.add(item.getShops_goods_id());
            }
            while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        return labels;
    }

    @Override
    public String getCodeBySkuid(Long skuId, Integer shopId, String properties) {
        final String sql = "select " + fieldNames[11] + " from " +
                tableName + " where " +
                fieldNames[1] + "=? and " +
                fieldNames[2] + "=? and " +
                fieldNames[7] + "=? order by code_id";
        final Cursor cursor = mSQLiteDatabase.rawQuery(sql,
                new String[]{skuId.toString(), shopId.toString(), properties});
        // Returns an empty string, not null, when nothing matches; with several matches, only the
        // code of the row first in code_id order is returned.
        String res = "";
        if (cursor.moveToFirst()) {
            res = cursor.getString(0);
        }
        cursor.close();
        return res;
    }
}
