/*
 * Keeps per-shop code rows in one SQLite table, reached through a singleton that instance() builds
 * on first use. addCodes bulk-inserts beans through one compiled statement inside a transaction.
 * smartSetCodes syncs a batch inside one outer transaction: it deletes stored rows whose
 * warehouse:code pair is in the batch, deletes rows by id for beans marked deleted, then passes
 * the remaining beans to addCodes. getListByCode reads rows for a shop, merchant and code and
 * fills three caller-owned sets with derived keys as it goes.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.db.dao.LabelDao;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LabelDaoImpl extends DbBaseService implements LabelDao {
    /**
     * The holder class is loaded only on the first instance() call, so the shared DAO is built
     * lazily and once, with the JVM's class-initialization locking guarding it.
     */
    private static final class DaoHolder {
        static final LabelDao dao = new LabelDaoImpl(BaseApplication.get_context());
    }

    public static LabelDao instance() {
        return DaoHolder.dao;
    }

    public LabelDaoImpl(Context context) {
        super(context);
    }

    /**
     * Inserts each bean as a new row, with shopId replacing each bean's own shop. Nothing is
     * deduplicated here, so two calls with the same list store each code twice; smartSetCodes
     * removes matching rows first.
     */
    @Override
    public void addCodes(List<CodeBean> list, Integer shopId) {
        if (list == null || list.size() == 0) return;

        // Column 0 is left out of the column list, so the table supplies its value; placeholders 1
        // to 13 follow fieldNames 1 to 13 in order.
        String sql = "insert into " + tableName
                + "(" + fieldNames[1] + ","
                + fieldNames[2] + ","
                + fieldNames[3] + ","
                + fieldNames[4] + ","
                + fieldNames[5] + ","
                + fieldNames[6] + ","
                + fieldNames[7] + ","
                + fieldNames[8] + ","
                + fieldNames[9] + ","
                + fieldNames[10] + ","
                + fieldNames[11] + ","
                + fieldNames[12] + ","
                + fieldNames[13] + ")"
                + " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The statement is compiled once, and every placeholder is rebound for each bean, so no
        // value carries over from the previous row.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (CodeBean bean : list) {
                statement.bindLong(1, bean.getSku_id());
                statement.bindLong(2, bean.getShops_goods_id());
                statement.bindLong(3, bean.getGoods_id());
                // A null shopId fails here on unboxing; like any failure inside the loop, it is
                // caught below and the whole batch is rolled back.
                statement.bindLong(4, shopId);
                statement.bindLong(5, bean.getWarehouse_id());
                statement.bindLong(6, bean.getMerchant_id());
                // SQLiteStatement.bindString rejects null, so a bean with null properties,
                // properties name or code aborts the batch the same way.
                statement.bindString(7, bean.getProperties());
                statement.bindString(8, bean.getProperties_name());
                // Column 9 gets warehouse_id's digits followed by id's digits: warehouse 4 with id
                // 56 stores 456. A result past the long range throws NumberFormatException and
                // aborts the batch.
                statement.bindLong(9, Long.parseLong(String.format("%s%s", bean.getWarehouse_id(), bean.getId())));
                statement.bindLong(10, bean.getId());
                statement.bindString(11, bean.getCode());
                statement.bindLong(12, bean.getType());
                statement.bindString(13, AppHelper.null2s(bean.getDeleted_at()));
                statement.executeInsert();
            }
            // This is reached only when every insert ran; otherwise endTransaction rolls back all
            // rows of this call.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is reported to Bugly and not rethrown, so the caller cannot tell a
            // rolled-back batch from a stored one.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            // The statement is closed after the transaction ends, on success and on failure.
            statement.close();
        }
    }

    /**
     * Changes the caller's list: beans with a non-empty deleted_at are removed from it, so the
     * list must be modifiable, and only live beans reach addCodes.
     */
    @Override
    public void smartSetCodes(List<CodeBean> list, Integer shopId) {
        if (list == null || list.size() == 0) return;
        // A warehouse:code pair is collected for every bean, deleted or not. Stored rows with that
        // pair are removed before the reinsert, so they are not duplicated. ",1:23,12:3," keeps
        // warehouse 1 code 23 apart from warehouse 12 code 3, whose joined labels are both 123.
        StringBuilder setPair = new StringBuilder(",");
        Set<Long> setId = new HashSet<>();
        Iterator<CodeBean> it = list.iterator();
        while (it.hasNext()) {
            CodeBean bean = it.next();
            setPair.append(bean.getWarehouse_id()).append(':').append(bean.getId()).append(',');
            if (!StringUtils.isEmpty(bean.getDeleted_at())) {
                setId.add(bean.getId());
                it.remove();
            }
        }
        mSQLiteDatabase.beginTransaction();
        try {
            // instr looks for the row's own ",warehouse:id," inside setPair. A stored row with
            // warehouse 1 and id 23 matches and is deleted; one with 12:30 is kept because
            // ",12:30," is not found. A null shopId throws here, and the transaction ends
            // unmarked.
            mSQLiteDatabase.delete(tableName, fieldNames[4] + "=? and instr(?, ',' || " + fieldNames[5] + " || ':' || "
                    + fieldNames[10] + " || ',') > 0", new String[]{shopId.toString(), setPair.toString()});
            // Removes the shop's rows whose id belongs to a deleted bean, in any warehouse, not
            // only the pair that was sent.
            deleteCodesById(setId, shopId);
            // If every bean was deleted, the list is now empty and addCodes returns at once.
            // addCodes swallows its own errors, but its nested transaction then stays unmarked,
            // which makes Android roll back this outer one at endTransaction, undoing the deletes
            // above.
            addCodes(list, shopId);
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }

    @Override
    public void deleteCodesByLabel(Set<Long> setLabel, Integer shopId) {
        // An empty set returns without touching the table; a null set throws.
        if (setLabel.size() == 0) return;
        // Arrays.toString of {5100, 7100} gives "[5100, 7100]"; stripping the brackets leaves
        // "5100, 7100" for the IN list, and Long elements put only numbers into the SQL text.
        String sLabel = Arrays.toString(setLabel.toArray()).replace("[", "").replace("]", "");
        // Matches column 9, where addCodes stores the joined warehouse and id label.
        String sql = "delete from " + tableName + " where " + fieldNames[4] + "=" + shopId +
                " and " + fieldNames[9] + " in (" + sLabel + ")";
        mSQLiteDatabase.execSQL(sql);
    }

    @Override
    public void deleteCodesById(Set<Long> setId, Integer shopId) {
        if (setId.size() == 0) return;
        String sId = Arrays.toString(setId.toArray()).replace("[", "").replace("]", "");
        // Matches column 10, where addCodes stores the bean id; the list is built as in
        // deleteCodesByLabel.
        String sql = "delete from " + tableName + " where " + fieldNames[4] + "=" + shopId +
                " and " + fieldNames[10] + " in (" + sId + ")";
        mSQLiteDatabase.execSQL(sql);
    }

    /**
     * Rows are read by cursor position from select *, so the table's column order must match these
     * indexes; columns 9 and 13 are not copied into the bean. With no match, the method returns an
     * empty list and leaves the sets unchanged.
     */
    @Override
    public List<CodeBean> getListByCode(Set<Long> setLabel, Set<Long> setSku, Set<Long> setGoods
            , Integer shopId, Integer merchantId, String code) {
        String sql = "select * from " + tableName + " where " + fieldNames[4] + "=? and "
                + fieldNames[5] + "=? and "
                + fieldNames[11] + "=?";
        // A null shopId or merchantId throws on toString before the query runs.
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString()
                , merchantId.toString(), code});
        List<CodeBean> list = new ArrayList<>();
        try {
        if (c.moveToFirst()) {
            do {
                CodeBean bean = new CodeBean();
                bean.setSku_id(c.getLong(1));
                bean.setShops_goods_id(c.getLong(2));
                bean.setGoods_id(c.getLong(3));
                bean.setShop_id(c.getInt(4));
                bean.setWarehouse_id(c.getInt(5));
                bean.setMerchant_id(c.getInt(6));
                bean.setProperties(c.getString(7));
                bean.setProperties_name(c.getString(8));
                bean.setId(c.getInt(10));
                bean.setCode(c.getString(11));
                bean.setType(c.getInt(12));
                list.add(bean);
                // This fills the caller's sets as a side effect. Properties "5:7" with
                // shops_goods_id 100 add 5100 to setLabel, 7100 to setSku and 100 to setGoods.
                // Properties without ":" or with non-digit parts throw; the cursor is still
                // closed.
                setLabel.add(Long.parseLong(String.format("%s%s", bean.getProperties().split(":")[0]
                        , bean.getShops_goods_id())));
                setSku.add(Long.parseLong(String.format("%s%s", bean.getProperties().split(":")[1]
                        , bean.getShops_goods_id())));
                setGoods.add(bean.getShops_goods_id());
            } while (c.moveToNext());
        }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Returns the code of the first matching row in code_id order, or an empty string when no row
     * matches.
     */
    @Override
    public String getCodeBySkuid(Long skuId, Integer shopId, String properties) {
        String sql = "select " + fieldNames[11] + " from " + tableName + " where "
                + fieldNames[1] + "=? and "
                + fieldNames[2] + "=? and "
                + fieldNames[7] + "=?"
                + " order by code_id";
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{skuId.toString()
                , shopId.toString(), properties});
        String code = "";
        if (c.moveToFirst()) code = c.getString(0);
        c.close();
        return code;
    }
}
