package com.zalbenor.business.basic.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class DatabaseUtil {

    /**
     * 升级表
     *
     * @param tableName  需要更新的表名
     * @param fields     更新后表的字段
     * @param fieldsType 更新后表的字段属性
     */
    public static void upgradeTable(SQLiteDatabase db, String tableName, String[] fields, String[] fieldsType, OPERATION_TYPE operation_type) {
        db.beginTransaction();
        try {
            // For example, goods becomes goods_temp. The rename throws if a table with that name
            // already exists, and the whole transaction then rolls back.
            String tempTableName = tableName + "_temp";
            String sqlTempTableName = "ALTER TABLE " + tableName + " RENAME TO " + tempTableName;
            db.execSQL(sqlTempTableName);
            try {
                db.execSQL(createTableIfNotExistsSql(tableName, fields, fieldsType));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String columnStr = "";
            // ADD copies the old table's columns, which all must exist in the new layout. DELETE
            // copies the new table's columns, which all must exist in the old table. For old (a,b)
            // and new (a,b,c) with ADD, a and b are copied and c takes its default.
            if (operation_type == OPERATION_TYPE.ADD) {
                String[] oldTableFields = getColumnNames(db, tempTableName);//原有字段名
                String oldTableFieldsStr = Arrays.toString(oldTableFields);
                // Arrays.toString gives "[a, b]", and stripping the brackets leaves "a, b", which
                // serves as the column list in both INSERT and SELECT.
                columnStr = oldTableFieldsStr.replace("[", "").replace("]", "");
            } else if (operation_type == OPERATION_TYPE.DELETE) {
                String[] newTableFields = getColumnNames(db, tableName);//新的字段名
                String newTableFieldsStr = Arrays.toString(newTableFields);
                columnStr = newTableFieldsStr.replace("[", "").replace("]", "");
            } else {
                throw new IllegalArgumentException("OPERATION_TYPE error");
            }
            StringBuilder sbLoad = new StringBuilder();
            sbLoad.append("INSERT INTO ").append(tableName).append(" (");
            sbLoad.append(columnStr);
            sbLoad.append(")");
            sbLoad.append("  ").append("SELECT");
            sbLoad.append(" ").append(columnStr)
                    .append(" ").append("FROM ")
                    .append(tempTableName);
            // The statement takes the form INSERT INTO t (a, b) SELECT a, b FROM t_temp.
            db.execSQL(sbLoad.toString());
            db.execSQL("DROP TABLE IF EXISTS " + tempTableName);
            // This is reached only when every statement above succeeded, so endTransaction commits
            // or rolls back the rename, create, copy and drop together.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            //发生异常事务标记为失败.
        } finally {
            db.endTransaction();
        }
    }

    public enum OPERATION_TYPE {
        ADD,
        DELETE
    }

    /**
     * Each field becomes "name type," and the last comma is removed, so ("t", [id, n], [INTEGER,
     * TEXT]) gives CREATE TABLE IF NOT EXISTS t (id INTEGER,n TEXT);. fieldTypes must be at least
     * as long as fieldNames.
     */
    public static String createTableIfNotExistsSql(String table, String[] fieldNames, String[] fieldTypes) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ")
                .append(table)
                .append(" (");

        for (int j = 0; j < fieldNames.length; j++)
            sb = sb.append(fieldNames[j]).append(" ").append(fieldTypes[j]).append(",");

        sb = sb.deleteCharAt(sb.length() - 1);
        sb.append(");");
        return sb.toString();
    }

    /**
     * 获取表的字段名
     */
    private static String[] getColumnNames(SQLiteDatabase db, String tableName) {
        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                // Null is returned when there is no name column or when the query throws before
                // the array is made.
                if (-1 == columnIndex) {
                    return null;
                }
                columnNames = new String[cursor.getCount()];
                int index = 0;
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    columnNames[index] = cursor.getString(columnIndex);
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finally also runs on the early return, so the cursor is closed on every path.
            if (null != cursor)
                cursor.close();
        }
        return columnNames;
    }
}
