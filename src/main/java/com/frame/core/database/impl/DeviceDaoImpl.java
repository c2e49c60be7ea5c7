/*
 * Stores and reads device rows in one SQLite table through the mSQLiteDatabase, tableName and
 * fieldNames inherited from DbBaseService, with a single shared instance handed out by instance().
 * Bulk sync goes through smartSetDevices, which asks the table which incoming ids already exist,
 * then passes new beans to addDevices and existing ones to updateDevices; each runs one compiled
 * statement inside its own transaction. The read methods project fieldNames and copy cursor
 * columns by position into MachineBean setters, so the indices used here must follow the order of
 * fieldNames. Writes other than deleteAll are scoped by the shop id column.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.DeviceDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.util.utils.TimeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceDaoImpl extends DbBaseService implements DeviceDao {

    /**
     * The nested holder class is initialised by the JVM on the first call here, so the instance is
     * built exactly once and lazily.
     */
    public static DeviceDao instance() {
        return DaoHolder.dao;
    }

    private DeviceDaoImpl(Context context) {
        super(context);
    }

    private static final class DaoHolder {
        /**
         * The context is fetched when DaoHolder is first initialised, that is, on the first
         * instance() call.
         */
        static final DeviceDao dao = new DeviceDaoImpl(BaseApplication.get_context());
    }


    @Override
    public long addOtherDevice(MachineBean bean) {
        // The machinesn column gets the address with colons stripped, e.g. "AA:BB:CC:DD:EE:FF"
        // becomes "AABBCCDDEEFF", while the bluetooth column keeps the raw form; no id is put, so
        // the table decides it.
        String mMacId = bean.getBluetooth().replace(":", "");
        ContentValues cv = new ContentValues();
        cv.put(fieldNames[1], mMacId);
        cv.put(fieldNames[2], bean.getBluetooth());
        cv.put(fieldNames[3], AppHelper.getShopId());
        cv.put(fieldNames[4], AppHelper.getWarehouseId());
        cv.put(fieldNames[5], bean.getAlias());
        // Status and template start as the string "0" for devices added this way.
        cv.put(fieldNames[6], String.valueOf(0));
        cv.put(fieldNames[7], String.valueOf(0));
        cv.put(fieldNames[8], bean.getType());
        cv.put(fieldNames[9], TimeUtils.getNowString());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        return mSQLiteDatabase.insert(tableName, null, cv);
    }

    @Override
    public void addDevices(List<MachineBean> list) {
        // Null or empty input returns before any statement or transaction is opened.
        if (list == null || list.size() == 0) {
            return;
        }

        String statement_insert = "insert into " +
                tableName + "(" +
                fieldNames[0] + ", " + // id
                fieldNames[1] + ", " + // machinesn
                fieldNames[2] + ", " + // bluetooth
                fieldNames[3] + ", " + // shopid
                fieldNames[4] + ", " + // merchantid
                fieldNames[5] + ", " + // alias
                fieldNames[6] + ", " + // status
                fieldNames[7] + ", " + // template
                fieldNames[8] + ", " + // type
                fieldNames[9] + ", " + // created_at
                fieldNames[10] + ", " + // updated_at
                fieldNames[11] + // range
                ")values(?,?,?,?,?,?,?,?,?,?,?,?)";
        // The statement is compiled once and rebound for each bean; every bind overwrites the
        // value left at that index by the previous bean.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(statement_insert);
        // One transaction covers the whole list, so either all rows commit or none do.
        mSQLiteDatabase.beginTransaction();
        try {
            for (MachineBean db : list) {
                statement.bindLong(1, db.getId());
                statement.bindString(2, db.getMachinesn());
                statement.bindString(3, db.getBluetooth());
                statement.bindLong(4, db.getShopid());
                statement.bindLong(5, db.getMerchantid());
                statement.bindString(6, db.getAlias());
                statement.bindLong(7, db.getStatus());
                statement.bindLong(8, db.getTemplate());
                statement.bindLong(9, db.getType());
                statement.bindString(10, AppHelper.stringW3cString(db.getCreated_at()));
                statement.bindString(11, AppHelper.stringW3cString(db.getUpdated_at()));
                statement.bindLong(12, db.getPrint_range());
                // Any exception in the loop (bindString throws on a null value, for instance)
                // skips setTransactionSuccessful, so every row inserted by this call is rolled
                // back.
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is reported but not rethrown, so the caller gets no signal that
            // nothing was written.
            CrashReport.postCatchedException(e);
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, otherwise it
            // rolls back; the statement is closed in both cases.
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void updateDevices(List<MachineBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Only columns 1 to 8 are rewritten; created_at, updated_at and the range column keep
        // their stored values, and rows are matched on column 0.
        String statement = "update " + tableName + " set " +
                fieldNames[1] + "=?, " + // machinesn
                fieldNames[2] + "=?, " + // bluetooth
                fieldNames[3] + "=?, " + // shopid
                fieldNames[4] + "=?, " + // merchantid
                fieldNames[5] + "=?, " + // alias
                fieldNames[6] + "=?, " + // status
                fieldNames[7] + "=?, " + // template
                fieldNames[8] + "=? where " + // type
                fieldNames[0] + "=?";
        SQLiteStatement statement_update = mSQLiteDatabase.compileStatement(statement);
        mSQLiteDatabase.beginTransaction();
        try {
            for (MachineBean bb : list) {
                statement_update.bindString(1, bb.getMachinesn());
                statement_update.bindString(2, bb.getBluetooth());
                statement_update.bindLong(3, bb.getShopid());
                statement_update.bindLong(4, bb.getMerchantid());
                statement_update.bindString(5, bb.getAlias());
                statement_update.bindLong(6, bb.getStatus());
                statement_update.bindLong(7, bb.getTemplate());
                statement_update.bindLong(8, bb.getType());
                // The id fills the ninth placeholder, the one in the where clause.
                statement_update.bindLong(9, bb.getId());
                statement_update.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // As in addDevices, a failure rolls back every update in the batch and is only
            // printed.
            e.printStackTrace();
        } finally {
            mSQLiteDatabase.endTransaction();
            statement_update.close();
        }
    }

    @Override
    public void smartSetDevices(List<MachineBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Builds a comma-separated id list, e.g. ids 3 and 7 give "3,7," and the trailing comma is
        // then cut to "3,7"; a non-empty list always leaves at least two characters, so the cut
        // always happens.
        StringBuilder builder = new StringBuilder();
        for (MachineBean dBean : list) {
            builder.append(dBean.getId()).append(",");
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // Ids are written into the SQL text directly rather than bound, one placeholder-free in
        // clause for the whole list.
        String selector = "select " + fieldNames[0] + " from " + tableName + " where " + fieldNames[0] + " in (" + builder + ")";
        Cursor query = mSQLiteDatabase.rawQuery(selector, null);
        List<Integer> ids = new ArrayList<>();
        // Collects every incoming id that already has a row.
        if (query.moveToFirst()) {
            do {
                ids.add(query.getInt(0));
            }
            while (query.moveToNext());
        }
        query.close();
        // Beans whose id already exists are moved out of the insert list into the update list
        List<MachineBean> updateList = new ArrayList<>();
        // Each found id is removed once matched, so it claims at most one bean; with duplicate ids
        // in the list, later duplicates stay behind and go to addDevices.
        if (ids.size() > 0) {
            Iterator<MachineBean> bIterator = list.iterator();
            while (bIterator.hasNext()) {
                MachineBean bBean = bIterator.next();
                Iterator<Integer> aIterator = ids.iterator();
                while (aIterator.hasNext()) {
                    Integer i = aIterator.next();
                    if (bBean.getId() == i) {
                        updateList.add(bBean);
                        // This removes the bean from the caller's list itself, so after the call
                        // that list holds only the beans that were inserted.
                        bIterator.remove();
                        aIterator.remove();
                        break;
                    }
                }
                // Stops scanning once every existing id has been matched; the remaining beans are
                // all new.
                if (ids.size() == 0) {
                    break;
                }
            }
        }
        // Inserts and updates run in separate transactions, so a failed insert batch does not
        // prevent the update batch.
        addDevices(list);
        updateDevices(updateList);
    }

    /**
     * Returns every row for the shop ordered by id descending, or an empty list when none match.
     */
    @Override
    public List<MachineBean> getDevicesByShopId(Integer shopId) {
        /**
         * 获取全部
         */
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[3] + "=?",
                new String[]{shopId.toString()},
                null,
                null,
                fieldNames[0] + " desc"
        );
        List<MachineBean> resultList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                //id, machinesn, bluetooth, shopid, merchantid, alias, status, template, type, created_at, updated_at
                MachineBean mBean = new MachineBean();
                // Indices follow the order of fieldNames because that array is the projection;
                // index 11 is the print range.
                mBean.setId(cursor.getInt(0));
                mBean.setMachinesn(cursor.getString(1));
                mBean.setBluetooth(cursor.getString(2));
                mBean.setShopid(cursor.getInt(3));
                mBean.setMerchantid(cursor.getInt(4));
                mBean.setAlias(cursor.getString(5));
                mBean.setStatus(cursor.getInt(6));
                mBean.setTemplate(cursor.getInt(7));
                mBean.setType(cursor.getInt(8));
                mBean.setCreated_at(cursor.getString(9));
                mBean.setUpdated_at(cursor.getString(10));
                mBean.setPrint_range(cursor.getInt(11));
                resultList.add(mBean);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return resultList;
    }

    @Override
    public List<MachineBean> getOtherDevicesByShopId(Integer shopId) {
        // Keeps only rows with type 11 for the shop and groups on the bluetooth column, giving one
        // row per address; SQLite takes the other columns of each group from an arbitrary row in
        // it.
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[8] + "==11 and " + fieldNames[3] + "=?",
                new String[]{shopId.toString()},
                "bluetooth",
                null,
                fieldNames[0] + " desc"
        );
        List<MachineBean> resultList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                //id, machinesn, bluetooth, shopid, merchantid, alias, status, template, type, created_at, updated_at
                MachineBean mBean = new MachineBean();
                mBean.setId(cursor.getInt(0));
                mBean.setMachinesn(cursor.getString(1));
                mBean.setBluetooth(cursor.getString(2));
                mBean.setShopid(cursor.getInt(3));
                mBean.setMerchantid(cursor.getInt(4));
                mBean.setAlias(cursor.getString(5));
                mBean.setStatus(cursor.getInt(6));
                mBean.setTemplate(cursor.getInt(7));
                mBean.setType(cursor.getInt(8));
                mBean.setCreated_at(cursor.getString(9));
                // Column 11 is not copied here, so print range stays at the MachineBean default
                // for these results.
                mBean.setUpdated_at(cursor.getString(10));
                resultList.add(mBean);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return resultList;
    }

    @Override
    public MachineBean getMachine(Integer shopId, String macId) {
        // Matches on the raw bluetooth column, not the colon-stripped value in machinesn; returns
        // the first matching row.
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[3] + "=? and " + fieldNames[2] + "=?",
                new String[]{shopId.toString(), macId},
                null,
                null,
                null
        );
        // Stays null when no row matches, so callers must handle null.
        MachineBean mBean = null;
        if (cursor.moveToFirst()) {
            //id, machinesn, bluetooth, shopid, merchantid, alias, status, template, type, created_at, updated_at
            mBean = new MachineBean();
            mBean.setId(cursor.getInt(0));
            mBean.setMachinesn(cursor.getString(1));
            mBean.setBluetooth(cursor.getString(2));
            mBean.setShopid(cursor.getInt(3));
            mBean.setMerchantid(cursor.getInt(4));
            mBean.setAlias(cursor.getString(5));
            mBean.setStatus(cursor.getInt(6));
            mBean.setTemplate(cursor.getInt(7));
            mBean.setType(cursor.getInt(8));
            mBean.setCreated_at(cursor.getString(9));
            mBean.setUpdated_at(cursor.getString(10));
            mBean.setPrint_range(cursor.getInt(11));
        }
        cursor.close();
        return mBean;
    }

    @Override
    public void updateTemplateById(Integer id, Integer template) {
        ContentValues cv = new ContentValues();
        cv.put(fieldNames[7], template);
        // Limited to the shop currently returned by AppHelper.getShopId(), so a matching id under
        // another shop is left untouched.
        mSQLiteDatabase.update(tableName, cv, fieldNames[0] + "=? and " + fieldNames[3] + "=?", new String[]{String.valueOf(id), String.valueOf(AppHelper.getShopId())});
    }

    @Override
    public void updateRangeById(MachineBean mBean) {
        ContentValues cv = new ContentValues();
        cv.put(fieldNames[11], mBean.getPrint_range());
        // Unlike updateTemplateById, this scopes by the bean's own shop id.
        mSQLiteDatabase.update(tableName, cv, fieldNames[0] + "=? and " + fieldNames[3] + "=?", new String[]{String.valueOf(mBean.getId()), String.valueOf(mBean.getShopid())});
    }

    @Override
    public void deleteDevicesByShopId(Integer shopId) {
        // Removes every device row for the given shop.
        mSQLiteDatabase.delete(
                tableName,
                fieldNames[3] + "=?",
                new String[]{shopId.toString()}
        );
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row in the table regardless of shop.
        mSQLiteDatabase.delete(
                tableName,
                null,
                null
        );
    }


}
