/*
 * Keeps a local SQLite cache of each goods item's colour and size attributes and of the SKU rows
 * that pair a colour with a size. smartSetSkus is the write path: it deletes the cached rows for
 * the incoming goods and SKUs, then inserts colours, sizes and SKU pairings. Colour and size row
 * ids are built by getAttrId, which joins the attribute id and the goods id as decimal digits. The
 * SKU rows store those same composite ids, and the join queries link the two tables through them.
 * Batch writes run in one transaction, roll back on any exception, and report it to Bugly instead
 * of throwing.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.LongSparseArray;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.hjq.toast.Toaster;
import com.zalbenor.business.basic.db.dao.SkuDao;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.db.entity.SkuRelateEntity;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.goods.GoodsSpecBean;
import com.zalbenor.business.basic.model.goods.GoodsStockBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A single instance is shared through instance(), so the synchronized methods below all lock on
 * that one object.
 */
public class SkuDaoImpl extends DbBaseService implements SkuDao {

    private SkuDaoImpl(Context context) {
        super(context);
    }

    /**
     * The holder class is initialised only on the first instance() call, and JVM class
     * initialisation makes that creation happen once across threads. BaseApplication's context
     * must be ready by then.
     */
    private static final class DaoHolder{
        static final SkuDao dao = new SkuDaoImpl(BaseApplication.get_context());
    }

    public static SkuDao instance(){
        return SkuDaoImpl.DaoHolder.dao;
    }

    /**
     * Each spec row is stored under its composite getAttrId id, with its name, the given type and
     * its goods id. smartSetSkus passes 1 for colours and 2 for sizes, and the read queries filter
     * on those values.
     */
    @Override
    public synchronized void addColorsSizes(List<GoodsSpecBean> v, int type) {
        if(v == null || v.size() == 0){
            return;
        }

        String sql = "insert into " + skuTableName
                + "(" + skuFieldNames[0] + "," + skuFieldNames[1] + "," + skuFieldNames[2] + "," + skuFieldNames[4]
                + ") values(?,?,?,?)";

        // item holds the row being bound, so the catch block can name the exact spec that failed.
        GoodsSpecBean item = null;
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (GoodsSpecBean temp : v) {
                item = temp;
                // Shops_goods_id must already be set on each bean, because smartSetSkus stamps it
                // before calling. The composite id depends on it.
                statement.bindLong(1, getAttrId(temp.getGoods_attr_id(),temp.getShops_goods_id()));
                statement.bindString(2, temp.getName());
                statement.bindLong(3, type);
                statement.bindLong(4,temp.getShops_goods_id());
                statement.executeInsert();
            }
            // If this line is not reached, endTransaction rolls back every insert in the batch,
            // not just the failing one.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            ResponseThrowable exception =  new ResponseThrowable(e);
            // When a row fails, the long toast and the crash report both carry that row's item
            // number and raw attribute id. A NumberFormatException from getAttrId ends up here
            // too.
            if(item != null){
                String errorMsg = String
                        .format("货号=%s : 错误属性ID=%s，请下架该商品后重新更新", item.getItem_no(), item.getGoods_attr_id());
                Toaster.showLong(errorMsg);
                exception.setMessage(errorMsg);
            }
            CrashReport.postCatchedException(exception);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    /**
     * Writes one row per SKU. Bind positions 1 to 19 line up with skuRelaFieldNames[0] to [18], so
     * the stock, price and the nine VIP price fields must stay in that order.
     */
    @Override
    public synchronized void addColorSizeRelates(List<GoodsStockBean> v) {
        if(v == null || v.size() == 0){
            return;
        }
        String sql = "insert into " + skuRelaTableName
                + "(" + skuRelaFieldNames[0] + "," + skuRelaFieldNames[1] + "," + skuRelaFieldNames[2]
                + "," + skuRelaFieldNames[3] + "," + skuRelaFieldNames[4] + "," + skuRelaFieldNames[5] + "," + skuRelaFieldNames[6]
                + "," + skuRelaFieldNames[7] + "," + skuRelaFieldNames[8] + "," + skuRelaFieldNames[9] + "," + skuRelaFieldNames[10]
                + "," + skuRelaFieldNames[11] + "," + skuRelaFieldNames[12] + "," + skuRelaFieldNames[13] + "," + skuRelaFieldNames[14]
                + "," + skuRelaFieldNames[15] + "," + skuRelaFieldNames[16] + "," + skuRelaFieldNames[17] + "," + skuRelaFieldNames[18]
                + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (GoodsStockBean temp : v) {
                // Properties is expected as "colour:size". For example, "12:7" on goods 345 stores
                // colour id 12345 and size id 7345.
                String[] ids = temp.getProperties().split(":");
                // With any other number of parts, both ids stay 0. getAttrId then gives "0345",
                // which parses to 345, the goods id alone.
                long colorId = 0, sizeId = 0;
                if (ids.length == 2) {
                    colorId = Long.parseLong(ids[0]);
                }
                if (ids.length == 2) {
                    sizeId = Long.parseLong(ids[1]);
                }
                statement.bindLong(1, temp.getSku_id());//sku_id
                statement.bindLong(2, getAttrId(colorId,temp.getShops_goods_id()));//颜色属性Id
                statement.bindLong(3, getAttrId(sizeId,temp.getShops_goods_id()));//尺码属性Id
                statement.bindLong(4, temp.getAvail_stock());//对应尺码有多少库存
                statement.bindLong(5,temp.getShops_goods_id());
                statement.bindLong(6, temp.getPrice());
                statement.bindLong(7, temp.getWarm_stock());
                statement.bindLong(8, temp.getAvg_price());
                statement.bindLong(9, temp.getCost_price());
                statement.bindLong(10, temp.getGross_stock());
                statement.bindLong(11,temp.getPricevip1());
                statement.bindLong(12,temp.getPricevip2());
                statement.bindLong(13,temp.getPricevip3());
                statement.bindLong(14,temp.getPricevip4());
                statement.bindLong(15,temp.getPricevip5());
                statement.bindLong(16,temp.getPricevip6());
                statement.bindLong(17,temp.getPricevip7());
                statement.bindLong(18,temp.getPricevip8());
                statement.bindLong(19,temp.getPricevip9());
                statement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure, such as a non-numeric part in the properties, rolls back the whole
            // batch. The failure is reported and not rethrown.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }

    /**
     * The method itself is not synchronized and its deletes run outside any transaction. Only the
     * three insert batches at the end lock and run atomically, each one on its own.
     */
    @Override
    public void smartSetSkus(List<GoodsListBean.GoodsBean> goods) {

        if(goods == null || goods.size() == 0){
            return;
        }
        Set<Long> goodIds = new HashSet<>();
        Set<Long> skuIds = new HashSet<>();
        List<GoodsSpecBean> colors = new ArrayList<>();
        List<GoodsSpecBean> sizes = new ArrayList<>();
        List<GoodsStockBean> skus = new ArrayList<>();
        for (GoodsListBean.GoodsBean bean : goods){
            // Duplicate goods or SKU ids collapse in the sets, so each id is deleted once.
            goodIds.add((long)bean.getId());
            for (GoodsSpecBean color : bean.getColors()){
                // The goods id and item number are stamped onto each spec here. addColorsSizes
                // needs the first for the composite id and the second for its error message.
                color.setShops_goods_id(bean.getId());
                color.setItem_no(bean.getItem_no());
            }
            for (GoodsSpecBean size : bean.getSizes()){
                size.setShops_goods_id(bean.getId());
                size.setItem_no(bean.getItem_no());
            }
            for (GoodsStockBean sku : bean.getSkuStock()){
                skuIds.add(sku.getSku_id());
            }
            colors.addAll(bean.getColors());
            sizes.addAll(bean.getSizes());
            skus.addAll(bean.getSkuStock());
        }
        if(goodIds.size() > 0){
            // Arrays.toString gives a form like "[3, 5]", and stripping the brackets leaves "3, 5"
            // for the SQL IN list.
            String goodIdsStr = Arrays.toString(goodIds.toArray()).replace("[", "").replace("]", "");
            String sql = "delete from " + skuTableName + " where " + skuFieldNames[4] + " in (" + goodIdsStr + ")";
            mSQLiteDatabase.execSQL(sql);
            for (Long goodId : goodIds) {
                // SKU rows are also cleared per goods id, one delete at a time, with the id bound
                // as a parameter.
                mSQLiteDatabase.delete(skuRelaTableName, skuRelaFieldNames[4] + "=?", new String[]{goodId.toString()});
            }
        }

        if(skuIds.size() > 0){
            String skuIdsStr = Arrays.toString(skuIds.toArray()).replace("[", "").replace("]", "");
            // A second pass removes any stored SKU row whose sku id is in the incoming data, even
            // when it sits under a goods id not in this batch.
            String sql = "delete from "+skuRelaTableName+" where "+skuRelaFieldNames[0]+" in ("+skuIdsStr+")";
            mSQLiteDatabase.execSQL(sql);
        }

        addColorsSizes(colors,1);
        addColorsSizes(sizes,2);
        addColorSizeRelates(skus);
    }

    /**
     * Returns an empty map when gradeId is null or 0. Otherwise it reads the column named price_
     * plus the grade number for the given SKU ids. For example, grade 3 reads price_3.
     */
    @Override
    public LongSparseArray<Integer> getVipPriceMapBySkuId(Integer gradeId, Set<Long> skuIds) {
        LongSparseArray<Integer> map = new LongSparseArray<>();
        if(gradeId == null || gradeId == 0){
            return map;
        }
        try {
            // A null skuIds set throws here inside the try. The exception is reported and an empty
            // map is returned.
            String idsStr = Arrays.toString(skuIds.toArray()).replace("[", "").replace("]", "");
            String sql = "select _id,price_"+gradeId+" from " + skuRelaTableName
                    + " where " + skuRelaFieldNames[0] + " in (" + idsStr + ")";
            Cursor cursor = mSQLiteDatabase.rawQuery(sql,null);
            if (cursor.moveToFirst()) {
                do {
                    // The key is the _id column read as an int and the value is the grade price.
                    map.put(cursor.getInt(0),cursor.getInt(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return map;
    }

    /**
     * The parameter is matched against the goods id column, and only type 1 (colour) rows are
     * returned. Columns are read by position: id, name, type, a check flag (stored as 1 for true)
     * and goods id.
     */
    @Override
    public List<SkuEntity> getColorsByItemNo(Integer goodsId) {
        String sql = "select * from " + skuTableName + " where " + skuFieldNames[4] + "=? and type=1";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql,new String[]{goodsId.toString()});
        List<SkuEntity> result = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SkuEntity entity = new SkuEntity();
                entity.set_id(cursor.getLong(0));
                entity.setName(cursor.getString(1));
                entity.setType(cursor.getInt(2));
                entity.setCheck(cursor.getInt(3) == 1);
                entity.setGid(cursor.getInt(4));
                result.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Same column layout as getColorsByItemNo but for type 2 (size) rows. It uses the explicit
     * field projection, and each entity's quantity starts at 0.
     */
    @Override
    public List<SkuEntity> getSizesByItemNo(Integer goodsId) {
        Cursor cursor = mSQLiteDatabase.query(skuTableName, skuFieldNames, skuFieldNames[2] + "=? and "+skuFieldNames[4]+"=?",
                new String[]{"2", goodsId.toString()}, null, null, null);
        List<SkuEntity> result = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SkuEntity Entity = new SkuEntity();
                Entity.set_id(cursor.getLong(0));
                Entity.setName(cursor.getString(1));
                Entity.setType(cursor.getInt(2));
                Entity.setCheck(cursor.getInt(3) == 1);
                Entity.setGid(cursor.getInt(4));
                Entity.setQty(0);
                result.add(Entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * colorId must be the composite colour id as stored. Each SKU row for that colour and goods
     * item is joined to its size row through the size id.
     */
    @Override
    public List<SkuEntity> getSizesByCid(Integer goodsId, Long colorId) {
        List<SkuEntity> result = new ArrayList<>();
        String sql = "select s.*, r."+skuRelaFieldNames[0]+", r."+skuRelaFieldNames[5]+",r."
                +skuRelaFieldNames[2]+",r."+skuRelaFieldNames[3]
                + " from " + skuRelaTableName + " r join " + skuTableName+" s"
                + " on r."+skuRelaFieldNames[2]+"= s."+skuFieldNames[0]
                + " where r." + skuRelaFieldNames[1] + "=? and r."+skuRelaFieldNames[4]+"=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{colorId.toString(),goodsId.toString()});
        // Positions 5 to 8 are read as the SKU fields, so s.* must yield exactly five columns
        // ahead of them.
        if (cursor.moveToFirst()) {
            do {
                SkuEntity Entity = new SkuEntity();
                Entity.set_id(cursor.getLong(0));
                Entity.setName(cursor.getString(1));
                Entity.setType(cursor.getInt(2));
                Entity.setCheck(cursor.getInt(3) == 1);
                Entity.setGid(cursor.getInt(4));
                Entity.setSku_id(cursor.getLong(5));
                Entity.setPrice(cursor.getInt(6));
                Entity.setSid(cursor.getLong(7));
                Entity.setTotalQty(cursor.getInt(8));
                result.add(Entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Same query as getSizesByCid. It also adds every sku id it finds to the caller's set, so that
     * set must be non-null and modifiable.
     */
    @Override
    public List<SkuEntity> getSizesAndSkuIdsByCid(Integer goodsId, Long colorId, Set<Long> skuIds) {
        List<SkuEntity> result = new ArrayList<>();
        String sql = "select s.*, r."+skuRelaFieldNames[0]+", r."+skuRelaFieldNames[5]+",r."
                +skuRelaFieldNames[2]+",r."+skuRelaFieldNames[3]
                + " from " + skuRelaTableName + " r join " + skuTableName+" s"
                + " on r."+skuRelaFieldNames[2]+"= s."+skuFieldNames[0]
                + " where r." + skuRelaFieldNames[1] + "=? and r."+skuRelaFieldNames[4]+"=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{colorId.toString(),goodsId.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity Entity = new SkuEntity();
                Entity.set_id(cursor.getLong(0));
                Entity.setName(cursor.getString(1));
                Entity.setType(cursor.getInt(2));
                Entity.setCheck(cursor.getInt(3) == 1);
                Entity.setGid(cursor.getInt(4));
                Entity.setSku_id(cursor.getLong(5));
                Entity.setPrice(cursor.getInt(6));
                Entity.setSid(cursor.getLong(7));
                Entity.setTotalQty(cursor.getInt(8));
                result.add(Entity);
                skuIds.add(Entity.getSku_id());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * The selected SKU columns come in a different order here: sku id, stock, then price. That is
     * why qty is read from 6 and price from 7, which is the reverse of getSizesByCid.
     */
    @Override
    public List<SkuEntity> getSizesAndQtyByCid(Integer goodsId, Long colorId) {
        String sql = "select s.*,r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[3] + ", r."+skuRelaFieldNames[5]+
                " from " + skuRelaTableName + " r join " + skuTableName+" s" +
                " on r."+skuRelaFieldNames[2]+"= s."+skuFieldNames[0]+" where r." + skuRelaFieldNames[1]
                + " =? and r."+skuRelaFieldNames[4]+" =?";
        List<SkuEntity> result = new ArrayList<>();
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{colorId.toString(),goodsId.toString()});
        if (cursor.moveToFirst()) {
            do {
                SkuEntity entity = new SkuEntity();
                entity.set_id(cursor.getLong(0));
                entity.setName(cursor.getString(1));
                entity.setType(cursor.getInt(2));
                entity.setCheck(cursor.getInt(3) == 1);
                entity.setGid(cursor.getInt(4));
                entity.setSku_id(cursor.getLong(5));
                entity.setTotalQty(cursor.getInt(6));
                entity.setPrice(cursor.getInt(7));
                result.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Looks up one SKU by sku id and goods id with the same column layout as getSizesAndQtyByCid.
     * It returns null when no row matches.
     */
    @Override
    public SkuEntity getSizesAndQtyBySkuid(Long goodsId, Long skuId) {
        String sql = "select s.*,r." + skuRelaFieldNames[0] + ", r." + skuRelaFieldNames[3] + ", r."+skuRelaFieldNames[5]+
                " from " + skuRelaTableName + " r join " + skuTableName+" s" +
                " on r."+skuRelaFieldNames[2]+"= s."+skuFieldNames[0]+" where r." + skuRelaFieldNames[0]
                + " =? and r."+skuRelaFieldNames[4]+" =?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{skuId.toString(),goodsId.toString()});
        SkuEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = new SkuEntity();
            entity.set_id(cursor.getLong(0));
            entity.setName(cursor.getString(1));
            entity.setType(cursor.getInt(2));
            entity.setCheck(cursor.getInt(3) == 1);
            entity.setGid(cursor.getInt(4));
            entity.setSku_id(cursor.getLong(5));
            entity.setTotalQty(cursor.getInt(6));
            entity.setPrice(cursor.getInt(7));
        }
        cursor.close();
        return entity;
    }

    @Override
    public SkuRelateEntity getDefaultSkuRelateByGoodsId(long goodsId) {
        // The sku table is joined twice: s1 supplies the colour name through the colour id and s2
        // the size name through the size id. With no ORDER BY, limit 1 returns whichever matching
        // row SQLite yields first.
        String sql = "select r.*,s1."+skuFieldNames[1]+",s2."+skuFieldNames[1]+" from " + skuRelaTableName +" r join "
                + skuTableName + " s1 on r."+skuRelaFieldNames[1]+"= s1."+skuFieldNames[0]+" join "+skuTableName
                +" s2 on r."+skuRelaFieldNames[2]+"= s2."+skuFieldNames[0]+" where r."+skuRelaFieldNames[4]+"="
                + goodsId +" limit 1";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        // An empty entity, not null, is returned when the goods item has no SKU rows.
        SkuRelateEntity entity = new SkuRelateEntity();
        if (cursor.moveToFirst()) {
            entity.setSku_id(cursor.getLong(0));
            entity.setColor_id(cursor.getLong(1));
            entity.setSize_id(cursor.getLong(2));
            entity.setTotal_qty(cursor.getInt(3));
            entity.setShops_goods_id(cursor.getInt(4));
            entity.setPrice(cursor.getInt(5));
            SkuEntity color = new SkuEntity();
            color.set_id(entity.getColor_id());
            // Both names are read from the last two columns, so these reads do not depend on how
            // many columns r.* has.
            color.setName(cursor.getString(cursor.getColumnCount() - 2));
            entity.setColor(color);
            SkuEntity size = new SkuEntity();
            size.set_id(entity.getSize_id());
            size.setName(cursor.getString(cursor.getColumnCount() - 1));
            entity.setSize(size);
        }
        cursor.close();
        return entity;
    }

    /**
     * Both ids must be composite ids as stored. The first match is returned, or an entity with
     * nothing set if none matches.
     */
    @Override
    public SkuRelateEntity getSkuRelate(long colorId, long sizeId) {
        String sql = "select * from " + skuRelaTableName +
                " where "+skuRelaFieldNames[1]+" =? and "+skuRelaFieldNames[2]+"=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(colorId), String.valueOf(sizeId)});
        SkuRelateEntity entity = new SkuRelateEntity();
        if (cursor.moveToFirst()) {
            entity.setSku_id(cursor.getLong(0));
            entity.setColor_id(cursor.getLong(1));
            entity.setSize_id(cursor.getLong(2));
            entity.setTotal_qty(cursor.getInt(3));
            entity.setShops_goods_id(cursor.getInt(4));
            entity.setPrice(cursor.getInt(5));
        }
        cursor.close();
        return entity;
    }

    /**
     * The id is matched against the goods id column, so this returns every SKU row of one goods
     * item. Only the first six columns are mapped.
     */
    @Override
    public List<SkuRelateEntity> getSkuRelateById(long id) {
        List<SkuRelateEntity> result = new ArrayList<>();
        String sql = "select * from " + skuRelaTableName+ " where "+skuRelaFieldNames[4]+"=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                SkuRelateEntity entity = new SkuRelateEntity();
                entity.setSku_id(cursor.getLong(0));
                entity.setColor_id(cursor.getLong(1));
                entity.setSize_id(cursor.getLong(2));
                entity.setTotal_qty(cursor.getInt(3));
                entity.setShops_goods_id(cursor.getInt(4));
                entity.setPrice(cursor.getInt(5));
                result.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * For each goods id, goodsFieldNames[6] is set to the sum of that item's SKU stock. If the
     * item has no SKU rows, SUM yields NULL and the column is set to NULL.
     */
    @Override
    public void updateTotalStock(Integer... ids) {
        if(ids == null || ids.length == 0){
            return;
        }
        String sql = "update " + goodsTableName
                + " set " + goodsFieldNames[6] + "=(select sum(s." + skuRelaFieldNames[3]
                + ") from "+ skuRelaTableName +" s where s."+skuRelaFieldNames[4]+"=?)"
                + " where " + goodsTableName + "." + goodsFieldNames[0] + "=?";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for(Integer id : ids){
                // The same id fills both parameters: the subquery's goods id and the row being
                // updated.
                statement.bindLong(1,id);
                statement.bindLong(2,id);
                statement.executeUpdateDelete();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // A failure on any id, including unboxing a null element, rolls back the updates for
            // all ids.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }
    }


    /**
     * Each value is a change added to the stored stock, not a new total. For example, stock 10
     * with a value of -3 becomes 7. Sku ids with no stored row are skipped by the UPDATE.
     */
    @Override
    public void updateSkuStock(LongSparseArray<Integer> map) {
        if(map == null || map.size() == 0){
            return;
        }
        String sql = "update " + skuRelaTableName
                + " set " + skuRelaFieldNames[3]
                + "=(" + skuRelaFieldNames[3] + " + ?)"
                + " where " + skuRelaFieldNames[0] + "=?";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (int i = 0; i < map.size(); i++) {
                long skuId = map.keyAt(i);
                statement.bindLong(1, map.get(skuId));
                statement.bindLong(2,skuId);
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
     * The id is a goods id. Its SKU rows and its colour and size rows are deleted in one
     * transaction. A null id becomes "=null" in the SQL, which matches no rows.
     */
    @Override
    public synchronized void deleteSkuById(Integer id) {
        String sql = "delete from " + skuRelaTableName + " where "+skuRelaFieldNames[4]+"="+id;
        String sql1 = "delete from " + skuTableName + " where "+skuFieldNames[4]+"="+id;
        mSQLiteDatabase.beginTransaction();
        try {
            mSQLiteDatabase.execSQL(sql);
            mSQLiteDatabase.execSQL(sql1);
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
        }
    }


    /**
     * The two deletes run without a transaction, so a failure in the second leaves the first in
     * effect.
     */
    @Override
    public synchronized void deleteAll() {
        mSQLiteDatabase.delete(skuTableName, null, null);
        mSQLiteDatabase.delete(skuRelaTableName, null, null);
    }

    /**
     * Joins the two numbers' decimal digits into one long. For example, attribute 12 and goods 345
     * give 12345. A NumberFormatException is thrown when the joined digits exceed the long range.
     */
    private Long getAttrId(long attrId,long goodid){
        String attrStr = String.format("%s%s",attrId,goodid);
        return Long.parseLong(attrStr);
    }
}
