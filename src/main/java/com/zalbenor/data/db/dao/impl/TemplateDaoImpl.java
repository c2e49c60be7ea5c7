/*
 * Stores print templates in a local SQLite table through the database handle inherited from
 * DbBaseService, reached through a lazily created process-wide instance. Batch writes compile one
 * statement, bind each bean in turn and run inside one transaction. Any exception is reported to
 * CrashReport, so the batch rolls back. smartSetTemplates first looks up which ids already exist,
 * then splits the list between addTemplates and updateTemplates. Line breaks in template text are
 * swapped for the marker "[#&]" on every write and turned into "\r\n" on every read, so "a\nb"
 * comes back as "a\r\nb".
 */
package com.zalbenor.data.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseIntArray;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.data.db.dao.TemplateDao;
import com.zalbenor.data.model.PrintTemplateBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class TemplateDaoImpl extends DbBaseService implements TemplateDao {
    public TemplateDaoImpl(Context context) {
        super(context);
    }

    /**
     * Returns the holder's instance, which is built with the application context on first call and
     * shared afterwards.
     */
    public static TemplateDao instance() {
        return DaoHolder.dao;
    }

    private static final class DaoHolder {
        static final TemplateDao dao = new TemplateDaoImpl(BaseApplication.get_context());
    }

    /**
     * Binds the id and columns 2 to 6 in statement order; column 1 is not written. An exception
     * from any row, such as one with a null template, skips setTransactionSuccessful, so
     * endTransaction rolls back every row of the batch.
     */
    @Override
    public void addTemplates(List<PrintTemplateBean> list) {
        if (null == list || list.size() == 0) return;
        String sql = "insert into " + tableName + "(" + fieldNames[0] + "," + fieldNames[2] + ","
                + fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] + ") values(?,?,?,?,?,?)";
        SQLiteStatement sqLiteStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (PrintTemplateBean item : list) {
                sqLiteStatement.bindLong(1, item.getId());
                sqLiteStatement.bindLong(2, item.getMachine_type());
                sqLiteStatement.bindLong(3, item.getTemplate_type());
                sqLiteStatement.bindString(4, item.getTemplate().replace("\n", "[#&]"));
                sqLiteStatement.bindString(5, item.getCreated_at());
                sqLiteStatement.bindString(6, item.getUpdated_at());
                sqLiteStatement.executeInsert();    // 执行添加操作
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            sqLiteStatement.close();
        }
    }

    /**
     * Parameters 1 to 5 fill the set clause and parameter 6 is the id in the where clause, so the
     * bind order must follow the SQL text. An id with no matching row updates nothing and raises
     * no error. A failure rolls back the whole batch.
     */
    @Override
    public void updateTemplates(List<PrintTemplateBean> list) {
        if (null == list || list.size() == 0) return;
        String sql = "update " + tableName + " set " + fieldNames[2] + "=?," + fieldNames[3] + "=?,"
                + fieldNames[4] + "=?," + fieldNames[5] + "=?," + fieldNames[6] + "=? where " + fieldNames[0] + "=?";
        SQLiteStatement sqLiteStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (PrintTemplateBean item : list) {
                sqLiteStatement.bindLong(1, item.getMachine_type());
                sqLiteStatement.bindLong(2, item.getTemplate_type());
                sqLiteStatement.bindString(3, item.getTemplate().replace("\n", "[#&]"));
                sqLiteStatement.bindString(4, item.getCreated_at());
                sqLiteStatement.bindString(5, item.getUpdated_at());
                sqLiteStatement.bindLong(6, item.getId());
                sqLiteStatement.executeUpdateDelete();    // 执行更新操作
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            sqLiteStatement.close();
        }
    }

    /**
     * Inserts run before updates, each in its own transaction, so a failure in one leaves the
     * other committed. A null list throws at the first loop.
     */
    @Override
    public void smartSetTemplates(List<PrintTemplateBean> list) {
        List<PrintTemplateBean> insertList = new ArrayList<>();
        List<PrintTemplateBean> updateList = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (PrintTemplateBean tp : list) {
            ids.append(tp.getId()).append(",");
        }
        // Drops the trailing comma: ids 5 and 12 give "5,12," and then "5,12". An empty list
        // leaves the in list empty.
        if (ids.length() > 1)
            ids.deleteCharAt(ids.length() - 1);
        String sql = "select " + fieldNames[0] + " from " + tableName + " where " + fieldNames[0] + " in (" + ids + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        SparseIntArray dbIds = new SparseIntArray();
        if (cursor.moveToFirst()) {
            do {
                int temp = cursor.getInt(0);
                dbIds.put(temp, temp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        for (PrintTemplateBean tp : list) {
            // SparseIntArray.get returns 0 for a missing key, so an absent id goes to insert. The
            // exception is an id of 0, which equals that default and is routed to update.
            int key = dbIds.get(tp.getId());
            if (key == tp.getId()) {// 该模板已存在，进行更新操作
                updateList.add(tp);
            } else {                // 该模板不存在，进行添加操作
                insertList.add(tp);
            }
        }
        addTemplates(insertList);
        updateTemplates(updateList);
    }

    /**
     * Copies columns 0 and 2 to 6 of each row in fieldNames order; column 1 and deleted_at are not
     * set. Returns an empty list when the table has no rows.
     */
    @Override
    public List<PrintTemplateBean> getTemplates() {
        List<PrintTemplateBean> list = new ArrayList<>();
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                PrintTemplateBean item = new PrintTemplateBean();
                item.setId(cursor.getInt(0));

                item.setMachine_type(cursor.getInt(2));
                item.setTemplate_type(cursor.getInt(3));
                item.setTemplate(cursor.getString(4).replace("[#&]", "\r\n"));
                item.setCreated_at(cursor.getString(5));
                item.setUpdated_at(cursor.getString(6));
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Uses the same row mapping as getTemplates, filtered on column 2 with the machine type bound
     * as a string parameter.
     */
    @Override
    public List<PrintTemplateBean> getTemplatesByMachineType(int machineType) {
        List<PrintTemplateBean> list = new ArrayList<>();
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[2] + "=?", new String[]{String.valueOf(machineType)}, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                PrintTemplateBean item = new PrintTemplateBean();
                item.setId(cursor.getInt(0));

                item.setMachine_type(cursor.getInt(2));
                item.setTemplate_type(cursor.getInt(3));
                item.setTemplate(cursor.getString(4).replace("[#&]", "\r\n"));
                item.setCreated_at(cursor.getString(5));
                item.setUpdated_at(cursor.getString(6));
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Only the first matching row is read. With no match the result is null, so callers must check
     * it.
     */
    @Override
    public PrintTemplateBean getTemplate(int machineType, int templateType) {
        PrintTemplateBean temp = null;
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[2] + "=? and " + fieldNames[3] + "=?", new String[]{String.valueOf(machineType), String.valueOf(templateType)}, null,
                null, null);
        if (cursor.moveToFirst()) {
            temp = new PrintTemplateBean();
            temp.setId(cursor.getInt(0));

            temp.setMachine_type(cursor.getInt(2));
            temp.setTemplate_type(cursor.getInt(3));
            temp.setTemplate(cursor.getString(4).replace("[#&]", "\r\n"));
            temp.setCreated_at(cursor.getString(5));
            temp.setUpdated_at(cursor.getString(6));
        }
        cursor.close();
        return temp;
    }

    /**
     * Removes every row in one call, without a transaction.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }

}
