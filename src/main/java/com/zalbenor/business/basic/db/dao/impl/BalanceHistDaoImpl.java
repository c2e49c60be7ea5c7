/*
 * Records balance history for a shop in one SQLite table and reads it back. addBalanceHist takes
 * shop and buyer fields from the entity and its optional order, stores the whole entity as Gson
 * JSON, and stamps it with a time string. The list methods filter by shop, by buyer or by shop
 * from AppHelper with optional date range, keyword and paging. They order newest first and turn
 * the JSON back into entities. Deletes prune by age, by shop or clear the table, and one lazily
 * built instance is reached through instance().
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.dao.BalanceHistDao;
import com.zalbenor.business.basic.db.entity.BalanceHistContent;
import com.zalbenor.business.basic.db.entity.BalanceHistEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.util.AppHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BalanceHistDaoImpl extends DbBaseService implements BalanceHistDao {

    private BalanceHistDaoImpl(Context context) {
        super(context);
    }

    /**
     * Holder-class idiom: the instance is created on the first call to instance(), once, using the
     * application context.
     */
    private static final class DaoHolder {
        static final BalanceHistDao dao = new BalanceHistDaoImpl(BaseApplication.get_context());
    }

    public static BalanceHistDao instance() {
        return DaoHolder.dao;
    }


    @Override
    public void addBalanceHist(BalanceHistEntity historyEntity) {
        // historyEntity and its shop must be non-null; both are
        // dereferenced before any check. The order entity may be null.
        OrderEntity orderEntity = historyEntity.getOrderEntity();
        // This string becomes the stored time that the list methods sort on and the range filters
        // compare as text.
        String updatetime = orderEntity != null ? orderEntity.getFinishTime() : TimeUtils.date2String(new Date());
        int shopId = historyEntity.getShop().getId();
        int buyerId;
        String buyer, buyerPhone;
        if (orderEntity != null) {
            buyerId = orderEntity.getBuyerId();
            buyerPhone = orderEntity.getBuyerPhone();
            buyer = orderEntity.getBuyer();
        } else {
            // Without an order, the row gets buyer id 0 plus a fixed placeholder name and an
            // all-zero phone number, so the buyer columns are never null.
            buyerId = 0;
            buyer = "客户";
            buyerPhone = "00000000000";
        }
        ContentValues values = new ContentValues();

        // fieldNames[0] is not written, so that column takes whatever value the table assigns on
        // insert.
        values.put(fieldNames[1], shopId);
        values.put(fieldNames[2], buyerId);
        values.put(fieldNames[3], buyer);
        values.put(fieldNames[4], buyerPhone);
        // The full entity is kept as JSON and parsed back with fromJson in every list method, so
        // BalanceHistEntity must stay serializable with this Gson instance.
        values.put(fieldNames[5], GsonNewFactory.getGson().toJson(historyEntity));
        values.put(fieldNames[6], updatetime);
        // insert returns -1 on failure instead of throwing, and the id is only logged, so a failed
        // insert goes unnoticed by callers.
        long id = mSQLiteDatabase.insert(tableName, null, values);
        Log.i("id", id + "");
    }

    @Override
    public List<BalanceHistContent> getListByShopId(Integer shopId) {
        // Passing fieldNames as the projection makes cursor index n equal fieldNames[n]. Index 1,
        // the shop column, is not copied into the bean.
        String[] columns = fieldNames;
        String selection = fieldNames[1] + "=?";
        String[] selectionArgs = new String[]{shopId.toString()};
        String orderBy = fieldNames[6] + " desc";
        Cursor cursor =
                mSQLiteDatabase.query(tableName, columns, selection, selectionArgs, null, null, orderBy);

        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent bean = new BalanceHistContent();
                bean.setId(cursor.getInt(0));
                bean.setCustomerId(cursor.getInt(2));
                bean.setCustomerName(cursor.getString(3));
                bean.setCustomerPhone(cursor.getString(4));
                bean.setBalanceHistEntity(GsonNewFactory.getGson().fromJson(cursor.getString(5),BalanceHistEntity.class));
                bean.setDateTime(cursor.getString(6));
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<BalanceHistContent> getListByCustomerId(Integer sid) {
        String[] columns = fieldNames;
        String selection = fieldNames[2] + "=?";
        String[] selectionArgs = new String[]{sid.toString()};
        String orderBy = fieldNames[6] + " desc";
        Cursor cursor =
                mSQLiteDatabase.query(tableName, columns, selection, selectionArgs, null, null, orderBy);

        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent bean = new BalanceHistContent();
                bean.setId(cursor.getInt(0));
                bean.setCustomerId(cursor.getInt(2));
                bean.setCustomerName(cursor.getString(3));
                bean.setCustomerPhone(cursor.getString(4));
                bean.setBalanceHistEntity(GsonNewFactory.getGson().fromJson(cursor.getString(5),BalanceHistEntity.class));
                bean.setDateTime(cursor.getString(6));
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<BalanceHistContent> getListByCConditions(String keyword, String startDateStr, String endDateStr, int pageSize, int pageNum) {
        List<String> argsList = new ArrayList<>();
        StringBuilder selectionBuffer = new StringBuilder();
        // The shop filter always comes from AppHelper.getShopId(), not from a parameter.
        selectionBuffer.append(fieldNames[1]).append("=?"); //shopid
        argsList.add(AppHelper.getShopId() + "");
        // The date range applies only when both bounds are non-empty, and both bounds are
        // inclusive; a single bound is ignored.
        if (!StringUtils.isEmpty(startDateStr) && !StringUtils.isEmpty(endDateStr)) {
            selectionBuffer.append(" and ").append(fieldNames[6]).append(">=? and ");
            selectionBuffer.append(fieldNames[6]).append("<=?");
            argsList.add(startDateStr);
            argsList.add(endDateStr);
        }
        if (!StringUtils.isEmpty(keyword)) {
            // The keyword is matched anywhere in the buyer name, and any % or _ it contains act as
            // LIKE wildcards.
            selectionBuffer.append(" and ").append(fieldNames[3]).append(" LIKE ?");
            argsList.add("%" + keyword + "%");
        }
        String selection = selectionBuffer.toString();
        String[] selectionArgs = argsList.toArray(new String[0]);
        String orderBy = fieldNames[6] + " desc";
        // The limit string is "offset, count" with a zero-based pageNum. For example, pageSize 20
        // and pageNum 2 give "40, 20", which returns rows 41 to 60 in time-descending order.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs, null, null, orderBy, String.format("%s, %s", pageSize * pageNum, pageSize));
        List<BalanceHistContent> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                BalanceHistContent bean = new BalanceHistContent();
                bean.setId(cursor.getInt(0));
                bean.setCustomerId(cursor.getInt(2));
                bean.setCustomerName(cursor.getString(3));
                bean.setCustomerPhone(cursor.getString(4));
                bean.setBalanceHistEntity(GsonNewFactory.getGson().fromJson(cursor.getString(5), BalanceHistEntity.class));
                bean.setDateTime(cursor.getString(6));
                list.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public int getCountByShopId(Integer sid) {
        // Counts every history row for the shop, ignoring the keyword and date filters used by
        // getListByCConditions.
        String sql = "select count(*) from " + tableName + " where " + fieldNames[1] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{sid.toString()});
        int i = 0;
        if (cursor.moveToFirst()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        return i;
    }


    @Override
    public void deleteSurplus(Integer shopId, long surplus) {
        // The cutoff is now minus surplus milliseconds, formatted the same way addBalanceHist
        // formats its fallback time. For example, surplus 604800000 (seven days) deletes this
        // shop's rows stamped at or before one week ago.
        String afterStr = TimeUtils.date2String(new Date(System.currentTimeMillis() - surplus));
        String where = fieldNames[1] + "=? and "+ fieldNames[6] + "<= ?";
        String[] wherestr = {shopId.toString(),afterStr};
        mSQLiteDatabase.delete(tableName, where, wherestr);
    }

    @Override
    public void deleteByShopId(Integer shopId) {
        // Removes every history row of one shop, whatever its age.
        String where = fieldNames[1] + "=?";
        String[] wherestr = {shopId.toString()};
        mSQLiteDatabase.delete(tableName, where, wherestr);
    }


    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }


}
