/*
 * Stores sales orders in a local SQLite table and reads them back as OrderEntity objects,
 * addressing every column by its position in fieldNames. addOrder inserts an order and stamps it
 * with a serial number from createOrderSn. An order counts as finished only once updateFinishOrder
 * has written the finish-time column, and the finished-order reads and the count skip rows where
 * that column is null. updateOrderError records upload attempts, which the balance read uses to
 * drop orders tried more than twice.
 */
package com.zalbenor.business.basic.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.dao.OrderDao;
import com.zalbenor.business.basic.db.entity.OrderEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderDaoImpl extends DbBaseService implements OrderDao {
    /**
     * The holder class is initialised only on the first call to instance(), so the single instance
     * is built lazily, and JVM class-initialisation locking stops concurrent first calls from
     * building two. BaseApplication must already have a context by then.
     */
    private static final class DaoHolder {
        static final OrderDao dao = new OrderDaoImpl(BaseApplication.get_context());
    }
    /**
     * Private, so the instance held by DaoHolder is the only one.
     */
    private OrderDaoImpl(Context context) {
        super(context);
    }

    public static OrderDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public String createOrderSn(Date createDate) {
        // Reads only the row with the largest value in column 0, the row id; on an empty table the
        // cursor has no row and lastSn stays "0".
        String sql = "select " + fieldNames[0] + " from " + tableName + " order by " + fieldNames[0] + " desc limit 1";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        String lastSn = "0";
        if (cursor.moveToFirst()) {
            // the decimal digits of the last id are read as a hexadecimal number
            String hexString = Integer.toString(cursor.getInt(0));
            // For example, a last id of 25 gives "25", which read as hex is 37, so lastSn is "37";
            // toLowerCase leaves a string of digits unchanged.
            lastSn = String.valueOf(Integer.parseInt(hexString, 16)).toLowerCase();
        }
        cursor.close();

        // Gives 17 characters, all digits, from the year down to the milliseconds.
        String dateString = TimeUtils.date2String(createDate, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA));
        String randomString = AppHelper.getRandomString(5);
        // Example: the 17-character timestamp plus "37" plus five random characters is 24
        // characters, and cutting to 22 keeps only the first three random ones. With lastSn "0"
        // four are kept. Once lastSn reaches five digits (id 10000 gives 65536) none are kept,
        // since 17 + 5 = 22. While the random part has its five characters the total is at least
        // 23, so substring stays in range.
        String orderSn = String.format("%s%s%s", dateString, lastSn, randomString).substring(0 ,22);
        return orderSn;
    }

    @Override
    public void addOrder(OrderEntity entity) {
        // The serial number is always replaced here, so any sn the caller set beforehand is
        // overwritten.
        entity.setSn(createOrderSn(new Date()));

        // Columns 0, 25, 26, 34 to 38 and 41 to 45 are not written. The id comes from the insert,
        // and finish time, sort, arrears, update time, upload state, images and ext values are set
        // later by updateFinishOrder or updateOrderError.
        ContentValues values = new ContentValues();
        values.put(fieldNames[1], entity.getShopId());
        values.put(fieldNames[2], entity.getSn());
        values.put(fieldNames[3], entity.getBuyerId());
        values.put(fieldNames[4], entity.getBuyer());
        values.put(fieldNames[5], entity.getBuyerPhone());
        values.put(fieldNames[6], entity.getSellerId());
        values.put(fieldNames[7], entity.getSeller());
        values.put(fieldNames[8], entity.getVipGrade());
        values.put(fieldNames[9], entity.getSellPayType());
        values.put(fieldNames[10], entity.getSellDetail());
        // Amounts and quantities are stored as decimal text, so 12.5 goes in as "12.5"; the read
        // methods turn them back into numbers with getDouble.
        values.put(fieldNames[11], String.valueOf(entity.getSellAmount()));
        values.put(fieldNames[12], String.valueOf(entity.getSellBeforeAmount()));
        values.put(fieldNames[13], String.valueOf(entity.getSellOriginalAmount()));
        values.put(fieldNames[14], String.valueOf(entity.getSellStock()));
        values.put(fieldNames[15], String.valueOf(entity.getSellQty()));
        values.put(fieldNames[16], entity.getRefundPayType());
        values.put(fieldNames[17], entity.getRefundDetail());
        values.put(fieldNames[18], String.valueOf(entity.getRefundAmount()));
        values.put(fieldNames[19], String.valueOf(entity.getRefundBeforeAmount()));
        values.put(fieldNames[20], String.valueOf(entity.getRefundOriginalAmount()));
        values.put(fieldNames[21], String.valueOf(entity.getRefundStock()));
        values.put(fieldNames[22], String.valueOf(entity.getRefundQty()));
        values.put(fieldNames[23], entity.getRemark());
        // An empty order time is not written at all, so the row gets whatever the table defines
        // for that column instead of an empty string.
        if (!StringUtils.isEmpty(entity.getOrderTime())) {
            values.put(fieldNames[24], entity.getOrderTime());
        }
        values.put(fieldNames[27], entity.getWarehouseId());
        values.put(fieldNames[28], entity.getDiscount());
        values.put(fieldNames[29], entity.getDraftSn());
        values.put(fieldNames[30], entity.getOrderMode());
        values.put(fieldNames[31], entity.getSave_discount());
        values.put(fieldNames[32], entity.getOrderId());
        values.put(fieldNames[33], entity.getThird_merge_order_id());
        values.put(fieldNames[39], entity.getShopName());
        values.put(fieldNames[40], entity.getWarehouseName());
        values.put(fieldNames[46], entity.getAdditional_free_str());
        values.put(fieldNames[47], entity.getSendType());
        values.put(fieldNames[48], entity.getDel_draft_order_sn());

        // insert returns -1 when the row cannot be added, and that value then becomes the entity's
        // id.
        long id = mSQLiteDatabase.insert(tableName, null, values);
        entity.setId((int) id);
    }

    @Override
    public void updateFinishOrder(Integer id, Double sellAmount, Double refundAmount
            , Integer sellPayType, Integer refundPayType
            , String finishTime, String remark, Integer sort, String newOwe, String oldOwe
            , String extDef, String extPhone, String extAddress
            , String sellImg, String refundImg) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[9], sellPayType);
        values.put(fieldNames[11], String.valueOf(sellAmount));
        values.put(fieldNames[16], refundPayType);
        values.put(fieldNames[18], String.valueOf(refundAmount));
        values.put(fieldNames[23], remark);
        // Writing the finish time is what makes the row count as finished: getLocalFinishOrders,
        // getLocalOrderDetails and countOrders all skip rows where this column is null.
        values.put(fieldNames[25], finishTime);
        // Each optional value is written only when given, so a null sort or an empty string keeps
        // what the row already holds rather than clearing it.
        if (sort != null) {
            values.put(fieldNames[26], sort);
        }
        if (!StringUtils.isEmpty(newOwe)) {
            values.put(fieldNames[34], newOwe);
        }
        if (!StringUtils.isEmpty(oldOwe)) {
            values.put(fieldNames[35], oldOwe);
        }
        // The update time is set to the current time on every call, whatever else changes.
        values.put(fieldNames[36], TimeUtils.getNowString());
        if (!StringUtils.isEmpty(sellImg)) {
            values.put(fieldNames[41], sellImg);
        }
        if (!StringUtils.isEmpty(refundImg)) {
            values.put(fieldNames[42], refundImg);
        }
        if (!StringUtils.isEmpty(extDef)) {
            values.put(fieldNames[43], extDef);
        }
        if (!StringUtils.isEmpty(extPhone)) {
            values.put(fieldNames[44], extPhone);
        }
        if (!StringUtils.isEmpty(extAddress)) {
            values.put(fieldNames[45], extAddress);
        }

        String[] whereArgs = {id.toString()};
        // Matches on the row id in column 0; an id with no row updates nothing and raises no
        // error.
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?", whereArgs);
    }

    @Override
    public void updateOrderError(Integer id, int upload_count, String upload_error) {
        ContentValues values = new ContentValues();
        // Replaces the stored count with the value passed in rather than adding to it, so the
        // caller supplies the running total.
        values.put(fieldNames[37], upload_count);
        values.put(fieldNames[38], upload_error);

        String[] whereArgs = {id.toString()};
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?", whereArgs);
    }

    @Override
    public List<OrderEntity> getLocalFinishOrders(Integer shopId, boolean isBalance) {
        List<OrderEntity> list = new ArrayList<>();
        // Only finished rows of the given shop are returned, in whatever order SQLite yields them,
        // since there is no order by clause.
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[25] + " is not null";
        // With isBalance, a row whose upload count is 3 or more is dropped, and so is one whose
        // count is SQL NULL, because that comparison is never true.
        if (isBalance) {
            // 只取上传次数不超过 2 次的订单
            sql += " and " + fieldNames[37] + "<=2";
        }
        // select * means the cursor indices below follow the table's own column order, which must
        // match the positions in fieldNames.
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString()});
        if (cursor.moveToFirst()) {
            do {
                OrderEntity entity = new OrderEntity();
                // Each cursor column is copied to its setter by position, from 0 through 48.
                entity.setId(cursor.getInt(0));
                entity.setShopId(cursor.getInt(1));
                entity.setSn(cursor.getString(2));
                entity.setBuyerId(cursor.getInt(3));
                entity.setBuyer(cursor.getString(4));
                entity.setBuyerPhone(cursor.getString(5));
                entity.setSellerId(cursor.getInt(6));
                entity.setSeller(cursor.getString(7));
                entity.setVipGrade(cursor.getInt(8));
                entity.setSellPayType(cursor.getInt(9));
                entity.setSellDetail(cursor.getString(10));
                entity.setSellAmount(cursor.getDouble(11));
                entity.setSellBeforeAmount(cursor.getDouble(12));
                entity.setSellOriginalAmount(cursor.getDouble(13));
                entity.setSellStock(cursor.getDouble(14));
                entity.setSellQty(cursor.getDouble(15));
                entity.setRefundPayType(cursor.getInt(16));
                entity.setRefundDetail(cursor.getString(17));
                entity.setRefundAmount(cursor.getDouble(18));
                entity.setRefundBeforeAmount(cursor.getDouble(19));
                entity.setRefundOriginalAmount(cursor.getDouble(20));
                entity.setRefundStock(cursor.getDouble(21));
                entity.setRefundQty(cursor.getDouble(22));
                entity.setRemark(cursor.getString(23));
                entity.setOrderTime(cursor.getString(24));
                entity.setFinishTime(cursor.getString(25));
                // A sort of zero or less is turned into null, so only positive values reach the
                // entity.
                entity.setSort(cursor.getInt(26) > 0 ? cursor.getInt(26) : null);
                entity.setWarehouseId(cursor.getInt(27));
                entity.setDiscount(cursor.getInt(28));
                entity.setDraftSn(cursor.getString(29));
                entity.setOrderMode(cursor.getInt(30));
                entity.setSave_discount(cursor.getString(31));
                entity.setOrderId(cursor.getInt(32));
                entity.setThird_merge_order_id(cursor.getInt(33));
                entity.setNew_arrears(cursor.getString(34));
                entity.setPre_arrears(cursor.getString(35));
                entity.setUpdateTime(cursor.getString(36));
                entity.setUpload_count(cursor.getInt(37));
                entity.setUpload_error(cursor.getString(38));
                entity.setShopName(cursor.getString(39));
                entity.setWarehouseName(cursor.getString(40));
                entity.setSellImg(cursor.getString(41));
                entity.setRefundImg(cursor.getString(42));
                entity.setExtDefault(cursor.getString(43));
                entity.setExtPhone(cursor.getString(44));
                entity.setExtAddress(cursor.getString(45));
                entity.setAdditional_free_str(cursor.getString(46));
                entity.setSendType(cursor.getInt(47));
                entity.setDel_draft_order_sn(cursor.getString(48));
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public List<OrderEntity> getLocalOrderDetails(Integer shopId, String unCode) {
        List<OrderEntity> list = new ArrayList<>();
        // Uses the same filter as getLocalFinishOrders plus an exact match on the serial-number
        // column; more than one entity comes back only if serial numbers repeat.
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[25] + " is not null "
                + "and " + fieldNames[2] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), unCode});
        if (cursor.moveToFirst()) {
            do {
                OrderEntity entity = new OrderEntity();
                entity.setId(cursor.getInt(0));
                entity.setShopId(cursor.getInt(1));
                entity.setSn(cursor.getString(2));
                entity.setBuyerId(cursor.getInt(3));
                entity.setBuyer(cursor.getString(4));
                entity.setBuyerPhone(cursor.getString(5));
                entity.setSellerId(cursor.getInt(6));
                entity.setSeller(cursor.getString(7));
                entity.setVipGrade(cursor.getInt(8));
                entity.setSellPayType(cursor.getInt(9));
                entity.setSellDetail(cursor.getString(10));
                entity.setSellAmount(cursor.getDouble(11));
                entity.setSellBeforeAmount(cursor.getDouble(12));
                entity.setSellOriginalAmount(cursor.getDouble(13));
                entity.setSellStock(cursor.getDouble(14));
                entity.setSellQty(cursor.getDouble(15));
                entity.setRefundPayType(cursor.getInt(16));
                entity.setRefundDetail(cursor.getString(17));
                entity.setRefundAmount(cursor.getDouble(18));
                entity.setRefundBeforeAmount(cursor.getDouble(19));
                entity.setRefundOriginalAmount(cursor.getDouble(20));
                entity.setRefundStock(cursor.getDouble(21));
                entity.setRefundQty(cursor.getDouble(22));
                entity.setRemark(cursor.getString(23));
                entity.setOrderTime(cursor.getString(24));
                entity.setFinishTime(cursor.getString(25));
                entity.setSort(cursor.getInt(26) > 0 ? cursor.getInt(26) : null);
                entity.setWarehouseId(cursor.getInt(27));
                entity.setDiscount(cursor.getInt(28));
                entity.setDraftSn(cursor.getString(29));
                entity.setOrderMode(cursor.getInt(30));
                entity.setSave_discount(cursor.getString(31));
                entity.setOrderId(cursor.getInt(32));
                entity.setThird_merge_order_id(cursor.getInt(33));
                entity.setNew_arrears(cursor.getString(34));
                entity.setPre_arrears(cursor.getString(35));
                entity.setUpdateTime(cursor.getString(36));
                entity.setUpload_count(cursor.getInt(37));
                entity.setUpload_error(cursor.getString(38));
                entity.setShopName(cursor.getString(39));
                entity.setWarehouseName(cursor.getString(40));
                entity.setSellImg(cursor.getString(41));
                entity.setRefundImg(cursor.getString(42));
                entity.setExtDefault(cursor.getString(43));
                entity.setExtPhone(cursor.getString(44));
                entity.setExtAddress(cursor.getString(45));
                entity.setAdditional_free_str(cursor.getString(46));
                entity.setSendType(cursor.getInt(47));
                entity.setDel_draft_order_sn(cursor.getString(48));
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public OrderEntity getOrderById(Integer id) {
        // Asks for fieldNames explicitly, so the cursor indices follow fieldNames itself; there is
        // no finish-time filter, so unfinished orders are found too.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[0] + "=?", new String[]{id.toString()}, null, null, null);
        OrderEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = new OrderEntity();
            // Columns 9, 16, 25 and 34 to 38 (pay types, finish time, arrears, update time, upload
            // state) are not read here, so those fields keep whatever a new OrderEntity holds.
            entity.setId(cursor.getInt(0));
            entity.setShopId(cursor.getInt(1));
            entity.setSn(cursor.getString(2));
            entity.setBuyerId(cursor.getInt(3));
            entity.setBuyer(cursor.getString(4));
            entity.setBuyerPhone(cursor.getString(5));
            entity.setSellerId(cursor.getInt(6));
            entity.setSeller(cursor.getString(7));
            entity.setVipGrade(cursor.getInt(8));
            entity.setSellDetail(cursor.getString(10));
            entity.setSellAmount(cursor.getDouble(11));
            entity.setSellBeforeAmount(cursor.getDouble(12));
            entity.setSellOriginalAmount(cursor.getDouble(13));
            entity.setSellStock(cursor.getDouble(14));
            entity.setSellQty(cursor.getDouble(15));
            entity.setRefundDetail(cursor.getString(17));
            entity.setRefundAmount(cursor.getDouble(18));
            entity.setRefundBeforeAmount(cursor.getDouble(19));
            entity.setRefundOriginalAmount(cursor.getDouble(20));
            entity.setRefundStock(cursor.getDouble(21));
            entity.setRefundQty(cursor.getDouble(22));
            entity.setRemark(cursor.getString(23));
            entity.setOrderTime(cursor.getString(24));
            entity.setSort(cursor.getInt(26) > 0 ? cursor.getInt(26) : null);
            entity.setWarehouseId(cursor.getInt(27));
            entity.setDiscount(cursor.getInt(28));
            entity.setDraftSn(cursor.getString(29));
            entity.setOrderMode(cursor.getInt(30));
            entity.setSave_discount(cursor.getString(31));
            entity.setOrderId(cursor.getInt(32));
            entity.setThird_merge_order_id(cursor.getInt(33));
            entity.setShopName(cursor.getString(39));
            entity.setWarehouseName(cursor.getString(40));
            entity.setSellImg(cursor.getString(41));
            entity.setRefundImg(cursor.getString(42));
            entity.setExtDefault(cursor.getString(43));
            entity.setExtPhone(cursor.getString(44));
            entity.setExtAddress(cursor.getString(45));
            entity.setAdditional_free_str(cursor.getString(46));
            entity.setSendType(cursor.getInt(47));
            entity.setDel_draft_order_sn(cursor.getString(48));
        }

        cursor.close();
        // Returns null when no row has this id.
        return entity;
    }

    @Override
    public int countOrders(Integer shopId) {
        // Counts the same rows that getLocalFinishOrders returns when isBalance is false.
        String sql = "select count(*) from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[25] + " is not null";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString()});
        int count = 0;
        // count(*) always yields one row, so the starting value of 0 is only a guard.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    @Override
    public void deleteOrderById(Integer id) {
        String[] whereArgs = {id.toString()};
        // Removes the row whatever its finish state; an unknown id deletes nothing.
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", whereArgs);
    }

    @Override
    public void deleteOrderByUnId(String unCode) {
        String[] whereArgs = {unCode};
        // Deletes every row carrying this serial number, finished or not.
        mSQLiteDatabase.delete(tableName, fieldNames[2] + "=?", whereArgs);
    }

    @Override
    public void deleteAll() {
        // A null where clause removes every row for every shop.
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
