/*
 * Stores a tree of DistrictBean regions in one flat SQLite table and reads it back one level at a
 * time. addAreas flattens the tree depth-first through a single compiled insert statement inside a
 * transaction. smartSetAreas wraps a full delete and that insert in an outer transaction, so a
 * replacement commits as one unit. The three lookups filter on the level column and the
 * parent-code column and rebuild beans from columns in fieldNames order. One instance is built
 * lazily through a holder class on the application context.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.business.basic.db.dao.AreaDao;
import com.zalbenor.business.basic.model.DistrictBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class AreaDaoImpl extends DbBaseService implements AreaDao {

    private AreaDaoImpl(Context context) {
        super(context);
    }

    /**
     * The JVM initializes this holder class on the first call to instance(), so creation is lazy
     * and happens once without explicit locking.
     */
    private static final class DaoHolder {
        static final AreaDao dao = new AreaDaoImpl(BaseApplication.get_context());
    }

    public static AreaDao instance() {
        return DaoHolder.dao;
    }


    @Override
    public void addAreas(List<DistrictBean> list) {
        // The six placeholders follow fieldNames[0..5], and the helper below binds id, name, code,
        // parent code, level and parent level to them in that order.
        String sql = "insert into " + tableName + "(" + fieldNames[0] + ","
                + fieldNames[1] + "," + fieldNames[2] + ","
                + fieldNames[3] + "," + fieldNames[4] + ","
                + fieldNames[5] + ") values (?,?,?,?,?,?)";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);
        // All inserts share one transaction. A failure is reported to the crash reporter and not
        // rethrown, so setTransactionSuccessful is skipped and the inserts roll back.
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
        // A null or empty list does nothing, so existing rows survive instead of the table being
        // cleared.
        if (list != null && list.size() > 0) {
            // When the nested addAreas transaction ends without success, Android marks this outer
            // transaction as failed as well, so the delete rolls back too and the old rows stay.
            mSQLiteDatabase.beginTransaction();
            try {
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
        String sql = "select count(*) from " + tableName;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        int i = 0;
        if (cursor.moveToFirst()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        return i;
    }

    @Override
    public List<DistrictBean> getProvinces() {
        // Level 1 with a parent code of 0 selects the top of the tree. The bound values are
        // strings, compared against the level (fieldNames[4]) and parent code (fieldNames[3])
        // columns as written by the insert.
        String where = fieldNames[4] + "=? and " + fieldNames[3] + "=?";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, where, new String[]{"1", "0"}, null, null, null);
        List<DistrictBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DistrictBean bean = new DistrictBean();
                bean.setId(cursor.getInt(0));
                bean.setName(cursor.getString(1));
                bean.setCode(cursor.getInt(2));
                bean.setParent_code(cursor.getInt(3));
                bean.setLevel(cursor.getInt(4));
                bean.setParent_level(cursor.getInt(5));
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<DistrictBean> getCits(int id) {
        String where = fieldNames[4] + "=? and " + fieldNames[3] + "=?";
        // The id argument is matched against the parent-code column, not the id column. For
        // example, getCits(110000) returns level-2 rows whose parent code is 110000.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, where, new String[]{"2", String.valueOf(id)}, null, null, null);
        List<DistrictBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DistrictBean bean = new DistrictBean();
                bean.setId(cursor.getInt(0));
                bean.setName(cursor.getString(1));
                bean.setCode(cursor.getInt(2));
                bean.setParent_code(cursor.getInt(3));
                bean.setLevel(cursor.getInt(4));
                bean.setParent_level(cursor.getInt(5));
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<DistrictBean> getDistricts(int id) {
        String where = fieldNames[4] + "=? and " + fieldNames[3] + "=?";
        // Same pattern one level down: getDistricts(110100) returns level-3 rows whose parent code
        // is 110100.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, where, new String[]{"3", String.valueOf(id)}, null, null, null);
        List<DistrictBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DistrictBean bean = new DistrictBean();
                bean.setId(cursor.getInt(0));
                bean.setName(cursor.getString(1));
                bean.setCode(cursor.getInt(2));
                bean.setParent_code(cursor.getInt(3));
                bean.setLevel(cursor.getInt(4));
                bean.setParent_level(cursor.getInt(5));
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public void delete() {
        // Passing a null where clause removes every row; smartSetAreas relies on this before
        // re-inserting.
        mSQLiteDatabase.delete(tableName, null, null);
    }

    /**
     * Recursion flattens the tree depth-first, inserting each parent before its children. A null
     * or empty children list ends a branch. For example, one top node with two children that each
     * have three children gives 1 + 2 + 6 = 9 inserts.
     */
    private void addAreas(SQLiteStatement stat, List<DistrictBean> list) {
        if (list == null || list.size() == 0)
            return;
        for (DistrictBean bean : list) {
            // All six parameters are rebound on every row, so values from the previous row never
            // carry over into the reused statement. A null name makes bindString throw, which the
            // calling method catches.
            stat.bindLong(1, bean.getId());
            stat.bindString(2, bean.getName());
            stat.bindLong(3, bean.getCode());
            stat.bindLong(4, bean.getParent_code());
            stat.bindLong(5, bean.getLevel());
            stat.bindLong(6, bean.getParent_level());
            stat.executeInsert();
            addAreas(stat, bean.getChildren());
        }
    }
}
