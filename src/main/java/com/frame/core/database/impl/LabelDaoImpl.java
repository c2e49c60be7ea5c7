/*
 * Stores barcode rows for shop goods in one SQLite table and reads them back. addCodes
 * bulk-inserts a list through one compiled statement inside a transaction. smartSetCodes wraps a
 * pair-based delete, a delete of codes marked deleted and addCodes in an outer transaction, so a
 * refreshed list replaces its old rows. The lookup methods and the two deleteCodesBy methods
 * filter on the same shop, warehouse, label key, code id and code columns that addCodes fills.
 */
package com.frame.core.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.LabelDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.util.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LabelDaoImpl extends DbBaseService implements LabelDao {

    /**
     * Returns the shared instance; the holder class is initialised only on the first call, and
     * class initialisation ensures a single instance.
     */
    public static LabelDao instance() {
        return DaoHolder.dao;
    }

    private static final class DaoHolder {
        static final LabelDao dao = new LabelDaoImpl(
                BaseApplication.get_context());
    }

    public LabelDaoImpl(Context ctx) {
        super(ctx);
    }


    public void addCodes(List<CodeBean> list, Integer shop_id) {
        if (null == list || list.size() == 0) return;

        // Column 4 receives the shop id, 5 the warehouse, 9 the joined label key, 10 the code id
        // and 11 the code string; the queries below filter on these same indices.
        String sql = "insert into " + tableName + "(" + fieldNames[1] + "," + fieldNames[2]
                + "," + fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5]
                + "," + fieldNames[6] + "," + fieldNames[7] + "," + fieldNames[8]
                + "," + fieldNames[9] + "," + fieldNames[10] + "," + fieldNames[11]
                + "," + fieldNames[12] + "," + fieldNames[13] + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement s = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (CodeBean o : list) {
                s.bindLong(1, o.getSku_id());
                s.bindLong(2, o.getShops_goods_id());
                s.bindLong(3, o.getGoods_id());
                s.bindLong(4, shop_id);
                s.bindLong(5, o.getWarehouse_id());
                s.bindLong(6, o.getMerchant_id());
                s.bindString(7, o.getProperties());
                s.bindString(8, o.getProperties_name());
                // The label key joins the decimal strings of warehouse and id, so warehouse 3 with
                // id 45 stores 345; a result too long for a long makes parseLong throw into the
                // catch below.
                s.bindLong(9, Long.parseLong(String.format("%s%s", o.getWarehouse_id(), o.getId())));
                s.bindLong(10, o.getId());
                s.bindString(11, o.getCode());
                s.bindLong(12, o.getType());
                s.bindString(13, AppHelper.null2s(o.getDeleted_at()));
                s.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            s.close();
        }
    }


    /**
     * Entries with a deleted_at value are removed from the caller's list in place, so afterwards
     * the passed list holds only live codes.
     */
    public void smartSetCodes(List<CodeBean> list, Integer shop_id) {
        if (null == list || list.size() == 0) return;

        // The leading comma lets the first pair match the comma prefix built in the SQL below.
        StringBuilder deletePairs = new StringBuilder(",");
        Set<Long> deleteCodeIds = new HashSet<>();
        for (Iterator<CodeBean> iterator = list.iterator(); iterator.hasNext(); ) {
            CodeBean codeBean = iterator.next();
            // The pair is taken before the deleted check, so deleted codes also clear their old
            // rows. ",1:23,12:3," keeps warehouse 1 code 23 apart from warehouse 12 code 3, whose
            // joined label keys are both 123.
            deletePairs.append(codeBean.getWarehouse_id()).append(':').append(codeBean.getId()).append(',');
            if (!StringUtils.isEmpty(codeBean.getDeleted_at())) {
                deleteCodeIds.add(codeBean.getId());
                iterator.remove();
            }
        }
        mSQLiteDatabase.beginTransaction();
        try {
            // A row in warehouse 1 with code id 23 builds ',1:23,' and matches the pair list
            // ',1:23,12:3,', so only pairs sent in this call are deleted for this shop.
            mSQLiteDatabase.delete(tableName, fieldNames[4] + "=? and instr(?, ',' || " + fieldNames[5] + " || ':' || "
                    + fieldNames[10] + " || ',') > 0", new String[]{shop_id.toString(), deletePairs.toString()});
            // Deleted codes are removed by id in every warehouse of the shop, then only live codes
            // are reinserted, all within this one transaction.
            this.deleteCodesById(deleteCodeIds, shop_id);
            this.addCodes(list, shop_id);
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }

    }

    public List<CodeBean> getListByCode(Set<Long> colorIds, Set<Long> sizeIds, Set<Long> shopGoodsIds, Integer shop_id, Integer warehouse_id, String code) {
        // Columns are read by position; the label key in column 9 and deleted_at in column 13 are
        // not copied into the bean.
        String sql = "select * from " + tableName + " where " + fieldNames[4] + "=? and " + fieldNames[5] + "=? and " + fieldNames[11] + "=?";
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{
                shop_id.toString(), warehouse_id.toString(), code});
        List<CodeBean> result = new ArrayList<>();
        try {
        if (c.moveToFirst()) {
            do {
                CodeBean bean = new CodeBean();
                bean.setSku_id(c.getLong(1));
                bean.setShops_goods_id(c.getInt(2));
                bean.setGoods_id(c.getLong(3));
                bean.setShop_id(c.getInt(4));
                bean.setWarehouse_id(c.getInt(5));
                bean.setMerchant_id(c.getInt(6));
                bean.setProperties(c.getString(7));
                bean.setProperties_name(c.getString(8));
                bean.setId(c.getInt(10));
                bean.setCode(c.getString(11));
                bean.setType(c.getInt(12));
                result.add(bean);
                // The caller's sets are filled as a side effect: properties '5:7' with
                // shops_goods_id 12 adds colour key 512 and size key 712. properties must contain
                // a colon, or index 1 of the split throws.
                colorIds.add(Long.parseLong(String.format("%s%s", bean.getProperties().split(":")[0], bean.getShops_goods_id())));
                sizeIds.add(Long.parseLong(String.format("%s%s", bean.getProperties().split(":")[1], bean.getShops_goods_id())));
                shopGoodsIds.add((long) bean.getShops_goods_id());
            } while (c.moveToNext());
        }
        } finally {
            c.close();
        }

        return result;
    }

    public String getCodeBySkuid(Long skuId, Integer shopGoodsId, String properties) {
        // Yields the code of the matching row with the lowest code_id, or an empty string when
        // nothing matches.
        String sql = "select " + fieldNames[11] + " from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[7] + "=? order by code_id";
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{skuId.toString(), shopGoodsId.toString(), properties});
        String result = "";
        if (c.moveToFirst()) {
            result = c.getString(0);
        }
        c.close();
        return result;
    }


    public void deleteCodesByLabel(Set<Long> ids, Integer shop_id) {
        if (ids.size() == 0) return;
        // A set {4, 9} becomes '[4, 9]' and then '4, 9' for the IN list; the early return keeps
        // the SQL from ending in 'in ()'.
        String idArr = Arrays.toString(ids.toArray()).replace("[", "").replace("]", "");
        String sql = "delete from " + tableName + " where " + fieldNames[4] + "=" + shop_id + " and " + fieldNames[9] + " in (" + idArr + ")";
        mSQLiteDatabase.execSQL(sql);
    }

    public void deleteCodesById(Set<Long> ids, Integer shop_id) {
        if (ids.size() == 0) return;
        String idArr = Arrays.toString(ids.toArray()).replace("[", "").replace("]", "");
        String sql = "delete from " + tableName + " where " + fieldNames[4] + "=" + shop_id + " and " + fieldNames[10] + " in (" + idArr + ")";
        mSQLiteDatabase.execSQL(sql);
    }

}
