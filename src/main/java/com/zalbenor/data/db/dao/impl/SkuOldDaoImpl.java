/*
 * Keeps colors and sizes as rows of one sku table, told apart by field 2 (1 for a color, 2 for a
 * size). A relation table links a color id and a size id to a quantity and a price, and a third
 * table holds VIP prices in one column per level. The color and size writers query first and
 * insert only when the id is missing for that shop. The relation and VIP price writers update the
 * existing row instead. Reads join the sku rows to their relations, and delete empties all three
 * tables together.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.dao.SkuRelateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * OldData-Access-Object
 */
public class SkuOldDaoImpl extends DbBaseService implements SkuOldDao {


    public SkuOldDaoImpl(Context context) {
        super(context);
    }

    /**
     * Returns the instance that DaoHolder builds with the application context the first time the
     * holder class is used.
     */
    public static SkuOldDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public synchronized void addColor(Integer colorId, String colorName, Integer shop_id, String item_no) {
        // Fields 0 and 5 both get the color id, and field 2 is 1 to mark a color. Field 3 is left
        // unset, and the reads treat column 3 equal to 1 as checked.
        ContentValues color = new ContentValues();
        color.put(skuFieldNames[0], colorId);
        color.put(skuFieldNames[1], colorName);
        color.put(skuFieldNames[2], 1);
        color.put(skuFieldNames[4], item_no);
        color.put(skuFieldNames[5], colorId);
        color.put(skuFieldNames[6], shop_id);
        // A duplicate is judged by id (field 5) and shop (field 6) only, not by item_no. A color
        // already stored for the shop is not inserted again, and the existing row is left
        // unchanged.
        Cursor cursor = mSQLiteDatabase.query(skuTableName, new String[]{
                        skuFieldNames[0]},
                skuFieldNames[5] + " =?" + " and " + skuFieldNames[6] + "=?", new String[]{colorId.toString(), shop_id.toString()}, null, null, null);
        if (!cursor.moveToFirst())
            mSQLiteDatabase.insert(skuTableName, null, color);
        cursor.close();
    }

    @Override
    public synchronized void addSize(Integer sizeId, String sizeName, Integer shop_id, String item_no) {
        ContentValues size = new ContentValues();
        size.put(skuFieldNames[0], sizeId);
        size.put(skuFieldNames[1], sizeName);
        // Same flow as addColor, but with type 2 to mark a size.
        size.put(skuFieldNames[2], 2);
        size.put(skuFieldNames[4], item_no);
        size.put(skuFieldNames[5], sizeId);
        size.put(skuFieldNames[6], shop_id);
        Cursor cursor = mSQLiteDatabase.query(skuTableName, new String[]{
                        skuFieldNames[0]},
                skuFieldNames[5] + " =?" + " and " + skuFieldNames[6] + "=?", new String[]{sizeId.toString(), shop_id.toString()}, null, null, null);
        if (!cursor.moveToFirst())
            mSQLiteDatabase.insert(skuTableName, null, size);
        cursor.close();
    }

    @Override
    public void addColorSizeRelate(Integer colorId, Integer sizeId, Integer qty, Long conventionId, Integer price, Integer shops_goods_id) {
        // Looks up the relation by its sku id (field 0). For example, the first call with
        // conventionId 501 inserts a row linking the color and size. A later call with 501 changes
        // only the quantity and price, not the color or size.
        Cursor cursor = mSQLiteDatabase.query(skuRelaTableName, new String[]{skuFieldNames[0]}, skuRelaFieldNames[0] + "=?", new String[]{conventionId.toString()}, null, null, null);
        if (!cursor.moveToFirst())
            addRelate(new SkuRelateEntity(conventionId, colorId, sizeId, qty, price, shops_goods_id));
        else
            updateRelate(new SkuRelateEntity(cursor.getLong(0), qty, price));
        cursor.close();
    }

    @Override
    public synchronized void addRelate(SkuRelateEntity relateEntity) {
        ContentValues relate = new ContentValues();
        // The quantity goes into fields 3, 4 and 7, and the price into fields 6 and 8.
        // updateRelate later rewrites only fields 4, 6 and 8, so fields 3 and 7 keep the quantity
        // from this insert.
        relate.put(skuRelaFieldNames[0], relateEntity.getSku_id());
        relate.put(skuRelaFieldNames[1], relateEntity.getColor_id());
        relate.put(skuRelaFieldNames[2], relateEntity.getSize_id());
        relate.put(skuRelaFieldNames[3], relateEntity.getTotal_qty());
        relate.put(skuRelaFieldNames[4], relateEntity.getTotal_qty());
        relate.put(skuRelaFieldNames[5], relateEntity.getShops_goods_id());
        relate.put(skuRelaFieldNames[6], relateEntity.getPrice());
        relate.put(skuRelaFieldNames[7], relateEntity.getTotal_qty());
        relate.put(skuRelaFieldNames[8], relateEntity.getPrice());
        mSQLiteDatabase.insert(skuRelaTableName, null, relate);
    }

    @Override
    public void addVipPrice(Long sku_id, Integer vipLevel, Integer price) {
        ContentValues relate = new ContentValues();
        // Creates a row keyed by sku id with only the column for this level set. For example,
        // level 2 writes column "price_2", and the other level columns stay unset.
        relate.put(skuVipPirceFieldNames[0], sku_id);
        relate.put("price_" + vipLevel, price);
        mSQLiteDatabase.insert(skuVipPriceTableName, null, relate);
    }

    @Override
    public void autoAddVipPrice(Long sku_id, Integer vipLevel, Integer price) {
        // Level 0 stores nothing.
        if (vipLevel == 0) {
            return;
        }
        // When a row already exists, the value read back from field 0 (the sku id) is passed on as
        // the row id. For example, calls for sku 77 with level 1 and then level 2 give one row
        // with price_1 and price_2 set.
        Cursor cursor = mSQLiteDatabase.query(skuVipPriceTableName, new String[]{skuVipPirceFieldNames[0]}, skuVipPirceFieldNames[0] + " =?", new String[]{sku_id.toString()}, null, null, null);
        if (!cursor.moveToFirst())
            addVipPrice(sku_id, vipLevel, price);
        else
            updateVipPrice(cursor.getInt(0), vipLevel, price);
        cursor.close();
    }

    @Override
    public void updateVipPrice(Integer rowId, Integer vipLevel, Integer price) {
        ContentValues relate = new ContentValues();
        // The column name is built from the level, and every row whose field 0 equals rowId gets
        // this price.
        relate.put("price_" + vipLevel, price);
        mSQLiteDatabase.update(skuVipPriceTableName, relate, skuVipPirceFieldNames[0] + " =?", new String[]{rowId.toString()});
    }

    @Override
    public void updateRelate(SkuRelateEntity relateEntity) {
        ContentValues relate = new ContentValues();
        // Matches on sku id (field 0), turned into text by string concatenation. The color and
        // size are not changed.
        relate.put(skuRelaFieldNames[4], relateEntity.getTotal_qty());
        relate.put(skuRelaFieldNames[6], relateEntity.getPrice());
        relate.put(skuRelaFieldNames[8], relateEntity.getPrice());
        mSQLiteDatabase.update(skuRelaTableName, relate, skuRelaFieldNames[0] + "=?", new String[]{relateEntity.getSku_id() + ""});
    }

    @Override
    public List<SkuEntity> getColorsWithQtyByItemNo(Integer shop_id) {
        // Picks type-1 rows for the shop only, with no item-number filter. The subquery adds up
        // field 3 of every relation whose color (field 1) equals the sku row's field 0. That field
        // is set only when the relation is inserted, so later quantity updates do not change this
        // sum.
        String sql = "select s.*, (select sum(r." + skuRelaFieldNames[3] + ") from " + skuRelaTableName + " r where r." + skuRelaFieldNames[1] + "=s." + skuFieldNames[0] + ")" + " from " + skuTableName + " s where s." + skuFieldNames[2] + "=1 and s." + skuFieldNames[6] + "=?";
        Cursor color_cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shop_id.toString()});
        List<SkuEntity> skus = new ArrayList<>();
        SkuEntity sku;
        if (color_cursor.moveToFirst()) {
            do {
                sku = new SkuEntity();
                // Indices 0 to 6 assume that s.* returns exactly seven columns, which puts the
                // computed sum at index 7.
                sku.set_id(color_cursor.getLong(0));
                sku.setName(color_cursor.getString(1));
                sku.setType(color_cursor.getInt(2));
                sku.setCheck(color_cursor.getInt(3) == 1);
                sku.setItem_no(color_cursor.getString(4));
                sku.setSid(color_cursor.getLong(5));
                sku.setGid(color_cursor.getInt(6));
                sku.setQty(color_cursor.getInt(7));
                skus.add(sku);
            } while (color_cursor.moveToNext());
        }
        color_cursor.close();
        return skus;
    }

    @Override
    public List<SkuEntity> getSizesWithQtyAndColor(Integer shop_id, Long color_id) {
        List<SkuEntity> sizes = new ArrayList<>();
        // An inner join, so sizes with no relation for this color are left out. The color id is
        // bound first because its ? comes in the ON clause, before the shop ? in WHERE. Relation
        // fields 3, 4, 0 and 8 are appended at indices 7 to 10.
        String sql = "select s.*, r." + skuRelaFieldNames[3] + ", r." + skuRelaFieldNames[4] + ", r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[8] + " from " + skuTableName + " s join " + skuRelaTableName + " r on s." + skuFieldNames[0] + "=r." + skuRelaFieldNames[2] + " and r." + skuRelaFieldNames[1] + "=? where s." + skuFieldNames[2] + "=2 and s." + skuFieldNames[6] + "=?";
        Cursor size_cursor = mSQLiteDatabase.rawQuery(sql, new String[]{color_id.toString(), shop_id.toString()});
        SkuEntity sku;
        if (size_cursor.moveToFirst()) {
            do {
                sku = new SkuEntity();
                sku.set_id(size_cursor.getLong(0));
                sku.setName(size_cursor.getString(1));
                sku.setType(size_cursor.getInt(2));
                sku.setCheck(size_cursor.getInt(3) == 1);
                sku.setItem_no(size_cursor.getString(4));
                sku.setSid(size_cursor.getLong(5));
                sku.setGid(size_cursor.getInt(6));
                sku.setQty(size_cursor.getInt(7));
                // Qty (index 7) is the quantity from the insert. TotalQty (index 8) is field 4,
                // the one updateRelate rewrites.
                sku.setTotalQty(size_cursor.getInt(8));
                sku.setSku_id(size_cursor.getLong(9));
                sku.setPrice(size_cursor.getInt(10));
                sizes.add(sku);
            } while (size_cursor.moveToNext());
        }
        size_cursor.close();
        return sizes;
    }


    @Override
    public synchronized void delete() {
        // Empties the relation, sku and VIP price tables. Being synchronized, it cannot run at the
        // same time as addColor, addSize or addRelate.
        mSQLiteDatabase.delete(skuRelaTableName, null, null);
        mSQLiteDatabase.delete(skuTableName, null, null);
        mSQLiteDatabase.delete(skuVipPriceTableName, null, null);
    }


    private static final class DaoHolder {
        static final SkuOldDao dao = new SkuOldDaoImpl(BaseApplication.get_context());
    }

}
