/*
 * Stores and reads customer rows in the SQLite table named by the inherited tableName and
 * fieldNames, and callers share one instance obtained through instance(). Each batch write
 * compiles one statement and rebinds it for every bean inside a transaction. If any row fails, the
 * whole batch is rolled back and the exception goes to CrashReport instead of being thrown.
 * smartSetCustomers sits on top of addCustomers and updateCustomers and sends each bean to one or
 * the other depending on whether its id is already stored. Lookups by customer use the uid column
 * when uid is positive and otherwise a fixed alias literal, and the readers map cursor columns
 * into CustomerBean by position.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.db.dao.CustomerDao;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName:CustomerDaoImpl
 * @Description 客户操作
 */

public class CustomerDaoImpl extends DbBaseService implements CustomerDao {

    /**
     * Private, so callers must go through instance(); the inherited mSQLiteDatabase, tableName and
     * fieldNames used below belong to the superclass built from this context.
     */
    private CustomerDaoImpl(Context context) {
        super(context);
    }

    /**
     * Binds SQL NULL for a null string, because passing null to bindString throws
     * IllegalArgumentException; any other value, including an empty string, is bound as text.
     */
    private static void bindStringOrNull(SQLiteStatement statement, int index, String value) {
        if (null == value) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Returns the single lazily created instance held by DaoHolder.
     */
    public static CustomerDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public void addCustomers(List<CustomerBean> customerBeans) {
        // A null or empty list returns before any statement is compiled or transaction opened.
        if (customerBeans == null || customerBeans.size() == 0)
            return;
        // The seventeen placeholders line up with fieldNames[0] to fieldNames[16], so bind index n
        // writes column fieldNames[n-1].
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
                fieldNames[9] + "," +
                fieldNames[10] + "," +
                fieldNames[11] + "," +
                fieldNames[12] + "," +
                fieldNames[13] + "," +
                fieldNames[14] + "," +
                fieldNames[15] + "," +
                fieldNames[16] + ")" +
                " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement sqLiteStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            // The same compiled statement is reused for every bean; all 17 indices are rebound on
            // each pass, so no value carries over from the previous row.
            for (CustomerBean bean : customerBeans) {
                sqLiteStatement.bindLong(1, bean.getId());
                sqLiteStatement.bindLong(2, bean.getUid());
                sqLiteStatement.bindLong(3, bean.getShopid());
                bindStringOrNull(sqLiteStatement, 4, bean.getAlias());
                bindStringOrNull(sqLiteStatement, 5, bean.getFirstLetter());
                bindStringOrNull(sqLiteStatement, 6, bean.getPhone());
                sqLiteStatement.bindLong(7, bean.getVipgrade());
                bindStringOrNull(sqLiteStatement, 8, bean.getReceivable());
                // Index 9 takes the alias again, the same value bound at index 4.
                bindStringOrNull(sqLiteStatement, 9, bean.getAlias());
                // Stores the update time, or the creation time when isEmpty reports the update
                // time empty, after passing it through AppHelper.stringW3cString.
                bindStringOrNull(sqLiteStatement, 10, AppHelper.stringW3cString(StringUtils.isEmpty(bean.getUpdated_at()) ? bean.getCreated_at() : bean.getUpdated_at()));
                sqLiteStatement.bindLong(11, bean.getDefaultPriceDown());
                sqLiteStatement.bindLong(12, bean.getTopNumber());
                sqLiteStatement.bindLong(13, bean.getGroup_id());
                // A null oc_id is stored as -1, the same value getCustomerSort returns when no row
                // is found.
                sqLiteStatement.bindLong(14, bean.getOc_id() != null ? bean.getOc_id() : -1);
                sqLiteStatement.bindLong(15, bean.getLast_sale_paytype());
                sqLiteStatement.bindLong(16, bean.getLast_return_paytype());
                bindStringOrNull(sqLiteStatement, 17, bean.getRemark());
                sqLiteStatement.executeInsert();
            }

            // Reached only when every insert succeeded; if any row throws, endTransaction rolls
            // back all rows of this call, including those already inserted.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            // The failure is reported and swallowed, so the caller gets no signal that nothing was
            // written.
            CrashReport.postCatchedException(ex);
        } finally {
            // Ends the transaction and frees the statement on both the success and the failure
            // path.
            mSQLiteDatabase.endTransaction();
            sqLiteStatement.close();
        }
    }

    @Override
    public void updateCustomers(List<CustomerBean> customerBeans) {
        if (customerBeans == null || customerBeans.size() == 0)
            return;
        // Sets fieldNames[1] to fieldNames[16] and matches on fieldNames[0], so the id itself is
        // never changed and is bound last, at index 17.
        String sql = "update " + tableName + " set " +
                fieldNames[1] + "=?," +
                fieldNames[2] + "=?," +
                fieldNames[3] + "=?," +
                fieldNames[4] + "=?," +
                fieldNames[5] + "=?," +
                fieldNames[6] + "=?," +
                fieldNames[7] + "=?," +
                fieldNames[8] + "=?," +
                fieldNames[9] + "=?," +
                fieldNames[10] + "=?," +
                fieldNames[11] + "=?," +
                fieldNames[12] + "=?," +
                fieldNames[13] + "=?," +
                fieldNames[14] + "=?," +
                fieldNames[15] + "=?," +
                fieldNames[16] + "=? " +
                " where " + fieldNames[0] + "=?";
        SQLiteStatement sqLiteStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (CustomerBean bean : customerBeans) {
                sqLiteStatement.bindLong(1, bean.getUid());
                sqLiteStatement.bindLong(2, bean.getShopid());
                bindStringOrNull(sqLiteStatement, 3, bean.getAlias());
                bindStringOrNull(sqLiteStatement, 4, bean.getFirstLetter());
                bindStringOrNull(sqLiteStatement, 5, bean.getPhone());
                sqLiteStatement.bindLong(6, bean.getVipgrade());
                bindStringOrNull(sqLiteStatement, 7, bean.getReceivable());
                bindStringOrNull(sqLiteStatement, 8, bean.getAlias());
                bindStringOrNull(sqLiteStatement, 9, AppHelper.stringW3cString(StringUtils.isEmpty(bean.getUpdated_at()) ? bean.getCreated_at() : bean.getUpdated_at()));
                sqLiteStatement.bindLong(10, bean.getDefaultPriceDown());
                sqLiteStatement.bindLong(11, bean.getTopNumber());
                sqLiteStatement.bindLong(12, bean.getGroup_id());
                sqLiteStatement.bindLong(13, bean.getOc_id() != null ? bean.getOc_id() : -1l);
                sqLiteStatement.bindLong(14, bean.getLast_sale_paytype());
                sqLiteStatement.bindLong(15, bean.getLast_return_paytype());
                bindStringOrNull(sqLiteStatement, 16, bean.getRemark());
                // The id fills the where placeholder; a bean whose id has no stored row updates
                // nothing and raises no error.
                sqLiteStatement.bindLong(17, bean.getId());
                sqLiteStatement.executeUpdateDelete();
            }

            // As in addCustomers, a failure on any bean rolls back the updates of every bean in
            // the list.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        } finally {
            mSQLiteDatabase.endTransaction();
            sqLiteStatement.close();
        }
    }

    @Override
    public void addCustomer(CustomerBean customerBean) {
        // Wraps the bean in a one-element list, so it gets the batch path's transaction and error
        // reporting.
        if (customerBean == null)
            return;
        List<CustomerBean> customerBeans = new ArrayList<>();
        customerBeans.add(customerBean);
        addCustomers(customerBeans);
    }

    @Override
    public void updateCustomer(CustomerBean customerBean) {
        // Same one-element wrapping as addCustomer, going through the batch update.
        if (customerBean == null)
            return;
        List<CustomerBean> customerBeans = new ArrayList<>();
        customerBeans.add(customerBean);
        updateCustomers(customerBeans);
    }

    @Override
    public void updateCustomerOcId(int uid, int shopId, Integer oc_id) {
        // A null oc_id leaves the stored value untouched.
        if (oc_id == null)
            return;
        ContentValues values = new ContentValues();
        values.put(fieldNames[13], oc_id);
        // A positive uid matches on shop and uid; otherwise every row in the shop whose
        // fieldNames[3] holds the fixed alias literal is updated, whatever the non-positive uid
        // was.
        if (uid > 0)
            mSQLiteDatabase.update(tableName, values,
                    fieldNames[2] + "=? and " + fieldNames[1] + "=?", new String[]{String.valueOf(shopId), String.valueOf(uid)});
        else
            mSQLiteDatabase.update(tableName, values,
                    fieldNames[2] + "=? and " + fieldNames[3] + "=?", new String[]{String.valueOf(shopId), "散客"});
    }


    @Override
    public void updateCustomerPayType(int uid, int shopId, int last_sale_paytype, int last_return_paytype) {
        ContentValues values = new ContentValues();
        // Only positive pay types are written; for example, sale 2 and return 0 update
        // fieldNames[14] only and keep the stored return type.
        if (last_sale_paytype > 0)
            values.put(fieldNames[14], last_sale_paytype);
        if (last_return_paytype > 0)
            values.put(fieldNames[15], last_return_paytype);
        // When neither value is positive there is nothing to write, so no update is issued.
        if (values.size() == 0)
            return;
        if (uid > 0)
            mSQLiteDatabase.update(tableName, values,
                    fieldNames[2] + "=? and " + fieldNames[1] + "=?", new String[]{String.valueOf(shopId), String.valueOf(uid)});
        else
            mSQLiteDatabase.update(tableName, values,
                    fieldNames[2] + "=? and " + fieldNames[3] + "=?", new String[]{String.valueOf(shopId), "散客"});
    }

    @Override
    public void smartSetCustomers(List<CustomerBean> customerBeans) {
        if (customerBeans == null || customerBeans.size() == 0)
            return;

        // Builds the id list for the in clause; for example, ids 5, 7 and 9 give "5,7,9" once the
        // trailing comma is removed.
        StringBuilder builder = new StringBuilder();
        // shopId ends up as the last bean's shop, so the lookup treats all beans as belonging to
        // that one shop.
        int shopId = 0;
        for (CustomerBean bean : customerBeans) {
            shopId = bean.getShopid();
            builder.append(bean.getId()).append(",");
        }
        if (builder.length() > 1)
            builder.deleteCharAt(builder.length() - 1);

        // The ids are written into the SQL text rather than bound, and the query returns only ids
        // already stored for that shop.
        String sql = "select " + fieldNames[0] + " from " + tableName +
                " where " + fieldNames[2] + "=? and " + fieldNames[0] + " in (" + builder + ")";

        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(shopId)});

        List<Integer> customerIds = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                customerIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        //需要更新的客户
        List<CustomerBean> whichNeedUpdate = new ArrayList<>();

        // Moves each bean whose id was found from customerBeans to whichNeedUpdate; this removes
        // entries from the caller's list, which afterwards holds only the inserted beans.
        if (customerIds.size() > 0) {
            Iterator<CustomerBean> iterator = customerBeans.iterator();
            while (iterator.hasNext()) {
                CustomerBean bean = iterator.next();
                for (Integer id : customerIds) {
                    if (bean.getId() == id) {
                        whichNeedUpdate.add(bean);
                        iterator.remove();
                        // Removes the matched id by value through the Integer overload of remove,
                        // so each stored id is claimed once and the outer loop stops as soon as
                        // all found ids are used.
                        customerIds.remove(id);
                        break;
                    }
                }
                if (customerIds.size() == 0)
                    break;
            }
        }

        // For example, input ids 5, 7 and 9 with only 7 stored insert 5 and 9 and update 7; either
        // call returns at once when its list is empty.
        addCustomers(customerBeans);
        updateCustomers(whichNeedUpdate);
    }

    @Override
    public List<CustomerBean> getCustomersByKeyword(Integer shopId, Integer groupId, String keyword, Boolean check) {
        String sql = "select * from " + tableName +
                " where " + fieldNames[2] + "=? and " + fieldNames[12] + "=? and " +
                " (" + fieldNames[5] + " like ? or " + fieldNames[3] + " like ?)";
        // The keyword is wrapped in % so it matches as a substring of fieldNames[5] or
        // fieldNames[3]; any % or _ inside the keyword also acts as a LIKE wildcard.
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), groupId.toString(), "%" + keyword + "%", "%" + keyword + "%"});
        List<CustomerBean> list = new ArrayList<>();
        // Columns are read by position from select *, so the table's column order must match these
        // indices; column 9 fills both times, column 8 goes to DiscountName, column 16 to remark,
        // and columns 14 and 15 are not read.
        if (cursor.moveToFirst()) {
            do {
                CustomerBean bean = new CustomerBean();
                bean.setId(cursor.getInt(0));
                bean.setUid(cursor.getInt(1));
                bean.setShopid(cursor.getInt(2));
                bean.setAlias(cursor.getString(3));
                bean.setPinyinAbbr(cursor.getString(4));
                bean.setPhone(cursor.getString(5));
                bean.setVipgrade(cursor.getInt(6));
                bean.setReceivable(cursor.getString(7));
                bean.setDiscountName(cursor.getString(8));
                bean.setUpdated_at(cursor.getString(9));
                bean.setCreated_at(cursor.getString(9));
                bean.setDefaultPriceDown(cursor.getInt(10));
                bean.setTopNumber(cursor.getInt(11));
                bean.setGroup_id(cursor.getInt(12));
                bean.setOc_id(cursor.getInt(13));
                bean.setRemark(cursor.getString(16));
                // Every bean in the result gets the same check flag that the caller passed in.
                bean.setCheck(check);
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<CustomerBean> getCustomersByShopId(Integer shopId, Integer groupId, Boolean check) {
        // The projection is fieldNames, so cursor index n is fieldNames[n], and rows are sorted by
        // fieldNames[4] ascending.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[2] + "=? and " + fieldNames[12] + "=?",
                new String[]{shopId.toString(), groupId.toString()},
                null, null, fieldNames[4] + " asc");

        List<CustomerBean> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                CustomerBean bean = new CustomerBean();
                bean.setId(cursor.getInt(0));
                bean.setUid(cursor.getInt(1));
                bean.setShopid(cursor.getInt(2));
                bean.setAlias(cursor.getString(3));
                bean.setPinyinAbbr(cursor.getString(4));
                bean.setPhone(cursor.getString(5));
                bean.setVipgrade(cursor.getInt(6));
                bean.setReceivable(cursor.getString(7));
                bean.setDiscountName(cursor.getString(8));
                bean.setUpdated_at(cursor.getString(9));
                bean.setCreated_at(cursor.getString(9));
                bean.setDefaultPriceDown(cursor.getInt(10));
                bean.setTopNumber(cursor.getInt(11));
                bean.setGroup_id(cursor.getInt(12));
                bean.setOc_id(cursor.getInt(13));
                bean.setRemark(cursor.getString(16));
                bean.setCheck(check);
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public CustomerBean getCustomerByUid(Integer shopId, int uid) {
        // Uses the same uid-or-alias choice as updateCustomerOcId to pick the second condition.
        String sql = "select * from " + tableName + " where " + fieldNames[2] + "=? and ";
        String[] conditions;
        if (uid > 0) {
            sql += fieldNames[1] + "=?";
            conditions = new String[]{shopId.toString(), String.valueOf(uid)};
        } else {
            sql += fieldNames[3] + "=?";
            conditions = new String[]{shopId.toString(), "散客"};
        }
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, conditions);
        // Returns null when no row matches; when several rows match, only the first is mapped.
        CustomerBean bean = null;
        if (cursor.moveToFirst()) {
            bean = new CustomerBean();
            bean.setId(cursor.getInt(0));
            bean.setUid(cursor.getInt(1));
            bean.setShopid(cursor.getInt(2));
            bean.setAlias(cursor.getString(3));
            bean.setPinyinAbbr(cursor.getString(4));
            bean.setPhone(cursor.getString(5));
            bean.setVipgrade(cursor.getInt(6));
            bean.setReceivable(cursor.getString(7));
            bean.setDiscountName(cursor.getString(8));
            bean.setUpdated_at(cursor.getString(9));
            bean.setCreated_at(cursor.getString(9));
            bean.setDefaultPriceDown(cursor.getInt(10));
            bean.setTopNumber(cursor.getInt(11));
            bean.setGroup_id(cursor.getInt(12));
            bean.setOc_id(cursor.getInt(13));
            // Unlike the list readers, this reader fills the two pay type fields and leaves remark
            // unset.
            bean.setLast_sale_paytype(cursor.getInt(14));
            bean.setLast_return_paytype(cursor.getInt(15));
        }
        cursor.close();
        return bean;
    }

    @Override
    public int getCustomerSort(Integer shopId, Integer uid) {
        Cursor cursor;
        // Uses the same uid-or-alias match, reading only fieldNames[13].
        if (uid > 0)
            cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[13]},
                    fieldNames[2] + "=? and " + fieldNames[1] + "=?",
                    new String[]{shopId.toString(), uid.toString()}, null, null, null);
        else
            cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[13]},
                    fieldNames[2] + "=? and " + fieldNames[3] + "=?",
                    new String[]{shopId.toString(), "散客"}, null, null, null);
        // -1 is returned when no row matches.
        int oc_id = -1;
        if (cursor.moveToFirst())
            oc_id = cursor.getInt(0);
        cursor.close();
        return oc_id;
    }

    @Override
    public int getCountByKeyword(Integer shopId, Integer groupId, String keyword) {
        // Uses the same shop, group and keyword conditions as getCustomersByKeyword, counting rows
        // whose _id column is not NULL.
        String sql = "select count(_id) from " + tableName +
                " where " + fieldNames[2] + "=? and " + fieldNames[12] + "=? and" +
                " (" + fieldNames[5] + " like ? or " + fieldNames[3] + " like ?)";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), groupId.toString(), "%" + keyword + "%", "%" + keyword + "%"});
        // The count stays 0 if the cursor has no row.
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row in the table.
        mSQLiteDatabase.delete(tableName, null, null);
    }

    /**
     * The JVM initialises this holder on first access from instance(), so the DAO is created once,
     * lazily and thread-safely, with the application context.
     */
    private static final class DaoHolder {
        static final CustomerDao dao = new CustomerDaoImpl(BaseApplication.get_context());
    }
}
