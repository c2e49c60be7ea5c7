/*
 * Keeps SKU-level discount rows (sku, color, size, goods id, item numbers, price, display type,
 * sort) in a local SQLite table, using the table name, columns and database handle inherited from
 * DbBaseService. addOpGoods batch-inserts rows inside one transaction. smartSetGoodsAndGetAddGood
 * filters incoming rows by goods id before inserting them. Read methods rebuild entities from
 * columns 0–10 by position. Update and delete methods filter on goods id, color id or SKU id, and
 * count queries summarize one goods entry. createSort and searchSort supply the sort value for new
 * or existing goods.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.SupplierDiscountDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.database.entity.SupplierDiscountEntity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @描述 供应商折扣表
 */
public class SupplierDiscountImpl extends DbBaseService implements SupplierDiscountDao {

	/**
	 * The constructor is public, so besides the shared instance() object, callers may build
	 * further instances over the same context.
	 */
	public SupplierDiscountImpl(Context ctx) {
		super(ctx);
	}

	public static SupplierDiscountDao instance() {
		return DaoHolder.dao;
	}

	private static final class DaoHolder {
		static final SupplierDiscountDao dao = new SupplierDiscountImpl(
				BaseApplication.get_context());
	}

	@Override
	public void addOpGoods(List<SupplierDiscountEntity> opGdList) {
		// A null or empty list returns before any statement or transaction is opened.
		if (opGdList == null || opGdList.size() == 0) {
			return;
		}
		// Placeholders 1–11 line up with fieldNames[0]–fieldNames[10]; the binds below follow that
		// order.
		String sql = "insert into " + tableName + "(" + fieldNames[0] + ","
				+ fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + ","
				+ fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] + ","
				+ fieldNames[7] + "," + fieldNames[8] + "," + fieldNames[9] + ","
				+ fieldNames[10] +

				") values (?,?,?,?,?,?,?,?,?,?,?)";
		SQLiteStatement insertStatement = mSQLiteDatabase.compileStatement(sql);
		mSQLiteDatabase.beginTransaction();
		try {
			for (SupplierDiscountEntity record : opGdList) {
				insertStatement.bindLong(1, record.getSkuId());
				insertStatement.bindLong(2, record.getCid());
				insertStatement.bindString(3, record.getColor());
				insertStatement.bindLong(4, record.getSid());
				insertStatement.bindString(5, record.getSize());
				insertStatement.bindLong(6, record.getGid());
				insertStatement.bindString(7, record.getItemNo());
				insertStatement.bindString(8, AppHelper.null2s(record.getsItemNo()));
				// The price is stored as its decimal string form, e.g. 12.5 becomes "12.5".
				// getList reads it back with getDouble.
				insertStatement.bindString(9, String.valueOf(record.getPrice()));
				insertStatement.bindLong(10, record.getShowType());
				insertStatement.bindLong(11, record.getSort());
				insertStatement.executeInsert();
			}
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is reported but not rethrown. Because setTransactionSuccessful was
			// skipped, endTransaction rolls back the batch and the caller returns normally with
			// nothing written.
			CrashReport.postCatchedException(e);
		} finally {
			mSQLiteDatabase.endTransaction();
			insertStatement.close();
		}
	}

	@Override
	public List<SupplierDiscountEntity> smartSetGoodsAndGetAddGood(
			List<SupplierDiscountEntity> goods) {
		if (goods == null || goods.size() == 0) {
			return null;
		}
		// 查询表中已有的所有 goodsId
		String s = "select distinct(" + fieldNames[5] + ") from " + tableName;
		// Every distinct goods id already in the table is loaded. Incoming rows are compared by
		// goods id only, not by SKU.
		Cursor c = mSQLiteDatabase.rawQuery(s, new String[] {});
		List<Integer> gdIdList = new ArrayList<Integer>();
		if (c.moveToFirst()) {
			do {
				gdIdList.add(c.getInt(0));
			} while (c.moveToNext());
		}
		c.close();

		List<SupplierDiscountEntity> newGoods = new ArrayList<SupplierDiscountEntity>();
		List<SupplierDiscountEntity> toUpdateGoodsSkus = new ArrayList<SupplierDiscountEntity>();

		Iterator<SupplierDiscountEntity> it = goods.iterator();

		// With stored goods ids, each incoming row is sorted by whether its goods id is already
		// present. Only rows of unseen goods are inserted and returned.
		if (gdIdList.size() > 0) {
			while (it.hasNext()) {
				SupplierDiscountEntity goodSKu = it.next();
				boolean exists = false;
				for (int gdId : gdIdList) {
					if (goodSKu.getGid() == gdId) {
						exists = true;
						break;
					}
				}
				if (exists) {
					toUpdateGoodsSkus.add(goodSKu);
				} else {
					newGoods.add(goodSKu);
				}
				// Every element is removed, so the caller's list is empty afterwards on this path.
				it.remove();
			}
			addOpGoods(newGoods);
			return newGoods;
		} else {
			// With an empty table, the whole input is inserted and the same list object is
			// returned unchanged.
			addOpGoods(goods);
			return goods;
		}

	}

	@Override
	public List<SupplierDiscountEntity> getList() {
		List<SupplierDiscountEntity> oList = new ArrayList<SupplierDiscountEntity>();
		// Ordered by sort descending, then by color id ascending within equal sort values.
		Cursor c1 = mSQLiteDatabase.query(tableName, fieldNames, null, null,
				null, null, fieldNames[10] + " desc," + fieldNames[1] + " asc");
		if (c1.moveToFirst()) {
			do {
				SupplierDiscountEntity obj = new SupplierDiscountEntity();
				obj.setSkuId(c1.getLong(0));
				obj.setCid(c1.getLong(1));
				obj.setColor(c1.getString(2));
				obj.setSid(c1.getLong(3));
				obj.setSize(c1.getString(4));
				obj.setGid(c1.getInt(5));
				obj.setItemNo(c1.getString(6));
				obj.setsItemNo(c1.getString(7));
				obj.setPrice(c1.getDouble(8));
				obj.setShowType(c1.getInt(9));
				obj.setSort(c1.getInt(10));
				oList.add(obj);
			} while (c1.moveToNext());
		}
		c1.close();
		return oList;
	}

	@Override
	public List<SupplierDiscountEntity> getGoodsByGid(Integer gid) {
		List<SupplierDiscountEntity> oList = new ArrayList<SupplierDiscountEntity>();
		// The getGoodsBy* methods repeat getList's column-to-field mapping; a change to the column
		// layout must be applied to all three.
		Cursor c1 = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[5]
				+ "=?", new String[] { gid.toString() }, null, null, null);
		if (c1.moveToFirst()) {
			do {
				SupplierDiscountEntity obj = new SupplierDiscountEntity();
				obj.setSkuId(c1.getLong(0));
				obj.setCid(c1.getLong(1));
				obj.setColor(c1.getString(2));
				obj.setSid(c1.getLong(3));
				obj.setSize(c1.getString(4));
				obj.setGid(c1.getInt(5));
				obj.setItemNo(c1.getString(6));
				obj.setsItemNo(c1.getString(7));
				obj.setPrice(c1.getDouble(8));
				obj.setShowType(c1.getInt(9));
				obj.setSort(c1.getInt(10));
				oList.add(obj);
			} while (c1.moveToNext());
		}
		c1.close();
		return oList;
	}

	@Override
	public List<SupplierDiscountEntity> getGoodsByCid(Long cid) {
		List<SupplierDiscountEntity> oList = new ArrayList<SupplierDiscountEntity>();
		Cursor c1 = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1]
				+ "=?", new String[] { cid.toString() }, null, null, null);
		if (c1.moveToFirst()) {
			do {
				SupplierDiscountEntity obj = new SupplierDiscountEntity();
				obj.setSkuId(c1.getLong(0));
				obj.setCid(c1.getLong(1));
				obj.setColor(c1.getString(2));
				obj.setSid(c1.getLong(3));
				obj.setSize(c1.getString(4));
				obj.setGid(c1.getInt(5));
				obj.setItemNo(c1.getString(6));
				obj.setsItemNo(c1.getString(7));
				obj.setPrice(c1.getDouble(8));
				obj.setShowType(c1.getInt(9));
				obj.setSort(c1.getInt(10));
				oList.add(obj);
			} while (c1.moveToNext());
		}
		c1.close();
		return oList;
	}

	@Override
	public void updateFavPrice(int favPrice) {
		ContentValues values = new ContentValues();
		// Sets the price column of every row, with no WHERE clause. The value is put as an int,
		// while the methods below put a string.
		values.put(fieldNames[8], favPrice);
		mSQLiteDatabase.update(tableName, values, null, null);
	}

	@Override
	public void updateFavPriceByGoodsId(Integer goodsId, double favPrice) {
		ContentValues values = new ContentValues();
		// Each price update stores String.valueOf(favPrice), matching the string form written by
		// addOpGoods.
		values.put(fieldNames[8], String.valueOf(favPrice));
		mSQLiteDatabase.update(tableName, values, fieldNames[5] + "=?",
				new String[] { goodsId.toString() });
	}

	@Override
	public void updateFavPriceByCid(Integer goodsId, Long cid, double favPrice) {
		ContentValues values = new ContentValues();
		values.put(fieldNames[8], String.valueOf(favPrice));
		mSQLiteDatabase.update(tableName, values, fieldNames[5] + "=? and "
				+ fieldNames[1] + "=?", new String[] { goodsId.toString(),
				cid.toString() });
	}

	@Override
	public void updateFavPriceBySkuId(Long skuId, double favPrice) {
		ContentValues values = new ContentValues();
		values.put(fieldNames[8], String.valueOf(favPrice));
		mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?",
				new String[] { skuId.toString() });
	}

	@Override
	public void updateSItemNoByGoodsId(Integer goodsId, String sItemNo) {
		ContentValues values = new ContentValues();
		values.put(fieldNames[7], sItemNo);
		mSQLiteDatabase.update(tableName, values, fieldNames[5] + "=?",
				new String[] { goodsId.toString() });
	}

	@Override
	public SupplierDiscountEntity getCalcByGoods(Integer goodsId) {
		// Counts SKU rows and distinct color ids for one goods id. An aggregate query always
		// yields one row, so for an unknown goods id the result is 0 and 0, not null.
		StringBuilder sql = new StringBuilder("select count(").append(fieldNames[0])
				.append("),count(distinct(").append(fieldNames[1]).append(")) from ")
				.append(tableName).append(" where ").append(fieldNames[5])
				.append(" =? ");
		Cursor c1 = mSQLiteDatabase.rawQuery(sql.toString(),
				new String[] { goodsId.toString() });

		SupplierDiscountEntity sc = null;
		if (c1.moveToFirst()) {
			sc = new SupplierDiscountEntity();
			sc.setSizeNum(c1.getInt(0));
			sc.setColorNum(c1.getInt(1));
		}

		c1.close();
		return sc;
	}

	@Override
	public SupplierDiscountEntity getCalcByColor(Integer goodsId, Long cid) {
		StringBuilder sql = new StringBuilder("select count(")
				.append(fieldNames[0]).append(") from ").append(tableName)
				.append(" where ").append(fieldNames[5]).append("=? and ")
				.append(fieldNames[1]).append("=?");
		Cursor c1 = mSQLiteDatabase.rawQuery(sql.toString(), new String[] {
				goodsId.toString(), cid.toString() });
		SupplierDiscountEntity sc = null;
		if (c1.moveToFirst()) {
			sc = new SupplierDiscountEntity();
			// Within one color, the count of SKU rows is the size count, and the color count is
			// fixed at 0.
			sc.setColorNum(0d);
			sc.setSizeNum(c1.getInt(0));
		}
		c1.close();
		return sc;

	}

	// 如果是新创建，则获取最大的，在此基础上加一
	@Override
	public int createSort() {
		// Reads only the largest sort value (descending, limit 1) and adds one: a max of 7 gives
		// 8, and an empty table gives 1.
		Cursor c = mSQLiteDatabase.query(tableName,
                new String[] { fieldNames[10] }, null, null, null, null,
                fieldNames[10] + " desc", "1");
		int createSort = 1;
		if (c.moveToFirst()) {
			createSort = c.getInt(0) + 1;
		}
		c.close();
		return createSort;

	}

	// 如果是更新操作，则直接使用原来的sort值
	@Override
	public int searchSort(Integer goodsId) {
		// Without an ORDER BY, limit 1 takes the sort value of whichever row of this goods comes
		// first; it returns 0 when the goods has no rows.
		Cursor c = mSQLiteDatabase.query(tableName,
                new String[] { fieldNames[10] }, fieldNames[5] + "=?",
                new String[] { goodsId.toString() }, null, null, null, "1");
		int createSort = 0;
		if (c.moveToFirst()) {
			createSort = c.getInt(0);
		}
		c.close();
		return createSort;
	}

	@Override
	public void deleteBySkuId(Long skuId) {
		mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?",
				new String[] { skuId.toString() });

	}

	@Override
	public void deleteByCid(Integer goodsId, Long cid) {
		// Removes all SKUs of one color within one goods; the same color id under other goods is
		// kept.
		mSQLiteDatabase.delete(tableName, fieldNames[5] + "=? and "
				+ fieldNames[1] + "=?", new String[] { goodsId.toString(),
				cid.toString() });

	}

	@Override
	public void deleteByGoodsId(Integer goodsId) {
		mSQLiteDatabase.delete(tableName, fieldNames[5] + "=?",
				new String[] { goodsId.toString() });

	}

	@Override
	public void deleteAll() {
		mSQLiteDatabase.delete(tableName, null, null);
	}

}
