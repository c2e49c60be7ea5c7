/*
 * Keeps a local log of balance-history records per shop. Each row holds the shop id, customer id,
 * name and phone, the whole entity as Gson JSON, and a time string. Reads rebuild the entity from
 * that JSON. Queries and the pruning delete sort and compare the time column as text.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.data.db.dao.BalanceHistDao;
import com.zalbenor.data.entity.dao.BalanceHistContent;
import com.zalbenor.data.entity.dao.BalanceHistEntity;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BalanceHistDaoImpl extends DbBaseService implements BalanceHistDao {

    private BalanceHistDaoImpl(Context context) {
        super(context);
    }

    private static final class DaoHolder {
        static final BalanceHistDao dao = new BalanceHistDaoImpl(BaseApplication.get_context());
    }

    public static BalanceHistDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public void addBalanceHist(BalanceHistEntity balanceHistEntity) {
        String orderTime;
        // getShop() must be non-null; the shop id always comes from the entity, even when there is
        // no order.
        int shopId = balanceHistEntity.getShop().getId();
        int customerId;
        OrderEntity orderEntity = balanceHistEntity.getOrderEntity();
        String customerName;
        String customerPhone;
        if (null != orderEntity) {
            orderTime = orderEntity.getFinishTime();
            customerId = orderEntity.getBuyerId();
            customerName = orderEntity.getBuyer();
            customerPhone = orderEntity.getBuyerPhone();
        } else {
            orderTime = null;
            customerId = 0;
            customerName = "客户";
            customerPhone = "00000000000";
        }
        ContentValues cv = new ContentValues();
        cv.put(fieldNames[1], shopId);
        cv.put(fieldNames[2], customerId);
        cv.put(fieldNames[3], customerName);
        cv.put(fieldNames[4], customerPhone);
        // fieldNames[0] is left unset, so the database assigns it.
        cv.put(fieldNames[5], IGsonFactory.getGson().toJson(balanceHistEntity));
        cv.put(fieldNames[6], orderTime);
        // The return value is the new row id, or -1 on failure, and it is only logged.
        long id = mSQLiteDatabase.insert(tableName, null, cv);
        Log.i("id", id + "");
    }

    @Override
    public List<BalanceHistContent> getListByShopId(Integer shopId) {
        // Newest first by text order of the time column. In SQLite, NULL times sort last under
        // "desc".
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1] + "=?", new String[]{shopId.toString()}, null, null, fieldNames[6] + " desc");
        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent content = new BalanceHistContent();
                // Column 1, the shop id used in the filter, is not copied into the content.
                content.setId(cursor.getInt(0));
                content.setCustomerId(cursor.getInt(2));
                content.setCustomerName(cursor.getString(3));
                content.setCustomerPhone(cursor.getString(4));
                content.setBalanceHistEntity(IGsonFactory.getGson().fromJson(cursor.getString(5), BalanceHistEntity.class));
                content.setDateTime(cursor.getString(6));
                list.add(content);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<BalanceHistContent> getListByCustomerId(Integer customerId) {
        // Customer id 0 also matches every record that was stored without an order.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2] + "=?", new String[]{customerId.toString()}, null, null, fieldNames[6] + " desc");
        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent content = new BalanceHistContent();
                content.setId(cursor.getInt(0));
                content.setCustomerId(cursor.getInt(2));
                content.setCustomerName(cursor.getString(3));
                content.setCustomerPhone(cursor.getString(4));
                content.setBalanceHistEntity(IGsonFactory.getGson().fromJson(cursor.getString(5), BalanceHistEntity.class));
                content.setDateTime(cursor.getString(6));
                list.add(content);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<BalanceHistContent> getListByCConditions(String condition, String start, String end, int pageSize, int pageNo) {
        String selection;
        List<String> selectionArgs = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append(fieldNames[1]);
        sb.append("=?");
        // The shop filter always uses DataHelper.getShopId(), not a caller argument.
        selectionArgs.add(DataHelper.getShopId() + "");
        // The range applies only when both bounds are non-empty. Both ends are inclusive and
        // compared as text, so rows with a NULL time never match.
        if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
            sb.append(" and ");
            sb.append(fieldNames[6]);
            sb.append(">=? and ");
            sb.append(fieldNames[6]);
            sb.append("<=?");
            selectionArgs.add(start);
            selectionArgs.add(end);
        }
        if (!StringUtils.isEmpty(condition)) {
            sb.append(" and ");
            sb.append(fieldNames[3]);
            sb.append(" LIKE ?");
            // Wrapping the text in % gives a substring match on the customer name: "wang" becomes
            // "%wang%". Any % or _ in the input also acts as a wildcard.
            condition = "%" + condition + "%";
            selectionArgs.add(condition);
        }
        // With pageSize 20 and pageNo 2, the limit below becomes "40, 20", skipping 40 rows, so
        // pageNo counts from 0.
        selection = sb.toString();
        // limit clause: "offset, count"
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs.toArray(new String[0]), null, null, fieldNames[6] + " desc", String.format("%s, %s", pageSize * pageNo, pageSize));
        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent content = new BalanceHistContent();
                content.setId(cursor.getInt(0));
                content.setCustomerId(cursor.getInt(2));
                content.setCustomerName(cursor.getString(3));
                content.setCustomerPhone(cursor.getString(4));
                content.setBalanceHistEntity(IGsonFactory.getGson().fromJson(cursor.getString(5), BalanceHistEntity.class));
                content.setDateTime(cursor.getString(6));
                list.add(content);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public int getCountByShopId(Integer shopId) {
        int count = 0;
        String sql = "select count(*) from " + tableName + " where " + fieldNames[1] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString()});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    @Override
    public void deleteSurplus(Integer shopId, long time) {
        // time is a span in milliseconds taken back from now. With 86400000, the cutoff is one day
        // ago, and this shop's rows stamped at or before it are deleted. Rows with a NULL time
        // never match "<=" and are kept.
        Date startDate = new Date(System.currentTimeMillis() - time);
        String start = TimeUtils.date2String(startDate);
        mSQLiteDatabase.delete(tableName, fieldNames[1] + "=? and " + fieldNames[6] + "<= ?", new String[]{shopId.toString(), start});
    }

    @Override
    public void deleteByShopId(Integer shopId) {
        // Removes every record for one shop and keeps the records of other shops.
        mSQLiteDatabase.delete(tableName, fieldNames[1] + "=?", new String[]{shopId.toString()});
    }

    @Override
    public void deleteAll() {
        // A null where clause removes all rows for every shop.
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
