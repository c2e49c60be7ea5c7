/*
 * Stores sales drafts in one SQLite table. Each row keeps the whole DraftGoodsEntity as JSON,
 * beside separate columns for shop, warehouse, customer, operator, type, status, serial number and
 * timestamps so SQL can filter on them. smartSetDraft picks addDraft or updateDraft, depending on
 * whether a row with the same serial number already exists. Status changes move a draft between
 * open, ordered, cancelled and finished, and they touch only the columns, not the JSON. Readers
 * map cursor columns by position; this works because every query here projects fieldNames, so
 * cursor index i is fieldNames[i].
 */
package com.zalbenor.data.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.data.db.dao.DraftDao;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.DraftListEntity.DataBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.util.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DraftDaoImpl extends DbBaseService implements DraftDao {

    /**
     * Holder idiom: the DAO is built on the first instance() call, and JVM class initialization
     * makes concurrent first calls still share that one instance.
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
     * Inserts a new row. Columns not put here, such as status and the index-16 finish/cancel time,
     * get the table's default. The row id returned by insert is written back into the model for
     * the caller; insert reports failure as -1, which then becomes the id.
     */
    @Override
    public void addDraft(DraftGoodsEntity model) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[1], model.getShop_id());
        // A customer counts only when its uid is positive. Otherwise only the alias column is
        // filled, with the fixed "客户" label, and uid and phone are left unset.
        if (model.getCustomer() != null && model.getCustomer().getUid() > 0) {
            contentValues.put(fieldNames[2], model.getCustomer().getUid());
            contentValues.put(fieldNames[3], model.getCustomer().getAlias());
            contentValues.put(fieldNames[4], model.getCustomer().getPhone());
        } else {
            contentValues.put(fieldNames[3], "客户");
        }
        // The full model is serialized, so the JSON also holds the fields copied into their own
        // columns; getDraftById rebuilds the entity from this text.
        contentValues.put(fieldNames[5], IGsonFactory.getGson().toJson(model));
        contentValues.put(fieldNames[6], model.getCreateTime());
        contentValues.put(fieldNames[7], model.getUpdateTime());
        contentValues.put(fieldNames[8], model.getWarehouse_id());
        contentValues.put(fieldNames[10], model.getSn());
        contentValues.put(fieldNames[11], model.getOperatorName());
        contentValues.put(fieldNames[12], model.getOperatorPhone());
        contentValues.put(fieldNames[13], model.getOperatorId());
        contentValues.put(fieldNames[14], model.getType());
        contentValues.put(fieldNames[15], model.getThird_merge_order_id());
        long id = mSQLiteDatabase.insert(tableName, null, contentValues);
        model.setId((int) id);
    }

    //更改草稿
    @Override
    public void updateDraft(String sn, DraftGoodsEntity model) {
        // Rewrites the row whose sn matches. Shop, warehouse, sn, creation time, operator, type
        // and third order id keep their stored column values and change only inside the JSON.
        ContentValues contentValues = new ContentValues();
        if (model.getCustomer() != null && model.getCustomer().getUid() > 0) {
            contentValues.put(fieldNames[2], model.getCustomer().getUid());
            contentValues.put(fieldNames[3], model.getCustomer().getAlias());
            contentValues.put(fieldNames[4], model.getCustomer().getPhone());
        } else {
            // Unlike addDraft, a missing customer here overwrites all three customer columns with
            // fixed values, so a draft whose customer was removed does not keep the old uid and
            // phone.
            contentValues.put(fieldNames[2], 0);
            contentValues.put(fieldNames[3], "客户");
            contentValues.put(fieldNames[4], "00000000000");
        }
        contentValues.put(fieldNames[5], IGsonFactory.getGson().toJson(model));
        contentValues.put(fieldNames[7], model.getUpdateTime());
        // Every update sets status back to 0, so editing a draft reopens it even if it had already
        // been ordered or closed.
        contentValues.put(fieldNames[9], 0);
        mSQLiteDatabase.update(tableName, contentValues,
                fieldNames[10] + "=?",
                new String[]{sn});

    }


    /**
     * Upserts by serial number; getDraftById parses the stored JSON here only to test whether the
     * row exists. A null goodsBean is ignored.
     */
    @Override
    public void smartSetDraft(DraftGoodsEntity goodsBean) {
        if (null == goodsBean) {
            return;
        }
        DraftGoodsEntity entity = getDraftById(goodsBean.getSn());
        if (entity != null) {
            updateDraft(goodsBean.getSn(), goodsBean);
        } else {
            addDraft(goodsBean);
        }
    }

    /**
     * 改变草稿状态
     */
    @Override
    public void updateDraftStatus(String sn, int status) {
        // The update time is always refreshed. The index-16 time is stamped only for status 2, so
        // here it records finish time; cancelling through updateDraftById or deleteByUpdateTime
        // stamps the same column.
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[7], TimeUtils.getNowString());
        //0 未完成 ，1 生成订单，-1 撤销 ,2.完成
        contentValues.put(fieldNames[9], status);
        if (status == 2) {
            contentValues.put(fieldNames[16], TimeUtils.getNowString());
        }
        mSQLiteDatabase.update(tableName, contentValues,
                fieldNames[10] + "=?",
                new String[]{sn});
    }
    //改变草稿状态
    @Override
    public int updateDraftById(String ids, int status) {
        // ids is joined verbatim into the WHERE clause, so it must be a comma-separated list of
        // row ids: "3,7" gives id in (3,7). Returns the number of rows changed. Unlike
        // updateDraftStatus, this leaves the update time as is and stamps the index-16 time only
        // for -1.
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[9], status);
        if (status == -1) {
            contentValues.put(fieldNames[16], TimeUtils.getNowString());
        }
        return mSQLiteDatabase.update(tableName, contentValues,
                fieldNames[0] + " in (" + ids + ")",
                null);

    }

    @Override
    public List<DataBean> getListByCConditions(String key, String startDate, String endDate, int limit, int page) {
        // page is zero-based. Page 2 with limit 20 gives start 40, and the limit string "40, 20"
        // makes SQLite skip 40 rows and return rows 41 to 60.
        int start = page * limit;
        List<String> list = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(fieldNames[1]);
        stringBuilder.append("=?");
        stringBuilder.append(" and ");
        stringBuilder.append(fieldNames[8]);
        stringBuilder.append("= ?");
        stringBuilder.append(" and ");
        stringBuilder.append(fieldNames[9]);// -1 包含 取消
        // Only closed drafts are listed, cancelled (-1) or finished (2); open and ordered drafts
        // never appear here.
        stringBuilder.append(" in(-1,2) ");
        list.add("" + DataHelper.getShopId());
        list.add("" + DataHelper.getWarehouseId());
        // The keyword matches a substring of either alias or phone. It is added to the argument
        // list once per placeholder so the arguments stay aligned with the question marks.
        if (!StringUtils.isEmpty(key)) {
            stringBuilder.append(" and (");
            stringBuilder.append(fieldNames[3]);
            stringBuilder.append(" LIKE ?");
            stringBuilder.append(" or ");
            stringBuilder.append(fieldNames[4]);
            stringBuilder.append(" LIKE ?");
            stringBuilder.append("" + ")");
            list.add("%" + key + "%");
            list.add("%" + key + "%");
        }
        // The date range applies only when both ends are given. It compares update-time text with
        // inclusive bounds, so the bounds must use the same sortable format as the stored times.
        if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
            stringBuilder.append(" and ");
            stringBuilder.append(fieldNames[7]);
            stringBuilder.append(">=?");
            stringBuilder.append(" and ");
            stringBuilder.append(fieldNames[7]);
            stringBuilder.append("<=?");
            list.add(startDate);
            list.add(endDate);
        }

        // Sorted by newest finish or cancel time first.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                stringBuilder.toString(), list.toArray(new String[]{}), null, null,
                fieldNames[16] + " desc", String.format("%s, %s", start, limit));

        List<DataBean> searchHistories = new ArrayList<>();
        // An error while reading a row is logged and reported, not thrown, and drafts read before
        // it are still returned.
        try {
            if (cursor.moveToFirst()) {
                do {
                    DataBean funsEntity = new DataBean();
                    funsEntity.setId(cursor.getInt(0));
                    funsEntity.setShop_id(cursor.getInt(1));
                    funsEntity.setUid(cursor.getInt(2));
                    funsEntity.setCustomer(cursor.getString(3));
                    funsEntity.setPhone(cursor.getString(4));

                    funsEntity.setJson_draft(cursor.getString(5));
                    funsEntity.setCreate_time(cursor.getString(6));
                    funsEntity.setUpdate_time(cursor.getString(7));
                    funsEntity.setWarehouse_id(cursor.getInt(8));
                    funsEntity.setStatus(cursor.getInt(9));
                    funsEntity.setSn(cursor.getString(10));

                    funsEntity.setUser_name(cursor.getString(11));
                    funsEntity.setUser_phone(cursor.getString(12));
                    funsEntity.setUser_id(cursor.getInt(13));
                    funsEntity.setType(cursor.getInt(14));
                    funsEntity.setThird_merge_order_id(cursor.getInt(15));
                    // Cancel time and finish time both come from the single index-16 column; the
                    // row's status tells which of the two it is.
                    funsEntity.setCancel_time(cursor.getString(16));
                    funsEntity.setOrder_finish_time(cursor.getString(16));
                    searchHistories.add(funsEntity);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogUtils.e("某个数据存在异常");
            CrashReport.postCatchedException(e);
        }
        cursor.close();
        return searchHistories;
    }

    /**
     * An empty keyword turns the alias filter into LIKE '%%', which matches every non-null alias.
     */
    @Override
    public List<DataBean> getUnUploadDraft() {
        return getUnUploadDraft("");
    }

    /**
     * 获取本地未上传草稿
     */
    @Override
    public List<DataBean> getUnUploadDraft(String keyword) {
        int shop_id = DataHelper.getShopId(); // 需要条件的(店铺+仓库)
        int warehouse_id = DataHelper.getWarehouseId();
		// Only drafts whose type column equals the current bill mode are returned.
		int type = ConfigShare.instance().getBillMode();
        List<DataBean> list = new ArrayList<>();
        // Status 0 limits results to drafts not yet ordered, cancelled or finished, newest update
        // first. Unlike getListByCConditions, this does not copy third order id or the index-16
        // time, and it does not catch read errors.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[1] + "=?" + " and " + fieldNames[8] + "=?" + " and " + fieldNames[14] + "=?"
                		+ " and " + fieldNames[3] + " LIKE ?" + " and " + fieldNames[9] + " = 0",
                new String[]{String.valueOf(shop_id), String.valueOf(warehouse_id), String.valueOf(type), "%" + keyword + "%"}, null, null,
                fieldNames[7] + " desc");
        if (cursor.moveToFirst()) {
            do {
                DataBean funsEntity = new DataBean();
                funsEntity.setId(cursor.getInt(0));
                funsEntity.setShop_id(cursor.getInt(1));
                funsEntity.setUid(cursor.getInt(2));
                funsEntity.setCustomer(cursor.getString(3));
                funsEntity.setPhone(cursor.getString(4));
                funsEntity.setJson_draft(cursor.getString(5));
                funsEntity.setCreate_time(cursor.getString(6));
                funsEntity.setUpdate_time(cursor.getString(7));
                funsEntity.setWarehouse_id(cursor.getInt(8));
                funsEntity.setStatus(cursor.getInt(9));
                funsEntity.setSn(cursor.getString(10));

                funsEntity.setUser_name(cursor.getString(11));
                funsEntity.setUser_phone(cursor.getString(12));
                funsEntity.setUser_id(cursor.getInt(13));
                funsEntity.setType(cursor.getInt(14));
                list.add(funsEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Looks up by serial number only, with no shop or warehouse scope. Returns null when nothing
     * matches, and uses the first row if several share the sn.
     */
    @Override
    public DraftGoodsEntity getDraftById(String sn) {
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[10] + "=?",
                new String[]{sn}, null, null,
                null);
        DraftGoodsEntity goodsEntity = null;
        if (cursor.moveToFirst()) {
            // The entity is built from the JSON. Id, times, warehouse, status and sn are then
            // taken from their columns, because updateDraftStatus and updateDraftById change those
            // columns without rewriting the JSON.
            String json = cursor.getString(5);
            goodsEntity = IGsonFactory.getGson().fromJson(json, DraftGoodsEntity.class);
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

    /**
     * Finds the current shop and warehouse's draft with status 0 or 1 that is linked to
     * third_merge_order_id, or returns null. Besides the fields getDraftById restores, it also
     * takes operator, type and third id from their columns.
     */
    @Override
    public DraftGoodsEntity getUnDraftByShopId(int third_merge_order_id) {
        int shop_id = DataHelper.getShopId();
        int warehouse_id = DataHelper.getWarehouseId();
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[1] + "=?" + " and " + fieldNames[8] + "=?" + " and "
                        + fieldNames[9] + " in" + "(0,1)" + " and " + fieldNames[15] + "=?",
                new String[]{String.valueOf(shop_id), String.valueOf(warehouse_id), String.valueOf(third_merge_order_id)},
                null, null, null);
        DraftGoodsEntity goodsEntity = null;
        if (cursor.moveToFirst()) {
            String json = cursor.getString(5);
            goodsEntity = IGsonFactory.getGson().fromJson(json, DraftGoodsEntity.class);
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

    /**
     * Deletes every row with this third order id, across all shops, warehouses and statuses.
     */
    @Override
    public void deleteDraftByThirdId(int third_merge_order_id) {
        mSQLiteDatabase.delete(tableName,
                fieldNames[15] + "=?", new String[]{String.valueOf(third_merge_order_id)});
    }

    /**
     * 将超时的未成交单据标记为撤销
     */
	@Override
	public void deleteByUpdateTime(Integer shop_id, long day) {
		try {
			// day is subtracted from the current time in milliseconds, so it is a length in
			// milliseconds: 86400000 puts the cutoff 24 hours back. The cutoff is compared with
			// update time as text.
			String deadline = TimeUtils
					.date2String(new Date(System.currentTimeMillis() - day));
			ContentValues contentValues = new ContentValues();
			// Stale open drafts are cancelled, not deleted. The index-16 time set to now is what
			// deleteByDeleteTime later measures against.
			contentValues.put(fieldNames[9], -1);
			contentValues.put(fieldNames[16], TimeUtils.getNowString());
			mSQLiteDatabase.update(tableName, contentValues,
					fieldNames[1] + "=? and " + fieldNames[7] + "<=? and "
							+ fieldNames[9] + "=0",
					new String[]{shop_id.toString(), deadline});
			
		} catch (Exception e) {
			// Failures are reported and swallowed; this includes a null shop_id, whose toString
			// runs inside the try.
			CrashReport.postCatchedException(e);
		}

	}
	
	@Override
	public void deleteByDeleteTime(Integer shop_id, long minute) {
		try {
			// minute is also a length in milliseconds. Rows whose index-16 time is NULL never
			// satisfy <=, so drafts that were never finished or cancelled are kept.
			String deadline = TimeUtils
					.date2String(new Date(System.currentTimeMillis() - minute));
			mSQLiteDatabase.delete(tableName, fieldNames[1] + "=? and "
					+ fieldNames[16] + "<=?",
					new String[]{shop_id.toString(), deadline});
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}

	}

    /**
     * Removes drafts of every shop and warehouse.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName,
                null, null);
    }
}
