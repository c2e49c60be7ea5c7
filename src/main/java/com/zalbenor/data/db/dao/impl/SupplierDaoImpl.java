/*
 * Caches supplier records in one table keyed by supplier id (field 0). Shop id, status and a
 * first-letter column are used for filtering and sorting. smartSetSuppliers splits the incoming
 * list into ids already stored and new ones, then hands them to updateSuppliers and addSuppliers.
 * Each of those bulk writers reuses one compiled statement inside a single transaction, and
 * reports and rethrows any failure. Reads map the thirteen columns back into beans by position.
 * The private constructor and holder class keep creation inside instance().
 */
package com.zalbenor.data.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.data.db.dao.SupplierDao;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.util.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SupplierDaoImpl extends DbBaseService implements SupplierDao {


    /**
     * Private, so callers obtain the DAO only through instance().
     */
    private SupplierDaoImpl(Context context) {
        super(context);
    }

    public static SupplierDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public void addSuppliers(List<SupplierListBean.SupplierBean> suppliers) {
        // The column order here fixes bind indices 1 to 13 below.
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
        // The statement is compiled once and rebound for each supplier. Name, contact and first
        // letter are bound without DataHelper.null2s, and SQLiteStatement.bindString throws
        // IllegalArgumentException on null, so those three must be non-null.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        // A failure on any supplier skips setTransactionSuccessful, so endTransaction rolls back
        // the whole batch rather than keeping part of it.
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierListBean.SupplierBean supplier : suppliers) {
                statement.bindLong(1, supplier.getId());
                statement.bindString(2, supplier.getName());
                statement.bindString(3, DataHelper.null2s(supplier.getMobile()));
                statement.bindString(4, supplier.getContact());
                statement.bindLong(5, supplier.getShop_id());
                statement.bindLong(6, supplier.getStatus());
                statement.bindString(7, DataHelper.null2s(supplier.getAddress()));
                statement.bindString(8, DataHelper.null2s(supplier.getArrears()));
                statement.bindLong(9, supplier.getDiscount());
                statement.bindLong(10, supplier.getSort());
                // The stored created_at text is passed through DataHelper.stringW3cString here,
                // and read back through the same helper.
                statement.bindString(11, DataHelper.stringW3cString(supplier.getCreated_at()));
                statement.bindString(12, DataHelper.null2s(supplier.getRemark()));
                statement.bindString(13, supplier.getFirstLetter());
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Reported to Bugly, then rethrown unchecked so the caller still sees the failure.
            CrashReport.postCatchedException(e);
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on failure. The transaction is ended before the statement is
            // closed.
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void updateSuppliers(List<SupplierListBean.SupplierBean> suppliers) {
        // Shop id (field 4) and creation time (field 10) are not rewritten. The id is bound last
        // (index 11) for the WHERE clause.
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
                + fieldNames[12] + "=? where " + fieldNames[0] + "=?";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierListBean.SupplierBean supplier : suppliers) {
                statement.bindString(1, supplier.getName());
                statement.bindString(2, DataHelper.null2s(supplier.getMobile()));
                statement.bindString(3, supplier.getContact());
                statement.bindLong(4, supplier.getStatus());
                statement.bindString(5, DataHelper.null2s(supplier.getAddress()));
                statement.bindString(6, DataHelper.null2s(supplier.getArrears()));
                statement.bindLong(7, supplier.getDiscount());
                statement.bindLong(8, supplier.getSort());
                statement.bindString(9, DataHelper.null2s(supplier.getRemark()));
                statement.bindString(10, supplier.getFirstLetter());
                statement.bindLong(11, supplier.getId());
                statement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            throw new RuntimeException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void smartSetSuppliers(List<SupplierListBean.SupplierBean> suppliers) {
        // Ids are joined into the SQL text, not bound. For example, ids 3, 8 and 12 give "3,8,12,"
        // before the trailing comma is removed.
        StringBuilder idArray = new StringBuilder();
        for (SupplierListBean.SupplierBean supplier : suppliers) {
            idArray.append(supplier.getId()).append(",");
        }
        // With an empty list the builder stays empty, the IN () lookup matches nothing, and only
        // an empty insert batch runs.
        if (idArray.length() > 1) {
            idArray.deleteCharAt(idArray.length() - 1);
        }

        // Suppliers already stored are updated, the remaining ones are inserted
        String sql = "select " + fieldNames[0] + " from " + tableName + " where " + fieldNames[0] + " in (" + idArray + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        List<Integer> updateIds = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                updateIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // For example, with incoming ids 3, 8 and 12 and only 8 stored, supplier 8 moves to the
        // update list, updateIds becomes empty and the loop stops. Suppliers 3 and 12 then remain
        // for insertion.
        if (updateIds.size() > 0) {
            List<SupplierListBean.SupplierBean> updateSuppliers = new ArrayList<>();
            Iterator<SupplierListBean.SupplierBean> itor = suppliers.iterator();
            while (itor.hasNext()) {
                SupplierListBean.SupplierBean supplier = itor.next();
                for (Integer updateId : updateIds) {
                    if (supplier.getId() == updateId) {
                        updateSuppliers.add(supplier);
                        // The caller's list is changed: when the method returns, it holds only the
                        // suppliers that were inserted.
                        itor.remove();
                        // Passing an Integer calls remove(Object), so the matched value is
                        // removed, not an index. The break right after leaves the for-each loop
                        // before it can hit a ConcurrentModificationException.
                        updateIds.remove(updateId);
                        break;
                    }
                }
                if (updateIds.size() == 0) {
                    break;
                }
            }
            // Updates and inserts run in two separate transactions, so a failed insert batch does
            // not roll back the updates.
            updateSuppliers(updateSuppliers);
        }

        addSuppliers(suppliers);
    }

    @Override
    public SupplierListBean.SupplierBean getSupplierById(Integer supplier_id) {
        // The projection is fieldNames, so cursor indices follow that array. Field 12, written
        // from getFirstLetter, is read back into pinyin_abbr.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[0] + "=?", new String[]{supplier_id.toString()},
                null, null, null);
        SupplierListBean.SupplierBean supplier = null;
        // Returns null when no supplier has this id.
        if (cursor.moveToFirst()) {
            supplier = new SupplierListBean.SupplierBean();
            supplier.setId(cursor.getInt(0));
            supplier.setName(cursor.getString(1));
            supplier.setMobile(cursor.getString(2));
            supplier.setContact(cursor.getString(3));
            supplier.setShop_id(cursor.getInt(4));
            supplier.setStatus(cursor.getInt(5));
            supplier.setAddress(cursor.getString(6));
            supplier.setArrears(cursor.getString(7));
            supplier.setDiscount(cursor.getInt(8));
            supplier.setSort(cursor.getInt(9));
            supplier.setCreated_at(DataHelper.stringW3cString(cursor.getString(10)));
            supplier.setRemark(cursor.getString(11));
            supplier.setPinyin_abbr(cursor.getString(12));
        }
        cursor.close();
        return supplier;
    }

    @Override
    public List<SupplierListBean.SupplierBean> getListByParams(Integer shop_id, String key) {
        // The shop id is appended to the SQL as text, and only rows with status (field 5) equal to
        // 1 are listed.
        StringBuilder sql = new StringBuilder("select * from ").append(tableName).append(" where ")
                .append(fieldNames[4]).append("=").append(shop_id.toString()).append(" and ")
                .append(fieldNames[5]).append("=1");
        String[] args = null;
        if (!StringUtils.isEmpty(key)) {
            sql.append(" and ").append(fieldNames[1]).append(" like ?");
            // The key is bound as a parameter inside wildcards, so "ab" becomes "%ab%" and matches
            // names that contain it. Any % or _ in the key also act as wildcards.
            args = new String[]{"%" + key + "%"};
        }
        sql.append(" order by ").append(fieldNames[12]).append(" asc");
        // Reading with select * relies on the table's columns coming in the same order as
        // fieldNames, which getSupplierById uses explicitly.
        Cursor cursor = mSQLiteDatabase.rawQuery(sql.toString(), args);
        List<SupplierListBean.SupplierBean> suppliers = new ArrayList<>();
        if (cursor.moveToFirst()) {
            SupplierListBean.SupplierBean supplier;
            do {
                supplier = new SupplierListBean.SupplierBean();
                supplier.setId(cursor.getInt(0));
                supplier.setName(cursor.getString(1));
                supplier.setMobile(cursor.getString(2));
                supplier.setContact(cursor.getString(3));
                supplier.setShop_id(cursor.getInt(4));
                supplier.setStatus(cursor.getInt(5));
                supplier.setAddress(cursor.getString(6));
                supplier.setArrears(cursor.getString(7));
                supplier.setDiscount(cursor.getInt(8));
                supplier.setSort(cursor.getInt(9));
                supplier.setCreated_at(DataHelper.stringW3cString(cursor.getString(10)));
                supplier.setRemark(cursor.getString(11));
                supplier.setPinyin_abbr(cursor.getString(12));
                suppliers.add(supplier);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return suppliers;
    }

    @Override
    public void deleteByShop(Integer shop_id) {
        // Removes every supplier of the shop, whatever its status.
        mSQLiteDatabase.delete(tableName,
                fieldNames[4] + "=?",
                new String[]{shop_id.toString()});
    }

    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }

    private static final class DaoHolder {
        /**
         * The holder class is initialized when instance() first reads it, which creates the DAO
         * with the application context.
         */
        static final SupplierDao dao = new SupplierDaoImpl(BaseApplication.get_context());
    }
}
