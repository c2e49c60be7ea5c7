/*
 * Stores order drafts in a local SQLite table through a single shared DAO built on DbBaseService,
 * whose inherited fieldNames, tableName and mSQLiteDatabase it addresses by column position
 * throughout. Each row keeps the whole DraftGoodsEntity as Gson JSON in column 5, plus copies of
 * key fields in their own columns so queries can filter on them. Updates and single lookups match
 * on the sn column (index 10), and status column 9 is what separates pending, finished and voided
 * drafts. Column 16 gets a timestamp when status becomes 2 or -1. List queries are scoped to the
 * current shop and warehouse from AppHelper, and two time-based methods first void stale pending
 * drafts and later purge voided or finished ones.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.Gson;
import com.zalbenor.business.basic.db.dao.DraftDao;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.model.draft.DraftListEntity;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DraftDaoImpl extends DbBaseService implements DraftDao {
    private DraftDaoImpl(Context context) {
        super(context);
    }

    /**
     * Holder idiom: the JVM creates the DAO only when instance() first loads this class, and class
     * initialization makes that creation happen once even across threads.
     */
    private static final class DaoHolder {
        static final DraftDao dao = new DraftDaoImpl(BaseApplication.get_context());
    }

    public static DraftDao instance() {
        return DraftDaoImpl.DaoHolder.dao;
    }

    @Override
    public void addDraft(DraftGoodsEntity goodsEntity) {
        // Column 9 (status) and column 16 are not written here, so a new row gets whatever default
        // the table defines for them.
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[1], goodsEntity.getShop_id());
        // A customer counts as attached only with a positive uid; otherwise only the fixed default
        // name goes into column 3, and uid and phone stay unset.
        if (goodsEntity.getCustomer() != null && goodsEntity.getCustomer().getUid() > 0) {
            contentValues.put(fieldNames[2], goodsEntity.getCustomer().getUid());
            contentValues.put(fieldNames[3], goodsEntity.getCustomer().getAlias());
            contentValues.put(fieldNames[4], goodsEntity.getCustomer().getPhone());
        } else {
            contentValues.put(fieldNames[3], "客户");
        }
        Gson gson = GsonNewFactory.getGson();
        // The JSON is built before setId below, so it holds the entity's id from before the
        // insert; getDraftById overwrites the id from column 0 when reading it back.
        String json = gson.toJson(goodsEntity);
        contentValues.put(fieldNames[5], json);
        contentValues.put(fieldNames[6], goodsEntity.getCreateTime());
        contentValues.put(fieldNames[7], goodsEntity.getUpdateTime());
        contentValues.put(fieldNames[8], goodsEntity.getWarehouse_id());
        contentValues.put(fieldNames[10], goodsEntity.getSn());
        contentValues.put(fieldNames[11], goodsEntity.getOperatorName());
        contentValues.put(fieldNames[12], goodsEntity.getOperatorPhone());
        contentValues.put(fieldNames[13], goodsEntity.getOperatorId());
        contentValues.put(fieldNames[14], goodsEntity.getType());
        contentValues.put(fieldNames[15], goodsEntity.getThird_merge_order_id());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
        // written back to the entity as is.
        int id = (int) mSQLiteDatabase.insert(tableName, null, contentValues);
        goodsEntity.setId(id);
    }

    @Override
    public void updateDraft(String sn, DraftGoodsEntity goodsEntity) {
        ContentValues contentValues = new ContentValues();
        if (goodsEntity.getCustomer()!=null&&goodsEntity.getCustomer().getUid() > 0) {
            contentValues.put(fieldNames[2], goodsEntity.getCustomer().getUid());
            contentValues.put(fieldNames[3], goodsEntity.getCustomer().getAlias());
            contentValues.put(fieldNames[4], goodsEntity.getCustomer().getPhone());
        } else {
            // Writing explicit defaults here, unlike addDraft, clears a customer that an earlier
            // save had attached.
            contentValues.put(fieldNames[2], 0);
            contentValues.put(fieldNames[3], "客户");
            contentValues.put(fieldNames[4], "00000000000");
        }
        contentValues.put(fieldNames[5], GsonNewFactory.getGson().toJson(goodsEntity));
        contentValues.put(fieldNames[7], goodsEntity.getUpdateTime());
        // Any edit puts the draft back to status 0, the state getUnUploadDraft and
        // deleteByUpdateTime select.
        contentValues.put(fieldNames[9],0);
        mSQLiteDatabase.update(tableName, contentValues, fieldNames[10] + "=?", new String[]{sn});
    }

    /**
     * 保存草稿列表，如果本地有就修改 没有就添加（根据sn）
     */
    @Override
    public void smartSetDraft(DraftGoodsEntity goodsEntity) {
        if (goodsEntity==null)return;
        DraftGoodsEntity draftGoodsEntity=getDraftById(goodsEntity.getSn());
        if (draftGoodsEntity!=null){
            updateDraft(goodsEntity.getSn(),goodsEntity);
        }else {
            addDraft(goodsEntity);
        }
    }

    @Override
    public void updateDraftStatus(String sn, int status) {
        ContentValues contentValues = new ContentValues();
        // The update time is always refreshed, which moves the row in the update-time ordering of
        // getUnUploadDraft.
        contentValues.put(fieldNames[7], TimeUtils.getNowString());
        contentValues.put(fieldNames[9], status);
        // Only status 2 stamps column 16; other values leave any earlier timestamp in place.
        if (status==2)
        contentValues.put(fieldNames[16],TimeUtils.getNowString());//修改订单完成时间
        mSQLiteDatabase.update(tableName, contentValues, fieldNames[10] + "=?", new String[]{sn});
    }

    @Override
    public int updateDraftById(String sn, int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[9], status);
        // Status -1 stamps column 16, the same column updateDraftStatus stamps for status 2.
        if (status==-1)
            contentValues.put(fieldNames[16],TimeUtils.getNowString());
        return mSQLiteDatabase.update(tableName, contentValues, fieldNames[0] + " in (" + sn + ")", null);
    }

    @Override
    public List<DraftListEntity.DataBean> getListByCConditions(String keyWord, String startTime, String endTime, int pageCount, int pageIndex) {
        List<String> params = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        //查询当前店铺的
        sql.append(fieldNames[1] + "=? and " + fieldNames[8] + "= ? and " + fieldNames[9]+ " in(-1,2) ");

        params.add(AppHelper.getShopId() + "");//shop_id
        params.add(AppHelper.getWarehouseId() + "");//warehouse_id

        if (!StringUtils.isEmpty(keyWord)) {
            sql.append(" and (" + fieldNames[3] + " LIKE ?");
            sql.append(" or " + fieldNames[4] + " LIKE ?)");
            params.add("%" + keyWord + "%");
            params.add("%" + keyWord + "%");
        }

        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            // The range test compares the stored time strings as text, so both bounds must use the
            // stored format, and it applies only when both are non-empty.
            sql.append(" and " + fieldNames[7] + ">=? and " + fieldNames[7] + "<=?");
            params.add(startTime);
            params.add(endTime);
        }


        // The limit string is "offset, count" with a zero-based page index, e.g. pageCount 20 and
        // pageIndex 2 give "40, 20", which returns rows 41 to 60.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, sql.toString(), params.toArray(new String[0]), null, null, fieldNames[16] + " desc", String.format("%s, %s", pageCount * pageIndex, pageCount));
        List<DraftListEntity.DataBean> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst())
                do {
                    DraftListEntity.DataBean dataBean = new DraftListEntity.DataBean();
                    dataBean.setId(cursor.getInt(0));
                    dataBean.setShop_id(cursor.getInt(1));
                    dataBean.setUid(cursor.getInt(2));
                    dataBean.setCustomer(cursor.getString(3));
                    dataBean.setPhone(cursor.getString(4));
                    dataBean.setJson_draft(cursor.getString(5));
                    dataBean.setCreate_time(cursor.getString(6));
                    dataBean.setUpdate_time(cursor.getString(7));
                    dataBean.setWarehouse_id(cursor.getInt(8));
                    dataBean.setStatus(cursor.getInt(9));
                    dataBean.setSn(cursor.getString(10));
                    dataBean.setUser_name(cursor.getString(11));
                    dataBean.setUser_phone(cursor.getString(12));
                    dataBean.setUser_id(cursor.getInt(13));
                    dataBean.setType(cursor.getInt(14));
                    dataBean.setThird_merge_order_id(cursor.getInt(15));
                    // Both the cancel time and the finish time are read from column 16, the one
                    // timestamp set for either end state.
                    dataBean.setCancel_time(cursor.getString(16));
                    dataBean.setOrder_finish_time(cursor.getString(16));
                    list.add(dataBean);
                } while (cursor.moveToNext());
        }catch (Exception e){
            LogUtils.e("某个数据存在异常");
            CrashReport.postCatchedException(e);
        }
        cursor.close();
        return list;
    }

    //当前店铺仓库下未上传的草稿单
    @Override
    public List<DraftListEntity.DataBean> getUnUploadDraft() {
        // An empty keyword makes the pattern "%%", which matches every non-null customer name.
        return getUnUploadDraft("");
    }

    /**
     * 当前店铺仓库下未上传的草稿单，按开单模式区分
     * @param keyword 客户名关键字
     */
    @Override
    public List<DraftListEntity.DataBean> getUnUploadDraft(String keyword) {
        int shopId = AppHelper.getShopId();
        int warehouseId = AppHelper.getWarehouseId();
        // The bill mode is compared with type column 14, so drafts saved under another mode are
        // hidden.
        int billMode = ConfigShared.instance().getBillMode();
        List<DraftListEntity.DataBean> list = new ArrayList<>();
        // Rows are ordered by update time, newest first, and the loop below does not fill the
        // third-party order id or column 16.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1] + "=? and " + fieldNames[8] + "=? and " + fieldNames[14] + "=? and " + fieldNames[3]
                        + " LIKE ? and " + fieldNames[9] + " = 0",
                new String[]{String.valueOf(shopId), String.valueOf(warehouseId), String.valueOf(billMode), "%" + keyword + "%"},
                null, null, fieldNames[7] + " desc");
        if (cursor.moveToFirst()) {
            do {
                DraftListEntity.DataBean dataBean = new DraftListEntity.DataBean();
                dataBean.setId(cursor.getInt(0));
                dataBean.setShop_id(cursor.getInt(1));
                dataBean.setUid(cursor.getInt(2));
                dataBean.setCustomer(cursor.getString(3));
                dataBean.setPhone(cursor.getString(4));
                dataBean.setJson_draft(cursor.getString(5));
                dataBean.setCreate_time(cursor.getString(6));
                dataBean.setUpdate_time(cursor.getString(7));
                dataBean.setWarehouse_id(cursor.getInt(8));
                dataBean.setStatus(cursor.getInt(9));
                dataBean.setSn(cursor.getString(10));
                dataBean.setUser_name(cursor.getString(11));
                dataBean.setUser_phone(cursor.getString(12));
                dataBean.setUser_id(cursor.getInt(13));
                dataBean.setType(cursor.getInt(14));
                list.add(dataBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    @Override
    public DraftGoodsEntity getDraftById(String id) {
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[10] + "=?", new String[]{id}, null, null, null);
        DraftGoodsEntity goodsEntity = null;
        if (cursor.moveToFirst()) {
            String priority = cursor.getString(5);
            // The entity is rebuilt from the stored JSON, and the copied columns then overwrite
            // its id, times, warehouse, status and sn, because updateDraftStatus and
            // updateDraftById change those columns without rewriting the JSON.
            goodsEntity = GsonNewFactory.getGson().fromJson(priority, DraftGoodsEntity.class);
            goodsEntity.setId(cursor.getInt(0));
            goodsEntity.setCreateTime(cursor.getString(6));
            goodsEntity.setUpdateTime(cursor.getString(7));
            goodsEntity.setWarehouse_id(cursor.getInt(8));
            goodsEntity.setStatus(cursor.getInt(9));
            goodsEntity.setSn(cursor.getString(10));
        }
        cursor.close();
        return goodsEntity;
    }
    
    @Override
    public DraftGoodsEntity getUnDraftByShopId(int id) {
        int shopId = AppHelper.getShopId();
        int warehouseId = AppHelper.getWarehouseId();
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1] + "=? and " + fieldNames[8] + "=? and " + fieldNames[9] + " in(0,1) and " + fieldNames[15] + "=?", new String[]{String.valueOf(shopId), String.valueOf(warehouseId), String.valueOf(id)}, null, null, null);
        DraftGoodsEntity goodsEntity = null;
        if (cursor.moveToFirst()) {
            String priority = cursor.getString(5);
            goodsEntity = GsonNewFactory.getGson().fromJson(priority, DraftGoodsEntity.class);
            goodsEntity.setId(cursor.getInt(0));
            goodsEntity.setCreateTime(cursor.getString(6));
            goodsEntity.setUpdateTime(cursor.getString(7));
            goodsEntity.setWarehouse_id(cursor.getInt(8));
            goodsEntity.setStatus(cursor.getInt(9));
            goodsEntity.setSn(cursor.getString(10));
            goodsEntity.setOperatorName(cursor.getString(11));
            goodsEntity.setOperatorPhone(cursor.getString(12));
            goodsEntity.setOperatorId(cursor.getInt(13));
            goodsEntity.setType(cursor.getInt(14));
            goodsEntity.setThird_merge_order_id(cursor.getInt(15));
        }
        cursor.close();
        return goodsEntity;
    }

    @Override
    public void deleteDraftByThirdId(int id) {
        // Deletes every row with that third-party order id, across all shops, warehouses and
        // statuses.
        mSQLiteDatabase.delete(tableName, fieldNames[15] + "=?", new String[]{String.valueOf(id)});
    }

    @Override
    public void deleteByUpdateTime(Integer shopId, long timeInMillis) {
        try {
            // The cutoff is now minus timeInMillis, e.g. 604800000 ms voids drafts not updated for
            // seven days; it is compared with update time as text.
            String beforeNow = TimeUtils.date2String(new Date(System.currentTimeMillis() - timeInMillis));
            // 将订单设置为已作废，当前时间为作废时间
            ContentValues contentValues = new ContentValues();
            contentValues.put(fieldNames[9], -1);
            contentValues.put(fieldNames[16],TimeUtils.getNowString());
            // Only status 0 rows of the given shop are voided, and each gets a column-16 stamp
            // that deleteByDeleteTime can later measure from.
            mSQLiteDatabase.update(tableName, contentValues,fieldNames[1] + "=? and " + fieldNames[7] + "<=? and " + fieldNames[9] + "=0", new String[]{shopId.toString(), beforeNow});
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void deleteByDeleteTime(Integer shopId, long timeInMillis) {
        try {
            String beforeNow = TimeUtils.date2String(new Date(System.currentTimeMillis() - timeInMillis));
            // Rows whose column 16 is null never satisfy the comparison in SQL, so pending drafts
            // survive until they have been finished or voided.
            mSQLiteDatabase.delete(tableName, fieldNames[1] + "=? and " + fieldNames[16] + "<=?", new String[]{shopId.toString(), beforeNow});
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void deleteAll() {
        // Removes every row of every shop and warehouse.
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
