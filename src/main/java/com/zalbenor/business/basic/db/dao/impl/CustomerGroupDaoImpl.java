/*
 * Reads and writes customer group rows in the inherited SQLite table, and callers share one
 * instance from instance(). getCustomerGroup and getDefaultGroup map ten columns into
 * CustomerGroupBean by position. addGroup and addOneGroup insert through a compiled statement
 * inside a transaction, which is rolled back and reported to CrashReport on failure. The remaining
 * methods change one column or delete rows through where clauses on id, shop or type.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.business.basic.db.dao.CustomerGroupDao;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:CustomerGroupDaoImpl
 */

public class CustomerGroupDaoImpl extends DbBaseService implements CustomerGroupDao {

    /**
     * Public, so callers may build their own instances besides the shared one returned by
     * instance().
     */
    public CustomerGroupDaoImpl(Context context) {
        super(context);
    }

    public static CustomerGroupDao instance() {
        return DaoHolder.daoGroup;
    }

    @Override
    public List<CustomerGroupBean> getCustomerGroup(Integer shopId) {
        // Returns every group of the shop with no order clause, or an empty list when the shop has
        // none.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2] + " =?", new String[]{String.valueOf(shopId)}, null, null, null);
        List<CustomerGroupBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                CustomerGroupBean bean = new CustomerGroupBean();
                bean.setId(cursor.getInt(0));
                bean.setMerchantid(cursor.getInt(1));
                bean.setShopid(cursor.getInt(2));
                bean.setType(cursor.getInt(3));
                bean.setGroup_name(cursor.getString(4));
                bean.setCreated_at(cursor.getString(5));
                bean.setUpdated_at(cursor.getString(6));
                bean.setDeleted_at(cursor.getString(7));
                bean.setCount(cursor.getInt(8));
                bean.setName_like_count(cursor.getInt(9));
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public CustomerGroupBean getDefaultGroup(Integer shopId) {
        // The default group is the row whose fieldNames[3] equals 1 within the shop.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2] + " =? and " + fieldNames[3] + " =?",
                new String[]{String.valueOf(shopId), String.valueOf(1)}, null, null, null);
        // The bean is created before the cursor is checked, so with no default group the caller
        // gets an empty bean, never null.
        CustomerGroupBean bean = new CustomerGroupBean();
        if (cursor.moveToFirst()) {
            bean.setId(cursor.getInt(0));
            bean.setMerchantid(cursor.getInt(1));
            bean.setShopid(cursor.getInt(2));
            bean.setType(cursor.getInt(3));
            bean.setGroup_name(cursor.getString(4));
            bean.setCreated_at(cursor.getString(5));
            bean.setUpdated_at(cursor.getString(6));
            bean.setDeleted_at(cursor.getString(7));
            bean.setCount(cursor.getInt(8));
            bean.setName_like_count(cursor.getInt(9));
        }
        cursor.close();
        return bean;
    }

    @Override
    public void addGroup(List<CustomerGroupBean> groupBeans) {
        // The ten placeholders map bind index n to fieldNames[n-1].
        String sql = "insert into " + tableName + "(" +
                fieldNames[0] + "," +
                fieldNames[1] + "," +
                fieldNames[2] + "," +
                fieldNames[3] + "," +
                fieldNames[4] + "," +
                fieldNames[5] + "," +
                fieldNames[6] + "," +
                fieldNames[7] + "," +
                fieldNames[8] + "," +
                fieldNames[9] + ")" +
                " values(?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            // No null or empty check is made: an empty list commits an empty transaction, and a
            // null list throws inside the try and is reported.
            for (CustomerGroupBean bean : groupBeans) {
                statement.bindLong(1, bean.getId());
                statement.bindLong(2, bean.getMerchantid());
                statement.bindLong(3, bean.getShopid());
                statement.bindLong(4, bean.getType());
                // bindString rejects null, so a null group name or creation time throws and rolls
                // back the whole batch.
                statement.bindString(5, bean.getGroup_name());
                statement.bindString(6, bean.getCreated_at());
                // The update and delete times pass through AppHelper.null2s before binding.
                statement.bindString(7, AppHelper.null2s(bean.getUpdated_at()));
                statement.bindString(8, AppHelper.null2s(bean.getDeleted_at()));
                statement.bindLong(9, bean.getCount());
                statement.bindLong(10, bean.getName_like_count());
                statement.executeInsert();
            }
            // Reached only when every row was inserted.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void addOneGroup(CustomerGroupBean bean) {
        // Runs the same insert as addGroup for a single bean, in its own transaction.
        String sql = "insert into " + tableName + "(" +
                fieldNames[0] + "," +
                fieldNames[1] + "," +
                fieldNames[2] + "," +
                fieldNames[3] + "," +
                fieldNames[4] + "," +
                fieldNames[5] + "," +
                fieldNames[6] + "," +
                fieldNames[7] + "," +
                fieldNames[8] + "," +
                fieldNames[9] + ")" +
                " values(?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            statement.bindLong(1, bean.getId());
            statement.bindLong(2, bean.getMerchantid());
            statement.bindLong(3, bean.getShopid());
            statement.bindLong(4, bean.getType());
            statement.bindString(5, bean.getGroup_name());
            statement.bindString(6, bean.getCreated_at());
            statement.bindString(7, AppHelper.null2s(bean.getUpdated_at()));
            statement.bindString(8, AppHelper.null2s(bean.getDeleted_at()));
            statement.bindLong(9, bean.getCount());
            statement.bindLong(10, bean.getName_like_count());
            statement.executeInsert();
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void updateOneGroup(CustomerGroupBean bean) {
        ContentValues contentValues = new ContentValues();
        // Only the group name changes, and the row is matched by bean.id against fieldNames[0].
        contentValues.put(fieldNames[4], bean.getGroup_name());
        mSQLiteDatabase.update(tableName, contentValues, fieldNames[0] + "=?", new String[]{String.valueOf(bean.id)});
    }

    @Override
    public void updateGroupCount(int id, int count) {
        // A count of 0 returns without writing, so this method never sets a stored count to zero.
        if (count == 0)
            return;
        ContentValues values = new ContentValues();
        values.put(fieldNames[8], count);
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?", new String[]{String.valueOf(id)});
    }

    @Override
    public void updateDefaultCount(int baseCount, int count) {
        ContentValues values = new ContentValues();
        // Writes the sum, for example baseCount 10 and count 3 store 13; the where clause filters
        // only on fieldNames[3] = 1, so every type-1 row in the table gets this value.
        values.put(fieldNames[8], baseCount + count);
        mSQLiteDatabase.update(tableName, values, fieldNames[3] + "=?", new String[]{String.valueOf(1)});
    }

    @Override
    public void deleteGroupByShopId(int shopId) {
        // Removes every group belonging to the given shop.
        mSQLiteDatabase.delete(tableName, fieldNames[2] + "=?", new String[]{String.valueOf(shopId)});
    }

    @Override
    public void deleteGroupById(int groupId) {
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", new String[]{String.valueOf(groupId)});
    }

    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }

    private static final class DaoHolder {
        /**
         * Uses the same lazy holder pattern as CustomerDaoImpl, creating the shared instance on
         * the first instance() call.
         */
        static final CustomerGroupDao daoGroup = new CustomerGroupDaoImpl(BaseApplication.get_context());
    }
}
