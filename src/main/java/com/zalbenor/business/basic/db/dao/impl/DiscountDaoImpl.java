/*
 * Keeps a table of discounted SKU prices per shop and customer in SQLite, reached through a lazily
 * built singleton. Server discount lists enter through smartSetDiscounts, which either replaces a
 * customer's rows outright or diffs them against stored prices and routes each item to
 * addDiscounts, updateDiscounts or deleteDiscounts. Locally edited discounts go through
 * checkDiscount, which may spread one price to every SKU of a goods item before saveDiscount
 * deletes the affected SKU rows and re-inserts through batchAddDiscount; deleteOrAddDiscount does
 * the same without filtering. All writes use the shared mSQLiteDatabase, and a transaction opened
 * inside another one nests, so a failed inner batch rolls back the outer work. The read methods
 * join the discount table with the SKU and goods tables to build display rows.
 */
package com.zalbenor.business.basic.db.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.LongSparseArray;

import com.frame.core.BaseApplication;
import com.frame.core.db.DbBaseService;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.dao.DiscountDao;
import com.zalbenor.business.basic.db.entity.DiscountLocalBean;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuRelateEntity;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.DiscountListBean;
import com.zalbenor.business.util.AppHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DiscountDaoImpl extends DbBaseService implements DiscountDao {

    /**
     * Holder class: the JVM builds the single DAO with the application context only on the first
     * call to instance(), and class initialisation makes that step thread-safe.
     */
    private static final class DaoHolder {
        static final DiscountDao dao = new DiscountDaoImpl(BaseApplication.get_context());
    }

    public static DiscountDao instance() {return DiscountDaoImpl.DaoHolder.dao;}

    public DiscountDaoImpl(Context context) {super(context);}

    @Override
    public void addDiscounts(Integer shop_id, List<DiscountListBean.DataBean.DiscountBean> data) {
        // Columns 1 to 6 of fieldNames are bound below as shop, customer, SKU, price, update time
        // and shop goods id; column 0 is left out of the insert.
        String INSERT_ALL = "insert into " + tableName + "(" + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] + ") values (?,?,?,?,?,?)";
        // Compiled once and rebound for each bean; every bind overwrites the previous bean's value
        // at that index.
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(INSERT_ALL);
        mSQLiteDatabase.beginTransaction();
        try {
            for (DiscountListBean.DataBean.DiscountBean d : data) {
                stat.bindLong(1, shop_id);
                stat.bindLong(2, d.getCustomerid());
                stat.bindLong(3, d.getSkuid());
                stat.bindLong(4, d.getPrice());
                stat.bindString(5, d.getUpdate_time());
                stat.bindLong(6, d.getShop_goods_id());
                // Beans with a non-empty deleted_at are bound but never inserted, so a list made
                // only of deletions adds nothing.
                if (StringUtils.isEmpty(d.getDeleted_at())) {
                    stat.executeInsert();
                }
            }
            // Reached only when every insert succeeded; any exception, including the one a null
            // list throws in the loop, skips it, so endTransaction rolls back all inserts and the
            // error goes to CrashReport instead of the caller.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            stat.close();
        }
    }

    @Override
    public void updateDiscounts(Integer shop_id, List<DiscountListBean.DataBean.DiscountBean> data) {
        // Matches rows by shop, customer and SKU and rewrites only price and update time; a bean
        // with no stored row changes zero rows and is not inserted.
        String UPDATE_ALL = "update " +
                tableName + " set " +
                fieldNames[4] + "=?, " +
                fieldNames[5] + "=? " +
                "where " +
                fieldNames[1] + "=? " +
                "and " +
                fieldNames[2] + "=? " +
                "and " +
                fieldNames[3] + "=?";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(UPDATE_ALL);
        mSQLiteDatabase.beginTransaction();
        try {
            for (DiscountListBean.DataBean.DiscountBean d : data) {
                stat.bindLong(1, d.getPrice());
                stat.bindString(2, d.getUpdate_time());
                stat.bindLong(3, shop_id);
                stat.bindLong(4, d.getCustomerid());
                stat.bindLong(5, d.getSkuid());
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
    public void deleteDiscounts(Integer shop_id, List<DiscountListBean.DataBean.DiscountBean> data) {
        // Returns early on null or empty input, before any statement is compiled.
        if (data == null || data.size() == 0) {
            return;
        }
        // Deletes by shop, customer and SKU alone, whatever the bean's price or deleted_at.
        String DELETE_ALL = "delete from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(DELETE_ALL);
        mSQLiteDatabase.beginTransaction();
        try {
            for (DiscountListBean.DataBean.DiscountBean d : data) {
                stat.bindLong(1, shop_id);
                stat.bindLong(2, d.getCustomerid());
                stat.bindLong(3, d.getSkuid());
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
    public void smartSetDiscounts(Integer shop_id, List<DiscountListBean.DataBean.DiscountBean> sources, boolean isAll) {
        // An empty list returns at once, so neither mode clears anything for the customer.
        if (sources == null || sources.size() == 0) {
            return;
        }

        // The customer id comes from the first source only; every source is taken to belong to
        // that customer and to shop_id.
        int customerId = sources.get(0).getCustomerid();
        // Without isAll, every stored row for this shop and customer is dropped and the sources
        // are inserted, so the list fully replaces that customer's discounts; deleted sources are
        // skipped by addDiscounts.
        if (!isAll) {
            String DELETE_ALL = "delete from " +
                    tableName + " where " +
                    fieldNames[1] + "=" + shop_id + " and " +
                    fieldNames[2] + "=" + customerId;
            // addDiscounts opens a transaction nested in this one; if its inserts fail it does not
            // mark itself successful, so this endTransaction rolls back the delete as well.
            mSQLiteDatabase.beginTransaction();
            try {
                mSQLiteDatabase.execSQL(DELETE_ALL);
                addDiscounts(shop_id, sources);
                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        } else {
            // With isAll, stored SKU and price pairs for this shop and customer are loaded so that
            // each source can be diffed against them.
            String QUERY_DISCOUNT_BY_SID = "select " +
                    fieldNames[3] + "," +
                    fieldNames[4] + " ," +
                    fieldNames[5] + " from " +
                    tableName + " where " +
                    fieldNames[1] + "=? " +
                    "and " +
                    fieldNames[2] + "=?";
            Cursor cursor = mSQLiteDatabase.rawQuery(QUERY_DISCOUNT_BY_SID, new String[]{shop_id.toString(), Integer.toString(customerId)});
            LongSparseArray<Integer> pM = new LongSparseArray<>();
            if (cursor.moveToFirst()) {
                do {
                    // The key is the SKU column and the value the stored price; a SKU stored twice
                    // keeps the last row read.
                    pM.put(cursor.getLong(0), cursor.getInt(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
            List<DiscountListBean.DataBean.DiscountBean> u = new ArrayList<>();
            List<DiscountListBean.DataBean.DiscountBean> d = new ArrayList<>();
            // Sources are removed from the caller's list as they are classified, so what remains
            // after the loop is exactly the set to insert.
            if (pM.size() > 0) {
                Iterator<DiscountListBean.DataBean.DiscountBean> sIt = sources.iterator();
                while (sIt.hasNext()) {
                    DiscountListBean.DataBean.DiscountBean m = sIt.next();
                    Integer v = pM.get(m.getSkuid());
                    // Example: stored {11:90, 12:80}; sources are SKU 11 at 85, SKU 12 deleted,
                    // SKU 13 at 70 and SKU 14 deleted. SKU 11 goes to updates, 12 to deletes, 13
                    // stays for insert and 14 is dropped.
                    if (v != null) {
                        if (!StringUtils.isEmpty(m.getDeleted_at())) {
                            d.add(m);
                        } else {
                            // v is unboxed here, so this compares values; an unchanged price leads
                            // to no write at all.
                            if (v != m.getPrice()) {
                                u.add(m);
                            }
                        }
                        sIt.remove();
                        // Removing the key makes a later source with the same SKU look new, so it
                        // takes the insert path or is dropped if deleted.
                        pM.remove(m.getSkuid());
                        pM.size();
                    } else {
                        if (!StringUtils.isEmpty(m.getDeleted_at())) {
                            sIt.remove();
                        }
                    }
                }
            }
            // The three writers each use their own transaction, so a failure in one does not undo
            // the others; with no stored rows, every source reaches addDiscounts, which skips the
            // deleted ones.
            addDiscounts(shop_id, sources);
            updateDiscounts(shop_id, u);
            deleteDiscounts(shop_id, d);
        }
    }

    @Override
    public void checkDiscount(List<DiscountLocalBean> discountLocalBeans) {
        if (discountLocalBeans == null || discountLocalBeans.size() == 0) {
            return;
        }
        int shopId = discountLocalBeans.get(0).getShop_id();
        int customerId = discountLocalBeans.get(0).getCustomerid();
        // When the order-discount sync setting is on, prices are grouped by goods item; otherwise
        // the records are saved as given.
        if (AppHelper.checkOrderDiscountSync()) {
            // Goods ids come from the full list before filtering, so a goods item whose records
            // are all filtered out is still handled below.
            Set<Long> goodsIds = new HashSet<>();
            for (DiscountLocalBean discountLocalBean : discountLocalBeans) {
                goodsIds.add(discountLocalBean.getShops_goods_id());
            }
            // Works on a copy so that the filtering and per-goods draining below leave
            // discountLocalBeans intact for the per-SKU save path.
            List<DiscountLocalBean> iDiscountLocalBeans = new ArrayList<>(discountLocalBeans);

            //过滤掉没有优惠的记录
            Set<Long> ids = new HashSet<>();
            Iterator<DiscountLocalBean> iterator = iDiscountLocalBeans.iterator();
            while (iterator.hasNext()) {
                DiscountLocalBean recordBean = iterator.next();
                ids.add(recordBean.getSkuId());
                // Records whose favourable price equals the VIP price carry no discount and leave
                // the copy, so they do not count toward the distinct prices below.
                if (recordBean.getFavPrice() == recordBean.getVipPrice()) {
                    iterator.remove();
                } else {
                    if (recordBean.getPrice() == recordBean.getFavPrice()
                            && recordBean.getPrice() == recordBean.getVipPrice()) {
                        iterator.remove();
                    }
                }
            }

            // Each pass drains one goods item's records from the copy and gathers their distinct
            // favourable prices.
            for (Long id : goodsIds) {
                Set<Integer> fav = new HashSet<>();
                Iterator<DiscountLocalBean> goodsIterator = iDiscountLocalBeans.iterator();
                while (goodsIterator.hasNext()) {
                    DiscountLocalBean recordBean = goodsIterator.next();
                    if (recordBean.getShops_goods_id() == id) {
                        fav.add(recordBean.getFavPrice());
                        goodsIterator.remove();
                    }
                }


                // More than one distinct price, or none because every record was filtered out,
                // means the records are saved per SKU as sent.
                boolean isContinue = fav.size() != 1;
                if (!isContinue) {
                    // A single price is still saved per SKU when the customer's stored rows for
                    // this goods item already hold more than one price, so a mixed stored set is
                    // not flattened.
                    List<DiscountLocalBean> originalDisCountLocal = instance().getDiscountByCustomer(customerId, id);
                    if (originalDisCountLocal != null) {
                        Set<Integer> oFav = new HashSet<>();
                        for (DiscountLocalBean localDisCount : originalDisCountLocal) {
                            oFav.add(localDisCount.getFavPrice());
                        }
                        if (oFav.size() > 1) {
                            isContinue = true;
                        }
                    }
                }


                if (isContinue) {
                    // Takes the records from the unfiltered input, so filtered ones still reach
                    // saveDiscount, which deletes their stored rows.
                    List<DiscountLocalBean> currentSkuRecord = new ArrayList<>();
                    for (DiscountLocalBean td : discountLocalBeans) {
                        if (td.getShops_goods_id() == id) {
                            currentSkuRecord.add(td);
                        }
                    }
                    saveDiscount(currentSkuRecord);
                } else {
                    //同一优惠价应用到该商品的全部sku
                    int f = fav.iterator().next();
                    List<SkuRelateEntity> list = SkuDaoImpl.instance().getSkuRelateById(id);
                    List<DiscountLocalBean> currentSkuRecord = new ArrayList<>();
                    for (SkuRelateEntity entity : list) {
                        DiscountLocalBean d = new DiscountLocalBean();
                        d.setShop_id(shopId);
                        d.setSkuId(entity.getSku_id());
                        d.setPrice(entity.getPrice());
                        d.setFavPrice(f);
                        d.setShops_goods_id(entity.getShops_goods_id());
                        d.setUpdate_time(TimeUtils.getNowString());
                        d.setCustomerid(customerId);
                        currentSkuRecord.add(d);
                    }
                    saveDiscount(currentSkuRecord);
                }
            }
        } else {
            // saveDiscount removes entries from the list it is given, so the caller's list shrinks
            // here.
            saveDiscount(discountLocalBeans);
        }

    }

    @Override
    public void saveDiscount(List<DiscountLocalBean> discountBeans) {
        if (discountBeans == null || discountBeans.size() == 0) {
            return;
        }
        int shopId = discountBeans.get(0).getShop_id();
        int customerId = discountBeans.get(0).getCustomerid();
        Set<Long> ids = new HashSet<>();
        //1.检查
        Iterator<DiscountLocalBean> iterator = discountBeans.iterator();
        while (iterator.hasNext()) {
            DiscountLocalBean recordBean = iterator.next();
            // SKU ids are collected before filtering, so a record dropped below still has its
            // stored row deleted; sending a favourable price equal to the VIP price therefore
            // clears that SKU's discount.
            ids.add(recordBean.getSkuId());
            if (recordBean.getFavPrice() == recordBean.getVipPrice()) {
                iterator.remove();
            } else {
                if (recordBean.getPrice() == recordBean.getFavPrice() && recordBean.getPrice() == recordBean.getVipPrice()) {
                    iterator.remove();
                }
            }
        }

        //2.删除原有记录
        LogUtils.i("执行 del content=>" + ids.size() + "--add:" + discountBeans.size());
        mSQLiteDatabase.beginTransaction();
        try {
            if (ids.size() > 0) {
                // Example: ids {11, 12} print as "[11, 12]" and become "11, 12" for the in clause.
                String idsRule = Arrays.toString(ids.toArray()).replace("[", "").replace("]", "");
                // Shop and customer come from the first bean, so every bean must share them. This
                // delete shares a transaction with the insert, so a failed insert rolls it back.
                String DELETE_ALL = "delete from " + tableName + " where " + fieldNames[1] + "=" + shopId + " and " + fieldNames[2] + "=" + customerId + " and " + fieldNames[3] + " in (" + idsRule + ")";
                mSQLiteDatabase.execSQL(DELETE_ALL);
            }

            //3.加入新的记录
            if (discountBeans.size() > 0) {
                // Errors inside batchAddDiscount are reported there and do not reach this method's
                // caller.
                batchAddDiscount(discountBeans);
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }

    }

    @Override
    public void deleteOrAddDiscount(List<DiscountLocalBean> discountBeans) {
        // Unlike saveDiscount, nothing is filtered: every bean's SKU row is deleted and every bean
        // is inserted again with its favourable price.
        if (discountBeans == null || discountBeans.size() == 0) {
            return;
        }
        // Shop and customer come from the first bean, so every bean is taken to share them.
        int shopId = discountBeans.get(0).getShop_id();
        int customerId = discountBeans.get(0).getCustomerid();
        Set<Long> del = new HashSet<>();
        Iterator<DiscountLocalBean> iterator = discountBeans.iterator();
        //1.检查
        while (iterator.hasNext()) {
            DiscountLocalBean bean = iterator.next();
            del.add(bean.getSkuId());
        }
        LogUtils.i("执行 del content=>" + del.size() + "--add:" + discountBeans.size());
        mSQLiteDatabase.beginTransaction();
        try {
            if (del.size() > 0) {
                String idsRule = Arrays.toString(del.toArray()).replace("[", "").replace("]", "");
                String DELETE_ALL = "delete from " + tableName + " where " + fieldNames[1] + "=" + shopId + " and " + fieldNames[2] + "=" + customerId + " and " + fieldNames[3] + " in (" + idsRule + ")";
                mSQLiteDatabase.execSQL(DELETE_ALL);
            }

            //3.加入新的记录
            if (discountBeans.size() > 0) {
                batchAddDiscount(discountBeans);
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }

    }

    @Override
    public void batchAddDiscount(List<DiscountLocalBean> discountBeans) {
        // Unlike addDiscounts, the price column gets the favourable price, the update time is the
        // current time, and no bean is skipped.
        String INSERT_ALL = "insert into " + tableName + "(" + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4]
                + "," + fieldNames[5] + "," + fieldNames[6] + ") values (?,?,?,?,?,?)";
        SQLiteStatement stat = mSQLiteDatabase.compileStatement(INSERT_ALL);
        // When called from saveDiscount or deleteOrAddDiscount this transaction nests inside
        // theirs; called alone, it commits the batch as one unit or rolls all of it back.
        mSQLiteDatabase.beginTransaction();
        try {
            for (DiscountLocalBean bean : discountBeans) {
                stat.bindLong(1, bean.getShop_id());
                stat.bindLong(2, bean.getCustomerid());
                stat.bindLong(3, bean.getSkuId());
                stat.bindLong(4, bean.getFavPrice());
                stat.bindString(5, TimeUtils.getNowString());
                stat.bindLong(6, bean.getShops_goods_id());
                stat.executeInsert();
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
    public LongSparseArray<Integer> getFavPriceMapBySkuId(Integer customerId, Set<Long> ids) {
        LongSparseArray<Integer> priceMap = new LongSparseArray<>();
        try {

            // The shop comes from the app setting rather than an argument, and the SKU ids are
            // inlined into the in clause, formatted as in saveDiscount.
            int shopId = AppHelper.getShopId();
            String idsRule = Arrays.toString(ids.toArray()).replace("[", "").replace("]", "");
            String QUERY_DISCOUNT_BY_SID = "select " +
                    fieldNames[3] + "," +
                    fieldNames[4] + " from " +
                    tableName + " where " +
                    fieldNames[1] + "=? " +
                    "and " +
                    fieldNames[2] + "=? " +
                    "and " +
                    fieldNames[3] + " in (" + idsRule + ")";
            Cursor cursor = mSQLiteDatabase.rawQuery(QUERY_DISCOUNT_BY_SID, new String[]{String.valueOf(shopId), String.valueOf(customerId)});
            if (cursor.moveToFirst()) {
                do {
                    // Keys are read as int and widened to long; values are the stored discounted
                    // prices.
                    priceMap.put(cursor.getInt(0), cursor.getInt(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.d("优惠获取失败");
        }

        return priceMap;
    }


    @Override
    public List<OpGoodsEntity> getListByCustomer(Integer customerId, Integer warehouseId) {
        // A null warehouse yields an empty list without querying.
        if(warehouseId==null){
            return new ArrayList<>();
        }
        // The innermost select keeps only SKU relate rows that have a discount row for this
        // customer, because its where clause tests d; the outer joins then add the colour name via
        // cid, the size name via sid, and the item number from the goods table filtered by
        // warehouse_id.
        String SQL = "select " +
                "g.item_no, b._id,b.cid,b.sid,b.gid,b.price,b.fav_price," +
                "b.colorname,b.sizename from " +
                "(" +
                "select " +
                "x.*, " +
                "m.name as sizename from " +
                "(" +
                "select " +
                "z.* , " +
                "s.name as colorname from " +
                "(" +
                "select " +
                "r.* , " +
                "d.price as fav_price from " +
                "whb_goods_sku_relate as r LEFT JOIN " +
                "whb_discount as d ON d.sku_id = r._id " +
                "where d.customer_id = ?" +
                ") as z " +
                "LEFT JOIN " +
                "whb_goods_sku as s ON z.cid = s._id" +
                ") as x " +
                "LEFT JOIN " +
                "whb_goods_sku as m ON x.sid = m._id" +
                ") as b " +
                "LEFT JOIN " +
                "whb_goods as g ON b.gid = g._id where warehouse_id = ?";
        // Customer and warehouse are bound as strings in the order of the two placeholders.
        Cursor cursor = mSQLiteDatabase.rawQuery(SQL, new String[]{customerId.toString(), warehouseId.toString()});
        List<OpGoodsEntity> result = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                OpGoodsEntity d = new OpGoodsEntity();
                /*按照字段的编号取出,和sql中的编号一致*/
                d.setItemNo(cursor.getString(0));
                d.setSkuId(cursor.getLong(1));
                d.setCid(cursor.getLong(2));
                d.setSid(cursor.getLong(3));
                d.setGid(cursor.getInt(4));
                d.setPrice(cursor.getInt(5));
                d.setFavPrice(cursor.getInt(6));
                d.setColor(cursor.getString(7));
                d.setSize(cursor.getString(8));
                result.add(d);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;

    }

    @Override
    public List<DiscountLocalBean> getDiscountByCustomer(Integer customerId, Long gid) {
        // Same join as getListByCustomer but limited to one goods id, and it also selects the
        // goods' shop_id as column 9.
        String SQL = "select " +
                "g.item_no,b._id,b.cid,b.sid,b.gid,b.price," +
                "b.fav_price,b.colorname,b.sizename,g.shop_id from " +
                "(" +
                "select " +
                "x.*, " +
                "m.name as sizename from " +
                "(" +
                "select " +
                "z.* , " +
                "s.name as colorname from " +
                "(" +
                "select " +
                "r.* , " +
                "d.price as fav_price from " +
                "whb_goods_sku_relate as r LEFT JOIN " +
                "whb_discount as d ON d.sku_id = r._id " +
                "where d.customer_id = ?" +
                ") as z " +
                "LEFT JOIN " +
                "whb_goods_sku as s ON z.cid = s._id" +
                ") as x " +
                "LEFT JOIN " +
                "whb_goods_sku as m ON x.sid = m._id" +
                ") as b " +
                "LEFT JOIN " +
                "whb_goods as g ON b.gid = g._id where g._id = ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(SQL, new String[]{customerId.toString(), gid.toString()});
        List<DiscountLocalBean> result = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                DiscountLocalBean d = new DiscountLocalBean();
                // The customer comes from the argument; the rest is read by select-list index: SKU
                // at 1, goods at 4, list price at 5, discounted price at 6 and shop at 9.
                d.setCustomerid(customerId);
                /*按照字段的编号取出,和sql中的编号一致*/
                d.setSkuId(cursor.getLong(1));
                d.setShops_goods_id(cursor.getInt(4));
                d.setPrice(cursor.getInt(5));
                d.setFavPrice(cursor.getInt(6));
                d.setShop_id(cursor.getInt(9));
                result.add(d);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    @Override
    public void deleteBySkuIdAndCustomerIds(Integer csid, String skuIds) {
        // skuIds is a comma-separated id string inlined into the in clause, such as "3,5"; only
        // the customer id is bound, and the shop is not part of the match.
        mSQLiteDatabase.delete(tableName, fieldNames[2] + "=? and " + fieldNames[3] + " in (" + skuIds + ")", new String[]{csid.toString()});
    }

    @Override
    public void deleteByCustomerIds(List<CustomerBean> ids) {
        // Null or empty input returns without touching the table.
        if (ids == null) {
            return;
        }
        if (ids.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (CustomerBean customerBean : ids) {
            sb.append(customerBean.getId()).append(",");
        }
        // Drops the trailing comma: ids 4 and 9 build "4,9," and end as "4,9".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String s = sb.toString();
        // Removes rows for these customers across every shop.
        String DELETE_ALL = "delete from " + tableName + " where " + fieldNames[2] + " in (" + s + ")";
        mSQLiteDatabase.execSQL(DELETE_ALL);
    }

    @Override
    public void delete(Integer shops_id) {
        // Removes every discount row for this shop, across all customers.
        mSQLiteDatabase.delete(tableName, fieldNames[1] + "=?", new String[]{shops_id.toString()});
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row in the table.
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
