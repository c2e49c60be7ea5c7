/*
 * Keeps a local SQLite table of supplier goods per shop: each row links a supplier id and a shop
 * goods id to a supplier item number, a price text, the supplier name, a warehouse and picture
 * links. One lazily built instance serves all callers, using the database, table name and column
 * names inherited from DbBaseService. Lists from the server enter through smartSetSupplierGoods,
 * which looks up stored rows, sends exact matches to the batched update and inserts the rest.
 * Every read turns cursor rows back into beans and filters on a shop id. The deletes work by shop
 * and supplier, by goods, or on the whole table, and deleteByCid prunes a JSON map kept in the
 * price column.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.SupplierGoodsDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.database.entity.SupplierDiscountEntity;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SupplierGoodsDaoImpl extends DbBaseService implements SupplierGoodsDao {

    /**
     * Private, so the only instance is the one DaoHolder creates.
     */
    private SupplierGoodsDaoImpl(Context context) {
        super(context);
    }

    public static SupplierGoodsDao instance() {
        return DaoHolder.dao;
    }

    /**
     * The JVM initialises this holder on the first call to instance(), so the DAO is built on
     * first use. Class initialisation makes that creation happen once, even across threads.
     */
    private static final class DaoHolder {
        static final SupplierGoodsDao dao = new SupplierGoodsDaoImpl(BaseApplication.get_context());
    }

    @Override
    public void addSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> datas) {
        // Column 0 is not bound here, and the read methods load it as the row id. Columns 1 to 11
        // hold, in order: shop id, supplier id, shop goods id, supplier item no, sku price, update
        // time, supplier name, warehouse id, item no and the two picture links, matching the bind
        // indexes below.
        String sql = "insert into " + tableName
                + "(" + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4]+ "," + fieldNames[5] + ","
                + fieldNames[6] + "," + fieldNames[7]+ ","+ fieldNames[8] + ","+ fieldNames[9]+ "," + fieldNames[10]+ "," + fieldNames[11] + ") "
                + "values(?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = this.mSQLiteDatabase.compileStatement(sql);
        // All rows go in one transaction. Any exception rolls back the whole batch and is only
        // reported, not rethrown. Text fields go through null2s, since bindString throws on null.
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierGoodsListBean.SupplierGoodsBean data : datas) {
                stat.bindLong(1, data.getShop_id());
                stat.bindLong(2, data.getSupplier_id());
                stat.bindLong(3, data.getShop_goods_id());
                stat.bindString(4, AppHelper.null2s(data.getS_item_no()));
                stat.bindString(5, AppHelper.null2s(data.getSku_price()));
                // The update time is the moment of the insert, not a value carried by the bean.
                stat.bindString(6, TimeUtils.getNowString());
                stat.bindString(7, AppHelper.null2s(data.getSupplier_name()));
                stat.bindLong(8, data.getWarehouse_id());
                stat.bindString(9, AppHelper.null2s(data.getItem_no()));
                stat.bindString(10, AppHelper.null2s(data.getPic_url()));
                stat.bindString(11, AppHelper.null2s(data.getPic_url_less()));
                stat.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            // The statement is closed only after the transaction has ended, whether it committed
            // or rolled back.
            stat.close();
        }
    }

    @Override
    public void updateSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> datas) {
        // Rows are matched on supplier id, shop goods id and shop id. Shop id, warehouse id and
        // item no keep their stored values. A pair with no stored row is skipped, not inserted.
        String sql = "update " + tableName
                + " set "+ fieldNames[4] + "=?," + fieldNames[5] + "=?,"
                + fieldNames[6] + "=?,"+ fieldNames[7] + "=?,"+fieldNames[10] + "=?,"+fieldNames[11] + "=? "
                + "where " + fieldNames[2] + "=? and "+fieldNames[3]+"=? and "+fieldNames[1]+"=?";
        SQLiteStatement stat = this.mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (SupplierGoodsListBean.SupplierGoodsBean data : datas) {
                // Binds 1 to 6 fill the set list in order, and binds 7 to 9 fill the where
                // clause.
                stat.bindString(1, AppHelper.null2s(data.getS_item_no()));
                stat.bindString(2, AppHelper.null2s(data.getSku_price()));
                // Every matched row gets its update time refreshed to now.
                stat.bindString(3, TimeUtils.getNowString());
                stat.bindString(4, AppHelper.null2s(data.getSupplier_name()));
                stat.bindString(5, AppHelper.null2s(data.getPic_url()));
                stat.bindString(6, AppHelper.null2s(data.getPic_url_less()));
                stat.bindLong(7, data.getSupplier_id());
                stat.bindLong(8, data.getShop_goods_id());
                stat.bindLong(9, data.getShop_id());
                stat.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    @Override
    public void smartSetSupplierGoods(List<SupplierGoodsListBean.SupplierGoodsBean> datas) {

        // Builds comma-separated id lists that are inlined into the query. The ids are numbers, so
        // no quoting is needed. Example: beans for suppliers 7 and 9 with goods 100 and 200 give
        // "7,9" and "100,200" once the trailing comma is dropped.
        StringBuilder sids = new StringBuilder();
        StringBuilder gids = new StringBuilder();
        for (SupplierGoodsListBean.SupplierGoodsBean d : datas) {
            sids.append(d.getSupplier_id()).append(",");
            gids.append(d.getShop_goods_id()).append(",");
        }
        if(sids.length()>1) {
            sids = sids.deleteCharAt(sids.length() - 1);
            gids = gids.deleteCharAt(gids.length() - 1);
        }
        // The two IN lists are independent and shop id is not filtered. Rows can therefore come
        // back for supplier and goods combinations not in datas. The match below only acts on
        // exact supplier, goods and shop combinations.
        String sql = "select " + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[1] + " from " + tableName
                + " where " + fieldNames[2] + " in ("+sids+") and " +fieldNames[3]+" in ("+gids+")";
        Cursor cursor = this.mSQLiteDatabase.rawQuery(sql, null);
        // Each SparseIntArray holds the key triple of one stored row.
        List<SparseIntArray> sia = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Key 1 holds the supplier id, key 2 the shop goods id and key 3 the shop id.
                SparseIntArray s = new SparseIntArray();
                s.put(1, cursor.getInt(0));
                s.put(2, cursor.getInt(1));
                s.put(3, cursor.getInt(2));
                sia.add(s);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Example: datas holds (supplier 7, goods 100, shop 1) and (7, 200, 1), and the table
        // holds (7, 100, 1) and (7, 200, 2). The first bean moves to uds and is updated. The
        // second stays in datas because its shop differs, so it is inserted as a new row.
        if (sia.size() > 0) {
            //数据库中已存在的supplierId/goodId记录从datas中移出,放入更新列表
            List<SupplierGoodsListBean.SupplierGoodsBean> uds = new ArrayList<>();
            // The explicit iterator lets matched beans be removed from the caller's list during
            // the loop. Afterwards that list holds only the beans to insert.
            for (Iterator<SupplierGoodsListBean.SupplierGoodsBean> it = datas.iterator(); it.hasNext(); ) {
                SupplierGoodsListBean.SupplierGoodsBean d = it.next();
                for (SparseIntArray s : sia) {
                    if (d.getSupplier_id() == s.get(1) && d.getShop_goods_id() == s.get(2) && d.getShop_id() == s.get(3)) {
                        uds.add(d);
                        it.remove();
                        // Dropping the paired stored row means it can match at most one bean. The
                        // break that follows keeps the for-each from going on over the changed
                        // list.
                        sia.remove(s);
                        break;
                    }
                }
                // Once every stored row is paired, no remaining bean can match, so the rest stay
                // in datas for insertion.
                if (sia.size() == 0) break;
            }
            //更新数据
            updateSupplierGoods(uds);
        }
        //新增数据
        addSupplierGoods(datas);
    }

    @Override
    public List<SupplierGoodsListBean.SupplierGoodsBean> getDiscountGoods(Integer shopId, Integer supplierId) {
        // Only id, shop, supplier, shop goods id, supplier item no and sku price are copied into
        // each bean. The other queried columns are ignored.
        Cursor cursor = this.mSQLiteDatabase.query(tableName, fieldNames,
                fieldNames[1] + "=? and " + fieldNames[2] + "=?",
                new String[]{shopId.toString(), supplierId.toString()}, null, null, null);
        List<SupplierGoodsListBean.SupplierGoodsBean> datas = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SupplierGoodsListBean.SupplierGoodsBean g = new SupplierGoodsListBean.SupplierGoodsBean();
                g.setId(cursor.getInt(0));
                g.setShop_id(cursor.getInt(1));
                g.setSupplier_id(cursor.getInt(2));
                g.setShop_goods_id(cursor.getInt(3));
                g.setS_item_no(cursor.getString(4));
                g.setSku_price(cursor.getString(5));
                datas.add(g);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return datas;
    }

    @Override
    public SparseArray<SupplierGoodsListBean.SupplierGoodsBean> getGoodsInGoodsIdss(Integer shopId, Integer supplierId, List<Integer> goodsIds) {

        // Goods ids are inlined into the IN list, while shop and supplier go in as bound
        // arguments.
        StringBuilder ids = new StringBuilder();
        for (Integer id : goodsIds) ids.append(id).append(",");
        if(ids.length()>1) ids = ids.deleteCharAt(ids.length() - 1);

        String sql = "select * from " + tableName + " where "
                + fieldNames[1] + "=? and " + fieldNames[2] + "=? and "+fieldNames[3]+" in (" + ids + ")";
        SparseArray<SupplierGoodsListBean.SupplierGoodsBean> datas = new SparseArray<>();
        Cursor cursor = this.mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), supplierId.toString()});
        if (cursor.moveToFirst()) {
            do {
                SupplierGoodsListBean.SupplierGoodsBean g = new SupplierGoodsListBean.SupplierGoodsBean();
                g.setId(cursor.getInt(0));
                g.setShop_id(cursor.getInt(1));
                g.setSupplier_id(cursor.getInt(2));
                g.setShop_goods_id(cursor.getInt(3));
                g.setS_item_no(cursor.getString(4));
                g.setSku_price(cursor.getString(5));
                // Keyed by shop goods id for direct lookup. If two rows share a goods id, the
                // later row replaces the earlier one.
                datas.put(g.getShop_goods_id(), g);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return datas;
    }

    @Override
    public SupplierGoodsListBean.SupplierGoodsBean getGoods(Integer supplierId, Integer goodsId) {
        // The shop id comes from current app state rather than from the caller, so only the active
        // shop's goods are found.
        int storeId = AppHelper.getShopId();
        Cursor cursor = this.mSQLiteDatabase.query(tableName, fieldNames, fieldNames[1] + "=? and " + fieldNames[2]+ "=? and " + fieldNames[3]+ "=?",
                new String[]{String.valueOf(storeId), supplierId.toString(),goodsId.toString()}, null, null, null);
        SupplierGoodsListBean.SupplierGoodsBean g = null;
        // Only the first matching row is read. With no match, null is returned.
        if (cursor.moveToFirst()) {
            g = new SupplierGoodsListBean.SupplierGoodsBean();
            g.setId(cursor.getInt(0));
            g.setShop_id(cursor.getInt(1));
            g.setSupplier_id(cursor.getInt(2));
            g.setShop_goods_id(cursor.getInt(3));
            g.setS_item_no(cursor.getString(4));
            g.setSku_price(cursor.getString(5));
        }
        if (cursor != null) {
            cursor.close();
        }
        return g;
    }

    @Override
    public List<GoodsListBean.GoodsBean> getGoodsLikeBySItemNo(Integer shopId, Integer supplierId, String goodsSku) {

        String sql = "select * from " + tableName + " where "
                + fieldNames[1] + "=? and " + fieldNames[4] + " like ? and "+fieldNames[8] + "=?";
                // The supplier id is appended as a literal, and only when it is positive. A null
                // or zero id therefore searches every supplier of the shop.
                if (supplierId != null && supplierId > 0) {
                    sql = sql + " and " + fieldNames[2] + "=" + supplierId;
                }
        // The sku text is wrapped in % on both sides, so any supplier item number containing it
        // matches. The warehouse filter uses the current app warehouse id.
        Cursor cursor = this.mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), "%" + goodsSku + "%",String.valueOf(AppHelper.getWarehouseId())});
        List<GoodsListBean.GoodsBean> datas = new ArrayList<>();
        // On a fresh cursor, moveToNext moves to the first row, so this loop reads every row.
        while (cursor.moveToNext()) {
            GoodsListBean.GoodsBean g = new GoodsListBean.GoodsBean();
            g.setShop_id(cursor.getInt(1));
            g.setSupplier_id(cursor.getInt(2));
            // The goods bean's id is set from column 3, the shop goods id, not from the row id in
            // column 0.
            g.setId(cursor.getInt(3));
            g.setS_item_no(cursor.getString(4));
            g.setSupplier_name(cursor.getString(7));
            g.setWarehouse_id(cursor.getInt(8));
            g.setItem_no(cursor.getString(9));
            g.setPic_url(cursor.getString(10));
            g.setPic_url_less(cursor.getString(11));
            datas.add(g);
        }
        if (cursor != null) {
            cursor.close();
        }
        return datas;
    }

    @Override
    public void deleteBySupplierId(Integer shopId, Integer supplierId) {
        this.mSQLiteDatabase.delete(tableName, fieldNames[1] + "=? and " + fieldNames[2]+ "=?",
                new String[]{shopId.toString(), supplierId.toString()});
    }

    @Override
    public void deleteByGid(Integer shopId, Integer supplierId, Integer gid) {
        ContentValues values = new ContentValues();
        // The row is kept. Column 5 is set to an empty string; addSupplierGoods fills that column
        // with the sku price, and deleteByCid reads it as a JSON map.
        values.put(fieldNames[5],"");
        this.mSQLiteDatabase.update(tableName,values,fieldNames[1] + " =? and "+fieldNames[2]+"=? and " + fieldNames[3]+ "=?",
                new String[]{shopId.toString(),supplierId.toString(),gid.toString()});
    }

    @Override
    public void deleteByGid(Integer shopId, Integer supplierId, List<GoodsListBean.GoodsBean> gids) {
         for(GoodsListBean.GoodsBean g : gids){
             // Each bean's id is used as the shop goods id. Each delete runs on its own, with no
             // shared transaction around the loop.
             this.mSQLiteDatabase.delete(tableName, fieldNames[1] + " =? and "+fieldNames[2]+"=? and " + fieldNames[3]+ "=?",
                     new String[]{shopId.toString(),supplierId.toString(),String.valueOf(g.getId())});
         }
    }

    @Override
    public void deleteByCid(Integer shopId, Integer supplierId, Integer gid, List<SupplierDiscountEntity> datas) {
           if(datas == null || datas.size() == 0) return;
           Cursor cursor = this.mSQLiteDatabase.query(tableName, new String[]{fieldNames[5]}, fieldNames[1]+"=? and "+fieldNames[2]+"=? and "+fieldNames[3]+"=?",
                  new String[]{shopId.toString(),supplierId.toString(),gid.toString()}, null, null, null);
           HashMap<Long,Integer> oldHash = null;
           // Column 5 is parsed as a JSON object mapping Long keys to Integer values. If several
           // rows match, the map from the last row is the one kept.
           if (cursor.moveToFirst()) {
               do {
                   Type type = new TypeToken<HashMap<Long,Integer>>() {}.getType();
                   oldHash = GsonNewFactory.getGson().fromJson(cursor.getString(0),type);
               } while (cursor.moveToNext());
           }
           // Removes the entries keyed by each entity's sku id. Example: a stored {11:2, 12:3}
           // minus sku 11 leaves {12:3}, which the branch below writes back.
           if(oldHash!=null) for(SupplierDiscountEntity e : datas) oldHash.remove(Long.valueOf(e.getSkuId()));
           // If no row matched, oldHash stays null and the table is not changed.
           if(oldHash!=null){
               if(oldHash.size()>0){
                   ContentValues values = new ContentValues();
                   values.put(fieldNames[5],GsonNewFactory.getGson().toJson(oldHash));
                   this.mSQLiteDatabase.update(tableName, values, fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?",
                           new String[]{shopId.toString(), supplierId.toString(), gid.toString()});
               }else{
                   // When the map is left empty, rows are deleted by shop, supplier and the
                   // supplier item number of the first entity, rather than by the goods id used in
                   // the lookup.
                   this.mSQLiteDatabase.delete(tableName, fieldNames[1] + " =? and " + fieldNames[2] + "=? and " + fieldNames[4] + "=?",
                           new String[]{shopId.toString(), supplierId.toString(), String.valueOf(datas.get(0).getsItemNo())});
               }
           }
           if (cursor != null) {
               cursor.close();
           }
    }

    @Override
    public void deleteAll() {
        // A null where clause removes every row, across all shops.
        this.mSQLiteDatabase.delete(tableName, null, null);
    }
}
