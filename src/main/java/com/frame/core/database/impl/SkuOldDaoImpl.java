/*
 * Maintains three tables for goods variants: a colour/size table where type 1 rows are colours and
 * type 2 rows are sizes, a relation table tying a sku to its colour and size with quantity and
 * price, and a per-sku VIP price table with numbered price columns. addColor, addSize,
 * addColorSizeRelate and autoAddVipPrice look for an existing row first and insert only when none
 * is found, with the last two updating the row they find. The two read methods join the tables
 * back together for one goods id, and delete clears all three.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.database.dao.SkuOldDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @note 尺码颜色表访问实现类
 */
public class SkuOldDaoImpl extends DbBaseService implements SkuOldDao {

    /**
     * The holder is initialised on the first instance() call, and class initialisation ensures
     * only one instance is built.
     */
    private static final class DaoHolder {
        static final SkuOldDao dao = new SkuOldDaoImpl(BaseApplication.get_context());
    }

    public static SkuOldDao instance() {
        return DaoHolder.dao;
    }

    public SkuOldDaoImpl(Context ctx) {
        super(ctx);
    }

    /**
     * The id goes into both column 0 and column 5, and type 1 marks a colour; the existence check
     * matches id and gid only, not type, so a size already stored with the same id and gid
     * prevents this insert.
     */
    @Override
    public synchronized void addColor(Integer id, String name, Integer gid, String item_no) {

        ContentValues cv = new ContentValues();
        cv.put(skuFieldNames[0], id);
        cv.put(skuFieldNames[1], name);
        cv.put(skuFieldNames[2], 1);
        cv.put(skuFieldNames[4], item_no);
        cv.put(skuFieldNames[5], id);
        cv.put(skuFieldNames[6], gid);
        Cursor c = mSQLiteDatabase.query(skuTableName, new String[]{skuFieldNames[0]}, skuFieldNames[5] + " =? and " + skuFieldNames[6] + "=?", new String[]{id.toString(), gid.toString()}, null, null, null);
        if (!c.moveToFirst()) {
            mSQLiteDatabase.insert(skuTableName, null, cv);
        }
        c.close();
    }

    /**
     * Same as addColor but with type 2, the value getSizesWithQtyAndColor filters on.
     */
    @Override
    public synchronized void addSize(Integer id, String name, Integer gid, String item_no) {

        ContentValues cv = new ContentValues();
        cv.put(skuFieldNames[0], id);
        cv.put(skuFieldNames[1], name);
        cv.put(skuFieldNames[2], 2);
        cv.put(skuFieldNames[4], item_no);
        cv.put(skuFieldNames[5], id);
        cv.put(skuFieldNames[6], gid);
        Cursor c = mSQLiteDatabase.query(skuTableName, new String[]{skuFieldNames[0]}, skuFieldNames[5] + " =? and " + skuFieldNames[6] + "=?", new String[]{id.toString(), gid.toString()}, null, null, null);
        if (!c.moveToFirst()) {
            mSQLiteDatabase.insert(skuTableName, null, cv);
        }
        c.close();


    }

    /**
     * A new sku gets a full insert; an existing one is updated, and the zero ids passed there go
     * unused because updateRelate writes only stock and price columns.
     */
    public void addColorSizeRelate(Integer cid, Integer sid, Integer qty, Long skuid, Integer price, Integer shops_goods_id) {
        SkuRelateEntity o = new SkuRelateEntity(skuid, qty, price, cid, sid, shops_goods_id);
        String idFieldName = SkuOldDaoImpl.skuFieldNames[0];
        String selection = SkuOldDaoImpl.skuRelaFieldNames[0] + "=?";
        Cursor c = mSQLiteDatabase.query(SkuOldDaoImpl.skuRelaTableName, new String[]{idFieldName}, selection, new String[]{skuid.toString()}, null, null, null);
        if (!c.moveToFirst()) {
            this.addRelate(o);
        } else {
            SkuRelateEntity e = new SkuRelateEntity(Long.valueOf(c.getLong(0)), qty, price, 0, 0, 0);
            this.updateRelate(e);
        }
        c.close();
    }

    @Override
    public synchronized void addRelate(SkuRelateEntity o) {

        ContentValues cv = new ContentValues();
        // The quantity goes into columns 3, 4 and 7 and the price into 6 and 8; updateRelate
        // rewrites only 4, 6 and 8, so column 3, read back as the sum mark, keeps the first
        // inserted quantity.
        cv.put(skuRelaFieldNames[0], Long.valueOf(o.getSku_id()));
        cv.put(skuRelaFieldNames[1], Long.valueOf(o.getColor_id()));
        cv.put(skuRelaFieldNames[2], Long.valueOf(o.getSize_id()));
        cv.put(skuRelaFieldNames[3], o.getTotal_qty());
        cv.put(skuRelaFieldNames[4], o.getTotal_qty());
        cv.put(skuRelaFieldNames[5], Long.valueOf(o.getShops_goods_id()));
        cv.put(skuRelaFieldNames[6], Double.valueOf(o.getPrice()));
        cv.put(skuRelaFieldNames[7], o.getTotal_qty());
        cv.put(skuRelaFieldNames[8], Double.valueOf(o.getPrice()));
        mSQLiteDatabase.insert(skuRelaTableName, null, cv);

    }

    @Override
    public void addVipPrice(Long id, Integer index, Integer price) {
        ContentValues cv = new ContentValues();
        cv.put(skuVipPirceFieldNames[0], id);
        // The column name comes from the index, so index 2 writes price_2, and the table must have
        // that column.
        cv.put("price_" + index, price);
        mSQLiteDatabase.insert(skuVipPriceTableName, null, cv);
    }

    @Override
    public void autoAddVipPrice(Long id, Integer index, Integer price) {
        // Index 0 returns here, so no price_0 column is ever written through this method.
        if (index == 0) return;
        Cursor c = mSQLiteDatabase.query(skuVipPriceTableName, new String[]{skuVipPirceFieldNames[0]}, skuVipPirceFieldNames[0] + " =?", new String[]{id.toString()}, null, null, null);
        if (!c.moveToFirst()) {
            this.addVipPrice(id, index, price);
        } else {
            // The found id is read as an int, and updateVipPrice changes only the one price
            // column, leaving the other numbered prices as they were.
            this.updateVipPrice(c.getInt(0), index, price);
        }
        c.close();
    }

    @Override
    public void updateVipPrice(Integer id, Integer index, Integer price) {
        ContentValues cv = new ContentValues();
        cv.put("price_" + index, price);
        mSQLiteDatabase.update(skuVipPriceTableName, cv, skuVipPirceFieldNames[0] + " =?", new String[]{id.toString()});
    }

    @Override
    public void updateRelate(SkuRelateEntity o) {
        ContentValues cv = new ContentValues();
        cv.put(skuRelaFieldNames[4], o.getTotal_qty());
        cv.put(skuRelaFieldNames[6], Double.valueOf(o.getPrice()));
        cv.put(skuRelaFieldNames[8], Double.valueOf(o.getPrice()));
        mSQLiteDatabase.update(skuRelaTableName, cv, skuRelaFieldNames[0] + "=?", new String[]{o.getSku_id() + ""});
    }

    public List<SkuEntity> getColorsWithQtyByItemNo(Integer gid) {
        // Returns the colour rows of one goods id, and the correlated subquery adds column 7, the
        // sum of relation column 3 over that colour, which is read into sumMark.
        String sql = "select s.*, (select sum(r." + skuRelaFieldNames[3] + ") from " + skuRelaTableName + " r where r." + skuRelaFieldNames[1]
                + "=s." + skuFieldNames[0] + ") from "
                + skuTableName + " s where s." + skuFieldNames[2] + "=1 and s." + skuFieldNames[6] + "=?";
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{gid.toString()});
        List<SkuEntity> result = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                SkuEntity o = new SkuEntity();
                o.set_id(c.getLong(0));
                o.setName(c.getString(1));
                o.setType(c.getInt(2));
                o.setCheck(c.getInt(3) == 1);
                o.setItem_no(c.getString(4));
                o.setSid(c.getLong(5));
                o.setGid(c.getInt(6));
                o.setSumMark(c.getInt(7));
                result.add(o);
            } while (c.moveToNext());
        }
        c.close();
        return result;
    }

    public List<SkuEntity> getSizesWithQtyAndColor(Integer gid, Long cid) {
        List<SkuEntity> result = new ArrayList<>();
        // The inner join keeps only sizes of this goods id that have a relation row for the given
        // colour; columns 7 to 10 carry that row's column 3, column 4, sku id and price.
        String sql = "select s.*, r." + skuRelaFieldNames[3] + ", r." + skuRelaFieldNames[4]
                + ", r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[8]
                + " from " + skuTableName + " s join " + skuRelaTableName + " r on "
                + "s." + skuFieldNames[0] + "=r." + skuRelaFieldNames[2] + " and r." + skuRelaFieldNames[1] + "=? "
                + "where s." + skuFieldNames[2] + "=2 and s." + skuFieldNames[6] + "=?";
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{cid.toString(), gid.toString()});
        if (c.moveToFirst()) {
            do {
                SkuEntity o = new SkuEntity();
                o.set_id(c.getLong(0));
                o.setName(c.getString(1));
                o.setType(c.getInt(2));
                o.setCheck(c.getInt(3) == 1);
                o.setItem_no(c.getString(4));
                o.setSid(c.getLong(5));
                o.setGid(c.getInt(6));
                o.setSumMark(c.getInt(7));
                o.setSumStock(c.getInt(8));
                o.setSku_id(c.getLong(9));
                o.setPrice(c.getInt(10));
                result.add(o);
            } while (c.moveToNext());
        }
        c.close();

        return result;
    }

    /**
     * Empties the relation, colour/size and VIP price tables one after another while holding the
     * same lock as the synchronized add methods.
     */
    @Override
    public synchronized void delete() {
        mSQLiteDatabase.delete(skuRelaTableName, null, null);
        mSQLiteDatabase.delete(skuTableName, null, null);
        mSQLiteDatabase.delete(skuVipPriceTableName, null, null);
    }

}
