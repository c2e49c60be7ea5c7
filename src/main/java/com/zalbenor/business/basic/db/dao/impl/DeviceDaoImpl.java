/*
 * Stores and reads device rows for shops in a local SQLite table through the database handle,
 * table name and column list inherited from DbBaseService, and is reached only through the lazily
 * created singleton. The code reads rows back through the full column list, which fixes the index
 * order: id, machinesn, bluetooth, shopid, merchantid, alias, status, template, type, created_at,
 * updated_at, then print_range. Rows of type 11 are treated as other devices, and the read and
 * delete methods filter on that type. smartSetDevices splits a batch into new and existing ids,
 * then hands the new ones to addDevices and the existing ones to updateDevices.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.dao.DeviceDao;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor is private, so DaoHolder creates the only instance.
 */
public class DeviceDaoImpl extends DbBaseService implements DeviceDao {
    private DeviceDaoImpl(Context context) {
        super(context);
    }

    public static DeviceDao instance() {
        return DaoHolder.dao;
    }

    /**
     * Inserts without an id column, so the id comes from the table. For bluetooth "AA:BB:CC" the
     * sn is "AABBCC". The current warehouse id goes into index 4, which the reads map to
     * merchantid. Returns the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    @Override
    public long addOtherDevice(MachineBean bean) {
        // sn 由蓝牙地址去掉冒号得到
        String machinesn = bean.getBluetooth().replace(":", "");
        ContentValues values = new ContentValues();
        values.put(fieldNames[1], machinesn);
        values.put(fieldNames[2], bean.getBluetooth());
        values.put(fieldNames[3], AppHelper.getShopId());
        values.put(fieldNames[4], AppHelper.getWarehouseId());
        values.put(fieldNames[5], bean.getAlias());
        // Status and template both start at 0 for a newly added device.
        values.put(fieldNames[6], String.valueOf(0));
        values.put(fieldNames[7], String.valueOf(0));
        values.put(fieldNames[8], bean.getType());
        values.put(fieldNames[9], TimeUtils.getNowString());
        return mSQLiteDatabase.insert(tableName, null, values);
    }

    /**
     * Inserts all rows with one compiled statement inside one transaction, with an explicit id for
     * each row. An exception from any row is reported to Bugly and not rethrown, so the
     * transaction is never marked successful and endTransaction rolls back every row of the batch.
     */
    @Override
    public void addDevices(List<MachineBean> devices) {
        if (devices == null || devices.size() == 0) return;
        String sql = "insert into " + tableName + "(" + fieldNames[0] + "," + fieldNames[1] + "," + fieldNames[2] + "," +
                fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] + "," +
                fieldNames[7] + "," + fieldNames[8] + "," + fieldNames[9] + ") values(?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (MachineBean bean : devices) {
                statement.bindLong(1, bean.getId());
                statement.bindString(2, bean.getMachinesn());
                statement.bindString(3, bean.getBluetooth());
                statement.bindLong(4, bean.getShopid());
                statement.bindLong(5, bean.getMerchantid());
                statement.bindString(6, AppHelper.null2s(bean.getAlias()));
                statement.bindLong(7, bean.getStatus());
                statement.bindLong(8, bean.getTemplate());
                statement.bindLong(9, bean.getType());
                // Every row gets the current time as created_at.
                statement.bindString(10, TimeUtils.date2String(new Date()));
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    /**
     * Same transaction and reporting pattern as addDevices, keyed on id. Parameter 9 sets index 10
     * (updated_at), so created_at keeps its stored value.
     */
    @Override
    public void updateDevices(List<MachineBean> devices) {
        if (devices == null || devices.size() == 0) return;
        String sql = "update " + tableName + " set " + fieldNames[1] + "=?," + fieldNames[2] + "=?," +
                fieldNames[3]  + "=?," + fieldNames[4] + "=?," + fieldNames[5] + "=?," + fieldNames[6] + "=?," +
                fieldNames[7]  + "=?," + fieldNames[8] + "=?," + fieldNames[10] + "=? where " + fieldNames[0] + "=?";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (MachineBean bean : devices) {
                statement.bindString(1, bean.getMachinesn());
                statement.bindString(2, bean.getBluetooth());
                statement.bindLong(3, bean.getShopid());
                statement.bindLong(4, bean.getMerchantid());
                statement.bindString(5, AppHelper.null2s(bean.getAlias()));
                statement.bindLong(6, bean.getStatus());
                statement.bindLong(7, bean.getTemplate());
                statement.bindLong(8, bean.getType());
                statement.bindString(9, TimeUtils.date2String(new Date()));
                // Parameter 10 fills the where clause, so each bean updates only the row with its
                // own id.
                statement.bindLong(10, bean.getId());
                statement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    /**
     * Removes the beans whose ids already exist from the caller's list in place. Example: a batch
     * with ids 5, 7 and 9 where only 7 is stored. The list ends as [5, 9], which are inserted, and
     * 7 goes through updateDevices. The insert and the update run in separate transactions.
     */
    @Override
    public void smartSetDevices(List<MachineBean> devices) {
        if (devices == null || devices.size() == 0) return;
        StringBuilder builder = new StringBuilder();
        for (MachineBean device : devices) {
            builder.append(device.getId()).append(",");
        }
        // Drops the trailing comma, so ids 5, 7 and 9 become "5,7,9" for the in clause.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String sql = "select " + fieldNames[0] + " from " + tableName + " where " + fieldNames[0] + " in (" + builder + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        List<Integer> idList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                idList.add(id);
            } while (cursor.moveToNext());
        }
        cursor.close();

        List<MachineBean> machines = new ArrayList<>();
        // 已经存在的saas机器
        if (idList.size() > 0) {
            Iterator<MachineBean> iterator = devices.iterator();
            while (iterator.hasNext()) {
                MachineBean bean = iterator.next();
                for (Integer id : idList) {
                    if (bean.getId() == id) {
                        machines.add(bean);
                        iterator.remove();
                        // id is an Integer, so this calls remove(Object) and removes the value
                        // itself, not the element at that index.
                        idList.remove(id);
                        break;
                    }
                }
                // Once every stored id has been matched, no remaining bean can be an existing row,
                // so the scan stops early.
                if (idList.size() == 0) {
                    break;
                }
            }
        }
        addDevices(devices);
        updateDevices(machines);
    }

    // saas机器，不含其他设备
    @Override
    public List<MachineBean> getDevicesByShopId(Integer shopId) {
        // 其他设备type=11
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[8] + "!=11 " +
                        "and " + fieldNames[3] + "=?", new String[]{shopId.toString()},
                null, null, fieldNames[0] + " desc");
        // Fills columns 0 to 10 from the same column order and skips print_range. Rows come newest
        // id first.
        List<MachineBean> machines = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                MachineBean bean = new MachineBean();
                bean.setId(cursor.getInt(0));
                bean.setMachinesn(cursor.getString(1));
                bean.setBluetooth(cursor.getString(2));
                bean.setShopid(cursor.getInt(3));
                bean.setMerchantid(cursor.getInt(4));
                bean.setAlias(cursor.getString(5));
                bean.setStatus(cursor.getInt(6));
                bean.setTemplate(cursor.getInt(7));
                bean.setType(cursor.getInt(8));
                bean.setCreated_at(cursor.getString(9));
                bean.setUpdated_at(cursor.getString(10));
                machines.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return machines;
    }

    // 其他设备
    @Override
    public List<MachineBean> getOtherDevicesByShopId(Integer shopId) {
        // 其他设备type=11
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[8] + "==11 " +
                        "and " + fieldNames[3] + "=?", new String[]{shopId.toString()},
                "bluetooth", null, fieldNames[0] + " desc");
        List<MachineBean> machines = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                MachineBean bean = new MachineBean();
                bean.setId(cursor.getInt(0));
                bean.setMachinesn(cursor.getString(1));
                bean.setBluetooth(cursor.getString(2));
                bean.setShopid(cursor.getInt(3));
                bean.setMerchantid(cursor.getInt(4));
                bean.setAlias(cursor.getString(5));
                bean.setStatus(cursor.getInt(6));
                bean.setTemplate(cursor.getInt(7));
                bean.setType(cursor.getInt(8));
                bean.setCreated_at(cursor.getString(9));
                bean.setUpdated_at(cursor.getString(10));
                machines.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return machines;
    }

    @Override
    public MachineBean getMachine(Integer shopId, String bluetooth) {
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[3] + "=? and "
                        + fieldNames[2] + "=?", new String[]{shopId.toString(), bluetooth},
                null, null, null);
        // Stays null when no row matches the shop and bluetooth address. If several rows match,
        // only the first is read.
        MachineBean machine = null;
        if (cursor.moveToFirst()) {
            machine = new MachineBean();
            machine.setId(cursor.getInt(0));
            machine.setMachinesn(cursor.getString(1));
            machine.setBluetooth(cursor.getString(2));
            machine.setShopid(cursor.getInt(3));
            machine.setMerchantid(cursor.getInt(4));
            machine.setAlias(cursor.getString(5));
            machine.setStatus(cursor.getInt(6));
            machine.setTemplate(cursor.getInt(7));
            machine.setType(cursor.getInt(8));
            machine.setCreated_at(cursor.getString(9));
            machine.setUpdated_at(cursor.getString(10));
            // This is the only read that fills print_range.
            machine.setPrint_range(cursor.getInt(11));
        }
        cursor.close();
        return machine;
    }

    @Override
    public void updateTemplateById(Integer id, Integer template) {
        ContentValues values = new ContentValues();
        values.put(fieldNames[7], template);
        // The update is limited to the current shop, so an id stored under another shop is left
        // unchanged.
        mSQLiteDatabase.update(tableName, values, fieldNames[0] + "=? and "
                        + fieldNames[3] + "=?",
                new String[]{String.valueOf(id), String.valueOf(AppHelper.getShopId())});
    }

    @Override
    public void deleteDevicesByShopId(Integer shopId) {
        // Deletes only rows whose type is not 11, so this shop's other devices are kept.
        mSQLiteDatabase.delete(tableName, fieldNames[8] + "!=11 " + "and " +
                fieldNames[3] + "=?", new String[]{shopId.toString()});
    }

    @Override
    public void deleteAll() {
        // A null where clause removes every row, across all shops and types.
        mSQLiteDatabase.delete(tableName, null, null);
    }

    /**
     * The holder class is initialized on the first call to instance(), and the JVM's class
     * initialization makes that creation run once, even across threads.
     */
    private static final class DaoHolder {
        static final DeviceDao dao = new DeviceDaoImpl(BaseApplication.get_context());
    }
}
