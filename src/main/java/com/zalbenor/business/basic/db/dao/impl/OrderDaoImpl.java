/*
 * Stores orders in one SQLite table and maps its rows to OrderEntity objects, through a singleton
 * built on the first instance() call. addOrder gives each order a serial from createOrderSn and
 * inserts it, leaving the finish, arrears, image and upload columns unset; updateFinishOrder and
 * updateOrderError later fill those columns by row id. getLocalFinishOrders, getLocalOrderDetails
 * and countOrders only see rows whose column 25 is non-null, so an order counts as finished once
 * updateFinishOrder has written a non-null finish time. getOrderById reads any row, finished or
 * not.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.dao.OrderDao;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.util.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderDaoImpl extends DbBaseService implements OrderDao {
    /**
     * The holder class is loaded only on the first instance() call, so the DAO is built lazily and
     * once, guarded by JVM class initialization.
     */
    private static final class DaoHolder {
        static final OrderDao dao = new OrderDaoImpl(BaseApplication.get_context());
    }

    public static OrderDao instance() {
        return DaoHolder.dao;
    }

    /**
     * The constructor is private, so outside this class instance() is the only way to get the DAO.
     */
    private OrderDaoImpl(Context context) {
        super(context);
    }

    /**
     * Builds a serial of at most 22 characters from the current time, a number derived from the
     * highest stored id, and random characters. It only reads the table, so two calls made before
     * an insert share the same middle part and differ only in time and random characters.
     */
    @Override
    public String createOrderSn(Date now) {
        // Takes column 0 sorted descending with one row, which is the highest id. An empty table
        // leaves str as "0".
        String sql = "select " + fieldNames[0] + " from " + tableName
                + " order by " + fieldNames[0] + " desc limit 1";
        Cursor c = mSQLiteDatabase.rawQuery(sql, null);
        String str = "0";
        if (c.moveToFirst()) {
            int lastId = c.getInt(0);
            // The decimal digits of the last id are parsed as hexadecimal: id 10 gives 16, and id
            // 255 gives 597. Ids whose digits exceed the int range when read as hex, such as
            // 80000000, throw NumberFormatException.
            str = String.valueOf(Integer.parseInt(Integer.toString(lastId), 16)).toLowerCase();
        }
        c.close();
        // The timestamp pattern yields 17 digits, so the cut to 22 leaves 5 characters for the
        // counter and the random part together. With counter "16", at most 3 random characters
        // survive, and a counter of 5 or more digits crowds them out entirely.
        return String.format("%s%s%s", TimeUtils.date2String(now, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)), str, AppHelper.getRandomString(5)).substring(0, 22);
    }

    /**
     * Overwrites the order's sn with a fresh serial, inserts the row and writes the new row id
     * back into the order. SQLiteDatabase.insert returns -1 on failure, so a failed insert leaves
     * id -1 on the entity.
     */
    @Override
    public void addOrder(OrderEntity order) {
        order.setSn(createOrderSn(new Date()));
        ContentValues cv = new ContentValues();
        cv.put(fieldNames[1], order.getShopId());
        cv.put(fieldNames[2], order.getSn());
        cv.put(fieldNames[3], order.getBuyerId());
        cv.put(fieldNames[4], order.getBuyer());
        cv.put(fieldNames[5], order.getBuyerPhone());
        cv.put(fieldNames[6], order.getSellerId());
        cv.put(fieldNames[7], order.getSeller());
        cv.put(fieldNames[8], order.getVipGrade());
        cv.put(fieldNames[9], order.getSellPayType());
        cv.put(fieldNames[10], order.getSellDetail());
        cv.put(fieldNames[11], order.getSellAmount());
        cv.put(fieldNames[12], order.getSellBeforeAmount());
        cv.put(fieldNames[13], order.getSellOriginalAmount());
        cv.put(fieldNames[14], order.getSellStock());
        cv.put(fieldNames[15], order.getSellQty());
        cv.put(fieldNames[16], order.getRefundPayType());
        cv.put(fieldNames[17], order.getRefundDetail());
        cv.put(fieldNames[18], order.getRefundAmount());
        cv.put(fieldNames[19], order.getRefundBeforeAmount());
        cv.put(fieldNames[20], order.getRefundOriginalAmount());
        cv.put(fieldNames[21], order.getRefundStock());
        cv.put(fieldNames[22], order.getRefundQty());
        cv.put(fieldNames[23], order.getRemark());
        // An empty order time is left out, so the column keeps the table's default instead of an
        // empty string.
        if (!StringUtils.isEmpty(order.getOrderTime()))
            cv.put(fieldNames[24], order.getOrderTime());
        // Indexes 25, 26, 34 to 38 and 41 to 45 are skipped here; updateFinishOrder and
        // updateOrderError write them later.
        cv.put(fieldNames[27], order.getWarehouseId());
        cv.put(fieldNames[28], order.getDiscount());
        cv.put(fieldNames[29], order.getDraftSn());
        cv.put(fieldNames[30], order.getOrderMode());
        cv.put(fieldNames[31], order.getSave_discount());
        cv.put(fieldNames[32], order.getOrderId());
        cv.put(fieldNames[33], order.getThird_merge_order_id());
        cv.put(fieldNames[39], order.getShopName());
        cv.put(fieldNames[40], order.getWarehouseName());
        cv.put(fieldNames[46], order.getAdditional_free_str());
        cv.put(fieldNames[47], order.getSendType());
        long id = mSQLiteDatabase.insert(tableName, null, cv);
        // The long row id is narrowed to int for the entity.
        order.setId((int) id);
    }

    /**
     * Pay types, amounts, remark and finish time are always written, and a null among them stores
     * NULL. The other optional fields are written only when non-null or non-empty, so passing null
     * keeps the stored value rather than clearing it. Writing a non-null finish time is what
     * brings the row into the finished-order queries.
     */
    @Override
    public void updateFinishOrder(Integer orderId, Integer sellAmount, Integer refundAmount
            , Integer sellPayType, Integer refundPayType, String finishTime, String remark
            , Integer smartTag, String newArrears, String preArrears, String extDefault
            , String ext_phone, String ext_address, String sellImg, String refundImg) {
        ContentValues cv = new ContentValues();
        cv.put(fieldNames[9], sellPayType);
        cv.put(fieldNames[11], sellAmount);
        cv.put(fieldNames[16], refundPayType);
        cv.put(fieldNames[18], refundAmount);
        cv.put(fieldNames[23], remark);
        cv.put(fieldNames[25], finishTime);
        if (smartTag != null)
            cv.put(fieldNames[26], smartTag);
        if (!StringUtils.isEmpty(newArrears))
            cv.put(fieldNames[34], newArrears);
        if (!StringUtils.isEmpty(preArrears))
            cv.put(fieldNames[35], preArrears);
        // Column 36 is stamped with the current time on every call.
        cv.put(fieldNames[36], TimeUtils.getNowString());
        if (!StringUtils.isEmpty(sellImg))
            cv.put(fieldNames[41], sellImg);
        if (!StringUtils.isEmpty(refundImg))
            cv.put(fieldNames[42], refundImg);
        if (!StringUtils.isEmpty(extDefault))
            cv.put(fieldNames[43], extDefault);
        if (!StringUtils.isEmpty(ext_phone))
            cv.put(fieldNames[44], ext_phone);
        if (!StringUtils.isEmpty(ext_address))
            cv.put(fieldNames[45], ext_address);
        // An unknown orderId matches no row, and the update changes nothing without raising an
        // error.
        mSQLiteDatabase.update(tableName, cv, fieldNames[0] + "=?", new String[]{orderId.toString()});
    }

    /**
     * Stores the upload attempt count and the last error. getLocalFinishOrders with isCheckCount
     * skips rows whose count is above 2, so storing 3 takes an order out of that list.
     */
    @Override
    public void updateOrderError(Integer orderId, int uploadCount, String uploadError) {
        ContentValues cv = new ContentValues();
        cv.put(fieldNames[37], uploadCount);
        cv.put(fieldNames[38], uploadError);
        mSQLiteDatabase.update(tableName, cv, fieldNames[0] + "=?", new String[]{orderId.toString()});
    }

    /**
     * Returns the shop's finished orders. With isCheckCount, rows with an upload count of 0, 1 or
     * 2 stay and a row with 3 is dropped; a NULL count fails the comparison, so that row is
     * dropped too.
     */
    @Override
    public List<OrderEntity> getLocalFinishOrders(Integer shopId, boolean isCheckCount) {
        List<OrderEntity> list = new ArrayList<>();
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=? and "
                + fieldNames[25] + " is not null";
        if (isCheckCount)
            sql = sql + " and " + fieldNames[37] + "<=2";
        // select * returns columns in table order, so the positional reads below rely on that
        // order matching the fieldNames indexes.
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString()});
        if (c.moveToFirst()) {
            do {
                OrderEntity order = new OrderEntity();
                order.setId(c.getInt(0));
                order.setShopId(c.getInt(1));
                order.setSn(c.getString(2));
                order.setBuyerId(c.getInt(3));
                order.setBuyer(c.getString(4));
                order.setBuyerPhone(c.getString(5));
                order.setSellerId(c.getInt(6));
                order.setSeller(c.getString(7));
                order.setVipGrade(c.getInt(8));
                order.setSellPayType(c.getInt(9));
                order.setSellDetail(c.getString(10));
                order.setSellAmount(c.getInt(11));
                order.setSellBeforeAmount(c.getInt(12));
                order.setSellOriginalAmount(c.getInt(13));
                order.setSellStock(c.getInt(14));
                order.setSellQty(c.getInt(15));
                order.setRefundPayType(c.getInt(16));
                order.setRefundDetail(c.getString(17));
                order.setRefundAmount(c.getInt(18));
                order.setRefundBeforeAmount(c.getInt(19));
                order.setRefundOriginalAmount(c.getInt(20));
                order.setRefundStock(c.getInt(21));
                order.setRefundQty(c.getInt(22));
                order.setRemark(c.getString(23));
                order.setOrderTime(c.getString(24));
                order.setFinishTime(c.getString(25));
                // A sort of 0 or less becomes null on the entity rather than a number.
                int sort = c.getInt(26);
                order.setSort(sort > 0 ? sort : null);
                order.setWarehouseId(c.getInt(27));
                order.setDiscount(c.getInt(28));
                order.setDraftSn(c.getString(29));
                order.setOrderMode(c.getInt(30));
                order.setSave_discount(c.getString(31));
                order.setOrderId(c.getInt(32));
                order.setThird_merge_order_id(c.getInt(33));
                order.setNew_arrears(c.getString(34));
                order.setPre_arrears(c.getString(35));
                order.setUpdateTime(c.getString(36));
                order.setUpload_count(c.getInt(37));
                order.setUpload_error(c.getString(38));
                order.setShopName(c.getString(39));
                order.setWarehouseName(c.getString(40));
                order.setSellImg(c.getString(41));
                order.setRefundImg(c.getString(42));
                order.setExtDefault(c.getString(43));
                order.setExtPhone(c.getString(44));
                order.setExtAddress(c.getString(45));
                order.setAdditional_free_str(c.getString(46));
                order.setSendType(c.getInt(47));
                list.add(order);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * Uses the same mapping as getLocalFinishOrders, narrowed to one serial and without the
     * upload-count limit. It returns a list because nothing here keeps serials unique, and an
     * unfinished order with that serial is not returned.
     */
    @Override
    public List<OrderEntity> getLocalOrderDetails(Integer shopId, String orderSn) {
        List<OrderEntity> list = new ArrayList<>();
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=? and "
                + fieldNames[25] + " is not null and " + fieldNames[2] + "=?";
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), orderSn});
        if (c.moveToFirst()) {
            do {
                OrderEntity order = new OrderEntity();
                order.setId(c.getInt(0));
                order.setShopId(c.getInt(1));
                order.setSn(c.getString(2));
                order.setBuyerId(c.getInt(3));
                order.setBuyer(c.getString(4));
                order.setBuyerPhone(c.getString(5));
                order.setSellerId(c.getInt(6));
                order.setSeller(c.getString(7));
                order.setVipGrade(c.getInt(8));
                order.setSellPayType(c.getInt(9));
                order.setSellDetail(c.getString(10));
                order.setSellAmount(c.getInt(11));
                order.setSellBeforeAmount(c.getInt(12));
                order.setSellOriginalAmount(c.getInt(13));
                order.setSellStock(c.getInt(14));
                order.setSellQty(c.getInt(15));
                order.setRefundPayType(c.getInt(16));
                order.setRefundDetail(c.getString(17));
                order.setRefundAmount(c.getInt(18));
                order.setRefundBeforeAmount(c.getInt(19));
                order.setRefundOriginalAmount(c.getInt(20));
                order.setRefundStock(c.getInt(21));
                order.setRefundQty(c.getInt(22));
                order.setRemark(c.getString(23));
                order.setOrderTime(c.getString(24));
                order.setFinishTime(c.getString(25));
                int sort = c.getInt(26);
                order.setSort(sort > 0 ? sort : null);
                order.setWarehouseId(c.getInt(27));
                order.setDiscount(c.getInt(28));
                order.setDraftSn(c.getString(29));
                order.setOrderMode(c.getInt(30));
                order.setSave_discount(c.getString(31));
                order.setOrderId(c.getInt(32));
                order.setThird_merge_order_id(c.getInt(33));
                order.setNew_arrears(c.getString(34));
                order.setPre_arrears(c.getString(35));
                order.setUpdateTime(c.getString(36));
                order.setUpload_count(c.getInt(37));
                order.setUpload_error(c.getString(38));
                order.setShopName(c.getString(39));
                order.setWarehouseName(c.getString(40));
                order.setSellImg(c.getString(41));
                order.setRefundImg(c.getString(42));
                order.setExtDefault(c.getString(43));
                order.setExtPhone(c.getString(44));
                order.setExtAddress(c.getString(45));
                order.setAdditional_free_str(c.getString(46));
                order.setSendType(c.getInt(47));
                list.add(order);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * Reads a row by id whether finished or not, and returns null when none matches. The
     * projection is fieldNames itself, so cursor positions equal the fieldNames indexes. Pay
     * types, finish time, save discount, arrears, update time and upload fields are not copied, so
     * they keep OrderEntity's defaults.
     */
    @Override
    public OrderEntity getOrderById(Integer orderId) {
        OrderEntity order = null;
        Cursor c = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[0] + "=?"
                , new String[]{orderId.toString()}, null, null, null);
        if (c.moveToFirst()) {
            order = new OrderEntity();
            order.setId(c.getInt(0));
            order.setShopId(c.getInt(1));
            order.setSn(c.getString(2));
            order.setBuyerId(c.getInt(3));
            order.setBuyer(c.getString(4));
            order.setBuyerPhone(c.getString(5));
            order.setSellerId(c.getInt(6));
            order.setSeller(c.getString(7));
            order.setVipGrade(c.getInt(8));
            order.setSellDetail(c.getString(10));
            order.setSellAmount(c.getInt(11));
            order.setSellBeforeAmount(c.getInt(12));
            order.setSellOriginalAmount(c.getInt(13));
            order.setSellStock(c.getInt(14));
            order.setSellQty(c.getInt(15));
            order.setRefundDetail(c.getString(17));
            order.setRefundAmount(c.getInt(18));
            order.setRefundBeforeAmount(c.getInt(19));
            order.setRefundOriginalAmount(c.getInt(20));
            order.setRefundStock(c.getInt(21));
            order.setRefundQty(c.getInt(22));
            order.setRemark(c.getString(23));
            order.setOrderTime(c.getString(24));
            int sort = c.getInt(26);
            order.setSort(sort > 0 ? sort : null);
            order.setWarehouseId(c.getInt(27));
            order.setDiscount(c.getInt(28));
            order.setDraftSn(c.getString(29));
            order.setOrderMode(c.getInt(30));
            order.setOrderId(c.getInt(32));
            order.setThird_merge_order_id(c.getInt(33));
            order.setShopName(c.getString(39));
            order.setWarehouseName(c.getString(40));
            order.setSellImg(c.getString(41));
            order.setRefundImg(c.getString(42));
            order.setExtDefault(c.getString(43));
            order.setExtPhone(c.getString(44));
            order.setExtAddress(c.getString(45));
            order.setAdditional_free_str(c.getString(46));
            order.setSendType(c.getInt(47));
        }
        c.close();
        return order;
    }

    /**
     * Counts the same rows that getLocalFinishOrders returns without isCheckCount; with
     * isCheckCount, that list can be shorter than this count.
     */
    @Override
    public int countOrders(Integer shopId) {
        String sql = "select count(*) from " + tableName + " where " + fieldNames[1] + "=? and "
                + fieldNames[25] + " is not null";
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString()});
        int count = 0;
        if (c.moveToFirst())
            count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Deletes by row id; an unknown id removes nothing.
     */
    @Override
    public void deleteOrderById(Integer orderId) {
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", new String[]{orderId.toString()});
    }

    /**
     * Deletes every row with this serial, finished or not.
     */
    @Override
    public void deleteOrderByUnId(String orderSn) {
        mSQLiteDatabase.delete(tableName, fieldNames[2] + "=?", new String[]{orderSn});
    }

    /**
     * A null where clause deletes every order of every shop.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
