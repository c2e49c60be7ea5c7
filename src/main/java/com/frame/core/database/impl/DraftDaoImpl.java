/*
 * Stores draft orders in one local SQLite table, one row per draft, and turns rows back into
 * objects for callers. Each row keeps the whole draft as JSON in column 5 plus copies of key
 * fields (shop, customer, warehouse, status, sn, type, external order id, timestamps) so queries
 * can filter without parsing JSON. Writes match rows by sn, by row id or by the external order id
 * in column 15; reads rebuild either a DraftGoodsEntity from the JSON or a flat DataBean from the
 * columns. Status 0 marks drafts still open; setting status 2 or -1 also stamps column 16, and the
 * two time-based purges use that stamp to soft-delete and then hard-delete old rows.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.DraftDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DraftDaoImpl extends DbBaseService implements DraftDao {

    /**
     * The holder class is only loaded on the first instance() call, so the single DAO is built
     * lazily, and JVM class initialisation keeps that to one construction even across threads.
     */
    private static final class DaoHolder {
        static final DraftDao dao = new DraftDaoImpl(BaseApplication.get_context());
    }

    public static DraftDao instance() {
        return DaoHolder.dao;
    }

    private DraftDaoImpl(Context context) {
        super(context);
    }

    /**
     * Inserts a new row and writes the new row id back into the entity; SQLiteDatabase.insert
     * returns -1 on failure, so the id becomes -1 then. Status and column 16 are not set here and
     * take whatever the table gives them.
     */
    public void addDraft(DraftGoodsEntity entity) {
        ContentValues cVal = new ContentValues();
        cVal.put(fieldNames[1], entity.getShop_id());

        // A customer counts only with a uid above 0; otherwise only the fixed default alias is
        // written and the uid and phone columns are left unset.
        if (entity.getCustomer() != null && entity.getCustomer().getUid() > 0) {
            cVal.put(fieldNames[2], entity.getCustomer().getUid());
            cVal.put(fieldNames[3], entity.getCustomer().getAlias());
            cVal.put(fieldNames[4], entity.getCustomer().getPhone());
        } else {
            cVal.put(fieldNames[3], "客户");
        }
        // The JSON is made before setId below, so it holds the entity's id from before the insert;
        // readers restore the id from column 0 instead.
        cVal.put(fieldNames[5], GsonNewFactory.getGson().toJson(entity));
        cVal.put(fieldNames[6], entity.getCreateTime());
        cVal.put(fieldNames[7], entity.getUpdateTime());
        cVal.put(fieldNames[8], entity.getWarehouse_id());
        cVal.put(fieldNames[10], entity.getSn());
        cVal.put(fieldNames[11], entity.getOperatorName());
        cVal.put(fieldNames[12], entity.getOperatorPhone());
        cVal.put(fieldNames[13], entity.getOperatorId());
        cVal.put(fieldNames[14], entity.getType());
        cVal.put(fieldNames[15], entity.getThird_merge_order_id());
        entity.setId((int) mSQLiteDatabase.insert(tableName, null, cVal));
    }

    /**
     * Rewrites customer columns, JSON and update time for the row with this sn; shop, warehouse,
     * creation time, operator, type and external id stay as first inserted. Status goes back to 0,
     * so an edited draft is open again.
     */
    public void updateDraft(DraftGoodsEntity entity, String sn) {
        ContentValues cVal = new ContentValues();
        if (entity.getCustomer() != null && entity.getCustomer().getUid() > 0) {
            cVal.put(fieldNames[2], entity.getCustomer().getUid());
            cVal.put(fieldNames[3], entity.getCustomer().getAlias());
            cVal.put(fieldNames[4], entity.getCustomer().getPhone());
        } else {
            // With no real customer the columns are reset to uid 0, the default alias and a fixed
            // placeholder phone, clearing any customer saved earlier.
            cVal.put(fieldNames[2], 0);
            cVal.put(fieldNames[3], "客户");
            cVal.put(fieldNames[4], "00000000000");
        }
        cVal.put(fieldNames[5], GsonNewFactory.getGson().toJson(entity));
        cVal.put(fieldNames[7], entity.getUpdateTime());
        cVal.put(fieldNames[9], 0);
        mSQLiteDatabase.update(tableName, cVal, fieldNames[10] + "=?",
                new String[]{sn});
    }


    /**
     * Upsert keyed by sn: a lookup decides between update and insert. The two steps run as
     * separate statements, so the choice rests on the state at lookup time.
     */
    public void smartSetDraft(DraftGoodsEntity entity) {
        if (entity == null) {
            return;
        }
        DraftGoodsEntity draft = getDraftById(entity.getSn());

        if (draft != null) {
            updateDraft(entity, entity.getSn());
        } else {
            addDraft(entity);
        }
    }

    /**
     * Changes one draft's status and bumps its update time to now; only status 2 also stamps
     * column 16, which the list queries sort by and deleteByDeleteTime purges on.
     */
    public void updateDraftStatus(String sn, int status) {
        ContentValues cVal = new ContentValues();
        cVal.put(fieldNames[7], TimeUtils.getNowString());
        cVal.put(fieldNames[9], status);
        if (status == 2)
            cVal.put(fieldNames[16], TimeUtils.getNowString());
        mSQLiteDatabase.update(tableName, cVal, fieldNames[10] + "=?",
                new String[]{sn});
    }

    /**
     * ids is pasted straight into the SQL as a comma-separated list, e.g. "3,5,8" gives "in
     * (3,5,8)". Returns the number of rows changed. Status -1 stamps column 16, starting the clock
     * for deleteByDeleteTime.
     */
    public int updateDraftById(String ids, int status) {
        ContentValues cVal = new ContentValues();
        cVal.put(fieldNames[9], status);
        if (status == -1)
            cVal.put(fieldNames[16], TimeUtils.getNowString());
        return mSQLiteDatabase.update(tableName, cVal, fieldNames[0] + " in (" + ids + ")", null);
    }

    /**
     * Read-modify-write of the JSON only: a null argument keeps that remark as is, while an empty
     * string overwrites it. Nothing happens when no row has this sn, and the update time is not
     * changed.
     */
    public void updateDraftRemarks(String sn, String sellRemark, String refundRemark) {
        DraftGoodsEntity draft = getDraftById(sn);
        if (draft != null) {

            if (sellRemark != null) {
                draft.setSellRemark(sellRemark);
            }
            if (refundRemark != null) {
                draft.setRefundRemark(refundRemark);
            }
            ContentValues cVal = new ContentValues();
            cVal.put(fieldNames[5], GsonNewFactory.getGson().toJson(draft));
            mSQLiteDatabase.update(tableName, cVal, fieldNames[10] + "=?",
                    new String[]{sn});
        }
    }

    /**
     * Pages drafts of the current shop and warehouse, optionally for one customer uid and an
     * update-time range. status is inlined as a list, e.g. "0,1". The limit string is "offset,
     * count" with page counted from 0: perpage 20, page 2 gives "40, 20", returning rows 41 to 60
     * in column 16 descending order.
     */
    public List<DraftListEntity.DataBean> getListByCConditions(Integer uid, String startDate, String endDate, String status,
                                                               int perpage, int page) {
        List<String> selectionArgs = new ArrayList<>();

        StringBuilder selectionSb = new StringBuilder();
        selectionSb.append(fieldNames[1]).append("=? and ").append(fieldNames[8]).append("= ? and ")
                .append(fieldNames[9]).append(" in(" + status + ") ");
        selectionArgs.add(AppHelper.getShopId() + "");
        selectionArgs.add(AppHelper.getWarehouseId() + "");
        if (uid != null) {
            selectionSb.append(" and ").append(fieldNames[2]).append("=?");
            selectionArgs.add(uid.toString());
        }
        // The date range is applied only when both ends are given, and both bounds are inclusive
        // on column 7 by the string values stored there.
        if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
            selectionSb.append(" and ").append(fieldNames[7]).append(">=? and ").append(fieldNames[7]).append("<=?");

            selectionArgs.add(startDate);
            selectionArgs.add(endDate);
        }
        Cursor cursor = mSQLiteDatabase
                .query(tableName,
                        fieldNames,
                        selectionSb.toString(),
                        selectionArgs.toArray(new String[0]),
                        null,
                        null,
                        fieldNames[16] + " desc",
                        String.format("%s, %s", perpage * page, perpage));
        List<DraftListEntity.DataBean> list = new ArrayList<>();
        // Any exception while reading is reported and the rows read so far are returned; the
        // cursor is closed after the try either way.
        try {
            if (cursor.moveToFirst()) {
                do {
                    DraftListEntity.DataBean draft = new DraftListEntity.DataBean();
                    draft.setId(cursor.getInt(0));
                    draft.setShop_id(cursor.getInt(1));
                    draft.setUid(cursor.getInt(2));
                    draft.setCustomer(cursor.getString(3));
                    draft.setPhone(cursor.getString(4));
                    draft.setJson_draft(cursor.getString(5));
                    draft.setCreate_time(cursor.getString(6));
                    draft.setUpdate_time(cursor.getString(7));
                    draft.setWarehouse_id(cursor.getInt(8));
                    draft.setStatus(cursor.getInt(9));
                    draft.setSn(cursor.getString(10));
                    draft.setUser_name(cursor.getString(11));
                    draft.setUser_phone(cursor.getString(12));
                    draft.setUser_id(cursor.getInt(13));
                    draft.setType(cursor.getInt(14));
                    draft.setThird_merge_order_id(cursor.getInt(15));
                    draft.setCancel_time(cursor.getString(16));
                    // Cancel time and order finish time both come from column 16, the single stamp
                    // written for status 2 and -1.
                    draft.setOrder_finish_time(cursor.getString(16));
                    list.add(draft);
                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        cursor.close();
        return list;
    }

    /**
     * Same paging and filters as the uid overload, but matches customer text against alias or
     * phone. Because both overloads share the other parameter types, a bare null first argument is
     * ambiguous and needs a cast.
     */
    public List<DraftListEntity.DataBean> getListByCConditions(String customer, String startDate, String endDate, String status,
                                                               int perpage, int page) {
        List<String> selectionArgs = new ArrayList<>();

        StringBuilder selectionSb = new StringBuilder();
        selectionSb.append(fieldNames[1]).append("=? and ").append(fieldNames[8]).append("= ? and ")
                .append(fieldNames[9]).append(" in(").append(status).append(") ");
        selectionArgs.add(AppHelper.getShopId() + "");
        selectionArgs.add(AppHelper.getWarehouseId() + "");
        if (!StringUtils.isEmpty(customer)) {
            // The OR pair is bracketed so it stays a single AND term; "%text%" finds the text
            // anywhere, so "138" matches phone "13812345678".
            selectionSb.append(" and (").append(fieldNames[3]).append(" LIKE ?");
            selectionSb.append(" or ").append(fieldNames[4]).append(" LIKE ?)");
            selectionArgs.add("%" + customer + "%");
            selectionArgs.add("%" + customer + "%");
        }
        if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
            selectionSb.append(" and ").append(fieldNames[7]).append(">=? and ").append(fieldNames[7]).append("<=?");

            selectionArgs.add(startDate);
            selectionArgs.add(endDate);
        }
        Cursor cursor = mSQLiteDatabase
                .query(tableName,
                        fieldNames,
                        selectionSb.toString(),
                        selectionArgs.toArray(new String[0]),
                        null,
                        null,
                        fieldNames[16] + " desc",
                        String.format("%s, %s", perpage * page, perpage));
        List<DraftListEntity.DataBean> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    DraftListEntity.DataBean draft = new DraftListEntity.DataBean();
                    draft.setId(cursor.getInt(0));
                    draft.setShop_id(cursor.getInt(1));
                    draft.setUid(cursor.getInt(2));
                    draft.setCustomer(cursor.getString(3));
                    draft.setPhone(cursor.getString(4));
                    draft.setJson_draft(cursor.getString(5));
                    draft.setCreate_time(cursor.getString(6));
                    draft.setUpdate_time(cursor.getString(7));
                    draft.setWarehouse_id(cursor.getInt(8));
                    draft.setStatus(cursor.getInt(9));
                    draft.setSn(cursor.getString(10));
                    draft.setUser_name(cursor.getString(11));
                    draft.setUser_phone(cursor.getString(12));
                    draft.setUser_id(cursor.getInt(13));
                    draft.setType(cursor.getInt(14));
                    draft.setThird_merge_order_id(cursor.getInt(15));
                    draft.setCancel_time(cursor.getString(16));
                    draft.setOrder_finish_time(cursor.getString(16));
                    list.add(draft);
                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        cursor.close();
        return list;
    }

    /**
     * An empty search gives the pattern "%%", which matches every non-null alias, so this returns
     * all open drafts of the current shop, warehouse and mode.
     */
    @Override
    public List<DraftListEntity.DataBean> getUnUploadDraft() {
        return getUnUploadDraft("");
    }

    /**
     * Lists open drafts (status 0) of the current shop and warehouse whose type column equals the
     * SKU bill mode value from ConfigShared and whose alias contains customer, newest update
     * first. No paging is applied and column 16 is not read into the beans.
     */
    @Override
    public List<DraftListEntity.DataBean> getUnUploadDraft(String customer) {
        int shopId = AppHelper.getShopId();
        int warehouseId = AppHelper.getWarehouseId();
        int sku_mode =  ConfigShared.instance().isSkuBillMode();

        List<DraftListEntity.DataBean> list = new ArrayList<>();
        String selection = fieldNames[1] + "=? and " + fieldNames[8] + "=? and " + fieldNames[14] + "=? and " + fieldNames[3] + " " +
                "LIKE ? and " + fieldNames[9] + " = 0";
        String[] selectionArgs = {String.valueOf(shopId), String.valueOf(warehouseId) , String.valueOf(sku_mode), "%"+customer+"%"};
        String orderBy = fieldNames[7] + " desc";
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, selection, selectionArgs,
                null, null, orderBy);
        // Unlike the paged lists, this loop has no try/catch, so a read error propagates to the
        // caller.
        if (cursor.moveToFirst()) {
            do {
                DraftListEntity.DataBean draft = new DraftListEntity.DataBean();
                draft.setId(cursor.getInt(0));
                draft.setShop_id(cursor.getInt(1));
                draft.setUid(cursor.getInt(2));
                draft.setCustomer(cursor.getString(3));
                draft.setPhone(cursor.getString(4));
                draft.setJson_draft(cursor.getString(5));
                draft.setCreate_time(cursor.getString(6));
                draft.setUpdate_time(cursor.getString(7));
                draft.setWarehouse_id(cursor.getInt(8));
                draft.setStatus(cursor.getInt(9));
                draft.setSn(cursor.getString(10));
                draft.setUser_name(cursor.getString(11));
                draft.setUser_phone(cursor.getString(12));
                draft.setUser_id(cursor.getInt(13));
                draft.setType(cursor.getInt(14));
                draft.setThird_merge_order_id(cursor.getInt(15));
                list.add(draft);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null when no row has this sn; with more than one, only the first row the cursor
     * returns is used. Fields from the JSON are then overridden by the row's id, times, warehouse,
     * status and sn, since the columns are newer than the JSON after status and id changes.
     */
    public DraftGoodsEntity getDraftById(String sn) {
        Cursor cursor = mSQLiteDatabase
                .query(tableName,
                        fieldNames,
                        fieldNames[10] + "=?",
                        new String[]{sn},
                        null,
                        null,
                        null);
        DraftGoodsEntity draft = null;
        if (cursor.moveToFirst()) {
            draft = GsonNewFactory.getGson().fromJson(cursor.getString(5), DraftGoodsEntity.class);
            draft.setId(cursor.getInt(0));
            draft.setCreateTime(cursor.getString(6));
            draft.setUpdateTime(cursor.getString(7));
            draft.setWarehouse_id(cursor.getInt(8));
            draft.setStatus(cursor.getInt(9));
            draft.setSn(cursor.getString(10));
        }
        cursor.close();
        return draft;
    }

    /**
     * Looks up any non-cancelled draft (status other than 2) for an external order id in every
     * shop and warehouse. Status is not copied from the row, so it keeps the JSON's value.
     */
    @Override
    public DraftGoodsEntity getDraftByThirdId(int third_merge_order_id) {
        Cursor cursor = mSQLiteDatabase
                .query(tableName,
                        fieldNames,
                        fieldNames[9] + "!=2 and " + fieldNames[15] + "=?",
                        new String[]{String.valueOf(third_merge_order_id)},
                        null,
                        null,
                        null);
        DraftGoodsEntity draft = null;
        if (cursor.moveToFirst()) {
            draft = GsonNewFactory.getGson().fromJson(cursor.getString(5), DraftGoodsEntity.class);
            draft.setId(cursor.getInt(0));
            draft.setCreateTime(cursor.getString(6));
            draft.setUpdateTime(cursor.getString(7));
            draft.setWarehouse_id(cursor.getInt(8));
            draft.setSn(cursor.getString(10));
        }
        cursor.close();
        return draft;
    }

    /**
     * Same lookup as getDraftByThirdId, but limited to the current shop and warehouse and to
     * status 0 or 1, with operator, type and external id also taken from columns.
     */
    @Override
    public DraftGoodsEntity getUnDraftByShopId(int third_merge_order_id) {
        int shopId = AppHelper.getShopId();
        int warehouse_id = AppHelper.getWarehouseId();
        Cursor cursor = mSQLiteDatabase
                .query(tableName,
                        fieldNames,
                        fieldNames[1] + "=? and " + fieldNames[8] + "=? and " + fieldNames[9] + " in(0,1) and " + fieldNames[15] + "=?",
                        new String[]{String.valueOf(shopId), String.valueOf(warehouse_id), String.valueOf(third_merge_order_id)},
                        null,
                        null,
                        null);
        DraftGoodsEntity draft = null;
        if (cursor.moveToFirst()) {
            draft = GsonNewFactory.getGson().fromJson(cursor.getString(5), DraftGoodsEntity.class);
            draft.setId(cursor.getInt(0));
            draft.setCreateTime(cursor.getString(6));
            draft.setUpdateTime(cursor.getString(7));
            draft.setWarehouse_id(cursor.getInt(8));
            draft.setStatus(cursor.getInt(9));
            draft.setSn(cursor.getString(10));
            draft.setOperatorName(cursor.getString(11));
            draft.setOperatorPhone(cursor.getString(12));
            draft.setOperatorId(cursor.getInt(13));
            draft.setType(cursor.getInt(14));
            draft.setThird_merge_order_id(cursor.getInt(15));
        }
        cursor.close();
        return draft;
    }

    /**
     * Hard-deletes every row with this external order id, regardless of shop, warehouse or status.
     */
    @Override
    public void deleteDraftByThirdId(int third_merge_order_id) {
        mSQLiteDatabase.delete(tableName, fieldNames[15] + "=?", new String[]{String.valueOf(third_merge_order_id)});
    }

    /**
     * First step of the purge: open drafts (status 0) of the shop whose update time is at or
     * before the cutoff become status -1 and get column 16 stamped. keepDataTime is in
     * milliseconds, e.g. 604800000 for seven days puts the cutoff one week ago. Any exception is
     * reported and swallowed.
     */
    @Override
    public void deleteByUpdateTime(Integer shopId, long keepDataTime) {
        try {
            // The cutoff is compared as the string from TimeUtils.date2String, so it depends on
            // the stored times using that same format.
            String time = TimeUtils.date2String(new Date(System.currentTimeMillis() - keepDataTime));
            ContentValues cVal = new ContentValues();
            cVal.put(fieldNames[9], -1);
            cVal.put(fieldNames[16], TimeUtils.getNowString());
            mSQLiteDatabase.update(tableName, cVal,
                    fieldNames[1] + "=? and " + fieldNames[7] + "<=? and " + fieldNames[9] + "=" + 0,
                    new String[]{shopId.toString(), time});
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Second step: hard-deletes the shop's rows whose column 16 stamp is at or before now minus
     * keepDataTime. Rows stamped by status 2 are removed too, while rows never stamped have no
     * value there and are kept.
     */
    @Override
    public void deleteByDeleteTime(Integer shopId, long keepDataTime) {
        try {
            String time = TimeUtils.date2String(new Date(System.currentTimeMillis() - keepDataTime));
            mSQLiteDatabase.delete(tableName, fieldNames[1] + "=? and " + fieldNames[16] + "<=?", new String[]{shopId.toString(), time});
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Removes every row of every shop and warehouse in one statement.
     */
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
