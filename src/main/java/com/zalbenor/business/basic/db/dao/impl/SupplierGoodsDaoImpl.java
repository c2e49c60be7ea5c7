/*
 * Stores, updates and looks up supplier goods rows in one SQLite table through a single shared
 * instance, built on first use with the application context. The bulk writers reuse one compiled
 * statement for the whole batch inside a transaction. smartSetSupplierGoods splits a batch into
 * rows that already exist, passed to updateSupplierGoods, and the rest, passed to
 * addSupplierGoods. The read methods map cursor columns by position to the same indexes as
 * fieldNames. The delete methods either remove rows or rewrite column 5, which deleteByCid reads
 * as a JSON map from sku id to an integer.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.basic.db.dao.SupplierGoodsDao;
import com.zalbenor.business.basic.db.entity.SupplierDiscountEntity;
import com.zalbenor.business.basic.model.goods.GoodsListBean.GoodsBean;
import com.zalbenor.business.basic.model.supplier.SupplierGoodsListBean.SupplierGoodsBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 供应商货品
 */

public class SupplierGoodsDaoImpl extends DbBaseService implements SupplierGoodsDao {

    /**
     * Private, so the only instance is the one DaoHolder creates.
     */
    private SupplierGoodsDaoImpl(Context context) {
        super(context);
    }

    /**
     * Returns the shared instance. The first call loads DaoHolder, whose static initializer builds
     * the DAO exactly once.
     */
    public static SupplierGoodsDao instance() {
        return SupplierGoodsDaoImpl.DaoHolder.dao;
    }

    /**
     * The JVM runs class initialization once and only on first access, so creation is lazy and
     * happens a single time.
     */
    private static final class DaoHolder {
        static final SupplierGoodsDao dao = new SupplierGoodsDaoImpl(BaseApplication.get_context());
    }

    @Override
    public void addSupplierGoods(List<SupplierGoodsBean> lists) {
        // Column fieldNames[0] is never bound here, yet the readers load column 0 as the row id.
        StringBuilder sb = new StringBuilder();
        sb.append("insert into ").append(tableName).append("(")
                .append(fieldNames[1]).append(",")  //店铺id
                .append(fieldNames[2]).append(",")  //供应商id
                .append(fieldNames[3]).append(",")  //货品id
                .append(fieldNames[4]).append(",")  //商品编号
                .append(fieldNames[5]).append(",")  // sku价格
                .append(fieldNames[6]).append(",")  //添加时间
                .append(fieldNames[7]).append(",")  //供应商名称
                .append(fieldNames[8]).append(",")  //仓库id
                .append(fieldNames[9]).append(",")  //货号
                .append(fieldNames[10]).append(",") //图片地址
                .append(fieldNames[11])             //小图
                .append(") values(?,?,?,?,?,?,?,?,?,?,?)");
        // Compiled once and reused for every bean. Each pass rebinds all 11 placeholders, so no
        // value carries over from the previous bean.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sb.toString());
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole batch. The exception is only reported to Bugly, so the caller cannot tell that
        // nothing was stored.
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierGoodsBean bean : lists) {
                statement.bindLong(1, bean.getShop_id());
                statement.bindLong(2, bean.getSupplier_id());
                statement.bindLong(3, bean.getShop_goods_id());
                // Every string column goes through null2s, so a null is stored as an empty string.
                statement.bindString(4, AppHelper.null2s(bean.getS_item_no()));
                statement.bindString(5, AppHelper.null2s(bean.getSku_price()));
                // The add time is read separately for each row, so rows in one batch can differ by
                // the clock tick between them.
                statement.bindString(6, TimeUtils.getNowString());
                statement.bindString(7, AppHelper.null2s(bean.getSupplier_name()));
                statement.bindLong(8, bean.getWarehouse_id());
                statement.bindString(9, AppHelper.null2s(bean.getItem_no()));
                statement.bindString(10, AppHelper.null2s(bean.getPic_url()));
                statement.bindString(11, AppHelper.null2s(bean.getPic_url_less()));
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            // Closed after the transaction ends, on both the success and the failure path.
            statement.close();
        }
    }

    /**
     * Rows are matched by supplier id, shop goods id and shop id.
     */
    @Override
    public void updateSupplierGoods(List<SupplierGoodsBean> lists) {
        StringBuilder sb = new StringBuilder();
        sb.append("update ").append(tableName).append(" set ")
                .append(fieldNames[4]).append("=?,") //商品编号
                .append(fieldNames[5]).append("=?,") //sku 价格
                .append(fieldNames[6]).append("=?,") //更新时间
                .append(fieldNames[7]).append("=?,") //供应商名称
                .append(fieldNames[10]).append("=?,")//图片地址
                .append(fieldNames[11]).append("=? ")//小图
                .append("where ")
                .append(fieldNames[2]).append("=?").append(" and ") //供应商id
                .append(fieldNames[3]).append("=?").append(" and ") // shop_goods_id
                .append(fieldNames[1]).append("=?");                // shop_id
        // Placeholders 1–6 are the SET values and 7–9 the WHERE keys. The binding order below must
        // follow the SQL text exactly.
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sb.toString());
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierGoodsBean bean : lists) {
                statement.bindString(1, AppHelper.null2s(bean.getS_item_no()));
                statement.bindString(2, AppHelper.null2s(bean.getSku_price()));
                // Refreshes the time column. Warehouse id and item no are not part of the update,
                // so they keep the values they had on insert.
                statement.bindString(3, TimeUtils.getNowString());
                statement.bindString(4, AppHelper.null2s(bean.getSupplier_name()));
                statement.bindString(5, AppHelper.null2s(bean.getPic_url()));
                statement.bindString(6, AppHelper.null2s(bean.getPic_url_less()));
                statement.bindLong(7, bean.getSupplier_id());
                statement.bindLong(8, bean.getShop_goods_id());
                statement.bindLong(9, bean.getShop_id());
                // A bean with no matching row changes nothing and raises no error. It is not
                // inserted either.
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
     * Worked example: beans (supplier 5, goods 10) and (6, 11) produce "5,6" and "10,11". The
     * query can then also return a stored row (5, 11).
     */
    @Override
    public void smartSetSupplierGoods(List<SupplierGoodsBean> lists) {// 已存在的更新，其余的插入
        StringBuilder sb1 = new StringBuilder();//supplierId
        StringBuilder sb2 = new StringBuilder();//goodsId
        for (SupplierGoodsBean bean : lists) {
            sb1.append(bean.getSupplier_id()).append(",");
            sb2.append(bean.getShop_goods_id()).append(",");
        }
        // Removes the trailing comma, so "7," becomes "7". sb2 is trimmed under sb1's test because
        // both lists get one entry per bean.
        if (sb1.length() > 1) {
            sb1 = sb1.deleteCharAt(sb1.length() - 1);
            sb2 = sb2.deleteCharAt(sb2.length() - 1);
        }
        // Both IN lists are tested separately, so the query can return pairs that no single bean
        // has. The exact supplier, goods and shop check below filters those out.
        StringBuilder sb = new StringBuilder();
        // Shop id is not filtered in SQL. It is compared later in the Java matching loop.
        sb.append("select ").append(fieldNames[2]).append(",").append(fieldNames[3]).append(",").append(fieldNames[1]).append(" from ").append(tableName).append(" where ")
                .append(fieldNames[2]).append(" in (")
                .append(sb1)
                .append(")").append(" and ")
                .append(fieldNames[3]).append(" in (")
                .append(sb2)
                .append(")");
        Cursor cursor = mSQLiteDatabase.rawQuery(sb.toString(), null);
        List<SparseIntArray> currentGoodsList = new ArrayList<>();//已经在数据库的商品
        if (cursor.moveToFirst()) {
            do {
                SparseIntArray sparseIntArray = new SparseIntArray();
                // Key 1 holds the supplier id, key 2 the shop goods id and key 3 the shop id of a stored row.
                sparseIntArray.put(1, cursor.getInt(0));
                sparseIntArray.put(2, cursor.getInt(1));
                sparseIntArray.put(3, cursor.getInt(2));
                currentGoodsList.add(sparseIntArray);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Each bean that matches a stored row moves from lists into sgLists. The matched stored
        // row is then dropped so it cannot match a second bean. Example: two identical beans and
        // one stored row give one update and one insert.
        if (currentGoodsList.size() > 0) {
            List<SupplierGoodsBean> sgLists = new ArrayList<>();
            Iterator<SupplierGoodsBean> iterator = lists.iterator();
            foreach:
            while (iterator.hasNext()) {
                SupplierGoodsBean bean = iterator.next();
                for (SparseIntArray sparseIntArray : currentGoodsList) {
                    if (bean.getSupplier_id() == sparseIntArray.get(1) && bean.getShop_goods_id() == sparseIntArray.get(2) && bean.getShop_id() == sparseIntArray.get(3)) {
                        sgLists.add(bean);
                        iterator.remove();//从LIST中移除相同的的bean
                        // The break right after this removal ends the inner loop before it walks
                        // the changed list again.
                        currentGoodsList.remove(sparseIntArray);//从LIST中移除数据库中一样的bean
                        break;
                    }
                }
                // Once every stored row has been matched, no later bean can match, so the scan
                // stops early.
                if (currentGoodsList.size() == 0) {
                    break foreach;
                }
            }
            // Runs before the insert. Note that the caller's list has been changed by now: its
            // matched beans were removed through the iterator.
            updateSupplierGoods(sgLists);
        }
        // Inserts whatever is left in lists. When nothing matched, that is the whole batch.
        addSupplierGoods(lists);
    }

    @Override
    public List<SupplierGoodsBean> getDiscountGoods(Integer shopId, Integer supplierId) {
        // Reads every column but copies only indexes 0–5 into each bean. Order is unspecified
        // because no orderBy is given.
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[1] + "=? and " + fieldNames[2] + "=?",
                new String[]{shopId.toString(), supplierId.toString()},
                null, null, null
        );
        SupplierGoodsBean sgb;
        List<SupplierGoodsBean> lists = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                sgb = new SupplierGoodsBean();
                sgb.setId(cursor.getInt(0));
                sgb.setShop_id(cursor.getInt(1));
                sgb.setSupplier_id(cursor.getInt(2));
                sgb.setShop_goods_id(cursor.getInt(3));
                sgb.setS_item_no(cursor.getString(4));
                sgb.setSku_price(cursor.getString(5));
                lists.add(sgb);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lists;
    }

    @Override
    public SparseArray<SupplierGoodsBean> getGoodsInGoodsIdss(Integer shopId, Integer supplierId, List<Integer> goodsIdss) {
        StringBuilder sb = new StringBuilder();
        for (Integer goodsId : goodsIdss) {
            sb.append(goodsId).append(",");
        }
        if (sb.length() > 1) {
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        // "select *" assumes the table's column order matches the fieldNames indexes read below.
        String sql = "select * from " + tableName + " where " +
                fieldNames[1] + "=? and " + fieldNames[2] + "=? and "
                + fieldNames[3] + " in (" + sb + ")";
        SparseArray<SupplierGoodsBean> sparseArray = new SparseArray<>();
        SupplierGoodsBean sgBean;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), supplierId.toString()});
        if (cursor.moveToFirst()) {
            do {
                sgBean = new SupplierGoodsBean();
                sgBean.setId(cursor.getInt(0));
                sgBean.setShop_id(cursor.getInt(1));
                sgBean.setSupplier_id(cursor.getInt(2));
                sgBean.setShop_goods_id(cursor.getInt(3));
                sgBean.setS_item_no(cursor.getString(4));
                sgBean.setSku_price(cursor.getString(5));
                sparseArray.put(sgBean.getShop_goods_id(), sgBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sparseArray;
    }

    @Override
    public SupplierGoodsBean getGoods(Integer supplierId, Integer shopGoodsId) {
        // The shop id comes from AppHelper, not from a parameter. Only the first matching row is
        // read, and null is returned when none match.
        int sId = AppHelper.getShopId();
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?",
                new String[]{String.valueOf(sId), supplierId.toString(), shopGoodsId.toString()},
                null, null, null

        );
        SupplierGoodsBean sgb = null;
        if (cursor.moveToFirst()) {
            sgb = new SupplierGoodsBean();
            sgb.setId(cursor.getInt(0));
            sgb.setShop_id(cursor.getInt(1));
            sgb.setSupplier_id(cursor.getInt(2));
            sgb.setShop_goods_id(cursor.getInt(3));
            sgb.setS_item_no(cursor.getString(4));
            sgb.setSku_price(cursor.getString(5));
        }
        cursor.close();
        return sgb;
    }

    @Override
    public List<GoodsBean> getGoodsLikeBySItemNo(Integer shopId, Integer supplierId, String sItemNo) {
        // Item no is matched as a substring. For example, sItemNo "A1" becomes "%A1%", which
        // matches "XA12". Warehouse id also comes from AppHelper.
        String selection = "select * from " + tableName + " where "
                + fieldNames[1] + "=? and "
                + fieldNames[4] + " like ? and " + fieldNames[8] + "=?";
        // A null supplierId, or one of zero or less, searches across all suppliers.
        if (supplierId != null && supplierId > 0) {
            selection += " and " + fieldNames[2] + "=" + supplierId;
        }

        Cursor cursor = mSQLiteDatabase.rawQuery(selection, new String[]{shopId.toString(), "%" + sItemNo + "%", String.valueOf(AppHelper.getWarehouseId())});
        GoodsBean goods;
        List<GoodsBean> goodsBeans = new ArrayList<>();
        // A fresh cursor sits before its first row, so moveToNext alone visits every row.
        while (cursor.moveToNext()) {
            goods = new GoodsBean();
            goods.setShop_id(cursor.getInt(1));
            goods.setSupplier_id(cursor.getInt(2));
            // The shop goods id column fills the GoodsBean's id. The sku price and time columns
            // are not copied.
            goods.setId(cursor.getInt(3));
            goods.setS_item_no(cursor.getString(4));
            goods.setSupplier_name(cursor.getString(7));
            goods.setWarehouse_id(cursor.getInt(8));
            goods.setItem_no(cursor.getString(9));
            goods.setPic_url(cursor.getString(10));
            goods.setPic_url_less(cursor.getString(11));
            goodsBeans.add(goods);
        }
        cursor.close();
        return goodsBeans;
    }

    @Override
    public void deleteBySupplierId(Integer shopId, Integer supplierId) {
        // Removes every row of the supplier in the given shop.
        mSQLiteDatabase.delete(
                tableName,
                fieldNames[1] + "=? and " + fieldNames[2] + "=?",
                new String[]{shopId.toString(), supplierId.toString()}
        );
    }

    @Override
    public void deleteByGid(Integer shopId, Integer supplierId, Integer goodsId) {
        // Does not delete the row. It blanks column 5 on the matching rows, so the rows remain for
        // the other lookups.
        ContentValues values = new ContentValues();
        values.put(fieldNames[5], "");
        mSQLiteDatabase.update(
                tableName,
                values,
                fieldNames[1] + " =? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?",
                new String[]{shopId.toString(), supplierId.toString(), goodsId.toString()}
        );
    }

    @Override
    public void deleteByCid(Integer shopId, Integer supplierId, Integer goodsId, List<SupplierDiscountEntity> discounts) {
        if (discounts == null || discounts.size() == 0) {
            return;
        }
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                new String[]{fieldNames[5]},
                fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?",
                new String[]{shopId.toString(), supplierId.toString(), goodsId.toString()},
                null, null, null
        );
        HashMap<Long, Integer> firstDiscountp = null;
        if (cursor.moveToFirst()) {
            do {
                // If several rows match, each parse replaces the last, so only the final row's map
                // is kept.
                firstDiscountp = GsonNewFactory.getGson().fromJson(cursor.getString(0), new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
            }
            while (cursor.moveToNext());
        }
        // When no row matched, the map stays null and neither the update nor the delete runs.
        if (firstDiscountp != null) {
            for (SupplierDiscountEntity sde : discounts) {
                // The key is boxed as a Long to match the map's Long keys. An Integer key would
                // never equal a Long key in a HashMap.
                firstDiscountp.remove(Long.valueOf(sde.getSkuId()));
            }
        }

        if (firstDiscountp != null) {
            if (firstDiscountp.size() > 0) {//如果集合>0就更新插入
                ContentValues values = new ContentValues();
                values.put(fieldNames[5], GsonNewFactory.getGson().toJson(firstDiscountp));
                mSQLiteDatabase.update(
                        tableName,
                        values,
                        fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?",
                        new String[]{shopId.toString(), supplierId.toString(), goodsId.toString()}
                );
            } else {//否则删除数据
                // This delete matches on the same shop, supplier and goods id as the query above.
                mSQLiteDatabase.delete(
                        tableName,
                        fieldNames[1] + " =? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?",
                        new String[]{shopId.toString(), supplierId.toString(), goodsId.toString()}
                );
            }
        }
        // Closed only after the writes, whichever branch ran.
        cursor.close();
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row in the table.
        mSQLiteDatabase.delete(
                tableName,
                null,
                null
        );
    }
}
