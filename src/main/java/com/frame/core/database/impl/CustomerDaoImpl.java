/*
 * Stores shop customers in one SQLite table through the inherited database handle, table name and
 * column-name array, and reads them back as CustomerBean objects. Writes go through batch insert
 * and update methods that compile one statement, rebind it for each bean and run the batch inside
 * a transaction. The single-bean methods and smartSetCustomers route into those batches.
 * smartSetCustomers first asks which ids already exist for the shop, then inserts the rest and
 * updates the matches. Readers filter by shop and optionally by group, phone or name keyword, and
 * map columns by position in fieldNames order; one shared instance is built lazily from the
 * application context.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.CustomerDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.util.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Column positions follow fieldNames: 0 id, 1 uid, 2 shop id, 3 name, 4 pinyin, 5 phone, 9 update
 * time, 12 group, 13 sort, 14 and 15 last pay types, 16 to 18 remark and prefixes; every bind
 * index and cursor position below depends on that order.
 */
public class CustomerDaoImpl extends DbBaseService implements CustomerDao {
	/**
	 * Each call returns the same object, created by the holder class.
	 */
	public static CustomerDao instance() {
		return DaoHolder.dao;
	}
	/**
	 * Holder idiom: the JVM runs this class's static initializer only on first access to dao, so
	 * construction is lazy and happens once even when callers race.
	 */
	private static final class DaoHolder {
		static final CustomerDao dao = new CustomerDaoImpl(
				BaseApplication.get_context());
	}
	/**
	 * Private, so instance() is the only way to obtain the DAO.
	 */
	private CustomerDaoImpl(Context context) {
		super(context);
	}

	/**
	 * SQLiteStatement.bindString rejects null, so a null value is bound as SQL NULL instead.
	 */
	private static void bindStringOrNull(SQLiteStatement stat, int index, String value) {
		if (null == value) {
			stat.bindNull(index);
		} else {
			stat.bindString(index, value);
		}
	}

	@Override
	public void addCustomer(CustomerBean customer) {
		// A null bean does nothing; otherwise a one-element list sends it through the batch
		// insert.
		if (null != customer) {
			List<CustomerBean> customers = new ArrayList<>();
			customers.add(customer);
			addCustomers(customers);
		}
	}

	@Override
	public void updateCustomer(CustomerBean customer) {
		// Same wrapping as addCustomer, routed to the batch update.
		if (null != customer) {
			List<CustomerBean> customers = new ArrayList<>();
			customers.add(customer);
			updateCustomers(customers);
		}
	}

	@Override
	public void addCustomers(List<CustomerBean> customers) {
		// Null or empty input returns before any statement is compiled or transaction opened.
		if (null == customers || 0 == customers.size())
			return;
		
		// Nineteen columns and nineteen placeholders; placeholder n receives fieldNames[n-1], so
		// fieldNames must hold at least 19 names.
		String sqlFormat = "insert into %s(%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s)"
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		String sql = String.format(sqlFormat, tableName, fieldNames[0], fieldNames[1],
				fieldNames[2], fieldNames[3], fieldNames[4], fieldNames[5],
				fieldNames[6], fieldNames[7], fieldNames[8], fieldNames[9],
				fieldNames[10], fieldNames[11], fieldNames[12], fieldNames[13],
				fieldNames[14], fieldNames[15], fieldNames[16], fieldNames[17],
				fieldNames[18]);
		SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);
		// All rows go in one transaction. A null string from a getter is stored as NULL. Any
		// exception skips setTransactionSuccessful, so endTransaction rolls back the
		// whole batch. The exception is only reported to Bugly, and the caller sees no error.
		mSQLiteDatabase.beginTransaction();
		try {
			// The update-time bind uses updated_at, or created_at when updated_at is empty,
			// converted by AppHelper.stringW3cString; a null oc_id is stored as -1.
			for (CustomerBean customer : customers) {
				// _id
				stat.bindLong(1, customer.getId());
				// uid
				stat.bindLong(2, customer.getUid());
				// shopId
				stat.bindLong(3, customer.getShopid());
				// name
				bindStringOrNull(stat, 4, customer.getAlias());
				// pinyin
				bindStringOrNull(stat, 5, customer.getFirstLetter());
				// phone
				bindStringOrNull(stat, 6, customer.getPhone());
				// vip grade
				stat.bindLong(7, customer.getVipgrade());
				// receivable
				bindStringOrNull(stat, 8, customer.getReceivable());
				// discount name column, filled with the alias
				bindStringOrNull(stat, 9, customer.getAlias());
				// updateTime
				bindStringOrNull(stat, 10, AppHelper.stringW3cString(StringUtils.isEmpty(customer.getUpdated_at())?customer.getCreated_at():customer.getUpdated_at()));
				// level discount
				stat.bindLong(11, customer.getDefaultPriceDown());
				// top number
				stat.bindLong(12, customer.getTopNumber());
				// group
				stat.bindLong(13, customer.getGroup_id());
				// customer sort
				stat.bindLong(14, (customer.getOc_id() != null) ? customer.getOc_id() : -1);
				//last_sale_paytype
				stat.bindLong(15, customer.getLast_sale_paytype());
				//last_return_paytype
				stat.bindLong(16, customer.getLast_return_paytype());
				// remark
				bindStringOrNull(stat, 17, customer.getRemark());
				//prefix_title_shop
				bindStringOrNull(stat, 18, customer.getPrefix_title_shop());
				//prefix_title_item_no
				bindStringOrNull(stat, 19, customer.getPrefix_title_item_no());

				// The same compiled statement runs once per bean; every index is rebound each
				// round, so no value leaks from the previous row.
				stat.executeInsert();
			}
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		} finally {
			mSQLiteDatabase.endTransaction();
			// Closed only after the transaction ends, on both success and failure.
			stat.close();
		}
	}

	@Override
	public void updateCustomers(List<CustomerBean> customers) {
		// Null or empty input returns with no database work.
		if (null == customers || 0 == customers.size())
			return;

		// Eighteen set clauses for fieldNames[1] to [18] and a where on fieldNames[0]; the id is
		// never rewritten, so each bind index is one lower than in the insert and the id binds
		// last at 19.
		String sqlFormat = "update %s set %s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?,%s=?"
				+ " where %s=?";
		String sql = String.format(sqlFormat, tableName, fieldNames[1],
				fieldNames[2], fieldNames[3], fieldNames[4], fieldNames[5],
				fieldNames[6], fieldNames[7], fieldNames[8], fieldNames[9],
				fieldNames[10], fieldNames[11], fieldNames[12], fieldNames[13],
				fieldNames[14], fieldNames[15], fieldNames[16], fieldNames[17],
				fieldNames[18],
				fieldNames[0]);
		SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);
		mSQLiteDatabase.beginTransaction();
		try {
			// Same field mapping as the insert, including the update-time fallback and -1 for a
			// null oc_id.
			for (CustomerBean customer : customers) {
				// uid
				stat.bindLong(1, customer.getUid());
				// shopId
				stat.bindLong(2, customer.getShopid());
				// name
				bindStringOrNull(stat, 3, customer.getAlias());
				// pinyin
				bindStringOrNull(stat, 4, customer.getFirstLetter());
				// phone
				bindStringOrNull(stat, 5, customer.getPhone());
				// vip grade
				stat.bindLong(6, customer.getVipgrade());
				// receivable
				bindStringOrNull(stat, 7, customer.getReceivable());
				// discount name column, filled with the alias
				bindStringOrNull(stat, 8, customer.getAlias());
				// updateTime
				bindStringOrNull(stat, 9, AppHelper.stringW3cString(StringUtils.isEmpty(customer.getUpdated_at())?customer.getCreated_at():customer.getUpdated_at()));
				// level discount
				stat.bindLong(10, customer.getDefaultPriceDown());
				// top number
				stat.bindLong(11, customer.getTopNumber());
				// group
				stat.bindLong(12, customer.getGroup_id());
				// customer sort
				stat.bindLong(13, (customer.getOc_id() != null) ? customer.getOc_id() : -1);
				//last_sale_paytype
				stat.bindLong(14, customer.getLast_sale_paytype());
				//last_return_paytype
				stat.bindLong(15, customer.getLast_return_paytype());
				// remark
				bindStringOrNull(stat, 16, customer.getRemark());
				//prefix_title_shop
				bindStringOrNull(stat, 17, customer.getPrefix_title_shop());
				//prefix_title_item_no
				bindStringOrNull(stat, 18, customer.getPrefix_title_item_no());

				//where
				stat.bindLong(19, customer.getId());
				
				// The affected-row count is ignored, so a bean whose id has no row changes nothing
				// and raises no error; the where clause checks the id only, not the shop.
				stat.executeUpdateDelete();
			}
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		} finally {
			mSQLiteDatabase.endTransaction();
			stat.close();
		}
	}

	@Override
	public void smartSetCustomers(List<CustomerBean> customers) {
		if (null == customers || 0 == customers.size())
			return;
		
		/*
		 * 把所有客户id拼接成 "id1,id2,id3..."
		 */
		StringBuilder sb = new StringBuilder();
		// Shop id is taken from the last bean; the existence query checks that one shop, so a bean
		// of another shop is not found as existing and goes to the insert batch.
		int shopId = 0;
		for (CustomerBean customer : customers) {
			shopId = customer.getShopid();
			sb.append(customer.getId());
			sb.append(",");
		}
		// Non-empty input always leaves one trailing comma: ids 5 and 7 build 5,7, and the comma
		// after 7 is removed.
		if (sb.length() > 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		/*
		 * 在数据库中查找出已存在的客户id，即 in "id1,id2,id3..."
		 */
		String sql = "select "+fieldNames[0]+" from "+tableName+" where "+fieldNames[2]+"=? and "+fieldNames[0]+" in ("+sb+")";
		String[] params = new String[] {String.valueOf(shopId)};
		Cursor c = mSQLiteDatabase.rawQuery(sql, params);
		List<Integer> existIdList = new ArrayList<Integer>();
		if (c.moveToFirst()) {
			do {
				// Column 0 is the stored id, fieldNames[0].
				existIdList.add(c.getInt(0));
			} while (c.moveToNext());
		}
		c.close();
		/*
		 * 已存在的，将成为更新对象（updateGoodsList）。（保留CustomerBean）
		 * 而剩余为新增对象（customers）。（已经由List<CustomerBean>传进）
		 */
		List<CustomerBean> updateGoodsList = new ArrayList<CustomerBean>();
		// With no existing ids, every bean stays in customers and all are inserted.
		if (existIdList.size() > 0) {
			Iterator<CustomerBean> iterator = customers.iterator();
			while (iterator.hasNext()) {
				CustomerBean customer = iterator.next();
				for (Integer customerId : existIdList) {
					// Compares the bean id with the stored id by int value.
					if (customer.getId() == customerId.intValue()) {
						updateGoodsList.add(customer);
						// Removes the bean from the caller's own list, so after this method the
						// passed list holds only the beans that were inserted.
						iterator.remove();
						// 减少循环可以大大减少循环次数
						existIdList.remove(customerId);
						break;
					}
				}
				// 快速跳出循环
				if (existIdList.size() == 0)
					break;
			}
		}
		/*
		 * 快速插入
		 */
		addCustomers(customers);
		/*
		 * 快速更新
		 */
		updateCustomers(updateGoodsList);
	}

	@Override
	public List<CustomerBean> getCustomersByPhoneKeyword(Integer shopId,
			String phoneKeyWord) {
		// Filters by shop and a substring match on phone: keyword 138 becomes %138%, and any % or
		// _ in the keyword act as LIKE wildcards. shopId must be non-null since toString is called
		// on it.
		String sql = "select * from " + tableName + " where " + fieldNames[2]
				+ "=? and " + fieldNames[5] + " like ?";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(), "%" + phoneKeyWord + "%" });
		List<CustomerBean> customers = new ArrayList<CustomerBean>();
		if (c.moveToFirst()) {
			do {
				CustomerBean customer = new CustomerBean();
				// Rows are read by position in fieldNames order; columns 14 and 15, the pay types,
				// are not read, so those fields stay unset on returned beans.
				customer.setId(c.getInt(0));
				customer.setUid(c.getInt(1));
				customer.setShopid(c.getInt(2));
				customer.setAlias(c.getString(3));
				customer.setPinyinAbbr(c.getString(4));
				customer.setPhone(c.getString(5));
				customer.setVipgrade(c.getInt(6));
				customer.setReceivable(c.getString(7));
				customer.setDiscountName(c.getString(8));
				customer.setUpdated_at(c.getString(9));
				// Column 9 holds the one stored time, so create time reads back equal to update
				// time.
				customer.setCreated_at(c.getString(9));
				customer.setDefaultPriceDown(c.getInt(10));
				customer.setTopNumber(c.getInt(11));
				customer.setGroup_id(c.getInt(12));
				// A customer written with a null oc_id reads back as -1.
				customer.setOc_id(c.getInt(13));
				customer.setRemark(c.getString(16));
				customer.setPrefix_title_shop(c.getString(17));
				customer.setPrefix_title_item_no(c.getString(18));
				customers.add(customer);
			} while (c.moveToNext());
		}
		c.close();
		return customers;
	}


	@Override
	public List<CustomerBean> getCustomersByPhoneKeyword(Integer shopId,
			Integer groupId, String phoneKeyWord, Boolean isCheck) {
		// Adds a group filter on fieldNames[12]; shopId and groupId must both be non-null.
		String sql = "select * from " + tableName + " where " + fieldNames[2]
				+ "=? and " + fieldNames[12] + "=? and  " + fieldNames[5] + " like ?";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(), groupId.toString(), "%" + phoneKeyWord + "%" });
		List<CustomerBean> customers = new ArrayList<CustomerBean>();
		if (c.moveToFirst()) {
			do {
				CustomerBean customer = new CustomerBean();
				customer.setId(c.getInt(0));
				customer.setUid(c.getInt(1));
				customer.setShopid(c.getInt(2));
				customer.setAlias(c.getString(3));
				customer.setPinyinAbbr(c.getString(4));
				customer.setPhone(c.getString(5));
				customer.setVipgrade(c.getInt(6));
				customer.setReceivable(c.getString(7));
				customer.setDiscountName(c.getString(8));
				customer.setUpdated_at(c.getString(9));
				customer.setCreated_at(c.getString(9));
				customer.setDefaultPriceDown(c.getInt(10));
				customer.setTopNumber(c.getInt(11));
				customer.setGroup_id(c.getInt(12));
				customer.setOc_id(c.getInt(13));
				customer.setRemark(c.getString(16));
				customer.setPrefix_title_shop(c.getString(17));
				customer.setPrefix_title_item_no(c.getString(18));
				// Every returned bean gets the same check flag the caller passed.
				customer.setCheck(isCheck);
				customers.add(customer);
			} while (c.moveToNext());
		}
		c.close();
		return customers;
	}

	@Override
	public List<CustomerBean> getCustomersByPhoneKeyword2(Integer shopId,
														  Integer groupId, String phoneKeyWord, Boolean isCheck) {
		// Keyword matches phone or name; the parentheses keep the OR inside the shop and group
		// filters, since without them a name match from any shop or group would pass.
		String sql = "select * from " + tableName + " where " + fieldNames[2]
				+ "=? and " + fieldNames[12] + "=? and  (" + fieldNames[5] + " like ? or "+fieldNames[3]+" like ?)";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(), groupId.toString(), "%" + phoneKeyWord + "%","%" + phoneKeyWord + "%" });
		List<CustomerBean> customers = new ArrayList<CustomerBean>();
		if (c.moveToFirst()) {
			do {
				CustomerBean customer = new CustomerBean();
				customer.setId(c.getInt(0));
				customer.setUid(c.getInt(1));
				customer.setShopid(c.getInt(2));
				customer.setAlias(c.getString(3));
				customer.setPinyinAbbr(c.getString(4));
				customer.setPhone(c.getString(5));
				customer.setVipgrade(c.getInt(6));
				customer.setReceivable(c.getString(7));
				customer.setDiscountName(c.getString(8));
				customer.setUpdated_at(c.getString(9));
				customer.setCreated_at(c.getString(9));
				customer.setDefaultPriceDown(c.getInt(10));
				customer.setTopNumber(c.getInt(11));
				customer.setGroup_id(c.getInt(12));
				customer.setOc_id(c.getInt(13));
				customer.setRemark(c.getString(16));
				customer.setPrefix_title_shop(c.getString(17));
				customer.setPrefix_title_item_no(c.getString(18));
				customer.setCheck(isCheck);
				customers.add(customer);
			} while (c.moveToNext());
		}
		c.close();
		return customers;
	}

	@Override
	public List<CustomerBean> getCustomersByAliasKeyword(Integer shopId,
			String aliasKeyWord) {
		// Substring match on the name column only, within the shop.
		String sql = "select * from " + tableName + " where " + fieldNames[2]
				+ "=? and " + fieldNames[3] + " like ?";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(),"%" + aliasKeyWord + "%" });
		List<CustomerBean> customers = new ArrayList<CustomerBean>();
		if (c.moveToFirst()) {
			do {
				CustomerBean customer = new CustomerBean();
				customer.setId(c.getInt(0));
				customer.setUid(c.getInt(1));
				customer.setShopid(c.getInt(2));
				customer.setAlias(c.getString(3));
				customer.setPinyinAbbr(c.getString(4));
				customer.setPhone(c.getString(5));
				customer.setVipgrade(c.getInt(6));
				customer.setReceivable(c.getString(7));
				customer.setDiscountName(c.getString(8));
				customer.setUpdated_at(c.getString(9));
				customer.setCreated_at(c.getString(9));
				customer.setDefaultPriceDown(c.getInt(10));
				customer.setTopNumber(c.getInt(11));
				customer.setGroup_id(c.getInt(12));
				customer.setOc_id(c.getInt(13));
				customer.setRemark(c.getString(16));
				customer.setPrefix_title_shop(c.getString(17));
				customer.setPrefix_title_item_no(c.getString(18));
				customers.add(customer);
			} while (c.moveToNext());
		}
		c.close();
		return customers;
	}

	@Override
	public List<CustomerBean> getCustomersByAliasKeyword(Integer shopId,
														 Integer groupId, String aliasKeyWord, Boolean isCheck) {
		// Name substring match within one shop and group; the check flag is copied onto each
		// result.
		String sql = "select * from " + tableName + " where " + fieldNames[2]
				+ "=? and " + fieldNames[12] + "=? and " + fieldNames[3] + " like ?";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(), groupId.toString(), "%" + aliasKeyWord + "%" });
		List<CustomerBean> customers = new ArrayList<CustomerBean>();
		if (c.moveToFirst()) {
			do {
				CustomerBean customer = new CustomerBean();
				customer.setId(c.getInt(0));
				customer.setUid(c.getInt(1));
				customer.setShopid(c.getInt(2));
				customer.setAlias(c.getString(3));
				customer.setPinyinAbbr(c.getString(4));
				customer.setPhone(c.getString(5));
				customer.setVipgrade(c.getInt(6));
				customer.setReceivable(c.getString(7));
				customer.setDiscountName(c.getString(8));
				customer.setUpdated_at(c.getString(9));
				customer.setCreated_at(c.getString(9));
				customer.setDefaultPriceDown(c.getInt(10));
				customer.setTopNumber(c.getInt(11));
				customer.setGroup_id(c.getInt(12));
				customer.setOc_id(c.getInt(13));
				customer.setRemark(c.getString(16));
				customer.setPrefix_title_shop(c.getString(17));
				customer.setPrefix_title_item_no(c.getString(18));
				customer.setCheck(isCheck);
				customers.add(customer);
			} while (c.moveToNext());
		}
		c.close();
		return customers;
	}

	@Override
	public List<CustomerBean> getCustomersByShopId(Integer shopId) {
		// The full fieldNames projection makes cursor positions match the array exactly; results
		// are ordered by pinyin ascending.
		Cursor c = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2]
				+ "=?", new String[] { shopId.toString() }, null, null,
				fieldNames[4] + " asc");
		List<CustomerBean> customers = new ArrayList<CustomerBean>();
		if (c.moveToFirst()) {
			do {
				CustomerBean customer = new CustomerBean();
				customer.setId(c.getInt(0));
				customer.setUid(c.getInt(1));
				customer.setShopid(c.getInt(2));
				customer.setAlias(c.getString(3));
				customer.setPinyinAbbr(c.getString(4));
				customer.setPhone(c.getString(5));
				customer.setVipgrade(c.getInt(6));
				customer.setReceivable(c.getString(7));
				customer.setDiscountName(c.getString(8));
				customer.setUpdated_at(c.getString(9));
				customer.setCreated_at(c.getString(9));
				customer.setDefaultPriceDown(c.getInt(10));
				customer.setTopNumber(c.getInt(11));
				customer.setGroup_id(c.getInt(12));
				customer.setOc_id(c.getInt(13));
				customer.setRemark(c.getString(16));
				customer.setPrefix_title_shop(c.getString(17));
				customer.setPrefix_title_item_no(c.getString(18));
				customers.add(customer);
			} while (c.moveToNext());
		}
		c.close();
		return customers;
	}

	@Override
	public List<CustomerBean> getCustomersByShopId(Integer shopId,Integer groupId, Boolean isCheck) {
		// Same projection and pinyin order, with the group filter added and the check flag set on
		// each bean.
		Cursor c = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2]
				+ "=? and "+fieldNames[12]+"=?", new String[] { shopId.toString(),groupId.toString() }, null, null,
				fieldNames[4] + " asc");
		List<CustomerBean> customers = new ArrayList<CustomerBean>();
		if (c.moveToFirst()) {
			do {
				CustomerBean customer = new CustomerBean();
				customer.setId(c.getInt(0));
				customer.setUid(c.getInt(1));
				customer.setShopid(c.getInt(2));
				customer.setAlias(c.getString(3));
				customer.setPinyinAbbr(c.getString(4));
				customer.setPhone(c.getString(5));
				customer.setVipgrade(c.getInt(6));
				customer.setReceivable(c.getString(7));
				customer.setDiscountName(c.getString(8));
				customer.setUpdated_at(c.getString(9));
				customer.setCreated_at(c.getString(9));
				customer.setDefaultPriceDown(c.getInt(10));
				customer.setTopNumber(c.getInt(11));
				customer.setGroup_id(c.getInt(12));
				customer.setOc_id(c.getInt(13));
				customer.setRemark(c.getString(16));
				customer.setPrefix_title_shop(c.getString(17));
				customer.setPrefix_title_item_no(c.getString(18));
				customer.setCheck(isCheck);
				customers.add(customer);
			} while (c.moveToNext());
		}
		c.close();
		return customers;
	}

	@Override
	public CustomerBean getCustomerByUid(Integer shopId, int uid) {
		String sql = "select * from "+tableName+" where "+fieldNames[2]+"=? and ";
		String[] params;
		// A positive uid matches the uid column; zero or negative instead matches the row whose
		// name column equals the fixed literal.
		if (uid > 0) {
			sql += fieldNames[1] + "=?";
			params = new String[] {shopId.toString(), String.valueOf(uid)};
		}else {
			sql += fieldNames[3] + "=?";
			params = new String[] { shopId.toString(), "散客" };
		}
		Cursor c = mSQLiteDatabase.rawQuery(sql, params);
		CustomerBean customer = null;
		// Only the first matching row is read and null is returned when none match; unlike the
		// list readers, this one also fills both pay types from columns 14 and 15.
		if (c.moveToFirst()) {
			customer = new CustomerBean();
			customer.setId(c.getInt(0)); 
			customer.setUid(c.getInt(1)); 
			customer.setShopid(c.getInt(2));
			customer.setAlias(c.getString(3)); 
			customer.setPinyinAbbr(c.getString(4)); 
			customer.setPhone(c.getString(5));
			customer.setVipgrade(c.getInt(6)); 
			customer.setReceivable(c.getString(7)); 
			customer.setDiscountName(c.getString(8)); 
			customer.setUpdated_at(c.getString(9)); 
			customer.setCreated_at(c.getString(9)); 
			customer.setDefaultPriceDown(c.getInt(10)); 
			customer.setTopNumber(c.getInt(11)); 
			customer.setGroup_id(c.getInt(12)); 
			customer.setOc_id(c.getInt(13)); 
			customer.setLast_sale_paytype(c.getInt(14)); 
			customer.setLast_return_paytype(c.getInt(15)); 
			customer.setRemark(c.getString(16)); 
			customer.setPrefix_title_shop(c.getString(17)); 
			customer.setPrefix_title_item_no(c.getString(18)); 
		}
		c.close();
		return customer;
	}

	@Override
	public Integer getCustomerSort(Integer shopId,Integer uid) {
		String sql;
		String[] params;
		// uid is unboxed here, so it must be non-null; row selection follows the same
		// uid-or-literal rule as getCustomerByUid.
		if (uid > 0) {
			sql = "select "+fieldNames[13]+" from "+tableName+" where "+fieldNames[2]+"=? and "+fieldNames[1]+"=?";
			params = new String[] {String.valueOf(shopId),String.valueOf(uid)};
		}else {
			sql = "select "+fieldNames[13]+" from "+tableName+" where "+fieldNames[2]+"=? and "+fieldNames[3]+"=?";
			params = new String[] {String.valueOf(shopId),"散客"};
		}
		Cursor c = mSQLiteDatabase.rawQuery(sql, params);
		// Null means no matching row; a bean written with a null oc_id reads back as -1 here.
		Integer sort = null;
		if(c.moveToFirst()){
			sort = c.getInt(0);
		}
		c.close();
		return sort;
	}

	@Override
	public int getCountByKeywordPhone(Integer shopId,Integer groupId, String keyword) {
		// Same filters as the group phone search, so the count equals that list's size; it counts
		// the literal _id column.
		String sql = "select count(_id) from "+tableName+" where "+fieldNames[2]+"=? and "+fieldNames[12]+"=? and "+fieldNames[5]+" like ?";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(), groupId.toString(), "%" + keyword + "%" });
		int num = 0;
		if(c.moveToFirst()){
			num = c.getInt(0);
		}
		c.close();
		return num;
	}

	@Override
	public int getCountByKeywordName(Integer shopId,Integer groupId, String keyword) {
		// Same filters as the group name search.
		String sql = "select count(_id) from "+tableName+" where "+fieldNames[2]+"=? and "+fieldNames[12]+"=? and "+fieldNames[3]+" like ?";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(), groupId.toString(), "%" + keyword + "%" });
		int num = 0;
		if(c.moveToFirst()){
			num = c.getInt(0);
		}
		c.close();
		return num;
	}

	@Override
	public int getCountByKeyword(Integer shopId, Integer groupId, String keyword) {
		// Same filters as getCustomersByPhoneKeyword2, with the keyword bound twice for the phone
		// and name clauses.
		String sql = "select count(_id) from "+tableName+" where "+fieldNames[2]+"=? and "+fieldNames[12]+"=? and ("+fieldNames[5]+" like ? or "+fieldNames[3]+" like ?)";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] {
				shopId.toString(), groupId.toString(), "%" + keyword + "%" , "%" + keyword + "%"});
		int num = 0;
		if(c.moveToFirst()){
			num = c.getInt(0);
		}
		c.close();
		return num;
	}


	@Override
	public int getCountByGroupId(Integer shopId,Integer groupId) {
		// Same filters as the group version of getCustomersByShopId.
		String sql = "select count(_id) from "+tableName+" where "+fieldNames[2]+"=? and "+fieldNames[12]+"=?";
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[] { shopId.toString(),groupId.toString() });
		int num = 0;
		if(c.moveToFirst()){
			num = c.getInt(0);
		}
		c.close();
		return num;
	}

	@Override
	public void updateCustomerOcId(int uid,int shopId,Integer oc_id) {
		// A null oc_id leaves the row untouched rather than clearing the column.
		if (null == oc_id) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(fieldNames[13], oc_id);
		// Same row selection as getCustomerByUid; every matching row is updated, and a result of
		// zero rows is ignored.
		if (uid > 0) {
			mSQLiteDatabase.update(tableName, values, fieldNames[2]+"=? and "+fieldNames[1]+"=?", new String[]{String.valueOf(shopId),String.valueOf(uid)});
		}else {
			mSQLiteDatabase.update(tableName, values, fieldNames[2]+"=? and "+fieldNames[3]+"=?", new String[]{String.valueOf(shopId),"散客"});
		}
	}

	@Override
	public void updateCustomerPayType(int uid,int shopId,int sell_pay_type,int refund_pay_type) {
		ContentValues values = new ContentValues();
		// Only positive pay types are written: sell 3 with refund 0 updates fieldNames[14] alone,
		// and with both zero or less the method returns without a write.
		if (sell_pay_type > 0) {
			values.put(fieldNames[14], sell_pay_type);
		}
		if (refund_pay_type > 0) {
			values.put(fieldNames[15], refund_pay_type);
		}
		// nothing to update
		if (values.size() == 0) {
			return;
		}
		if (uid > 0) {
			mSQLiteDatabase.update(tableName, values, fieldNames[2]+"=? and "+fieldNames[1]+"=?", new String[]{String.valueOf(shopId),String.valueOf(uid)});
		}else {
			mSQLiteDatabase.update(tableName, values, fieldNames[2]+"=? and "+fieldNames[3]+"=?", new String[]{String.valueOf(shopId),"散客"});
		}
	}

	@Override
	public void deleteAll() {
		// A null where clause deletes every row in the table, across all shops, outside any
		// transaction.
		mSQLiteDatabase.delete(tableName, null, null);
		
	}

}
