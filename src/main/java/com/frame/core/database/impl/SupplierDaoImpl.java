/*
 * Stores supplier records in a local SQLite table and reads them back, using the table name,
 * column names and database handle inherited from DbBaseService. Callers reach the one shared
 * instance through instance(). Batch writes go through addSuppliers and updateSuppliers, which
 * each compile one statement and run every row inside a single transaction. smartSetSuppliers is
 * the upsert entry point: it looks up which incoming ids already exist, sends those to
 * updateSuppliers and inserts the rest. Reads map columns 0–12 back onto SupplierBean by position,
 * so column order in fieldNames must match the bind order used here.
 */
package com.frame.core.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.SupplierDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.util.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @描述 供应商
 */
public class SupplierDaoImpl extends DbBaseService implements SupplierDao {

    private SupplierDaoImpl(Context ctx) {
        super(ctx);
    }

    public static SupplierDao instance() {
        return SupplierDaoImpl.DaoHolder.dao;
    }

    /**
     * Holder idiom: the JVM initializes DaoHolder, and so builds the single DAO from the
     * application context, only when instance() first touches it.
     */
    private static final class DaoHolder {
        static final SupplierDao dao = new SupplierDaoImpl(BaseApplication.get_context());
    }

    @Override
    public void addSuppliers(List<SupplierListBean.SupplierBean> supplierList) {
        // Positions 1–13 of the placeholders line up with fieldNames[0]–fieldNames[12], so the
        // bind indexes below must follow the same order.
        String sql = "insert into " + tableName + "("
                + fieldNames[0] + ","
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
                + fieldNames[12]
                + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The statement is compiled once and rebound for each row, which avoids parsing the SQL
        // again for every supplier.
        SQLiteStatement insertStatement = mSQLiteDatabase.compileStatement(sql);
        // One transaction covers the whole list, so either all rows are inserted or, if any row
        // fails, none are.
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierListBean.SupplierBean record : supplierList) {

                insertStatement.bindLong(1, record.getId());
                // Name, contact and first letter are bound without null2s; Android's bindString
                // throws IllegalArgumentException on null, which rolls back the whole batch
                // through the catch below.
                insertStatement.bindString(2, record.getName());
                insertStatement.bindString(3, AppHelper.null2s(record.getMobile()));
                insertStatement.bindString(4, record.getContact());
                insertStatement.bindLong(5, record.getShop_id());
                insertStatement.bindLong(6, record.getStatus());
                insertStatement.bindString(7, AppHelper.null2s(record.getAddress()));
                insertStatement.bindString(8, AppHelper.null2s(record.getArrears()));
                insertStatement.bindLong(9, record.getDiscount());
                insertStatement.bindLong(10, record.getSort());
                // created_at goes through stringW3cString before storage, and getSupplierById
                // applies the same conversion when reading it back.
                insertStatement.bindString(11, AppHelper.stringW3cString(record.getCreated_at()));
                insertStatement.bindString(12, AppHelper.null2s(record.getRemark()));
                insertStatement.bindString(13, record.getFirstLetter());
                insertStatement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is reported and rethrown, so the caller learns that nothing was
            // written.
            CrashReport.postCatchedException(e);
            throw new RuntimeException(e);
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back. Closing the statement here releases it on both paths.
            mSQLiteDatabase.endTransaction();
            insertStatement.close();
        }
    }

    @Override
    public void updateSuppliers(List<SupplierListBean.SupplierBean> supplierList) {
        // Shop id (fieldNames[4]) and created_at (fieldNames[10]) are left out of the SET list, so
        // an update keeps the values stored at insert.
        String sql = "update " + tableName + " set "
                + fieldNames[1] + "=?,"
                + fieldNames[2] + "=?,"
                + fieldNames[3] + "=?,"
                + fieldNames[5] + "=?,"
                + fieldNames[6] + "=?,"
                + fieldNames[7] + "=?,"
                + fieldNames[8] + "=?,"
                + fieldNames[9] + "=?,"
                + fieldNames[11] + "=?,"
                + fieldNames[12]
                + "=? where " + fieldNames[0] + "=?";

        SQLiteStatement updateStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierListBean.SupplierBean record : supplierList) {
                updateStatement.bindString(1, record.getName());
                updateStatement.bindString(2, AppHelper.null2s(record.getMobile()));
                updateStatement.bindString(3, record.getContact());
                updateStatement.bindLong(4, record.getStatus());
                updateStatement.bindString(5, AppHelper.null2s(record.getAddress()));
                updateStatement.bindString(6, AppHelper.null2s(record.getArrears()));
                updateStatement.bindLong(7, record.getDiscount());
                updateStatement.bindLong(8, record.getSort());
                updateStatement.bindString(9, AppHelper.null2s(record.getRemark()));
                updateStatement.bindString(10, record.getFirstLetter());
                // The id fills the 11th placeholder, the one in the WHERE clause; an id with no
                // matching row updates nothing and raises no error.
                updateStatement.bindLong(11, record.getId());

                updateStatement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            throw new RuntimeException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            updateStatement.close();
        }
    }

    @Override
    public void smartSetSuppliers(List<SupplierListBean.SupplierBean> supplierList) {
        // Builds a comma-separated id list for the IN clause, e.g. ids 3, 5, 9 give "3,5,9,".
        StringBuilder strBd = new StringBuilder();
        for (SupplierListBean.SupplierBean record : supplierList) {
            strBd.append(record.getId()).append(",");
        }
        StringBuilder sql;
        // The trailing comma is removed: "3,5,9," becomes "3,5,9". An empty input list leaves the
        // builder empty, giving "in ()".
        if (strBd.length() > 1) {//有数据
            sql = strBd.deleteCharAt(strBd.length() - 1);
        } else {
            sql = strBd;
        }

        // Ids are numbers taken from the beans, so they are concatenated into the SQL instead of
        // being bound.
        String query = "select " + fieldNames[0] + " from " + tableName + " where " + fieldNames[0] + " in (" + sql + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(query, null);

        List<Integer> idList = new ArrayList<Integer>();
        if (cursor.moveToFirst()) {
            do {
                idList.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Each incoming supplier whose id is already stored is moved from supplierList into the
        // update list. This changes the caller's list in place, leaving only new suppliers in it.
        if (idList.size() > 0) {
            List<SupplierListBean.SupplierBean> toUpdateGoodSKus = new ArrayList<SupplierListBean.SupplierBean>();
            Iterator<SupplierListBean.SupplierBean> it = supplierList.iterator();
            while (it.hasNext()) {
                SupplierListBean.SupplierBean newGoodSku = it.next();
                for (int id : idList) {
                    if (newGoodSku.getId() == id) {
                        toUpdateGoodSKus.add(newGoodSku);
                        it.remove();
                        // Removing by value (the Object cast avoids remove(int index)), then
                        // breaking at once, keeps the for-each over idList from hitting a
                        // ConcurrentModificationException. If the same id appears twice in the
                        // input, only the first copy is updated; the second stays in supplierList
                        // and is inserted.
                        idList.remove((Object) id);
                        break;
                    }
                }
                // Once every stored id has been matched, the rest of the input must be new, so
                // scanning stops. Example: input 3, 5, 9 with only 5 stored updates 5 and then
                // inserts 3 and 9.
                if (idList.size() == 0) {
                    break;
                }
            }

            updateSuppliers(toUpdateGoodSKus);
        }
        // Runs even when nothing matched, so with no stored ids the whole input is inserted.
        addSuppliers(supplierList);
    }

    @Override
    public SupplierListBean.SupplierBean getSupplierById(Integer id) {
        SupplierListBean.SupplierBean obj = null;
        // Returns null when no row has this id; otherwise columns are read by position 0–12.
        Cursor c1 = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[0]
                + "=?", new String[]{id.toString()}, null, null, null);
        if (c1.moveToFirst()) {
            obj = new SupplierListBean.SupplierBean();
            obj.setId(c1.getInt(0));
            obj.setName(c1.getString(1));
            obj.setMobile(c1.getString(2));
            obj.setContact(c1.getString(3));
            obj.setShop_id(c1.getInt(4));
            obj.setStatus(c1.getInt(5));
            obj.setAddress(c1.getString(6));
            obj.setArrears(c1.getString(7));
            obj.setDiscount(c1.getInt(8));
            obj.setSort(c1.getInt(9));
            obj.setCreated_at(AppHelper.stringW3cString(c1.getString(10)));
            obj.setRemark(c1.getString(11));
            // Column 12, written from getFirstLetter on insert, is read back through
            // setPinyin_abbr.
            obj.setPinyin_abbr(c1.getString(12));
        }
        c1.close();
        return obj;
    }

    @Override
    public List<SupplierListBean.SupplierBean> getListByParams(Integer shopId, String searchKey) {
        // Only rows of the given shop with status 1 are returned. The shop id is concatenated into
        // the SQL as text, so a null shopId throws NullPointerException.
        StringBuilder sql = new StringBuilder("select * from ")
                .append(tableName)
                .append(" where ")
                .append(fieldNames[4])// shopId
                .append("=")
                .append(shopId.toString())
                .append(" and ")
                .append(fieldNames[5])// status
                .append("=1");
        String[] args = null;
        // A non-empty search key is bound as a LIKE argument wrapped in wildcards, e.g. "ab"
        // becomes "%ab%", matching names that contain it anywhere.
        if (!StringUtils.isEmpty(searchKey)) {
            sql.append(" and ").append(fieldNames[1]).append(" like ?");
            args = new String[]{"%" + searchKey + "%"};
        }
        // Results are sorted ascending by column 12, the same column filled from getFirstLetter.
        sql.append(" order by ").append(fieldNames[12]).append(" asc");
        Cursor c1 = mSQLiteDatabase.rawQuery(sql.toString(), args);
        List<SupplierListBean.SupplierBean> oList = new ArrayList<SupplierListBean.SupplierBean>();
        if (c1.moveToFirst()) {
            do {
                SupplierListBean.SupplierBean obj = new SupplierListBean.SupplierBean();
                obj.setId(c1.getInt(0));
                obj.setName(c1.getString(1));
                obj.setMobile(c1.getString(2));
                obj.setContact(c1.getString(3));
                obj.setShop_id(c1.getInt(4));
                obj.setStatus(c1.getInt(5));
                obj.setAddress(c1.getString(6));
                obj.setArrears(c1.getString(7));
                obj.setDiscount(c1.getInt(8));
                obj.setSort(c1.getInt(9));
                obj.setCreated_at(AppHelper.stringW3cString(c1.getString(10)));
                obj.setRemark(c1.getString(11));
                obj.setPinyin_abbr(c1.getString(12));
                oList.add(obj);
            } while (c1.moveToNext());
        }
        c1.close();
        return oList;
    }

    @Override
    public void deleteByShop(Integer shopId) {
        // Removes every supplier row of one shop; other shops' rows stay.
        mSQLiteDatabase.delete(tableName, fieldNames[4] + "=?", new String[]{shopId.toString()});
    }

    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
