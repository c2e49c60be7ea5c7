/*
 * Mirrors server supplier records into a local SQLite table and reads them back for display.
 * smartSetSuppliers is the sync entry point. It asks the table which incoming ids are already
 * stored, sends those beans through updateSuppliers, and inserts the remainder through
 * addSuppliers. Both writers bind one compiled statement per bean inside a single transaction, so
 * a failing bean leaves none of the batch written. Readers map columns to beans by position in
 * fieldNames order.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.db.dao.SupplierDao;
import com.zalbenor.business.basic.model.supplier.SupplierListBean.SupplierBean;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SupplierDaoImpl extends DbBaseService implements SupplierDao {

    /**
     * Lazily built singleton; the private constructor leaves instance() as the only way to get
     * this DAO.
     */
    private static final class DaoHolder {
        static final SupplierDao dao = new SupplierDaoImpl(BaseApplication.get_context());
    }

    public static SupplierDao instance(){
        return DaoHolder.dao;
    }

    private SupplierDaoImpl(Context context) {
        super(context);
    }

    @Override
    public void addSuppliers(List<SupplierBean> list) {
        // Thirteen placeholders bind in fieldNames order, so bind index n+1 holds fieldNames[n].
        String sql = "insert into "+tableName+"("+fieldNames[0]+","+fieldNames[1]+","+fieldNames[2]+","
                +fieldNames[3]+","+fieldNames[4]+","+fieldNames[5]+","+fieldNames[6]+","+fieldNames[7]
                +","+fieldNames[8]+","+fieldNames[9]+","+fieldNames[10]+","+fieldNames[11]+","
                +fieldNames[12]+") values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // One compiled statement is reused for every bean: each bind overwrites the previous
        // bean's values before executeInsert.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierBean data : list){
                statement.bindLong(1, data.getId());
                // Name, contact and first letter are bound without null2s, unlike mobile, address,
                // arrears and remark; a null in these three makes bindString throw, which ends the
                // whole batch.
                statement.bindString(2, data.getName());
                statement.bindString(3, AppHelper.null2s(data.getMobile()));
                statement.bindString(4, data.getContact());
                statement.bindLong(5, data.getShop_id());
                statement.bindLong(6, data.getStatus());
                statement.bindString(7, AppHelper.null2s(data.getAddress()));
                statement.bindString(8, AppHelper.null2s(data.getArrears()));
                statement.bindLong(9, data.getDiscount());
                statement.bindLong(10, data.getSort());
                statement.bindString(11, AppHelper.stringW3cString(data.getCreated_at()));
                statement.bindString(12, AppHelper.null2s(data.getRemark()));
                statement.bindString(13, data.getFirstLetter());
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            throw new RuntimeException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void updateSuppliers(List<SupplierBean> list) {
        StringBuilder sbSql = new StringBuilder("update ");
        sbSql.append(tableName).append(" set ");
        // shop id and creation time are not updated
        sbSql.append(fieldNames[1]).append("=?,").append(fieldNames[2]).append("=?,").append(fieldNames[3]).append("=?,");
        // Column 4 (shop id) and column 10 (creation time) are left out, so the bind indexes below
        // shift: status is bind 4, not 6.
        sbSql.append(fieldNames[5]).append("=?,").append(fieldNames[6]).append("=?,").append(fieldNames[7]).append("=?,");
        sbSql.append(fieldNames[8]).append("=?,").append(fieldNames[9]).append("=?,").append(fieldNames[11]).append("=?,");
        sbSql.append(fieldNames[12]).append("=?");
        sbSql.append(" where ").append(fieldNames[0]).append("=?");
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sbSql.toString());
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierBean data : list){
                statement.bindString(1, data.getName());
                statement.bindString(2, AppHelper.null2s(data.getMobile()));
                statement.bindString(3, data.getContact());
                statement.bindLong(4, data.getStatus());
                statement.bindString(5, AppHelper.null2s(data.getAddress()));
                statement.bindString(6, AppHelper.null2s(data.getArrears()));
                statement.bindLong(7, data.getDiscount());
                statement.bindLong(8, data.getSort());
                statement.bindString(9, AppHelper.null2s(data.getRemark()));
                statement.bindString(10, data.getFirstLetter());
                // The last placeholder is the WHERE id, so bind 11 must stay the id even when
                // columns are added to the SET list.
                statement.bindLong(11, data.getId());
                statement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            throw new RuntimeException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    @Override
    public void smartSetSuppliers(List<SupplierBean> list) {
        StringBuilder sb = new StringBuilder();
        for (SupplierBean data : list){
            sb.append(data.getId()).append(",");
        }
        // Strips the trailing comma, so "5," becomes "5". The ids are concatenated into the SQL,
        // not bound as arguments.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length()-1);
        }
        String sql = "select "+fieldNames[0]+" from "+tableName+" where "+fieldNames[0]+" in ("+sb+")";
        Cursor cu = mSQLiteDatabase.rawQuery(sql, null);
        List<Integer> hasId = new ArrayList<>();
        if(cu.moveToFirst()){
            do {
                hasId.add(cu.getInt(0));
            }while (cu.moveToNext());
        }
        cu.close();
        if(hasId.size() > 0){
            List<SupplierBean> needUp = new ArrayList<>();
            // The explicit iterator is needed because it.remove() drops the matched bean from list
            // while looping over it.
            for (Iterator<SupplierBean> it = list.iterator(); it.hasNext();){
                SupplierBean data = it.next();
                for (int id : hasId){
                    if(data.getId() == id){
                        needUp.add(data);
                        it.remove();
                        // The cast selects List.remove(Object), removing the value id rather than
                        // the element at index id. The break right after ends the inner for-each
                        // before it reads the changed list again.
                        hasId.remove((Integer) id);
                        break;
                    }
                }
                // Once every stored id has been matched, no later bean can be an update, so the
                // scan stops early.
                if(hasId.size() == 0){
                    break;
                }
            }
            updateSuppliers(needUp);
        }
        // list 剩下的就是本地找不到的
        addSuppliers(list);
    }

    @Override
    public SupplierBean getSupplierById(Integer supplier_id) {
        Cursor cu = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[0]+"=?", new String[]{supplier_id.toString()},null, null, null);
        SupplierBean data = null;
        if (cu.moveToFirst()) {
            data = new SupplierBean();
            data.setId(cu.getInt(0));
            data.setName(cu.getString(1));
            data.setMobile(cu.getString(2));
            data.setContact(cu.getString(3));
            data.setShop_id(cu.getInt(4));
            data.setStatus(cu.getInt(5));
            data.setAddress(cu.getString(6));
            data.setArrears(cu.getString(7));

            data.setDiscount(cu.getInt(8));
            data.setSort(cu.getInt(9));
            data.setCreated_at(AppHelper.stringW3cString(cu.getString(10)));
            data.setRemark(cu.getString(11));
            // Column 12, bound from getFirstLetter on write, is read back into pinyin_abbr.
            data.setPinyin_abbr(cu.getString(12));
        }
        cu.close();
        return data;
    }

    @Override
    public List<SupplierBean> getListByParams(Integer shop_id, String keyword) {
        StringBuilder sql = new StringBuilder("select * from ");
        sql.append(tableName).append(" where ").append(fieldNames[4]).append("=").append(shop_id.toString());
        sql.append(" and ").append(fieldNames[5]).append("=1");
        String[] args = null;
        if(!StringUtils.isEmpty(keyword)){
            sql.append(" and ").append(fieldNames[1]).append(" like ?");
            args = new String[]{"%" + keyword + "%"};
        }
        sql.append(" order by ").append(fieldNames[12]).append(" asc");
        Cursor cu = mSQLiteDatabase.rawQuery(sql.toString(), args);
        List<SupplierBean> result = new ArrayList<>();
        if (cu.moveToFirst()) {
            do {
                SupplierBean data = new SupplierBean();
                // Indexes rely on select * returning the table's columns in fieldNames order.
                data.setId(cu.getInt(0));
                data.setName(cu.getString(1));
                data.setMobile(cu.getString(2));
                data.setContact(cu.getString(3));
                data.setShop_id(cu.getInt(4));
                data.setStatus(cu.getInt(5));
                data.setAddress(cu.getString(6));
                data.setArrears(cu.getString(7));

                data.setDiscount(cu.getInt(8));
                data.setSort(cu.getInt(9));
                data.setCreated_at(AppHelper.stringW3cString(cu.getString(10)));
                data.setRemark(cu.getString(11));
                data.setPinyin_abbr(cu.getString(12));
                result.add(data);
            } while (cu.moveToNext());
        }
        cu.close();
        return result;
    }

    @Override
    public void deleteByShop(Integer shop_id) {
        // Removes only the given shop's suppliers; deleteAll below clears every shop.
        mSQLiteDatabase.delete(tableName, fieldNames[4]+"=?", new String[]{shop_id.toString()});
    }

    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName,null,null);
    }
}
