/*
 * Adds schema work for an SQLite database on top of DataBaseHelper: onCreate builds a unique index
 * on table TableNames[8] after the superclass step, and updateRegular brings older databases
 * forward by version thresholds. Every statement picks its table and columns by position from the
 * inherited TableNames, FieldNames and FieldTypes arrays, so those positions must stay stable.
 */
package com.zalbenor.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public class MyDataBaseHelper extends DataBaseHelper {

	/**
	 * Kept in memory and per instance only, so a new helper starts false; the flag turns true only
	 * after an index statement that did not throw.
	 */
	private AtomicBoolean isCreatedGoodsIndex = new AtomicBoolean(false);

	public MyDataBaseHelper(Context context, DbInfo info) {
		super(context, info);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Comes before createGoodsIndex because the index needs TableNames[8] to exist; if that
		// table is missing, the statement throws into the empty catch and the flag stays false.
		super.onCreate(db);
		// A new database gets the index here, and so does an upgraded one: updateRegular never
		// calls createGoodsIndex, but onUpgrade reruns onCreate after it.
		createGoodsIndex(db);
	}

	/**
	 * Each step is its own if, not an else chain, so a database runs every step above its version
	 * in ascending order: oldversion 30 starts at the <31 step, and 69 or more runs none.
	 */
	@Override
	public void updateRegular(SQLiteDatabase database, int oldversion, int newversion) {
		// Tables 6 through 20 are built from their current field arrays; the later ADD steps still
		// run over them, since every < threshold below exceeds 22.
		if (oldversion < 23) {
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[6], FieldNames[6], FieldTypes[6]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[7], FieldNames[7], FieldTypes[7]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[8], FieldNames[8], FieldTypes[8]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[9], FieldNames[9], FieldTypes[9]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[10], FieldNames[10], FieldTypes[10]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[11], FieldNames[11], FieldTypes[11]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[12], FieldNames[12], FieldTypes[12]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[13], FieldNames[13], FieldTypes[13]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[14], FieldNames[14], FieldTypes[14]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[15], FieldNames[15], FieldTypes[15]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[16], FieldNames[16], FieldTypes[16]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[17], FieldNames[17], FieldTypes[17]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[18], FieldNames[18], FieldTypes[18]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[19], FieldNames[19], FieldTypes[19]));
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[20], FieldNames[20], FieldTypes[20]));
		}
		// Exact match: only version 23 runs this, while older databases get table 11 from the
		// creation step above.
		if (oldversion == 23) {
			DatabaseUtil.upgradeTable(database, TableNames[11], FieldNames[11], FieldTypes[11], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		// Each ADD step passes the table's full current field lists, so one upgrade can pass a
		// table several times; a version-24 database sends table 11 through the <26, <32, <35,
		// <36, <38 and <68 steps.
		if(oldversion < 25){
			DatabaseUtil.upgradeTable(database, TableNames[10], FieldNames[10], FieldTypes[10], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 26){
			DatabaseUtil.upgradeTable(database, TableNames[11], FieldNames[11], FieldTypes[11], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 28){
			DatabaseUtil.upgradeTable(database, TableNames[10], FieldNames[10], FieldTypes[10], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 30){
			DatabaseUtil.upgradeTable(database, TableNames[8], FieldNames[8], FieldTypes[8], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 31){
			DatabaseUtil.upgradeTable(database, TableNames[12], FieldNames[12], FieldTypes[12], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[13], FieldNames[13], FieldTypes[13], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 32){
			DatabaseUtil.upgradeTable(database, TableNames[10], FieldNames[10], FieldTypes[10], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[11], FieldNames[11], FieldTypes[11], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 33){
			// Within this method table 22 is created only here, so every database older than 33
			// gets it from this statement.
			database.execSQL(DatabaseUtil.createTableIfNotExistsSql(TableNames[22], FieldNames[22], FieldTypes[22]));
			DatabaseUtil.upgradeTable(database, TableNames[12], FieldNames[12], FieldTypes[12], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[13], FieldNames[13], FieldTypes[13], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 34){
			DatabaseUtil.upgradeTable(database, TableNames[12], FieldNames[12], FieldTypes[12], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[13], FieldNames[13], FieldTypes[13], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 35){
			DatabaseUtil.upgradeTable(database, TableNames[11], FieldNames[11], FieldTypes[11], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 36){
			DatabaseUtil.upgradeTable(database, TableNames[11], FieldNames[11], FieldTypes[11], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if (oldversion < 37) {
			DatabaseUtil.upgradeTable(database, TableNames[10], FieldNames[10], FieldTypes[10], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 38){
			DatabaseUtil.upgradeTable(database, TableNames[11], FieldNames[11], FieldTypes[11], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 39){
			DatabaseUtil.upgradeTable(database, TableNames[14], FieldNames[14], FieldTypes[14], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 40){
			DatabaseUtil.upgradeTable(database, TableNames[7], FieldNames[7], FieldTypes[7], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[8], FieldNames[8], FieldTypes[8], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[15], FieldNames[15], FieldTypes[15], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		// No step lies between 40 and 67, so versions 40 through 66 all run just this step and the
		// two after it.
		if(oldversion < 67){
			DatabaseUtil.upgradeTable(database, TableNames[12], FieldNames[12], FieldTypes[12], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[13], FieldNames[13], FieldTypes[13], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[19], FieldNames[19], FieldTypes[19], DatabaseUtil.OPERATION_TYPE.ADD);
			DatabaseUtil.upgradeTable(database, TableNames[20], FieldNames[20], FieldTypes[20], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 68){
			DatabaseUtil.upgradeTable(database, TableNames[11], FieldNames[11], FieldTypes[11], DatabaseUtil.OPERATION_TYPE.ADD);
		}
		if(oldversion < 69){
			DatabaseUtil.upgradeTable(database, TableNames[16], FieldNames[16], FieldTypes[16], DatabaseUtil.OPERATION_TYPE.ADD);
		}
	}

	/**
	 * 创建表Goods的唯一索引
	 */
	private void createGoodsIndex(SQLiteDatabase db) {
		if (!isCreatedGoodsIndex.get()) {
			try {
				// Column order is FieldNames[8][2], then [1], then [11]; rows clash only when all
				// three values match. SQLite rejects this CREATE when the index name already
				// exists or current rows already repeat a triple.
				db.execSQL("CREATE UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[8] + "(" + FieldNames[8]
						[2] + "," + FieldNames[8][1] + "," +
						FieldNames[8][11] + ")");
				isCreatedGoodsIndex.set(true);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Names the same index as createGoodsIndex but leaves isCreatedGoodsIndex untouched.
	 */
	@SuppressWarnings("unused")
	private void deleteGoodsIndex(SQLiteDatabase db) {
		db.execSQL("DROP UNIQUE INDEX idx_goods_shopid_itemno ON " + TableNames[8]);
	}
}
