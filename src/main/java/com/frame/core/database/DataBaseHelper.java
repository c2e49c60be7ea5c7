/*
 * Opens the SQLite database described by a DbInfo and creates one table per entry of its parallel
 * name and field arrays. It then adds a unique index over three columns of the third table. On
 * upgrade, onCreate runs again over the existing database.
 */
package com.frame.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.frame.core.database.db.DatabaseUtil;
import com.frame.core.database.db.DbInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Indexed in parallel: table i uses FieldNames[i] and FieldTypes[i], so all three arrays need
     * matching lengths.
     */
    protected final String[] TableNames;
    protected final String[][] FieldNames;
    protected final String[][] FieldTypes;

    /**
     * Kept per helper instance and set only after the index statement succeeds, so a failed
     * attempt is tried again on the next onCreate.
     */
    private AtomicBoolean isCreatedGoodsIndex = new AtomicBoolean(false); // 是否创建index


    public DataBaseHelper(Context context, DbInfo dbInfo) {
        super(context, dbInfo.getDatabaseName(), null, 93);
        this.TableNames = dbInfo.getTableNames();
        this.FieldNames = dbInfo.getFieldNames();
        this.FieldTypes = dbInfo.getFieldTypes();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        if (TableNames == null)
            return;
        for (int i = 0; i < TableNames.length; i++) {
            db.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[i], FieldNames[i], FieldTypes[i]));
        }

        createGoodsIndex(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        updateRegular(db, oldVersion, newVersion);
        onCreate(db);
    }


    private void updateRegular(SQLiteDatabase db, int oldVersion, final int newVersin) {

    }


    private void createGoodsIndex(SQLiteDatabase db) {
        if (!isCreatedGoodsIndex.get()) {
            try {
                // Needs at least three tables, the third with at least twelve fields. The index
                // covers fields 2, 1 and 11 in that order. Any exception, such as the index
                // already existing, is swallowed.
                db.execSQL("CREATE UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[2] + "(" + FieldNames[2][2]
                        + "," + FieldNames[2][1] + "," + FieldNames[2][11] + ")");
                isCreatedGoodsIndex.set(true);
            } catch (Exception e) {
                // the index may already exist
            }
        }
    }
    
    private void deleteGoodsIndex(SQLiteDatabase db) {
        db.execSQL("DROP UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[2]);
    }
    

}
