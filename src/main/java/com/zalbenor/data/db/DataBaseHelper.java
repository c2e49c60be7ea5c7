/*
 * Creates SQLite tables from a DbInfo that supplies parallel arrays of table names, column names
 * and column types, then tries to add a unique index on the table at position 8. The version is
 * fixed at DB_VERSION_69. On upgrade, the public and empty updateRegular runs first, so a subclass
 * can override it, and then onCreate runs again over every table.
 */
package com.zalbenor.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Per instance: once set to true, later onCreate calls on this helper skip the index attempt.
     */
    private AtomicBoolean isCreatedGoodsIndex = new AtomicBoolean(false);


    public DataBaseHelper(Context context, DbInfo dbInfo) {
        super(context, dbInfo.getDatabaseName(), null, DbVersion.DB_VERSION_69);
        TableNames = dbInfo.getTableNames();
        FieldNames = dbInfo.getFieldNames();
        FieldTypes = dbInfo.getFieldTypes();
    }

    /**
     * FieldNames[i] and FieldTypes[i] describe the table TableNames[i], so all three arrays must
     * line up by index.
     */
    protected final String[] TableNames;
    protected final String[][] FieldNames;
    protected final String[][] FieldTypes;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With no table names, neither tables nor the index are created.
        if (TableNames == null)
            return;
        for (int i = 0; i < TableNames.length; i++)
            db.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[i], FieldNames[i], FieldTypes[i]));

        createGoodsIndex(db);
    }

    private void createGoodsIndex(SQLiteDatabase db) {
        if (!isCreatedGoodsIndex.get()) {
            try {
                // 商品表中，加一个唯一索引
                int goodsTableIndex = 8;
                db.execSQL("CREATE UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[goodsTableIndex] + "("
                        + FieldNames[goodsTableIndex][2] + ","
                        + FieldNames[goodsTableIndex][1] + ","
                        + FieldNames[goodsTableIndex][11]
                        + ")");
                // Set only after the index is created, so a failure, such as the index already
                // existing on a repeated onCreate, leaves the flag false and the next call tries
                // again.
                isCreatedGoodsIndex.set(true);
            } catch (Exception e) {
                // 创建唯一索引失败，有重复key
            }
        }
    }

    private void deleteGoodsIndex(SQLiteDatabase db) {
        int goodsTableIndex = 8;
        db.execSQL("DROP UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[goodsTableIndex]);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // updateRegular runs before onCreate, so its changes are in place before the tables are
        // created again.
        updateRegular(db, oldVersion, newVersion);
        onCreate(db);
    }

    public void updateRegular(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
