/*
 * Keeps sales orders in a local SQLite table and reads them back as OrderEntity objects, through a
 * single instance that DaoHolder creates. The table name, the column-name array fieldNames and the
 * open database mSQLiteDatabase are all inherited, and every method addresses a column by its
 * position in fieldNames. addOrder first builds a serial number with createOrderSn and then
 * inserts the row. updateFinishOrder later fills in the finish time, and the read and count
 * methods select only rows where that column is not null. Upload attempts and errors are recorded
 * separately by updateOrderError.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.CommonUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.data.db.dao.OrderDao;
import com.zalbenor.data.model.OrderEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderDaoImpl extends DbBaseService implements OrderDao {
    /**
     * Private, so the only instance is the one DaoHolder builds from the application context.
     */
    private OrderDaoImpl(Context context) {
        super( context );
    }

    /**
     * Every caller shares one DAO, and so one database handle; the holder class is loaded and its
     * field set on the first call.
     */
    public static OrderDao instance() {
        return DaoHolder.dao;
    }

    /**
     * Builds a 22-character serial from the time, the highest existing key and random characters;
     * addOrder calls it just before inserting.
     */
    @Override
    public String createOrderSn(Date now) {
        //获取序列号
        String time=TimeUtils.date2String(now, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA));
        // Fetches only the largest value of the key column, which is the one getOrderById and the
        // update methods match ids against.
        String SQL="select "+fieldNames[0]+" from "+tableName+" order by "+fieldNames[0]+" desc limit 1";
        Cursor cursorMax=mSQLiteDatabase.rawQuery(SQL,null);
        // An empty table leaves the sequence part as "0".
        String seq="0";
        if(cursorMax.moveToFirst()){
            int num=cursorMax.getInt(0);
            seq=Integer.toString(num);
            // The decimal digits of the key are re-read as hexadecimal: key 25 gives "25", which
            // parses as 0x25 and yields "37". Digits 0–9 are all valid hex, so the parse accepts
            // any key below 80000000.
            seq = String.valueOf (Integer.parseInt(seq,16)).toLowerCase();
        }
        cursorMax.close();
        // The time part is always 17 characters and the sequence at least one. With a 5-character
        // random string, key 25 gives 17+2+5 = 24 characters, and the cut keeps only the first 3
        // random characters. A sequence of five or more digits leaves no random characters at all.
        return String.format("%s%s%s",time,seq, CommonUtils.getRandomString(5)).substring(0,22);
    }

    /**
     * Inserts a new order and writes the generated serial and the new row id back into the passed
     * entity, so the caller can use both afterwards.
     */
    @Override
    public void addOrder(OrderEntity order) {
        // The serial is made from the current time and stored on the entity before the column
        // values are copied, so the sn column gets the new value.
        Date now = new Date();
        order.setSn(createOrderSn(now));
        // The key, remark, sort, arrears, update-time, upload and image/ext columns are not
        // written here; updateFinishOrder and updateOrderError fill those in later.
        ContentValues values = new ContentValues();
        values.put(fieldNames[1], order.getShopId());
        values.put(fieldNames[2], order.getSn());
        values.put(fieldNames[3], order.getBuyerId());
        values.put(fieldNames[4], order.getBuyer());
        values.put(fieldNames[5], order.getBuyerPhone());
        values.put(fieldNames[6], order.getSellerId());
        values.put(fieldNames[7], order.getSeller());
        values.put(fieldNames[8], order.getVipGrade());
        values.put(fieldNames[9], order.getSellPayType());
        values.put(fieldNames[10], order.getSellDetail());
        values.put(fieldNames[11], order.getSellAmount());
        values.put(fieldNames[12], order.getSellBeforeAmount());
        values.put(fieldNames[13], order.getSellOriginalAmount());
        values.put(fieldNames[14], order.getSellStock());
        values.put(fieldNames[15], order.getSellQty());
        values.put(fieldNames[16], order.getRefundPayType());
        values.put(fieldNames[17], order.getRefundDetail());
        values.put(fieldNames[18], order.getRefundAmount());
        values.put(fieldNames[19], order.getRefundBeforeAmount());
        values.put(fieldNames[20], order.getRefundOriginalAmount());
        values.put(fieldNames[21], order.getRefundStock());
        values.put(fieldNames[22], order.getRefundQty());
        // Order and finish times are only written when non-empty. With no finish time, the row
        // stays out of every query that requires that column to be not null.
        if (!StringUtils.isEmpty(order.getOrderTime())) {
            values.put(fieldNames[24], order.getOrderTime());
        }
        if (!StringUtils.isEmpty(order.getFinishTime())) {
            values.put(fieldNames[25], order.getFinishTime());
        }
        values.put(fieldNames[27], order.getWarehouseId());
        values.put(fieldNames[28], order.getDiscount());
        values.put(fieldNames[29], order.getDraftSn());
        values.put(fieldNames[30], order.getOrderMode());
        values.put(fieldNames[31], order.getSave_discount());
        values.put(fieldNames[32], order.getOrderId());
        values.put(fieldNames[33], order.getThird_merge_order_id());
        values.put(fieldNames[39], order.getShopName());
        values.put(fieldNames[40], order.getWarehouseName());
        // SQLiteDatabase.insert returns the new rowid, or -1 on failure, so a failed insert leaves
        // the entity with id -1.
        int id = (int) mSQLiteDatabase.insert(tableName, null, values);
        order.setId(id);
    }

    /**
     * Completes an existing order, matched by key. Its amounts, pay types, remark and finish time
     * are always overwritten, so passing null for finishTime clears it.
     */
    @Override
    public void updateFinishOrder(Integer id, Integer sellAmount, Integer refundAmount,
                                  Integer sellPayType, Integer refundPayType, String finishTime, String remark,
                                  Integer sort,
                                  String newArrears, String preArrears,String extDefault,String extPhone,
                                  String extAddress,String sellImg,String refundImg) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[9], sellPayType);
        values.put(fieldNames[11], sellAmount);
        values.put(fieldNames[16], refundPayType);
        values.put(fieldNames[18], refundAmount);
        values.put(fieldNames[23], remark);
        values.put(fieldNames[25], finishTime);
        // A null sort leaves the stored value as it is.
        if(sort != null){
            values.put(fieldNames[26], sort);
        }
        // An empty or null string for this and each later optional field keeps the existing column
        // value and does not blank it.
        if(!StringUtils.isEmpty(newArrears)){
            values.put(fieldNames[34], newArrears);
        }
        if(!StringUtils.isEmpty(preArrears)){
            values.put(fieldNames[35], preArrears);
        }
        // Each completion stamps the update-time column with the current time.
        values.put(fieldNames[36], TimeUtils.getNowString());

        if(!StringUtils.isEmpty(sellImg)){
            values.put(fieldNames[41],sellImg);
        }
        if(!StringUtils.isEmpty(refundImg)){
            values.put(fieldNames[42],refundImg);
        }
        if(!StringUtils.isEmpty(extDefault)){
            values.put(fieldNames[43],extDefault);
        }
        if(!StringUtils.isEmpty(extPhone)){
            values.put(fieldNames[44],extPhone);
        }
        if(!StringUtils.isEmpty(extAddress)){
            values.put(fieldNames[45],extAddress);
        }
        // The id is passed as a bound string argument; a null id fails on toString before the
        // update runs.
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?",
                new String[] { id.toString() });
    }

    /**
     * Records the upload attempt count and the last error text for one order. getLocalFinishOrders
     * can then use that count to limit which orders it returns.
     */
    @Override
    public void updateOrderError(Integer id, int upload_count, String upload_error) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[37], upload_count);
        values.put(fieldNames[38], upload_error);
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=?",
                new String[] { id.toString() });
    }

    /**
     * Returns every finished order of a shop, or an empty list when none match. "select *" is read
     * by position, so the table's column order must match the fieldNames indices 0–45.
     */
    @Override
    public List<OrderEntity> getLocalFinishOrders(Integer shopId, boolean low) {
        List<OrderEntity> orders = new ArrayList<>();
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=?"
                + " and " + fieldNames[25] + " is not null";
        // With low set, only orders recorded with an upload count of 2 or less are returned.
        if(low){
            sql += " and "+fieldNames[37]+"<=2";
        }
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[] { shopId.toString() });
        if (cursor.moveToFirst()) {
            do {
                OrderEntity order = new OrderEntity();
                order.setId(cursor.getInt(0));
                order.setShopId(cursor.getInt(1));
                order.setSn(cursor.getString(2));
                order.setBuyerId(cursor.getInt(3));
                order.setBuyer(cursor.getString(4));
                order.setBuyerPhone(cursor.getString(5));
                order.setSellerId(cursor.getInt(6));
                order.setSeller(cursor.getString(7));
                order.setVipGrade(cursor.getInt(8));
                order.setSellPayType(cursor.getInt(9));
                order.setSellDetail(cursor.getString(10));
                order.setSellAmount(cursor.getInt(11));
                order.setSellBeforeAmount(cursor.getInt(12));
                order.setSellOriginalAmount(cursor.getInt(13));
                order.setSellStock(cursor.getInt(14));
                order.setSellQty(cursor.getInt(15));
                order.setRefundPayType(cursor.getInt(16));
                order.setRefundDetail(cursor.getString(17));
                order.setRefundAmount(cursor.getInt(18));
                order.setRefundBeforeAmount(cursor.getInt(19));
                order.setRefundOriginalAmount(cursor.getInt(20));
                order.setRefundStock(cursor.getInt(21));
                order.setRefundQty(cursor.getInt(22));
                order.setRemark(cursor.getString(23));
                order.setOrderTime(cursor.getString(24));
                order.setFinishTime(cursor.getString(25));
                // A stored sort of 0 or less is handed out as null.
                int sort = cursor.getInt(26);
                order.setSort(sort > 0 ? sort : null);
                order.setWarehouseId(cursor.getInt(27));
                order.setDiscount(cursor.getInt(28));
                order.setDraftSn(cursor.getString(29));
                order.setOrderMode(cursor.getInt(30));
                order.setSave_discount(cursor.getString(31));
                order.setOrderId(cursor.getInt(32));
                order.setThird_merge_order_id(cursor.getInt(33));
                order.setNew_arrears(cursor.getString(34));
                order.setPre_arrears(cursor.getString(35));
                order.setUpdateTime(cursor.getString(36));
                order.setUpload_count(cursor.getInt(37));
                order.setUpload_error(cursor.getString(38));
                order.setShopName(cursor.getString(39));
                order.setWarehouseName(cursor.getString(40));
                order.setSellImg(cursor.getString(41));
                order.setRefundImg(cursor.getString(42));
                order.setExtDefault(cursor.getString(43));
                order.setExtPhone(cursor.getString(44));
                order.setExtAddress(cursor.getString(45));
                orders.add(order);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return orders;
    }

    /**
     * Same row mapping as getLocalFinishOrders, but it also matches the serial number. It returns
     * a list, which is empty when that serial is missing or the order is not finished.
     */
    @Override
    public List<OrderEntity> getLocalOrderDetails(Integer shopId, String sn) {
        List<OrderEntity> orders = new ArrayList<>();
        // Both the shop id and the serial are bound as parameters and not concatenated into the
        // SQL.
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=?"
                + " and " + fieldNames[25] + " is not null and "+fieldNames[2]+" =? ";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[] { shopId.toString() , sn });
        if (cursor.moveToFirst()) {
            do {
                OrderEntity order = new OrderEntity();
                order.setId(cursor.getInt(0));
                order.setShopId(cursor.getInt(1));
                order.setSn(cursor.getString(2));
                order.setBuyerId(cursor.getInt(3));
                order.setBuyer(cursor.getString(4));
                order.setBuyerPhone(cursor.getString(5));
                order.setSellerId(cursor.getInt(6));
                order.setSeller(cursor.getString(7));
                order.setVipGrade(cursor.getInt(8));
                order.setSellPayType(cursor.getInt(9));
                order.setSellDetail(cursor.getString(10));
                order.setSellAmount(cursor.getInt(11));
                order.setSellBeforeAmount(cursor.getInt(12));
                order.setSellOriginalAmount(cursor.getInt(13));
                order.setSellStock(cursor.getInt(14));
                order.setSellQty(cursor.getInt(15));
                order.setRefundPayType(cursor.getInt(16));
                order.setRefundDetail(cursor.getString(17));
                order.setRefundAmount(cursor.getInt(18));
                order.setRefundBeforeAmount(cursor.getInt(19));
                order.setRefundOriginalAmount(cursor.getInt(20));
                order.setRefundStock(cursor.getInt(21));
                order.setRefundQty(cursor.getInt(22));
                order.setRemark(cursor.getString(23));
                order.setOrderTime(cursor.getString(24));
                order.setFinishTime(cursor.getString(25));
                int sort = cursor.getInt(26);
                order.setSort(sort > 0 ? sort : null);
                order.setWarehouseId(cursor.getInt(27));
                order.setDiscount(cursor.getInt(28));
                order.setDraftSn(cursor.getString(29));
                order.setOrderMode(cursor.getInt(30));
                order.setSave_discount(cursor.getString(31));
                order.setOrderId(cursor.getInt(32));
                order.setThird_merge_order_id(cursor.getInt(33));
                order.setNew_arrears(cursor.getString(34));
                order.setPre_arrears(cursor.getString(35));
                order.setUpdateTime(cursor.getString(36));
                order.setUpload_count(cursor.getInt(37));
                order.setUpload_error(cursor.getString(38));
                order.setShopName(cursor.getString(39));
                order.setWarehouseName(cursor.getString(40));
                order.setSellImg(cursor.getString(41));
                order.setRefundImg(cursor.getString(42));
                order.setExtDefault(cursor.getString(43));
                order.setExtPhone(cursor.getString(44));
                order.setExtAddress(cursor.getString(45));
                orders.add(order);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return orders;
    }

    /**
     * Counts only finished orders of the shop, matching what getLocalFinishOrders returns without
     * the low filter. It returns 0 when there are none.
     */
    @Override
    public int countOrders(Integer shopId) {
        String sql = "select count(*) from " + tableName + " where " + fieldNames[1] + "=?"
                + " and " + fieldNames[25] + " is not null";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[] { shopId.toString() });
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Looks up one order by key whether or not it is finished, and returns null when no row
     * matches.
     */
    @Override
    public OrderEntity getOrderById(Integer id) {
        // Passing fieldNames as the projection gives a fixed column order, so the positional reads
        // below line up with the array.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[0] + "=?",
                new String[] { id.toString() }, null, null, null);
        OrderEntity order = null;
        if (cursor.moveToFirst()) {
            order = new OrderEntity();
            order.setId(cursor.getInt(0));
            order.setShopId(cursor.getInt(1));
            order.setSn(cursor.getString(2));
            order.setBuyerId(cursor.getInt(3));
            order.setBuyer(cursor.getString(4));
            order.setBuyerPhone(cursor.getString(5));
            order.setSellerId(cursor.getInt(6));
            order.setSeller(cursor.getString(7));
            order.setVipGrade(cursor.getInt(8));
            // Pay types, amounts, remark, finish time, arrears, update time and upload columns are
            // not read here, so those entity fields keep whatever defaults OrderEntity gives them.
            order.setSellDetail(cursor.getString(10));
            order.setSellBeforeAmount(cursor.getInt(12));
            order.setSellOriginalAmount(cursor.getInt(13));
            order.setSellStock(cursor.getInt(14));
            order.setSellQty(cursor.getInt(15));
            order.setRefundDetail(cursor.getString(17));
            order.setRefundBeforeAmount(cursor.getInt(19));
            order.setRefundOriginalAmount(cursor.getInt(20));
            order.setRefundStock(cursor.getInt(21));
            order.setRefundQty(cursor.getInt(22));
            order.setOrderTime(cursor.getString(24));
            // As in the list readers, a sort of 0 or less becomes null.
            int sort = cursor.getInt(26);
            order.setSort(sort > 0 ? sort : null);
            order.setWarehouseId(cursor.getInt(27));
            order.setDiscount(cursor.getInt(28));
            order.setDraftSn(cursor.getString(29));
            order.setOrderMode(cursor.getInt(30));
            order.setShopName(cursor.getString(39));
            order.setWarehouseName(cursor.getString(40));
            order.setSellImg(cursor.getString(41));
            order.setRefundImg(cursor.getString(42));
            order.setExtDefault(cursor.getString(43));
            order.setExtPhone(cursor.getString(44));
            order.setExtAddress(cursor.getString(45));
        }
        cursor.close();
        return order;
    }

    /**
     * Removes the row whose key matches the id; an id with no row deletes nothing.
     */
    @Override
    public void deleteOrderById(Integer id) {
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", new String[] { id.toString() });
    }

    /**
     * Deletes by the serial column, which createOrderSn fills, so every row that carries that
     * serial is removed.
     */
    @Override
    public void deleteOrderByUnId(String sn) {
        mSQLiteDatabase.delete(tableName, fieldNames[2] + "=?", new String[] { sn });
    }

    /**
     * A null where-clause makes SQLiteDatabase.delete remove every row of the table.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }

    /**
     * Holder class: the JVM runs this initializer once, the first time instance() reads dao. That
     * is also when the application context is fetched.
     */
    private static final class DaoHolder {
        static final OrderDao dao = new OrderDaoImpl(BaseApplication.get_context());
    }
}
