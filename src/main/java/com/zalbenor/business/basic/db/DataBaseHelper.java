/*
 * SQLiteOpenHelper whose schema comes from a DbInfo. onCreate issues CREATE TABLE IF NOT EXISTS
 * for each table and then tries a unique index on table 6. onUpgrade calls updateRegular and then
 * runs onCreate again.
 */
package com.zalbenor.business.basic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataBaseHelper extends SQLiteOpenHelper {
    private AtomicBoolean isCreatedGoodsIndex = new AtomicBoolean(false);
    /**
     * Entry i of FieldNames and FieldTypes describes TableNames[i], and both inner arrays pair
     * names with types by index.
     */
    protected final String[] TableNames;
    protected final String[][] FieldNames;
    protected final String[][] FieldTypes;

    public DataBaseHelper(Context context) {
        this(context, MyDbInfo.getInstance());
    }

    public DataBaseHelper(Context context, DbInfo dbInfo) {
        super(context, dbInfo.getDatabaseName(), null, 79);
        TableNames = dbInfo.getTableNames();
        FieldNames = dbInfo.getFieldNames();
        FieldTypes = dbInfo.getFieldTypes();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A DbInfo without tables creates nothing, and the goods index is not attempted.
        if (TableNames == null) {
            return;
        }
        for (int i = 0; i < TableNames.length; i++) {
            db.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[i], FieldNames[i], FieldTypes[i]));
        }
        createGoodsIndex(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        updateRegular(db, oldVersion, newVersion);

        // Re-running onCreate leaves existing tables untouched because of IF NOT EXISTS, so only
        // tables absent from the old database are created.
        onCreate(db);
    }

    /**
     * Attempted once per helper instance until it succeeds. It needs at least 7 tables and 12
     * fields in table 6, the goods table.
     */
    private void createGoodsIndex(SQLiteDatabase db) {
        if (!isCreatedGoodsIndex.get()) {
            try {//创建失败时忽略
                // The index columns are fields 2, 1 and 11 of table 6, in that order. If the index
                // already exists or existing rows clash, the statement throws and the flag stays
                // false.
                db.execSQL("CREATE UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[6] +
                        "(" + FieldNames[6][2] + "," + FieldNames[6][1] + "," + FieldNames[6][11] + ")");
                isCreatedGoodsIndex.set(true);
            } catch (Exception e) {
            }
        }
    }

    private void deleteGoodsIndex(SQLiteDatabase db) {
        db.execSQL("DROP UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[6]);
    }

    private void updateRegular(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
