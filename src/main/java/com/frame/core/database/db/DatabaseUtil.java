package com.frame.core.database.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class DatabaseUtil {

    /**
     * ADD takes the column list from the old table and suits an upgrade that only adds columns;
     * DELETE takes it from the recreated table and suits one that only removes columns.
     */
    public enum OPERATION_TYPE {
        ADD, DELETE
    }

    /**
     * 更新表
     *
     * @param db            数据库实例
     * @param tableName     表名
     * @param tableFields   字段名
     * @param fieldTypes    字段类型
     * @param operationType 更新操作类型
     */
    public static void upgradeTable(SQLiteDatabase db, String tableName, String[] tableFields,
                                    String[] fieldTypes, OPERATION_TYPE operationType) {
        // Failures below are printed and swallowed; setTransactionSuccessful is then skipped, so
        // endTransaction rolls every step back and the original table keeps its name and data.
        db.beginTransaction();
        try {
            String tempTableName = tableName + "_temp";
            //将表重命名为临时表
            String sql = "ALTER TABLE " + tableName + " RENAME TO " + tempTableName;
            db.execSQL(sql);
            //重新创建原来的表
            try {
                sql = createTableIfNotExistsSql(tableName, tableFields, fieldTypes);
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //插入数据
            String insertColumnsNames;
            if (operationType == OPERATION_TYPE.ADD) {
                // Example: old columns id and name give Arrays.toString output "[id, name]", which
                // the replace calls turn into "id, name" for both sides of the INSERT ... SELECT.
                insertColumnsNames = Arrays.toString(getColumnNames(db, tempTableName))
                        .replace("[", "").replace("]", "");
            } else if (operationType == OPERATION_TYPE.DELETE) {
                insertColumnsNames = Arrays.toString(getColumnNames(db, tableName))
                        .replace("[", "").replace("]", "");
            } else {
                throw new IllegalArgumentException("OPERATION_TYPE error");
            }
            sql = "INSERT INTO " + tableName + " (" + insertColumnsNames + ")  SELECT "
                    + insertColumnsNames + " FROM " + tempTableName;
            db.execSQL(sql);
            //删除临时表
            sql = "DROP TABLE IF EXISTS " + tempTableName;
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 创建表的命令
     *
     * @param tableName 表名
     */
    public static String createTableIfNotExistsSql(String tableName, String[] tableFields,
                                                   String[] fieldTypes) {
        StringBuilder createTableSql = new StringBuilder();
        createTableSql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        for (int i = 0; i < tableFields.length; i++) {
            // tableFields and fieldTypes are read in parallel by index, so fieldTypes needs at
            // least as many entries; for example {id, name} with {INTEGER, TEXT} gives "CREATE
            // TABLE IF NOT EXISTS t (id INTEGER,name TEXT);".
            createTableSql.append(tableFields[i]).append(" ").append(fieldTypes[i]).append(",");
        }
        String otherPartSql = createTableSql.deleteCharAt(createTableSql.length() - 1).append(
                ");").toString();
        return otherPartSql;
    }

    /**
     * 获取表中所有字段名称
     *
     * @param tableName      表名
     * @return 所有字段名称数组, 获取失败返回null
     */
    private static String[] getColumnNames(SQLiteDatabase sqLiteDatabase, String tableName) {
        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (columnIndex == -1) {
                    return null;
                }
                int index = 0;
                columnNames = new String[cursor.getCount()];
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    columnNames[index] = cursor.getString(columnIndex);
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return columnNames;
    }
}
