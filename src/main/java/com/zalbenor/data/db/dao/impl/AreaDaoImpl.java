/*
 * Stores a tree of districts as flat rows in one SQLite table and reads them back one level at a
 * time. Writes walk the tree depth-first, binding each node into one compiled insert statement
 * that is reused for every row inside a single transaction. smartSetAreas replaces the whole table
 * by running the delete and that insert inside an outer transaction. Reads filter on the columns
 * at fieldNames[4] and fieldNames[3]: level 1 with parent code 0 gives provinces, and levels 2 and
 * 3 under a given parent code give the next two tiers.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.data.db.dao.AreaDao;
import com.zalbenor.data.model.DistrictBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class AreaDaoImpl extends DbBaseService implements AreaDao {

    private AreaDaoImpl(Context context) {
        super(context);
    }

    /**
     * Holder class defers creating the single instance until instance() first touches it; JVM
     * class initialization makes that creation happen once even with concurrent callers.
     */
    private static final class DaoHolder {
        static final AreaDao dao = new AreaDaoImpl(BaseApplication.get_context());
    }

    public static AreaDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public void addAreas(List<DistrictBean> list) {
        String sql = "insert into %s(%s,%s,%s,%s,%s,%s) values (?,?,?,?,?,?)";
        // The placeholders take column names fieldNames[0] to fieldNames[5] in order, which must
        // match the bind order in the private addAreas.
        sql = String.format(sql, tableName, fieldNames[0], fieldNames[1], fieldNames[2], fieldNames[3], fieldNames[4], fieldNames[5]);
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            addAreas(stat, list);
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    @Override
    public void smartSetAreas(List<DistrictBean> list) {
        // A null or empty list leaves the table as it is instead of clearing it.
        if (null != list && list.size() > 0) {
            mSQLiteDatabase.beginTransaction();
            try {
                // addAreas opens a transaction nested inside this one, so the delete is kept only
                // if the new rows commit with it.
                delete();
                addAreas(list);
                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        }
    }

    @Override
    public int count() {
        int result = 0;
        String sql = "select count(*) from " + tableName;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    @Override
    public List<DistrictBean> getProvinces() {
        // Provinces are rows with level "1" and parent code "0". Columns 0 to 5 read below follow
        // the order of fieldNames, because fieldNames is passed as the projection.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[4] + "=? and " + fieldNames[3] + "=?", new String[]{"1", "0"}, null, null, null);
        List<DistrictBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DistrictBean pe = new DistrictBean();
                pe.setId(cursor.getInt(0));
                pe.setName(cursor.getString(1));
                pe.setCode(cursor.getInt(2));
                pe.setParent_code(cursor.getInt(3));
                pe.setLevel(cursor.getInt(4));
                pe.setParent_level(cursor.getInt(5));
                list.add(pe);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<DistrictBean> getCits(int parentCode) {
        // Cities are level-2 rows whose parent code equals parentCode; an unknown code yields an
        // empty list.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[4] + "=? and " + fieldNames[3] + "=?", new String[]{"2", String.valueOf(parentCode)}, null, null, null);
        List<DistrictBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DistrictBean pe = new DistrictBean();
                pe.setId(cursor.getInt(0));
                pe.setName(cursor.getString(1));
                pe.setCode(cursor.getInt(2));
                pe.setParent_code(cursor.getInt(3));
                pe.setLevel(cursor.getInt(4));
                pe.setParent_level(cursor.getInt(5));
                list.add(pe);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<DistrictBean> getDistricts(int parentCode) {
        // Same mapping as getCits, but for level-3 rows under parentCode.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[4] + "=? and " + fieldNames[3] + "=?", new String[]{"3", String.valueOf(parentCode)}, null, null, null);
        List<DistrictBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DistrictBean pe = new DistrictBean();
                pe.setId(cursor.getInt(0));
                pe.setName(cursor.getString(1));
                pe.setCode(cursor.getInt(2));
                pe.setParent_code(cursor.getInt(3));
                pe.setLevel(cursor.getInt(4));
                pe.setParent_level(cursor.getInt(5));
                list.add(pe);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public void delete() {
        // A null where clause removes every row in the table.
        mSQLiteDatabase.delete(tableName, null, null);
    }

    /**
     * Inserts each node before recursing into its children. A province with cities A and B, each
     * holding one district, gives five inserts: province, A, A's district, B, B's district. Null
     * or empty children end the recursion.
     */
    private void addAreas(SQLiteStatement stat, List<DistrictBean> list) {
        if (null == list || list.size() == 0) {
            return;
        }
        for (DistrictBean p : list) {
            // SQLite bind indexes start at 1. Rebinding all six slots each pass overwrites the
            // previous row's values.
            int i = 1;
            stat.bindLong(i++, p.getId());
            stat.bindString(i++, p.getName());
            stat.bindLong(i++, p.getCode());
            stat.bindLong(i++, p.getParent_code());
            stat.bindLong(i++, p.getLevel());
            stat.bindLong(i++, p.getParent_level());
            stat.executeInsert();
            addAreas(stat, p.getChildren());
        }
    }

}
