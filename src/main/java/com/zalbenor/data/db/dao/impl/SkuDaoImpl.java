/*
 * Keeps a local SQLite cache of goods specifications in three tables: colour and size attributes,
 * SKU rows linking a colour and a size to stock and price, and per-SKU member price levels.
 * smartSetSkus is the main write path: it flattens a batch of goods, deletes their old rows, and
 * refills the tables through the batched insert methods inside transactions. Colour and size ids
 * are built by getAttrId from the attribute id and the goods id, so SKU rows can join back to
 * their attribute rows. The read methods join the SKU table with the attribute table and read
 * columns by position, so they depend on the table column order.
 */
package com.zalbenor.data.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.LongSparseArray;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.hjq.toast.Toaster;
import com.zalbenor.data.db.dao.SkuDao;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.dao.SkuRelateEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.GoodsSpecBean;
import com.zalbenor.data.model.GoodsStockBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Single shared instance backed by the database handle from DbBaseService; callers get it through
 * instance(), and the synchronized methods lock on that one object.
 */
public class SkuDaoImpl extends DbBaseService implements SkuDao {
    private SkuDaoImpl(Context context) {
        super(context);
    }

    /**
     * The holder class is not initialised until this first call, so the instance is created
     * lazily, and JVM class initialisation makes it happen only once.
     */
    public static SkuDao instance() {
        return DaoHolder.dao;
    }

    @Override
    public synchronized void addColorsSizes(List<GoodsSpecBean> skus, int type) {
        if (skus == null || skus.size() == 0) return;

        // Only columns 0, 1, 2 and 4 are written, so column 3, which the readers turn into the
        // check flag, keeps its table default.
        String sql = "insert into " + skuTableName + "(" +
                skuFieldNames[0] + "," + skuFieldNames[1] + "," + skuFieldNames[2] + "," + skuFieldNames[4] + ") values(?,?,?,?)";
        SQLiteStatement insertStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        // Holds the bean being processed so the catch block can name the item that failed.
        GoodsSpecBean bean = null;
        try {
            for (GoodsSpecBean goodsSpecBean : skus) {
                bean = goodsSpecBean;
                // The stored id combines the attribute id and the goods id, e.g. attribute 12 on
                // goods 345 gives 12345, so the same attribute on two goods gets two rows.
                insertStatement.bindLong(1, getAttrId(bean.getGoods_attr_id(),
                        bean.getShops_goods_id()));
                insertStatement.bindString(2, bean.getName());
                insertStatement.bindLong(3, type);
                insertStatement.bindLong(4, bean.getShops_goods_id());
                insertStatement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            if (bean != null) {
                // Shows a long toast with the item number and the bad attribute id of the bean
                // that was being processed.
                Toaster.showLong(String.format("货号=%s : 错误属性ID=%s，请下架该商品后重新更新",
                        bean.getItem_no(), bean.getGoods_attr_id()));
            }

            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            insertStatement.close();
        }
    }

    @Override
    public synchronized void addColorSizeRelates(List<GoodsStockBean> skus) {
        if (skus == null || skus.size() == 0) return;
        String sql = "insert into " + skuRelaTableName + "(" +
                skuRelaFieldNames[0] + "," + skuRelaFieldNames[1] + "," + skuRelaFieldNames[2] + "," +
                skuRelaFieldNames[3] + "," + skuRelaFieldNames[4] + "," + skuRelaFieldNames[5] +
                ") values(?,?,?,?,?,?)";
        SQLiteStatement insertStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (GoodsStockBean goodsSpecBean : skus) {
                // Properties are expected as "colourAttr:sizeAttr"; for example "12:7" on goods
                // 345 becomes colour 12345 and size 7345.
                String[] prop = goodsSpecBean.getProperties().split(":");
                // Entries that do not split into exactly two parts are skipped silently; the rest
                // of the batch is still inserted.
                if (prop.length != 2) continue;

                insertStatement.bindLong(1, goodsSpecBean.getSku_id());
                // A part that is not a number makes Long.parseLong throw, which rolls back the
                // whole batch.
                insertStatement.bindLong(2, getAttrId(Long.parseLong(prop[0]),
                        goodsSpecBean.getShops_goods_id()));
                insertStatement.bindLong(3, getAttrId(Long.parseLong(prop[1]),
                        goodsSpecBean.getShops_goods_id()));
                insertStatement.bindLong(4, goodsSpecBean.getAvail_stock());
                insertStatement.bindLong(5, goodsSpecBean.getShops_goods_id());
                insertStatement.bindLong(6, goodsSpecBean.getPrice());
                insertStatement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            insertStatement.close();
        }
    }

    @Override
    public synchronized void addVipPrices(List<GoodsStockBean> skuId) {
        if (skuId == null || skuId.size() == 0) return;
        String sql = "insert into " + skuVipPriceTableName + "(" +
                skuVipPriceFieldNames[0] + "," + skuVipPriceFieldNames[1] + "," + skuVipPriceFieldNames[2] +
                "," + skuVipPriceFieldNames[3] + "," + skuVipPriceFieldNames[4] + "," +
                skuVipPriceFieldNames[5] + "," + skuVipPriceFieldNames[6] + "," +
                skuVipPriceFieldNames[7] + "," + skuVipPriceFieldNames[8] + "," +
                skuVipPriceFieldNames[9] +
                ") values(?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement insertStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            // Each price level binds to its own placeholder in column order 2 to 10, matching
            // price field names 1 to 9.
            for (GoodsStockBean goodsSpecBean : skuId) {
                insertStatement.bindLong(1, goodsSpecBean.getSku_id());
                insertStatement.bindLong(2, goodsSpecBean.getPricevip1());
                insertStatement.bindLong(3, goodsSpecBean.getPricevip2());
                insertStatement.bindLong(4, goodsSpecBean.getPricevip3());
                insertStatement.bindLong(5, goodsSpecBean.getPricevip4());
                insertStatement.bindLong(6, goodsSpecBean.getPricevip5());
                insertStatement.bindLong(7, goodsSpecBean.getPricevip6());
                insertStatement.bindLong(8, goodsSpecBean.getPricevip7());
                insertStatement.bindLong(9, goodsSpecBean.getPricevip8());
                insertStatement.bindLong(10, goodsSpecBean.getPricevip9());
                insertStatement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            insertStatement.close();
        }
    }

    @Override
    public void smartSetSkus(List<GoodsListBean.GoodsBean> mGoodsBeans) {
        if (mGoodsBeans == null || mGoodsBeans.size() == 0) return;

        Set<Long> goodsIds = new HashSet<>();
        Set<Long> skuIds = new HashSet<>();
        List<GoodsSpecBean> mListColor = new ArrayList<>();
        List<GoodsSpecBean> mListSize = new ArrayList<>();
        List<GoodsStockBean> mSkuRelates = new ArrayList<>();
        for (GoodsListBean.GoodsBean bean : mGoodsBeans) {
            goodsIds.add((long) bean.getId());
            // Colours and sizes are stamped with their goods id and item number first, because
            // addColorsSizes binds the goods id into the combined id and shows the item number in
            // its error toast.
            for (GoodsSpecBean item : bean.getColors()) {
                item.setShops_goods_id(bean.getId());
                item.setItem_no(bean.getItem_no());
            }
            for (GoodsSpecBean item : bean.getSizes()) {
                item.setShops_goods_id(bean.getId());
                item.setItem_no(bean.getItem_no());
            }
            for (GoodsStockBean item : bean.getSkuStock()) {
                skuIds.add(item.getSku_id());
            }
            mListColor.addAll(bean.getColors());
            mListSize.addAll(bean.getSizes());
            mSkuRelates.addAll(bean.getSkuStock());
        }

        if (goodsIds.size() > 0) {
            // Turns the set into a comma list for the IN clause, e.g. [3, 8] becomes "3, 8".
            String goodsIdsString = Arrays.toString(goodsIds.toArray()).replace("[", "")
                    .replace("]", "");
            String sql = "delete from " + skuTableName + " where " + skuFieldNames[4]
                    + " in (" + goodsIdsString + ")";
            mSQLiteDatabase.execSQL(sql);
            // SKU rows are also removed by goods id, so SKUs dropped from the new data do not
            // linger.
            for (Long goodsId : goodsIds) {
                mSQLiteDatabase.delete(skuRelaTableName, skuRelaFieldNames[4] + "=?", new String[]{goodsId.toString()});
            }
        }
        // SKU and price rows are removed by SKU id as well, which covers SKU ids that were stored
        // under another goods id before.
        if (skuIds.size() > 0) {
            String skuIdsString = Arrays.toString(skuIds.toArray()).replace("[", "")
                    .replace("]", "");
            String deleteSkuRele = "delete from " + skuRelaTableName + " where " + skuRelaFieldNames[0]
                    + " in (" + skuIdsString + ")";
            String deletePrice = "delete from " + skuVipPriceTableName + " where " + skuVipPriceFieldNames[0]
                    + " in (" + skuIdsString + ")";
            mSQLiteDatabase.execSQL(deleteSkuRele);
            mSQLiteDatabase.execSQL(deletePrice);
        }
        // Inserts run in this order so the attribute rows exist before the SKU rows that refer to
        // them; each call uses its own transaction.
        addColorsSizes(mListColor, 1);
        addColorsSizes(mListSize, 2);
        addColorSizeRelates(mSkuRelates);
        addVipPrices(mSkuRelates);
    }

    @Override
    public LongSparseArray<Integer> getVipPriceMapBySkuId(Integer priceLevel,Set<Long> skuIds) {
        LongSparseArray<Integer> datas = new LongSparseArray<Integer>();

        try{
            // The ids are joined into the SQL text as an IN list, the same way smartSetSkus builds
            // its deletes.
            String skuIdsString = Arrays.toString(skuIds.toArray()).replace("[", "")
                    .replace("]", "");
            String sql = "select _id,price_"+priceLevel +" from " + skuVipPriceTableName
                    + " where " + skuVipPriceFieldNames[0] + " in (" + skuIdsString + ")";
            Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the SKU id and column 1 the chosen price level.
                    datas.put(cursor.getInt(0),cursor.getInt(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }

        return datas;
    }

    @Override
    public List<SkuEntity> getColorsByItemNo(Integer itemNo) {
        String sql = "select * from " + skuTableName + " where " + skuFieldNames[4] + "=? and type=1";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{itemNo.toString()});
        List<SkuEntity> colors = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SkuEntity skuEntity = new SkuEntity();
                // Reads by position: 0 id, 1 name, 2 type, 3 check flag where 1 means checked, 4
                // goods id.
                skuEntity.set_id(cursor.getLong(0));
                skuEntity.setName(cursor.getString(1));
                skuEntity.setType(cursor.getInt(2));
                skuEntity.setCheck(cursor.getInt(3) == 1);
                skuEntity.setGid(cursor.getInt(4));
                colors.add(skuEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return colors;
    }

    @Override
    public List<SkuEntity> getSizesByItemNo(Integer itemNo) {
        Cursor cursor = mSQLiteDatabase.query(skuTableName, skuFieldNames, skuFieldNames[2] + "=? and " +
                skuFieldNames[4] + "=?", new String[]{"2", itemNo.toString()}, null, null, null);
        List<SkuEntity> sizes = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SkuEntity skuEntity = new SkuEntity();
                skuEntity.set_id(cursor.getLong(0));
                skuEntity.setName(cursor.getString(1));
                skuEntity.setType(cursor.getInt(2));
                skuEntity.setCheck(cursor.getInt(3) == 1);
                skuEntity.setGid(cursor.getInt(4));
                // Quantity is not stored in this table, so every returned size starts at zero.
                skuEntity.setQty(0);
                sizes.add(skuEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    @Override
    public List<SkuEntity> getSizesByCid(Integer goodsId, Long colorId) {
        List<SkuEntity> sizes = new ArrayList<>();
        // Indices 0 to 4 come from s.*, so the reads below assume the attribute table has exactly
        // five columns; after them come SKU id, price, size id and stock.
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[5] + ",r." +
                skuRelaFieldNames[2] + ",r." + skuRelaFieldNames[3] + " from " +
                skuRelaTableName + " r join " + skuTableName + " s on r." + skuRelaFieldNames[2]
                + "= s." + skuFieldNames[0] + " where r." + skuRelaFieldNames[1] + "=?"
                + " and r." + skuRelaFieldNames[4] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{colorId.toString(),
                goodsId.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity skuEntity = new SkuEntity();
                skuEntity.set_id(cursor.getLong(0));
                skuEntity.setName(cursor.getString(1));
                skuEntity.setType(cursor.getInt(2));
                skuEntity.setCheck(cursor.getInt(3) == 1);
                skuEntity.setGid(cursor.getInt(4));
                skuEntity.setSku_id(cursor.getLong(5));
                // Column 6 is the SKU price and column 8 the SKU stock, as selected above.
                skuEntity.setPrice(cursor.getInt(6));
                skuEntity.setSid(cursor.getLong(7));
                skuEntity.setTotalQty(cursor.getInt(8));
                sizes.add(skuEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }


    @Override
    public List<SkuEntity> getSizesAndSkuIdsByCid(Integer goodsId, Long colorId,Set<Long> skuIds) {
        List<SkuEntity> sizes = new ArrayList<>();
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[5] + ",r." +
                skuRelaFieldNames[2] + ",r." + skuRelaFieldNames[3] + " from " +
                skuRelaTableName + " r join " + skuTableName + " s on r." + skuRelaFieldNames[2]
                + "= s." + skuFieldNames[0] + " where r." + skuRelaFieldNames[1] + "=?"
                + " and r." + skuRelaFieldNames[4] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{colorId.toString(),
                goodsId.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity skuEntity = new SkuEntity();
                skuEntity.set_id(cursor.getLong(0));
                skuEntity.setName(cursor.getString(1));
                skuEntity.setType(cursor.getInt(2));
                skuEntity.setCheck(cursor.getInt(3) == 1);
                skuEntity.setGid(cursor.getInt(4));
                skuEntity.setSku_id(cursor.getLong(5));
                skuEntity.setPrice(cursor.getInt(6));
                skuEntity.setSid(cursor.getLong(7));
                skuEntity.setTotalQty(cursor.getInt(8));
                sizes.add(skuEntity);
                skuIds.add(skuEntity.getSku_id());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    /**
     * 根据color_id 返回相关的sku列表
     */
    @Override
    public List<SkuEntity> getSizesAndQtyByCid(Integer goodsId, Long colorId) {
        // Selects the SKU columns in a different order from getSizesByCid: SKU id, then stock,
        // then price, and no size id.
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[3] + ", r."
                + skuRelaFieldNames[5] + " from " + skuRelaTableName + " r join " + skuTableName + " s on r."
                + skuRelaFieldNames[2] + "= s." + skuFieldNames[0] + " where r." + skuRelaFieldNames[1]
                + " =? and r." + skuRelaFieldNames[4] + " =?";
        List<SkuEntity> sizes = new ArrayList<>();
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{colorId.toString(),
                goodsId.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity skuEntity = new SkuEntity();
                skuEntity.set_id(cursor.getLong(0));
                skuEntity.setName(cursor.getString(1));
                skuEntity.setType(cursor.getInt(2));
                skuEntity.setCheck(cursor.getInt(3) == 1);
                skuEntity.setGid(cursor.getInt(4));
                skuEntity.setSku_id(cursor.getLong(5));
                // Index 6 is stock and 7 is price here, the reverse of getSizesByCid.
                skuEntity.setTotalQty(cursor.getInt(6));
                skuEntity.setPrice(cursor.getInt(7));
                sizes.add(skuEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sizes;
    }

    @Override
    public SkuEntity getSizesAndQtyBySkuid(Long goodsId, Long skuId) {
        String sql = "select s.*, r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[3] + ", r."
                + skuRelaFieldNames[5] + " from " + skuRelaTableName + " r join " + skuTableName + " s " +
                "on r." + skuRelaFieldNames[2] + "= s." + skuFieldNames[0] + " where r." + skuRelaFieldNames[0]
                + " =? and r." + skuRelaFieldNames[4] + " =?";
        SkuEntity skuEntity = null;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{skuId.toString(),
                goodsId.toString()});
        // Only the first row is read; a SKU id and goods id pair is expected to match at most one
        // row.
        if (cursor.moveToFirst()) {
            skuEntity = new SkuEntity();
            skuEntity.set_id(cursor.getLong(0));
            skuEntity.setName(cursor.getString(1));
            skuEntity.setType(cursor.getInt(2));
            skuEntity.setCheck(cursor.getInt(3) == 1);
            skuEntity.setGid(cursor.getInt(4));
            skuEntity.setSku_id(cursor.getLong(5));
            skuEntity.setTotalQty(cursor.getInt(6));
            skuEntity.setPrice(cursor.getInt(7));
        }
        cursor.close();
        return skuEntity;
    }

    /**
     * 根据商品ID获取默认的sku规格条目
     *
     * @param goodsId 商品ID
     */
    @Override
    public SkuRelateEntity getDefaultSkuRelateByGoodsId(long goodsId) {
        // Joins the attribute table twice, once for the colour name and once for the size name;
        // the goods id goes straight into the SQL text. With limit 1 and no ordering, which SKU
        // comes back is up to SQLite.
        String sql = "select r.*, s1." + skuFieldNames[1] + ", s2." + skuFieldNames[1] + " from " +
                skuRelaTableName + " r join " + skuTableName + " s1 on r." + skuRelaFieldNames[1] +
                "= s1." + skuFieldNames[0] + " join " + skuTableName + " s2 on r." + skuRelaFieldNames[2]
                + "= s2." + skuFieldNames[0] + " where r." + skuRelaFieldNames[4] + "=" + goodsId +
                " limit 1";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        // An empty entity is returned, never null, when the goods has no SKU rows, so callers must
        // check its fields.
        SkuRelateEntity skuEntity = new SkuRelateEntity();
        if (cursor.moveToFirst()) {
            // Columns 0 to 5 of r.* are SKU id, colour id, size id, stock, goods id and price, the
            // same order they are inserted in.
            skuEntity.setSku_id(cursor.getLong(0));
            skuEntity.setColor_id(cursor.getLong(1));
            skuEntity.setSize_id(cursor.getLong(2));
            skuEntity.setTotal_qty(cursor.getInt(3));
            skuEntity.setShops_goods_id(cursor.getInt(4));
            skuEntity.setPrice(cursor.getInt(5));
            SkuEntity color = new SkuEntity();
            color.set_id(skuEntity.getColor_id());
            // The two names are the last two columns, so reading them from the end does not depend
            // on how many columns r.* has.
            color.setName(cursor.getString(cursor.getColumnCount() - 2));
            skuEntity.setColor(color);
            SkuEntity size = new SkuEntity();
            size.set_id(skuEntity.getSize_id());
            size.setName(cursor.getString(cursor.getColumnCount() - 1));
            skuEntity.setSize(size);
        }
        cursor.close();
        return skuEntity;
    }

    @Override
    public SkuRelateEntity getSkuRelate(long colorId, long sizeId) {
        String sql = "select * from " + skuRelaTableName + " where "
                + skuRelaFieldNames[1] + " =?" + " and " + skuRelaFieldNames[2] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(colorId),
                String.valueOf(sizeId)});
        // As in getDefaultSkuRelateByGoodsId, a miss gives an empty entity rather than null.
        SkuRelateEntity skuEntity = new SkuRelateEntity();
        if (cursor.moveToFirst()) {
            skuEntity.setSku_id(cursor.getLong(0));
            skuEntity.setColor_id(cursor.getLong(1));
            skuEntity.setSize_id(cursor.getLong(2));
            skuEntity.setTotal_qty(cursor.getInt(3));
            skuEntity.setShops_goods_id(cursor.getInt(4));
            skuEntity.setPrice(cursor.getInt(5));
        }
        cursor.close();
        return skuEntity;
    }

    @Override
    public List<SkuRelateEntity> getSkuRelateById(long shopsGoodsId) {
        List<SkuRelateEntity> skuRelateEntities = new ArrayList<>();
        String sql = "select * from " + skuRelaTableName + " where " + skuRelaFieldNames[4] + "=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(shopsGoodsId)});
        if (cursor.moveToFirst()) {
            do {
                SkuRelateEntity skuEntity = new SkuRelateEntity();
                skuEntity.setSku_id(cursor.getLong(0));
                skuEntity.setColor_id(cursor.getLong(1));
                skuEntity.setSize_id(cursor.getLong(2));
                skuEntity.setTotal_qty(cursor.getInt(3));
                skuEntity.setShops_goods_id(cursor.getInt(4));
                skuEntity.setPrice(cursor.getInt(5));
                skuRelateEntities.add(skuEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skuRelateEntities;
    }

    @Override
    public void updateTotalStock(Integer... goodIds) {
        if (goodIds == null || goodIds.length == 0) return;

        String sql = "update " + goodsTableName + " set " + goodsFieldNames[6] + "=(" +
                "select sum(s." + skuRelaFieldNames[3] + ") from " + skuRelaTableName + " s " +
                "where s." + skuRelaFieldNames[4] + "=?) where " + goodsTableName + "." +
                goodsFieldNames[0] + "=?";
        SQLiteStatement updateStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (Integer goodsId : goodIds) {
                // Both placeholders take the same id: one picks the SKU rows to sum, the other the
                // goods row to update.
                updateStatement.bindLong(1, goodsId);
                updateStatement.bindLong(2, goodsId);
                updateStatement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            updateStatement.close();
        }
    }

    @Override
    public void updateSkuStock(LongSparseArray<Integer> array) {
        if (array == null || array.size() == 0) return;

        String sql = "update " + skuRelaTableName + " set " + skuRelaFieldNames[3] + "=(" +
                skuRelaFieldNames[3] + " + ?)" + " where " + skuRelaFieldNames[0] + "=?";
        SQLiteStatement updateStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            // All changes share one transaction, so a failure rolls back every change in the
            // array.
            for (int i = 0; i < array.size(); i++) {
                Long skuId = array.keyAt(i);
                updateStatement.bindLong(1, array.get(skuId));
                updateStatement.bindLong(2, skuId);
                updateStatement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            updateStatement.close();
        }
    }

    @Override
    public synchronized void deleteSkuById(Integer goodsId) {
        String priceDelSql = "delete from " + skuVipPriceTableName + " where " +
                skuVipPriceFieldNames[0] + " in (select r." + skuRelaFieldNames[0] + " from " +
                skuRelaTableName + " r where r." + skuRelaFieldNames[4] + "=" + goodsId + ")";
        String relSql = "delete from " + skuRelaTableName + " where " + skuRelaFieldNames[4] +
                "=" + goodsId;
        String skuSql = "delete from " + skuTableName + " where " + skuFieldNames[4] + "=" + goodsId;
        mSQLiteDatabase.beginTransaction();
        try {
            // Prices go first because the subquery finds their SKU ids through SKU rows; deleting
            // the SKU rows first would leave those price rows behind.
            mSQLiteDatabase.execSQL(priceDelSql);
            mSQLiteDatabase.execSQL(relSql);
            mSQLiteDatabase.execSQL(skuSql);
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }

    @Override
    public synchronized void deleteAll() {
        mSQLiteDatabase.delete(skuTableName, null, null);
        mSQLiteDatabase.delete(skuRelaTableName, null, null);
        mSQLiteDatabase.delete(skuVipPriceTableName, null, null);
    }

    /**
     * Joins the two numbers as decimal text and parses it back, e.g. 12 and 345 give 12345; a
     * result longer than a long can hold throws NumberFormatException.
     */
    private Long getAttrId(long goodsAttrId, long shopsGoodsId) {
        return Long.parseLong(String.format("%s%s", goodsAttrId, shopsGoodsId));
    }

    /**
     * Built with the application context, so the singleton does not keep any activity alive.
     */
    private static final class DaoHolder {
        static final SkuDao dao = new SkuDaoImpl(BaseApplication.get_context());
    }
}
