/*
 * Caches templates in a local SQLite table, one row per template, with the layout detail stored as
 * JSON. smartSetTemplate replaces the whole table with a fresh list by calling deleteAll and then
 * the batched, transactional addTemplate. getTemplateList reads back the summary fields of the
 * active shop's templates. getTemplateDetail parses one template's stored JSON into a detail
 * model. A shared instance is created lazily from the application context through the holder
 * class.
 */
package com.frame.core.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.TemplateDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.devices.TemplateDetailModel;
import com.frame.core.model.devices.TemplateModel;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TemplateImpl extends DbBaseService implements TemplateDao {

    public TemplateImpl(Context context) {
        super(context);
    }

    public static TemplateDao instance() {
        return TemplateImpl.DaoHolder.dao;
    }

    private static final class DaoHolder {
        static final TemplateDao dao = new TemplateImpl(BaseApplication.get_context());
    }

    private static final String TEMPLATE_DETAIL = "template_detail";

    @Override
    public void addTemplate(List<TemplateModel> datas) {
        // Column 0 is bound to the template id from the bean. Every other field except the detail
        // is bound as its String.valueOf text.
        String sql = "insert into " + tableName
                + "(" + fieldNames[0] + "," + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] + "," + fieldNames[7] + "," + fieldNames[8] + "," + fieldNames[9] + "," + fieldNames[10] + ") "
                + "values(?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = this.mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (TemplateModel data : datas) {
                stat.bindLong(1, data.getId());
                stat.bindString(2, String.valueOf(data.getShop_id()));
                stat.bindString(3, String.valueOf(data.getStatus()));
                stat.bindString(4, String.valueOf(data.getName()));
                stat.bindString(5, String.valueOf(data.getTemplate_type()));
                stat.bindString(6, String.valueOf(data.getTemplate_pic()));
                stat.bindString(7, String.valueOf(data.getTemplate_with()));
                stat.bindString(8, String.valueOf(data.getTemplate_high()));
                stat.bindString(9, String.valueOf(data.getModel_type()));
                stat.bindString(10, String.valueOf(data.getMachine_type()));
                // The detail is stored as Gson JSON in column 10, which getTemplateDetail parses
                // back.
                stat.bindString(11, GsonNewFactory.getGson().toJson(data.getTemplate_detail()));
                stat.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure rolls back the whole batch, so none of the list is stored, and the error
            // is only reported.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    @Override
    public void smartSetTemplate(List<TemplateModel> datas) {
        // deleteAll clears the templates of every shop first, outside addTemplate's transaction.
        // With a null or empty list, the table is left empty.
        deleteAll();
        if (datas != null && datas.size() > 0) {
            addTemplate(datas);
        }
    }

    @Override
    public List<TemplateModel> getTemplateList() {
        // Only the active shop's templates are returned. Column 10, the detail JSON, is not read
        // here.
        String sql = "select * from " + tableName
                + " where " + fieldNames[1] + "=?";
        Cursor cursor = this.mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppHelper.getShopId())});
        List<TemplateModel> datas = new ArrayList<>();
        while (cursor.moveToNext()) {
            TemplateModel c = new TemplateModel();
            c.setId(cursor.getInt(0));
            c.setShop_id(cursor.getInt(1));
            c.setStatus(cursor.getInt(2));
            c.setName(cursor.getString(3));
            c.setTemplate_type(cursor.getInt(4));
            c.setTemplate_pic(cursor.getString(5));
            c.setTemplate_with(cursor.getInt(6));
            c.setTemplate_high(cursor.getInt(7));
            c.setModel_type(cursor.getInt(8));
            c.setMachine_type(cursor.getInt(9));
            // Type 2 is set on every template read from this table.
            c.setType(2);
            datas.add(c);
        }
        if (cursor != null) {
            cursor.close();
        }
        return datas;
    }

    /**
     * Returns null when there is no row, the detail is empty, or template_detail is missing. Every
     * exception is swallowed and also gives null, never a half-read detail.
     */
    @Override
    public TemplateDetailModel getTemplateDetail(int template_id) {
        TemplateDetailModel d = null;
        Cursor cursor = null;
        try {
            String whereClause = fieldNames[0] + "=? and " + fieldNames[1] + "=?";
            String[] args = {String.valueOf(template_id), String.valueOf(AppHelper.getShopId())};
            cursor = this.mSQLiteDatabase.query(tableName, fieldNames, whereClause, args, null, null, null);
            if (cursor.moveToFirst()) {
                // Column 10 holds the JSON written by addTemplate. Its template_detail value is
                // taken as text and parsed a second time into the model.
                String str = cursor.getString(10);
                if (!StringUtils.isEmpty(str)) {
                    JSONObject j = new JSONObject(str);
                    if(j.has(TEMPLATE_DETAIL)){
                            str = j.getString(TEMPLATE_DETAIL);
                            if(!StringUtils.isEmpty(str)){
                                d = GsonNewFactory.getGson().fromJson(str, TemplateDetailModel.class);
                                // Box entries are appended to the bottom list. If either list is
                                // null, the exception is swallowed and null comes back, as for
                                // any other detail that cannot be read.
                                d.getBottom().addAll(d.getBox());
                                // The model type is taken from column 8 of the row, overriding
                                // whatever the stored JSON held.
                                d.setModel_type(cursor.getInt(8));
                            }
                    }
                }
            }
            // Closed here on success. The finally block covers the exception path and skips a
            // cursor that is already closed.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            d = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return d;
    }

    @Override
    public void deleteAll() {
        this.mSQLiteDatabase.delete(tableName,null,null);
    }

}
