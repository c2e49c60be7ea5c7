/*
 * Stores and reads balance-history rows in SQLite through a single lazily created instance. Each
 * row keeps shop id, customer id, name and phone as plain columns for filtering, plus the whole
 * snapshot as JSON and a time string. The three list queries map the cursor the same way: they
 * select every column in fieldNames order and decode the JSON back into a BalanceHistEntity. The
 * same time column drives newest-first ordering, the date-range filter and age-based deletion.
 */
package com.zalbenor.business.basic.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.dao.BalanceHistDao;
import com.zalbenor.business.basic.db.entity.BalanceHistContent;
import com.zalbenor.business.basic.db.entity.BalanceHistEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BalanceHistDaoImpl extends DbBaseService implements BalanceHistDao {

    /**
     * The holder class is initialised only on the first call to instance(). Class initialisation
     * makes the creation happen once, even across threads.
     */
    private static final class DaoHolder {
        static final BalanceHistDao dao = new BalanceHistDaoImpl(BaseApplication.get_context());
    }

    private BalanceHistDaoImpl(Context context) {
        super(context);
    }

    public static BalanceHistDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public void addBalanceHist(BalanceHistEntity balanceHistEntity) {
        // Precondition: the shop must be non-null; it is dereferenced below. The order entity may
        // be null.
        OrderEntity orderEntity = balanceHistEntity.getOrderEntity();
        // The order's finish time is used when there is an order, otherwise the current time
        // formatted by TimeUtils. Range filters and deleteSurplus compare this stored string
        // against TimeUtils-formatted bounds, so both sources need the same format.
        String dataTime = orderEntity != null ? orderEntity.getFinishTime() : TimeUtils.date2String(new Date());
        int shopId = balanceHistEntity.getShop().getId();
        int customerId = 0;
        // Without an order the row gets customer id 0 with this placeholder name and an all-zero
        // phone.
        String customerName = "客户";
        String customerPhone = "00000000000";
        if (orderEntity != null) {
            customerId = orderEntity.getBuyerId();
            customerName = orderEntity.getBuyer();
            customerPhone = orderEntity.getBuyerPhone();
        }

        ContentValues values = new ContentValues();
        values.put(fieldNames[1], shopId);
        values.put(fieldNames[2], customerId);
        values.put(fieldNames[3], customerName);
        values.put(fieldNames[4], customerPhone);
        // The entire entity, including its order and shop, is stored as one JSON string. Readers
        // rebuild it from column 5.
        values.put(fieldNames[5], GsonNewFactory.getGson().toJson(balanceHistEntity));
        values.put(fieldNames[6], dataTime);
        // SQLiteDatabase.insert returns -1 on failure. Here that is only logged and never raised
        // to the caller.
        long id = mSQLiteDatabase.insert(tableName, null, values);
        Log.i("id", id + "");
    }

    @Override
    public List<BalanceHistContent> getListByShopId(Integer shopId) {
        // A null shopId throws here.
        String[] selectionArgs = {shopId.toString()};
        // Selecting fieldNames in order makes cursor index i match fieldNames[i]. Index 1 (shop)
        // is not copied into the result, and rows come newest first.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1] + "=?", selectionArgs,
                null, null, fieldNames[6] + " desc");
        List<BalanceHistContent> list = new ArrayList<>();
        // No matching rows gives an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent balanceHistContent = new BalanceHistContent();
                balanceHistContent.setId(cursor.getInt(0));
                balanceHistContent.setCustomerId(cursor.getInt(2));
                balanceHistContent.setCustomerName(cursor.getString(3));
                balanceHistContent.setCustomerPhone(cursor.getString(4));
                BalanceHistEntity balanceHistEntity = GsonNewFactory.getGson().fromJson(cursor.getString(5), BalanceHistEntity.class);
                balanceHistContent.setBalanceHistEntity(balanceHistEntity);
                balanceHistContent.setDateTime(cursor.getString(6));
                list.add(balanceHistContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<BalanceHistContent> getListByCustomerId(Integer customerId) {
        String[] selectionArgs = {customerId.toString()};
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2] + "=?", selectionArgs,
                null, null, fieldNames[6] + " desc");
        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent balanceHistContent = new BalanceHistContent();
                balanceHistContent.setId(cursor.getInt(0));
                balanceHistContent.setCustomerId(cursor.getInt(2));
                balanceHistContent.setCustomerName(cursor.getString(3));
                balanceHistContent.setCustomerPhone(cursor.getString(4));
                BalanceHistEntity balanceHistEntity = GsonNewFactory.getGson().fromJson(cursor.getString(5), BalanceHistEntity.class);
                balanceHistContent.setBalanceHistEntity(balanceHistEntity);
                balanceHistContent.setDateTime(cursor.getString(6));
                list.add(balanceHistContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<BalanceHistContent> getListByCConditions(String customer, String startTime, String endTime, int perpage, int pages) {
        // Arguments are added in the same order as their "?" placeholders are appended to the
        // where clause.
        List<Object> objects = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        where.append(fieldNames[1]).append("=?");
        objects.add(AppHelper.getShopId() + "");
        // The date filter applies only when both bounds are non-empty, and both ends are
        // inclusive.
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            where.append(" and ").append(fieldNames[6]).append(">=? and ").append(fieldNames[6]).append("<=?");
            objects.add(startTime);
            objects.add(endTime);
        }
        // Matches the customer name as a substring. Any % or _ typed by the user also act as LIKE
        // wildcards.
        if (!StringUtils.isEmpty(customer)) {
            where.append(" and ").append(fieldNames[3]).append(" LIKE ?");
            objects.add("%" + customer + "%");
        }
        // The array conversion works because every argument added is a String. The limit is
        // "offset, count": for example, perpage 20 and pages 2 give "40, 20", which returns rows
        // 41 to 60.
        Cursor cursor = mSQLiteDatabase
                .query(tableName, fieldNames, where.toString(), objects.toArray(new String[]{}), null,
                        null, fieldNames[6] + " desc", String.format("%s, %s", perpage * pages, perpage));
        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent balanceHistContent = new BalanceHistContent();
                balanceHistContent.setId(cursor.getInt(0));
                balanceHistContent.setCustomerId(cursor.getInt(2));
                balanceHistContent.setCustomerName(cursor.getString(3));
                balanceHistContent.setCustomerPhone(cursor.getString(4));
                BalanceHistEntity balanceHistEntity = GsonNewFactory.getGson().fromJson(cursor.getString(5), BalanceHistEntity.class);
                balanceHistContent.setBalanceHistEntity(balanceHistEntity);
                balanceHistContent.setDateTime(cursor.getString(6));
                list.add(balanceHistContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public int getCountByShopId(Integer shopId) {
        String sql = "select count(*) from " + tableName + " where " + fieldNames[1] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString()});
        int count = 0;
        // count(*) always returns one row. The check only guards the cursor read.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    @Override
    public void deleteSurplus(Integer shopId, long keepDataTime) {
        // The cutoff is now minus keepDataTime in milliseconds. For example, 604800000 removes
        // this shop's rows stamped at or before the same moment a week ago.
        String startOpenDay = TimeUtils.date2String(new Date(System.currentTimeMillis() - keepDataTime));
        String where = fieldNames[1] + "=? and "
                + fieldNames[6] + "<= ?";
        mSQLiteDatabase.delete(tableName, where,
                new String[]{shopId.toString(), startOpenDay});
    }

    @Override
    public void deleteByShopId(Integer shopId) {
        mSQLiteDatabase.delete(tableName, fieldNames[1] + "=?",
                new String[]{shopId.toString()});
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row for every shop.
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
