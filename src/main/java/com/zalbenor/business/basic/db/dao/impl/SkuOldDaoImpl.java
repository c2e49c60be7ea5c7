/*
 * Keeps a local SQLite copy of goods variants in three tables: colour and size rows in the SKU
 * table (type 1 for colour, type 2 for size), colour–size relation rows carrying quantity and
 * price, and per-SKU VIP prices held in one column per level. The add and auto-add methods insert
 * a row, or update it when a lookup finds it already stored. The two read queries join these
 * tables back: colours get their summed relation quantity, and sizes get the relation row for one
 * chosen colour. Every method works on the shared mSQLiteDatabase inherited from DbBaseService.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.business.basic.db.dao.SkuOldDao;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.db.entity.SkuRelateEntity;

import java.util.ArrayList;
import java.util.List;

public class SkuOldDaoImpl extends DbBaseService implements SkuOldDao {

    /**
     * Holder idiom: the JVM builds the instance the first time instance() touches DaoHolder, so
     * creation is lazy and happens only once, using the application context.
     */
    private static final class DaoHolder {
        static final SkuOldDao dao = new SkuOldDaoImpl(BaseApplication.get_context());
    }

    public static SkuOldDao instance() {
        return DaoHolder.dao;
    }

    /**
     * The constructor is public, so callers can also build instances that are not the shared one
     * returned by instance().
     */
    public SkuOldDaoImpl(Context context) {
        super(context);
    }



    /**
     * Stores the id in both column 0 and column 5, and leaves column 3, which the readers map to
     * the check flag, unset. The row is inserted only when no row has the same column-5 id and
     * goods id, so repeated calls do not duplicate it.
     */
    @Override
    public synchronized void addColor(Integer sku_id, String name, Integer gid, String item_no) {
        ContentValues values = new ContentValues();
        values.put(skuFieldNames[0], sku_id);
        values.put(skuFieldNames[1], name);
        values.put(skuFieldNames[2], 1);
        values.put(skuFieldNames[4], item_no);
        values.put(skuFieldNames[6], gid);
        values.put(skuFieldNames[5], sku_id);
        // The existence test matches on column 5 and goods id only, not on type.
        Cursor cu = mSQLiteDatabase.query(skuTableName, new String[]{skuFieldNames[0]}, skuFieldNames[5] + " =? and " + skuFieldNames[6] + "=?", new String[]{sku_id.toString(), gid.toString()}, null, null, null);
        if(!cu.moveToFirst()){
            mSQLiteDatabase.insert(skuTableName, null, values);
        }
        cu.close();
    }

    @Override
    public synchronized void addSize(Integer sku_id, String name, Integer gid, String item_no) {
        ContentValues values = new ContentValues();
        values.put(skuFieldNames[0], sku_id);
        values.put(skuFieldNames[1], name);
        values.put(skuFieldNames[2], 2);
        values.put(skuFieldNames[4], item_no);
        values.put(skuFieldNames[6], gid);
        values.put(skuFieldNames[5], sku_id);
        Cursor cu = mSQLiteDatabase.query(skuTableName, new String[]{skuFieldNames[0]}, skuFieldNames[5]+" =? and "+skuFieldNames[6]+"=?", new String[]{sku_id.toString(), gid.toString()}, null, null, null);
        if(!cu.moveToFirst()){
            mSQLiteDatabase.insert(skuTableName, null, values);
        }
        cu.close();
    }

    @Override
    public void addColorSizeRelate(Integer color_id, Integer size_id, Integer goods_id, Long sku_id, Integer qty, Integer price) {
        Cursor cu = mSQLiteDatabase.query(skuRelaTableName, new String[]{skuFieldNames[0]}, skuRelaFieldNames[0]+"=?", new String[]{sku_id.toString()}, null, null, null);
        if(!cu.moveToFirst()) {
            addRelate(new SkuRelateEntity(sku_id, color_id, size_id, goods_id, qty.intValue(), price));
        }else{
            updateRelate(new SkuRelateEntity(cu.getLong(0), color_id, size_id, goods_id, qty.intValue(), price));
        }
        cu.close();
    }

    @Override
    public synchronized void addRelate(SkuRelateEntity data) {
        ContentValues values = new ContentValues();
        values.put(skuRelaFieldNames[0], data.getSku_id());
        values.put(skuRelaFieldNames[1], data.getColor_id());
        values.put(skuRelaFieldNames[2], data.getSize_id());
        values.put(skuRelaFieldNames[3], data.getTotal_qty());
        values.put(skuRelaFieldNames[4], data.getTotal_qty());
        values.put(skuRelaFieldNames[5], data.getShops_goods_id());
        values.put(skuRelaFieldNames[6], data.getPrice());
        values.put(skuRelaFieldNames[7], data.getTotal_qty());
        values.put(skuRelaFieldNames[8], data.getPrice());
        mSQLiteDatabase.insert(skuRelaTableName, null, values);
    }

    @Override
    public void addVipPrice(Long sku_id, Integer level, Integer price) {
        ContentValues values = new ContentValues();
        values.put(skuVipPirceFieldNames[0], sku_id);
        // The column name is built from the level, so level 3 writes "price_3". A matching column
        // must exist in the VIP table.
        values.put("price_"+level, price);
        mSQLiteDatabase.insert(skuVipPriceTableName, null, values);
    }

    @Override
    public void autoAddVipPrice(Long sku_id, Integer level, Integer price) {
        if(level == 0) return;
        Cursor cu = mSQLiteDatabase.query(skuVipPriceTableName, new String[]{skuVipPirceFieldNames[0]}, skuVipPirceFieldNames[0]+" =?", new String[]{sku_id.toString()}, null, null, null);
        if (!cu.moveToFirst()){
            addVipPrice(sku_id, level, price);
        }else {
            updateVipPrice(cu.getInt(0), level, price);
        }
        cu.close();
    }

    @Override
    public void updateVipPrice(Integer sku_id, Integer level, Integer price) {
        ContentValues values = new ContentValues();
        values.put("price_" + level, price);
        mSQLiteDatabase.update(skuVipPriceTableName, values, skuVipPirceFieldNames[0]+" =?", new String[]{sku_id.toString()});
    }

    @Override
    public void updateRelate(SkuRelateEntity data) {
        ContentValues values = new ContentValues();
        values.put(skuRelaFieldNames[4], data.getTotal_qty());
        values.put(skuRelaFieldNames[6], data.getPrice());
        values.put(skuRelaFieldNames[8], data.getPrice());
        mSQLiteDatabase.update(skuRelaTableName, values, skuRelaFieldNames[0] + "=?", new String[]{data.getSku_id()+""});
    }

    @Override
    public List<SkuEntity> getColorsWithQtyByItemNo(Integer goods_id) {
        StringBuilder subSql = new StringBuilder();
        subSql.append("select sum(r.").append(skuRelaFieldNames[3]).append(") from ").append(skuRelaTableName).append(" r where ");
        subSql.append("r.").append(skuRelaFieldNames[1]).append("=s.").append(skuFieldNames[0]);

        StringBuilder sql = new StringBuilder();
        sql.append("select s.*, (").append(subSql.toString()).append(") from ").append(skuTableName).append(" s ");
        sql.append("where s.").append(skuFieldNames[2]).append("=1 and s.").append(skuFieldNames[6]).append("=?");
        Cursor cu = mSQLiteDatabase.rawQuery(sql.toString(), new String[]{goods_id.toString()});
        List<SkuEntity> result = new ArrayList<>();
        if (cu.moveToFirst()){
            do {
                SkuEntity data = new SkuEntity();
                data.set_id(cu.getLong(0));
                data.setName(cu.getString(1));
                data.setType(cu.getInt(2));
                data.setCheck(cu.getInt(3) == 1);
                data.setItem_no(cu.getString(4));
                data.setSid(cu.getLong(5));
                data.setGid(cu.getInt(6));
                data.setQty(cu.getInt(7));
                result.add(data);
            } while (cu.moveToNext());
        }
        cu.close();
        return result;
    }

    @Override
    public List<SkuEntity> getSizesWithQtyAndColor(Integer goods_id, Long color_id) {
        List<SkuEntity> result = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append("select s.*, r.").append(skuRelaFieldNames[3]).append(", r.").append(skuRelaFieldNames[4]).append(", r.").append(skuRelaFieldNames[0]);
        sql.append(", r.").append(skuRelaFieldNames[8]).append(" from ").append(skuTableName).append(" s join ").append(skuRelaTableName).append(" r")
                .append(" on s.").append(skuFieldNames[0]).append("=r.").append(skuRelaFieldNames[2]).append(" and r.").append(skuRelaFieldNames[1]).append("=?")
                .append(" where s.").append(skuFieldNames[2]).append("=2 and s.").append(skuFieldNames[6]).append("=?");
        // Arguments follow placeholder order: the colour placeholder sits in the ON clause before
        // the goods placeholder in WHERE.
        Cursor cu = mSQLiteDatabase.rawQuery(sql.toString(), new String[]{color_id.toString(), goods_id.toString()});
        if (cu.moveToFirst()){
            do {
                SkuEntity data = new SkuEntity();
                data.set_id(cu.getLong(0));
                data.setName(cu.getString(1));
                data.setType(cu.getInt(2));
                data.setCheck(cu.getInt(3) == 1);
                data.setItem_no(cu.getString(4));
                data.setSid(cu.getLong(5));
                data.setGid(cu.getInt(6));
                data.setQty(cu.getInt(7));
                data.setTotalQty(cu.getInt(8));
                data.setSku_id(cu.getLong(9));
                data.setPrice(cu.getInt(10));
                result.add(data);
            } while (cu.moveToNext());
        }
        cu.close();
        return result;
    }

    @Override
    public synchronized void delete() {
        mSQLiteDatabase.delete(skuRelaTableName,null,null);
        mSQLiteDatabase.delete(skuTableName,null,null);
        mSQLiteDatabase.delete(skuVipPriceTableName,null,null);
    }
}
