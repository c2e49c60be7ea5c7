/*
 * Stores supplier goods rows in SQLite, one row per shop id, supplier id and shop goods id
 * (fieldNames[1] to [3]), and reads them back into beans. Batch writes reuse one compiled
 * statement inside one transaction. smartSetSupplierGoods splits an incoming batch into rows
 * already stored, which go to updateSupplierGoods, and the rest, which go to addSupplierGoods.
 * Readers take values by fixed column position, so the table's column order must match the
 * fieldNames indexes. The column written from getSku_price is parsed by deleteByCid as a JSON map
 * of Long keys to Integer values, and deleteByGid blanks it.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.data.db.dao.SupplierGoodsDao;
import com.zalbenor.data.entity.dao.SupplierDiscountEntity;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.SupplierGoodsListBean;
import com.zalbenor.data.util.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * mSQLiteDatabase, tableName and fieldNames are not declared in this class; they come from
 * DbBaseService or SupplierGoodsDao, and every method here uses them.
 */
public class SupplierGoodsDaoImpl extends DbBaseService implements SupplierGoodsDao {

    /**
     * Private so that only DaoHolder creates the instance.
     */
    private SupplierGoodsDaoImpl(Context context) {
        super(context);
    }

    /**
     * The first call loads DaoHolder, whose static field the JVM initializes once, so every call
     * returns the same object.
     */
    public static SupplierGoodsDao instance() {
        return SupplierGoodsDaoImpl.DaoHolder.dao;
    }

    @Override
    public void addSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> datas) {
        // fieldNames[0] is left out of the column list, while readers take cursor column 0 as the
        // row id, so the database supplies that value; the eleven placeholders match bind
        // positions 1 to 11.
        String sql = "insert into " + tableName + "(" + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4] + ","
                + fieldNames[5] + "," + fieldNames[6] + "," + fieldNames[7] + "," + fieldNames[8] + "," + fieldNames[9] + "," + fieldNames[10] + "," + fieldNames[11] + ")" + " values(?,?,?,?,?,?,?,?,?,?,?)";
        // The same compiled statement serves every row; each pass of the loop overwrites all
        // eleven bindings before executing.
        SQLiteStatement stmt = mSQLiteDatabase.compileStatement(sql);
        // All rows of the batch share one transaction, so either the whole list is stored or none
        // of it; an empty list commits with nothing inserted.
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierGoodsListBean.SupplierGoodsBean data : datas) {
                stmt.bindLong(1, data.getShop_id());
                stmt.bindLong(2, data.getSupplier_id());
                stmt.bindLong(3, data.getShop_goods_id());
                stmt.bindString(4, DataHelper.null2s(data.getS_item_no()));
                stmt.bindString(5, DataHelper.null2s(data.getSku_price()));
                // The timestamp is taken per row at insert time, not from the bean.
                stmt.bindString(6, TimeUtils.getNowString());
                stmt.bindString(7, DataHelper.null2s(data.getSupplier_name()));
                stmt.bindLong(8, data.getWarehouse_id());
                stmt.bindString(9, DataHelper.null2s(data.getItem_no()));
                stmt.bindString(10, DataHelper.null2s(data.getPic_url()));
                stmt.bindString(11, DataHelper.null2s(data.getPic_url_less()));
                stmt.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            // Runs on success and on failure, and must come before the statement is closed.
            mSQLiteDatabase.endTransaction();
            stmt.close();
        }
    }

    @Override
    public void updateSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> datas) {
        // The six SET values bind first, then supplier id, shop goods id and shop id as parameters
        // 7 to 9. Shop id, warehouse id and item_no are not touched.
        String sql = "update " + tableName + " set " + fieldNames[4] + "=?," + fieldNames[5] + "=?," + fieldNames[6] + "=?," + fieldNames[7] + "=?," + fieldNames[10] + "=?," + fieldNames[11] + "=?"
                + " where " + fieldNames[2] + "=? and " + fieldNames[3] + "=? and " + fieldNames[1] + "=?";
        SQLiteStatement stmt = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierGoodsListBean.SupplierGoodsBean data : datas) {
                stmt.bindString(1, DataHelper.null2s(data.getS_item_no()));
                stmt.bindString(2, DataHelper.null2s(data.getSku_price()));
                // The timestamp column is refreshed on every update, like on insert.
                stmt.bindString(3, TimeUtils.getNowString());
                stmt.bindString(4, DataHelper.null2s(data.getSupplier_name()));
                stmt.bindString(5, DataHelper.null2s(data.getPic_url()));
                stmt.bindString(6, DataHelper.null2s(data.getPic_url_less()));
                stmt.bindLong(7, data.getSupplier_id());
                stmt.bindLong(8, data.getShop_goods_id());
                stmt.bindLong(9, data.getShop_id());
                // A bean with no stored row changes nothing and raises no error.
                stmt.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stmt.close();
        }
    }

    @Override
    public void smartSetSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> singleSupplierGoods2) {
        //修改供应商原始商品
        //1 先提供供应商supplier_id和商品id shop_goods_id,查出库中是否已经存在,则修改整个字段
        StringBuilder supplierIds = new StringBuilder();
        // Ids are gathered as comma lists for the IN clauses, e.g. beans (supplier 5, goods 10)
        // and (supplier 6, goods 11) give "5,6" and "10,11" once the trailing comma is trimmed.
        StringBuilder shopGoodsIds = new StringBuilder();
        for (SupplierGoodsListBean.SupplierGoodsBean bean : singleSupplierGoods2) {
            supplierIds.append(bean.getSupplier_id()).append(",");
            shopGoodsIds.append(bean.getShop_goods_id()).append(",");
        }
        // For an empty input both builders stay empty and nothing is trimmed; for one id such as
        // "5," the length is 2, so the comma is removed.
        if (supplierIds.length() > 1) {
            supplierIds = supplierIds.deleteCharAt(supplierIds.length() - 1);
            shopGoodsIds = shopGoodsIds.deleteCharAt(shopGoodsIds.length() - 1);
        }
        //查询出表中已经有的
        String sql = "select " + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[1] + " from " + tableName + " where " + fieldNames[2] + " in (" + supplierIds + ") and " + fieldNames[3] + " in (" + shopGoodsIds + ")";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        List<SparseIntArray> listSparseArray = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SparseIntArray sparseArray = new SparseIntArray();
                // Key 1 holds the supplier id, key 2 the shop goods id and key 3 the shop id of a stored row.
                sparseArray.put(1, cursor.getInt(0));
                sparseArray.put(2, cursor.getInt(1));
                sparseArray.put(3, cursor.getInt(2));
                listSparseArray.add(sparseArray);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (listSparseArray.size() > 0) {
            List<SupplierGoodsListBean.SupplierGoodsBean> listUpdate = new ArrayList<>();
            Iterator<SupplierGoodsListBean.SupplierGoodsBean> iterator = singleSupplierGoods2.iterator();
            while (iterator.hasNext()) {
                SupplierGoodsListBean.SupplierGoodsBean bean = iterator.next();
                Iterator<SparseIntArray> iterator1 = listSparseArray.iterator();
                while (iterator1.hasNext()) {
                    SparseIntArray sparseArray1 = iterator1.next();
                    int supplier_id = sparseArray1.get(1);
                    int shop_goods_id = sparseArray1.get(2);
                    // A bean counts as stored only when supplier id, shop goods id and shop id all
                    // equal a fetched row.
                    if (bean.getSupplier_id() == supplier_id && bean.getShop_goods_id() == shop_goods_id && bean.getShop_id() == sparseArray1.get(3)) {
                        listUpdate.add(bean);//需要修改的列表
                        // Removing through the iterator strips matched beans from the caller's own
                        // list, so after this method that list holds only the beans that were
                        // inserted.
                        iterator.remove();
                        // Each stored row is consumed by one bean; the break right after removal
                        // keeps iterator1 from being used again on the changed list. A second bean
                        // with the same key finds no row and is inserted.
                        listSparseArray.remove(sparseArray1);
                        break;
                    }
                }
                // Once every stored row is matched, the remaining beans can only be inserts, so
                // the scan stops early.
                if (listSparseArray.size() == 0) {
                    break;
                }
            }
            updateSupplierGoods(listUpdate);
        }
        // Runs whether or not any row was stored; when nothing matched, the whole list is
        // inserted.
        addSupplierGoods(singleSupplierGoods2);
    }

    @Override
    public List<SupplierGoodsListBean.SupplierGoodsBean> getDiscountGoods(Integer shopId, Integer supplierId) {
        // Fills only the first six columns; any other bean fields stay unset, and the list is
        // empty when nothing matches.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1] + "=? and " + fieldNames[2] + "=?", new String[]{shopId.toString(), supplierId.toString()}, null, null, null);
        List<SupplierGoodsListBean.SupplierGoodsBean> discountGoodsList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SupplierGoodsListBean.SupplierGoodsBean data = new SupplierGoodsListBean.SupplierGoodsBean();
                data.setId(cursor.getInt(0));
                data.setShop_id(cursor.getInt(1));
                data.setSupplier_id(cursor.getInt(2));
                data.setShop_goods_id(cursor.getInt(3));
                data.setS_item_no(cursor.getString(4));
                data.setSku_price(cursor.getString(5));
                discountGoodsList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return discountGoodsList;
    }

    @Override
    public SparseArray<SupplierGoodsListBean.SupplierGoodsBean> getGoodsInGoodsIdss(Integer shopId, Integer supplierId, List<Integer> idss) {
        StringBuilder builder = new StringBuilder();//格式 1,2,3
        for (Integer goodsIds : idss) {
            builder.append(goodsIds).append(",");
        }
        if (builder.length() > 1) {
            builder = builder.deleteCharAt(builder.length() - 1);//格式1,2,3(减一个逗号)
        }
        // The goods ids are written into the SQL text, not bound; select * relies on the stored
        // column order matching the positions read below.
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + " in (" + builder + ")";
        SparseArray<SupplierGoodsListBean.SupplierGoodsBean> sparseArray = new SparseArray<>();
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), supplierId.toString()});
        if (cursor.moveToFirst()) {
            do {
                SupplierGoodsListBean.SupplierGoodsBean data = new SupplierGoodsListBean.SupplierGoodsBean();
                data.setId(cursor.getInt(0));
                data.setShop_id(cursor.getInt(1));
                data.setSupplier_id(cursor.getInt(2));
                data.setShop_goods_id(cursor.getInt(3));
                data.setS_item_no(cursor.getString(4));
                data.setSku_price(cursor.getString(5));
                // Keyed by shop goods id, so if two rows share a goods id the later one replaces
                // the earlier.
                sparseArray.put(data.getShop_goods_id(), data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sparseArray;
    }

    @Override
    public SupplierGoodsListBean.SupplierGoodsBean getGoods(Integer shopId, Integer supplierId, Integer gid) {
        // Returns null when no row matches; if several match, only the first is used.
        final Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?", new String[]{shopId.toString(), supplierId.toString(), gid.toString()}, null, null, null);
        SupplierGoodsListBean.SupplierGoodsBean data = null;
        if (cursor.moveToFirst()) {
            data = new SupplierGoodsListBean.SupplierGoodsBean();
            data.setId(cursor.getInt(0));
            data.setShop_id(cursor.getInt(1));
            data.setSupplier_id(cursor.getInt(2));
            data.setShop_goods_id(cursor.getInt(3));
            data.setS_item_no(cursor.getString(4));
            data.setSku_price(cursor.getString(5));
        }
        cursor.close();
        return data;
    }

    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeBySItemNo(Integer shopId, Integer suppId, String query) {
        // LIKE with the query wrapped in % matches any item number containing it, and % or _
        // inside the query act as wildcards; only rows of the current warehouse from
        // DataHelper.getWarehouseId are returned.
        String sql = "select * from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[4] + " like ? and " + fieldNames[8] + "=?";
        // The supplier filter is added only for a positive id, so null or 0 searches all suppliers
        // of the shop.
        if (suppId != null && suppId > 0)
            sql += " and " + fieldNames[2] + "=" + suppId;
        final Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), "%" + query + "%", String.valueOf(DataHelper.getWarehouseId())});
        List<GoodsListBean.GoodsBean> listBeen = new ArrayList<>();
        GoodsListBean.GoodsBean data;
        while (cursor.moveToNext()) {
            data = new GoodsListBean.GoodsBean();
            data.setShop_id(cursor.getInt(1));
            data.setSupplier_id(cursor.getInt(2));
            // The goods bean's id is the shop goods id from column 3, not the row id in column 0.
            data.setId(cursor.getInt(3));
            data.setS_item_no(cursor.getString(4));
            data.setSupplier_name(cursor.getString(7));
            data.setWarehouse_id(cursor.getInt(8));
            data.setItem_no(cursor.getString(9));
            data.setPic_url(cursor.getString(10));
            data.setPic_url_less(cursor.getString(11));
            listBeen.add(data);
        }
        cursor.close();
        return listBeen;
    }

    @Override
    public void deleteBySupplierId(Integer shopId, Integer supplierId) {
        // Removes every row of that supplier in the shop.
        mSQLiteDatabase.delete(tableName, fieldNames[1] + "=? and " + fieldNames[2] + "=?", new String[]{shopId.toString(), supplierId.toString()});
    }

    @Override
    public void deleteByGid(Integer shopId, Integer supplierId, Integer gid) {
        // The row is kept; only the fieldNames[5] column is set to an empty string.
        ContentValues values = new ContentValues();
        values.put(fieldNames[5], "");
        mSQLiteDatabase.update(tableName, values, fieldNames[1] + " =? and " + fieldNames[2] + "=?" + " and " + fieldNames[3] + "=?", new String[]{shopId.toString(), supplierId.toString(), gid.toString()});
    }

    @Override
    public void deleteByCid(Integer shopId, Integer supplierId, Integer gid, List<SupplierDiscountEntity> discounts) {
        // Nothing to remove, so the stored JSON stays as it is.
        if (discounts == null || discounts.size() == 0) {
            return;
        }
        //取出中间那段json
        final Cursor cursor = mSQLiteDatabase.query(tableName, new String[]{fieldNames[5]}, fieldNames[1] + "=? and " + fieldNames[2] + "=?" + " and " + fieldNames[3] + "=?", new String[]{shopId.toString(), supplierId.toString(), gid.toString()}, null, null, null);
        // If several rows match, each pass overwrites popgoods, so only the last row's map is
        // edited and written back.
        HashMap<Long, Integer> popgoods = null;
        if (cursor.moveToFirst()) {
            do {

                String json = cursor.getString(0);
                Gson gson = IGsonFactory.getGson();
                popgoods = gson.fromJson(json, new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
            } while (cursor.moveToNext());
        }
        // When no row matched or the JSON parsed to null, the method writes nothing.
        if (popgoods != null) {
            for (SupplierDiscountEntity discount : discounts) {
                // The key is boxed as Long so that it equals the Long keys of the parsed map; a
                // key of another boxed type would never match.
                popgoods.remove(Long.valueOf(discount.getSkuId()));
            }
        }
        if (popgoods != null) {
            // Example: map {101:2, 102:1} with discount sku 101 is rewritten as {102:1}; removing
            // 102 as well empties it and the row is deleted.
            if (popgoods.size() > 0) {//修改json
                ContentValues cv = new ContentValues();
                cv.put(fieldNames[5], IGsonFactory.getGson().toJson(popgoods));
                mSQLiteDatabase.update(tableName, cv, fieldNames[1] + "=? and " + fieldNames[2] + "=?" + " and " + fieldNames[3] + "=?", new String[]{shopId.toString(), supplierId.toString(), gid.toString()});
            } else {//删除该条记录
                // This delete matches on the same shop, supplier and goods id as the query above.
                mSQLiteDatabase.delete(tableName, fieldNames[1] + " =? and " + fieldNames[2] + "=?" + " and " + fieldNames[3] + "=?", new String[]{shopId.toString(), supplierId.toString(), gid.toString()});
            }
        }
        // The cursor stays open until after the writes and is closed on every path past the early
        // return.
        cursor.close();
    }

    @Override
    public void deleteAll() {
        //如果不加查询条件，删除所有的行数
        mSQLiteDatabase.delete(tableName, null, null);
    }

    /**
     * Loaded only on the first call to instance(), so the DAO is built from the application
     * context at that moment.
     */
    private static final class DaoHolder {
        static final SupplierGoodsDao dao = new SupplierGoodsDaoImpl(BaseApplication.get_context());
    }
}
