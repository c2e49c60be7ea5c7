/*
 * Stores JSON text rows in one SQLite table and reads error records back from it, using the
 * database, table name and column list inherited from DbBaseService. Columns are used by position:
 * 0 is the row key, 1 a category, 2 the JSON text and 3 a time string. Error records go under the
 * category "error_order" as Gson JSON. Reads parse that JSON and overwrite the entity id with the
 * row key, which is the id the delete method expects. The class is reached through a lazily
 * created shared instance.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.data.db.dao.JsonDao;
import com.zalbenor.data.entity.dao.ErrorDataEntity;
import com.zalbenor.data.entity.dao.JsonEntity;
import com.zalbenor.data.gson.IGsonFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JsonDaoImpl extends DbBaseService implements JsonDao {

    public JsonDaoImpl(Context context) {
        super(context);
    }

    /**
     * The holder class is initialized only on the first call, so the instance is built once under
     * class-initialization rules, and the application context must already be available at that
     * moment.
     */
    public static JsonDao instance() {
        return DaoHolder.dao;
    }

    private static final class DaoHolder {
        static final JsonDao dao = new JsonDaoImpl(BaseApplication.get_context());
    }

    @Override
    public void insert(JsonEntity item) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[1], item.getCategory());
        values.put(fieldNames[2], item.getJsonData());
        // The key column is left unset, so SQLite assigns it.
        values.put(fieldNames[3], item.getDateTime());

        mSQLiteDatabase.insert(tableName, null, values);
    }

    @Override
    public void delete(Integer key) {
        mSQLiteDatabase.delete(
                tableName,
                fieldNames[0] + "=?",
                new String[]{String.valueOf(key)});
    }

    @Override
    public void update(JsonEntity entity, Integer key) {
        // Rows are matched by the entity's category, so every row of that category receives the
        // same JSON and time.
        ContentValues values = new ContentValues();
        values.put(fieldNames[2], entity.getJsonData());
        values.put(fieldNames[3], entity.getDateTime());
        String[] args = {entity.getCategory()};
        mSQLiteDatabase.update(
                tableName,
                values,
                fieldNames[1] + " = ?",
                args);
    }

    @Override
    public JsonEntity get(Integer key) {
        return null;
    }

    @Override
    public List<JsonEntity> getList() {
        return null;
    }

    @Override
    public void insertErrorDevOrder(ErrorDataEntity t) {
        String category = "error_order";
        // Any id inside the serialized JSON is replaced on read by the row key.
        String json = IGsonFactory.getGson().toJson(t);
        // The stored time is local time to the minute, kept as text.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        ContentValues values = new ContentValues();
        values.put(fieldNames[1], category);
        values.put(fieldNames[2], json);
        values.put(fieldNames[3], format.format(new Date()));

        mSQLiteDatabase.insert(tableName, null, values);
    }

    @Override
    public void deleteErrorDevOrder(int id) {
        mSQLiteDatabase.delete(
                tableName,
                fieldNames[0] + "=?",
                new String[]{"" + id});
    }

    @Override
    public List<ErrorDataEntity> getErrorDatas() {

        // Sorting by row key descending puts rows with higher keys first.
        String sql = "select * from " + tableName +
                " where " + fieldNames[1] + "=? order by " + fieldNames[0] + " desc";

        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{"error_order"});
        List<ErrorDataEntity> errorlist = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ErrorDataEntity error = null;
                // select * returns columns in table order, so index 2 is the JSON and index 0 the
                // key, matching the fieldNames positions.
                String json = cursor.getString(2);
                error = IGsonFactory.getGson().fromJson(json, ErrorDataEntity.class);

                int id = cursor.getInt(0);
                error.setId(id);
                errorlist.add(error);
            } while (cursor.moveToNext());
        }
        // With no matching rows the loop is skipped and an empty list is returned.
        cursor.close();
        return errorlist;
    }

    @Override
    public ErrorDataEntity getErrorDataById(Integer id) {
        ErrorDataEntity error = null;
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[0] + "=?",
                new String[]{id.toString()},
                null,
                null,
                null
        );
        // Only the first matching row is read; null is returned when no row has that key.
        if (cursor.moveToFirst()) {
            String json = cursor.getString(2);
            error = IGsonFactory.getGson().fromJson(json, ErrorDataEntity.class);
            error.setId(cursor.getInt(0));
        }

        cursor.close();
        return error;
    }
}
