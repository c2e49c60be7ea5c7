/*
 * Stores and reads device rows in one local SQLite table, keeping a single shared instance that
 * all callers use. Column names, the table name and the open database all come from the base
 * service, and each fieldNames index is one column in the order the readers map them: 0 id, 1
 * serial, 2 bluetooth, 3 shop, 4 merchant, 5 alias, 6 status, 7 template, 8 type, 9 created, 10
 * updated, 11 print range. Rows whose type is 11 are kept apart: the shop lookup and shop delete
 * skip them, and a second lookup returns only them. Batch writes run in one transaction each, and
 * smartSetDevices splits a list between them.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.data.db.dao.DeviceDao;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.util.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DeviceDaoImpl extends DbBaseService implements DeviceDao {

    /**
     * The holder class is loaded only on the first instance() call, so the DAO is created then,
     * once, with the application context.
     */
    private static final class DaoHolder {
        static final DeviceDao dao = new DeviceDaoImpl(BaseApplication.get_context());
    }

    public static DeviceDao instance() {
        return DaoHolder.dao;
    }

    private DeviceDaoImpl(Context context) {
        super(context);
    }

    @Override
    public long addOneDevice(MachineBean machineBean) {
        // Colons are stripped for the serial column, so "AA:BB:CC" stores "AABBCC" there and the
        // raw "AA:BB:CC" in the bluetooth column.
        String bluetooth = machineBean.getBluetooth().replace(":", "");
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[1], bluetooth);
        contentValues.put(fieldNames[2], machineBean.getBluetooth());
        // Shop and warehouse ids come from DataHelper, not from the bean.
        contentValues.put(fieldNames[3], DataHelper.getShopId());
        contentValues.put(fieldNames[4], DataHelper.getWarehouseId());
        contentValues.put(fieldNames[5], machineBean.getAlias());
        contentValues.put(fieldNames[6], String.valueOf(0));
        contentValues.put(fieldNames[7], String.valueOf(0));
        // Type 11 puts this row outside getDevicesByShopId and deleteDevicesByShopId and inside
        // getOtherDevicesByShopId.
        contentValues.put(fieldNames[8], String.valueOf(11));
        contentValues.put(fieldNames[9], TimeUtils.getNowString());
        // No id is put, so the database assigns one; the returned row id is -1 if the insert
        // fails.
        return mSQLiteDatabase.insert(tableName, null, contentValues);
    }

    @Override
    public void addDevices(List<MachineBean> machineBeans) {
        if (machineBeans == null || machineBeans.size() == 0) return;
        // Unlike addOneDevice, the id from the bean is written explicitly, along with every other
        // column up to created time.
        String sql = "insert into " + tableName +
                "(" + fieldNames[0] + "," +
                fieldNames[1] + "," +
                fieldNames[2] + "," +
                fieldNames[3] + "," +
                fieldNames[4] + "," +
                fieldNames[5] + "," +
                fieldNames[6] + "," +
                fieldNames[7] + "," +
                fieldNames[8] + "," +
                fieldNames[9] +
                ") values" +
                "(?,?,?,?,?,?,?,?,?,?)";
        // Compiled once and rebound per bean, which avoids reparsing the SQL for every row.
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);

        mSQLiteDatabase.beginTransaction();
        try {
            for (MachineBean machineBean : machineBeans) {
                stat.bindLong(1, machineBean.getId());
                stat.bindString(2, machineBean.getMachinesn());
                stat.bindString(3, machineBean.getBluetooth());
                stat.bindLong(4, machineBean.getShopid());
                stat.bindLong(5, machineBean.getMerchantid());
                // bindString rejects null, so a missing alias is turned into a string first.
                stat.bindString(6, DataHelper.null2s(machineBean.getAlias()));
                stat.bindLong(7, machineBean.getStatus());
                stat.bindLong(8, machineBean.getTemplate());
                stat.bindLong(9, machineBean.getType());
                stat.bindString(10, TimeUtils.date2String(new Date()));
                //开始执行
                stat.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();//设置事务的标志为成功
        } catch (Exception e) {
            // The exception is only reported, not rethrown, so the caller cannot tell that the
            // batch failed.
            CrashReport.postCatchedException(e);
        } finally {
            //结束事务，失败会回滚事务
            mSQLiteDatabase.endTransaction();
            // Closed after the transaction ends, on both the success and the failure path.
            stat.close();
        }
    }

    @Override
    public void updateDevices(List<MachineBean> machineBeans) {
        if (machineBeans == null || machineBeans.size() == 0) return;
        // Column 9, created time, is left out, so an update keeps the original creation time and
        // only sets updated time in column 10.
        String sql = "update " + tableName + " set " +
                fieldNames[1] + "=?," +
                fieldNames[2] + "=?," +
                fieldNames[3] + "=?," +
                fieldNames[4] + "=?," +
                fieldNames[5] + "=?," +
                fieldNames[6] + "=?," +
                fieldNames[7] + "=?," +
                fieldNames[8] + "=?," +
                fieldNames[10] + "=? where " +
                fieldNames[0] + "=?";

        SQLiteStatement stat = mSQLiteDatabase.compileStatement(sql);

        mSQLiteDatabase.beginTransaction();
        try {
            for (MachineBean machineBean : machineBeans) {
                stat.bindString(1, machineBean.getMachinesn());
                stat.bindString(2, machineBean.getBluetooth());
                stat.bindLong(3, machineBean.getShopid());
                stat.bindLong(4, machineBean.getMerchantid());
                stat.bindString(5, DataHelper.null2s(machineBean.getAlias()));
                stat.bindLong(6, machineBean.getStatus());
                stat.bindLong(7, machineBean.getTemplate());
                stat.bindLong(8, machineBean.getType());
                stat.bindString(9, TimeUtils.date2String(new Date()));
                // The id binds the where clause; a bean whose id has no row changes nothing and
                // raises no error.
                stat.bindLong(10, machineBean.getId());
                //开始执行
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();//设置事务的标志为成功
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            //结束事务，失败会回滚事务
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    @Override
    public void smartSetDevices(List<MachineBean> machineBeans) {
        // Splits the list into ids already stored, which are updated, and the rest, which are
        // inserted.
        if (machineBeans == null || machineBeans.size() == 0) return;
        //筛选出两边都有的数据
        StringBuilder ids = new StringBuilder();
        for (MachineBean machineBean : machineBeans) {
            // Ids 3, 7 and 9 build "3,7,9," here, and the trailing comma is then removed.
            ids.append(machineBean.getId()).append(",");
        }
        if (ids.length() > 1) {
            ids.deleteCharAt(ids.length() - 1);
        }
        // The ids are numbers joined into the SQL text, not bound as arguments.
        String sql = "select " + fieldNames[0] +
                " from " + tableName +
                " where " + fieldNames[0] +
                " in (" + ids + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        List<Integer> existIds = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                existIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close(); //关闭光标
        List<MachineBean> updateDevices = new ArrayList<>();
        if (existIds.size() > 0) {
            // Matched beans are removed from the caller's list itself, so afterwards that list
            // holds only the beans that were inserted.
            for (Iterator<MachineBean> it = machineBeans.iterator(); it.hasNext(); ) {
                MachineBean next = it.next();
                for (Integer existId : existIds) {
                    if (next.getId() == existId) {
                        updateDevices.add(next);
                        it.remove();
                        // Removing the matched id means a second bean with the same id finds no
                        // match and stays in the insert list.
                        existIds.remove(existId);
                        break;
                    }
                }
                // Once every stored id has been matched, the remaining beans must all be new, so
                // scanning stops.
                if (existIds.size() == 0) {
                    break;
                }
            }
        }
        // Inserts and updates run as two separate transactions, so a failure in one does not roll
        // back the other.
        addDevices(machineBeans);
        updateDevices(updateDevices);
    }

    // 不包含 type == 11 的设备
    @Override
    public List<MachineBean> getDevicesByShopId(Integer shopId) {
        // shopId must not be null, since toString() is called on it.
        String selection = fieldNames[8] + "!=11" + " and " + fieldNames[3] + "=?";
        String[] selectionArgs = {shopId.toString()};
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs,
                null, null, fieldNames[0] + " desc");
        List<MachineBean> machineBeans = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                MachineBean machineBean = new MachineBean();
                machineBean.setId(cursor.getInt(0));
                machineBean.setMachinesn(cursor.getString(1));
                machineBean.setBluetooth(cursor.getString(2));
                machineBean.setShopid(cursor.getInt(3));
                machineBean.setMerchantid(cursor.getInt(4));
                machineBean.setAlias(cursor.getString(5));
                machineBean.setStatus(cursor.getInt(6));
                machineBean.setTemplate(cursor.getInt(7));
                machineBean.setType(cursor.getInt(8));
                machineBean.setCreated_at(cursor.getString(9));
                // print_range (column 11) is not read here, so these beans keep whatever default
                // it has.
                machineBean.setUpdated_at(cursor.getString(10));
                machineBeans.add(machineBean);
            } while (cursor.moveToNext());
        }
        cursor.close(); //关闭光标
        return machineBeans;
    }

    @Override
    public List<MachineBean> getOtherDevicesByShopId(Integer shopId) {
        // Only the type 11 rows written by addOneDevice are selected.
        String selection = fieldNames[8] + "==11" + " and " + fieldNames[3] + "=?";
        String[] selectionArgs = {shopId.toString()};
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs,
                "bluetooth", null, fieldNames[0] + " desc");
        List<MachineBean> machineBeans = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                MachineBean machineBean = new MachineBean();
                machineBean.setId(cursor.getInt(0));
                machineBean.setMachinesn(cursor.getString(1));
                machineBean.setBluetooth(cursor.getString(2));
                machineBean.setShopid(cursor.getInt(3));
                machineBean.setMerchantid(cursor.getInt(4));
                machineBean.setAlias(cursor.getString(5));
                machineBean.setStatus(cursor.getInt(6));
                machineBean.setTemplate(cursor.getInt(7));
                machineBean.setType(cursor.getInt(8));
                machineBean.setCreated_at(cursor.getString(9));
                machineBean.setUpdated_at(cursor.getString(10));
                machineBeans.add(machineBean);
            } while (cursor.moveToNext());
        }
        cursor.close(); //关闭光标
        return machineBeans;
    }

    @Override
    public MachineBean getMachine(Integer shopId, String bluetooth) {
        // The bluetooth value is matched against column 2, the form with colons as stored by
        // addOneDevice.
        String selection = fieldNames[3] + "=?" + " and " + fieldNames[2] + "=?";
        String[] selectionArgs = {shopId.toString(), bluetooth};
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs,
                null, null, null);
        MachineBean machineBean = null;
        // Only the first matching row is read; with no order given, which row that is among
        // several is not fixed. Returns null when nothing matches.
        if (cursor.moveToFirst()) {
            machineBean = new MachineBean();
            machineBean.setId(cursor.getInt(0));
            machineBean.setMachinesn(cursor.getString(1));
            machineBean.setBluetooth(cursor.getString(2));
            machineBean.setShopid(cursor.getInt(3));
            machineBean.setMerchantid(cursor.getInt(4));
            machineBean.setAlias(cursor.getString(5));
            machineBean.setStatus(cursor.getInt(6));
            machineBean.setTemplate(cursor.getInt(7));
            machineBean.setType(cursor.getInt(8));
            machineBean.setCreated_at(cursor.getString(9));
            machineBean.setUpdated_at(cursor.getString(10));
            machineBean.setPrint_range(cursor.getInt(11));
        }
        cursor.close(); //关闭光标
        return machineBean;
    }

    @Override
    public void updateTemplateById(Integer id, Integer template) {
        // The shop comes from DataHelper, not a parameter, so a device id from another shop is
        // left unchanged.
        int shopId = DataHelper.getShopId();
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[7], template);
        String where = fieldNames[0] + "=? and " + fieldNames[3] + "=?";
        String[] whereArgs = {String.valueOf(id), String.valueOf(shopId)};
        mSQLiteDatabase.update(tableName, contentValues, where, whereArgs);
    }

    @Override
    public void deleteDevicesByShopId(Integer shopId) {
        // Type 11 rows for the shop survive this delete.
        String whereClause = fieldNames[8] + "!=11" + " and " + fieldNames[3] + "=?";
        String whereArgs[] = {shopId.toString()};
        mSQLiteDatabase.delete(tableName, whereClause, whereArgs);
    }

    @Override
    public void deleteAll() {
        // Passing no where clause removes every row, type 11 rows included.
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
