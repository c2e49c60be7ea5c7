/*
 * Stores a tree of districts in one flat table and reads it back one level at a time. Writes go
 * through the private addAreas, which walks each bean and then its children depth-first, using one
 * compiled six-column insert inside a transaction. smartSetAreas wraps a full delete plus that
 * insert in an outer transaction. Reads filter on the level column and the parent-code column:
 * level 1 with parent 0 for provinces, level 2 under a province code, and level 3 under a city
 * code. All SQL uses the tableName, fieldNames and mSQLiteDatabase inherited from DbBaseService,
 * and the one shared instance comes from a lazily initialised holder class.
 */
package com.frame.core.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.database.dao.AreaDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.DistrictBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 *  区域
 */
public class AreaDaoImpl extends DbBaseService implements AreaDao {

    /**
     * Private, so the only instance is the one built in DaoHolder.
     */
    private AreaDaoImpl(Context ctx)
    {
        super(ctx);
    }

    public static AreaDao instance()
    {
        // The holder class is initialised on the first call, so the instance is created then, and
        // JVM class initialisation makes that happen once even across threads.
        return DaoHolder.dao;
    }
    /**
     *  添加区域
     * @param list
     */
    @Override
    public void addAreas(List<DistrictBean> list)
    {
        // The order of these columns fixes what each fieldNames index means in the queries below:
        // 0 id, 1 name, 2 code, 3 parent code, 4 level, 5 parent level.
        String sql = "insert into " +
                tableName +
                "(" +
                fieldNames[0] + "," + fieldNames[1] + "," + fieldNames[2] +"," +
                fieldNames[3] + "," + fieldNames[4] +"," +fieldNames[5] +
                ") values (?,?,?,?,?,?)"
                ;
        // Compiled once and reused for every row of the tree; each row rebinds all six parameters
        // before it executes.
        SQLiteStatement sqLiteStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            addAreas(sqLiteStatement,list);
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure, even one deep in the recursion, is reported and swallowed. Success was
            // not marked, so the whole batch rolls back and the caller sees no exception.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            // The statement is closed only after the transaction has ended, on both the success
            // and the failure path.
            sqLiteStatement.close();
        }
    }

    /**
     *  清空后重新设置区域
     * @param list
     */
    @Override
    public void smartSetAreas(List<DistrictBean> list)
    {
        // A null or empty list does nothing at all, so the existing rows are not cleared.
        if(list != null && list.size() > 0)
        {
            // The clear and the insert share one transaction, so if the insert fails the old rows
            // are kept.
            mSQLiteDatabase.beginTransaction();
            try {
                this.delete();
                // This call begins its own transaction, nested inside the outer one.
                addAreas(list);
                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * 获取所有省份
     * @return
     */
    @Override
    public List<DistrictBean> getProvinces() {
        // Provinces are the rows at level 1 whose parent code is 0.
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[4] + "=? and " +
                fieldNames[3]+ "=?",
                new String[]{"1","0"},
                null,
                null,
                null);
        List<DistrictBean> list = new ArrayList<>();
        if(cursor.moveToFirst())
        {
            do {
                DistrictBean bean = new DistrictBean();
                // Columns are read by position, which works because the projection is the full
                // fieldNames array in order.
                bean.setId(cursor.getInt(0));
                bean.setName(cursor.getString(1));
                bean.setCode(cursor.getInt(2));
                bean.setParent_code(cursor.getInt(3));
                bean.setLevel(cursor.getInt(4));
                bean.setParent_level(cursor.getInt(5));
                list.add(bean);
            }while (cursor.moveToNext());
        }
        // Children are not filled in, so each bean holds one flat row.
        cursor.close();
        return list;
    }

    /**
     *  获取所有城镇
     * @param provinceCode
     * @return
     */
    @Override
    public List<DistrictBean> getCits(int provinceCode) {
        // Cities are level 2 rows whose parent code equals the argument; for example, provinceCode
        // 11 becomes the arguments "2" and "11".
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[4] + "=? and " +
                fieldNames[3]+ "=?",
                new String[]{"2",String.valueOf(provinceCode)},
                null,
                null,
                null);
        List<DistrictBean> list = new ArrayList<>();
        if(cursor.moveToFirst())
        {
            do {
                DistrictBean bean = new DistrictBean();
                bean.setId(cursor.getInt(0));
                bean.setName(cursor.getString(1));
                bean.setCode(cursor.getInt(2));
                bean.setParent_code(cursor.getInt(3));
                bean.setLevel(cursor.getInt(4));
                bean.setParent_level(cursor.getInt(5));
                list.add(bean);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * 获取所有县
     * @param cityCOde
     * @return
     */
    @Override
    public List<DistrictBean> getDistricts(int cityCOde) {
        // The same pattern one level down: level 3 rows whose parent code is the given city code.
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[4] + "=? and " +
                fieldNames[3]+ "=?",
                new String[]{"3",String.valueOf(cityCOde)},
                null,
                null,
                null);
        List<DistrictBean> list = new ArrayList<>();
        if(cursor.moveToFirst())
        {
            do {
                DistrictBean bean = new DistrictBean();
                bean.setId(cursor.getInt(0));
                bean.setName(cursor.getString(1));
                bean.setCode(cursor.getInt(2));
                bean.setParent_code(cursor.getInt(3));
                bean.setLevel(cursor.getInt(4));
                bean.setParent_level(cursor.getInt(5));
                list.add(bean);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     *  获取数目
     * @return
     */
    @Override
    public int count() {
        String sql = "select count(*) from " + tableName;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql,null);
        int count = 0;
        // An aggregate query returns one row; the guard keeps the result at 0 if none is read.
        if(cursor.moveToFirst())
        {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     *  删除
     */
    @Override
    public void delete() {
        // A null where clause removes every row in the table.
        mSQLiteDatabase.delete(tableName,null,null);
    }

    /**
     * 递归添加区域及其下级区域
     * @param stat
     * @param list
     */
    private void addAreas(SQLiteStatement stat,List<DistrictBean> list)
    {
        // Null or empty children end the recursion for that branch.
        if(list != null && list.size() != 0){
            for (DistrictBean district : list) {
                stat.bindLong(1,district.getId());
                stat.bindString(2,district.getName());
                stat.bindLong(3,district.getCode());
                stat.bindLong(4,district.getParent_code());
                stat.bindLong(5,district.getLevel());
                stat.bindLong(6,district.getParent_level());
                stat.executeInsert();
                // Depth-first order: a province is inserted, then its first city, then that city's
                // districts, and only then its second city.
                addAreas(stat, district.getChildren());
            }
        }
    }
    /**
     * Holder idiom: no instance exists until instance() first touches this class.
     */
    private static final class DaoHolder
    {
        static final AreaDao dao = new AreaDaoImpl(BaseApplication.get_context());
    }
}
