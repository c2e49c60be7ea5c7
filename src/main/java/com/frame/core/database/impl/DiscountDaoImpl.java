/*
 * Keeps per-customer discount prices in a SQLite table reached through the inherited tableName,
 * fieldNames and mSQLiteDatabase, one row per shop, customer and SKU with a price, update time and
 * shop-goods id. Server discount lists enter through smartSetDiscounts, which compares them with
 * stored rows and splits the work among addDiscounts, updateDiscounts and deleteDiscounts. Locally
 * edited prices enter through checkDiscount, which passes them to saveDiscount; saveDiscount and
 * deleteOrAddDiscount delete by SKU and reinsert through batchAddDiscount. Read methods join the
 * table with the goods and SKU tables to return priced SKU lists. smartSetDiscounts and
 * saveDiscount remove elements from the list they are given.
 */
package com.frame.core.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.LongSparseArray;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.DiscountDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.database.entity.DiscountDaoBean;
import com.frame.core.database.entity.DiscountLocalBean;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.discount.DiscountListBean;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DiscountDaoImpl extends DbBaseService implements DiscountDao {

    /**
     * Holder class for the shared instance: the JVM initialises it once, on the first call to
     * instance(), so the DAO is built lazily with the application context.
     */
    private static final class DaoHolder {
        static final DiscountDao dao = new DiscountDaoImpl(BaseApplication.get_context());
    }

    public static DiscountDao instance() {
        return DaoHolder.dao;
    }

    public DiscountDaoImpl(Context context) {
        super(context);
    }

    @Override
    public void addDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> items) {
        // From the bind order, fieldNames[1] to [6] are the shop id, customer id, SKU id, price,
        // update time and shop-goods id columns; the other methods use the same indexes.
        String sql = "insert into " + tableName + "(" + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] +
                ") values (?,?,?,?,?,?)";

        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            // One compiled statement is reused for every item, and each bind overwrites the value
            // left by the previous row.
            for (DiscountListBean.DataBean.DiscountBean item : items) {
                statement.bindLong(1, shopId);
                statement.bindLong(2, item.getCustomerid());
                statement.bindLong(3, item.getSkuid());
                statement.bindLong(4, item.getPrice());
                statement.bindString(5, item.getUpdate_time());
                statement.bindLong(6, item.getShop_goods_id());

                // Items with a non-empty deleted_at still get bound but are never inserted, so
                // callers may pass server lists that contain deletions.
                if (StringUtils.isEmpty(item.getDeleted_at())) {
                    statement.executeInsert();
                }
            }
            // Reached only if no insert threw; on an exception the transaction ends without being
            // marked successful, so its inserts are rolled back and the error is only reported,
            // not rethrown.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            statement.close();
        }

    }

    @Override
    public void updateDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> items) {
        // Sets price and update time for the row matching shop, customer and SKU; the shop-goods
        // id column is left as stored.
        String sql = "update " + tableName + " set " + fieldNames[4] + "=?, " + fieldNames[5] + "=? where " + fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (DiscountListBean.DataBean.DiscountBean item : items) {
                statement.bindLong(1, item.getPrice());
                statement.bindString(2, item.getUpdate_time());
                statement.bindLong(3, shopId);
                statement.bindLong(4, item.getCustomerid());
                statement.bindLong(5, item.getSkuid());
                // A missing row matches nothing and is skipped without error, so an update never
                // creates a row.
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

    @Override
    public void deleteDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> items) {
        // An empty or null list returns before a statement is compiled.
        if (items == null || items.size() == 0) {
            return;
        }
        String sql = "delete from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[2] + "=? and " + fieldNames[3] + "=?";
        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (DiscountListBean.DataBean.DiscountBean item : items) {
                statement.bindLong(1, shopId);
                statement.bindLong(2, item.getCustomerid());
                statement.bindLong(3, item.getSkuid());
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
     * Merges a server list for one customer into the table. With isClearly false it replaces
     * everything stored for that shop and customer. With isClearly true it diffs: for example,
     * stored {101: 50} and incoming sku 101 at 45, sku 102 at 30 and sku 103 deleted gives an
     * update for 101, an insert for 102, and 103 is dropped.
     */
    @Override
    public void smartSetDiscounts(Integer shopId, List<DiscountListBean.DataBean.DiscountBean> items, boolean isClearly) {

        if (items == null || items.size() == 0) {
            return;
        }

        // The customer comes from the first item only, so every item is expected to belong to the
        // same customer.
        int customerId = items.get(0).getCustomerid();

        // The wipe and the reinsert share one transaction; addDiscounts nests inside it, so
        // failing inserts also undo the delete.
        if (!isClearly) {
            String sql = "delete from " + tableName + " where " + fieldNames[1] + "=" + (shopId) + " and " + fieldNames[2] + "=" + customerId;
            mSQLiteDatabase.beginTransaction();
            try {
                mSQLiteDatabase.execSQL(sql);
                addDiscounts(shopId, items);
                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
            return;
        }

        // Reads the stored SKU id and price for this shop and customer to build the lookup used by
        // the diff below.
        String sql = "select " + fieldNames[3] + "," + fieldNames[4] + " ," + fieldNames[5] + " from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[2] + "=?";

        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{shopId.toString(), Integer.toString(customerId)});

        // Maps SKU id to stored price; the update-time column is selected but not read.
        LongSparseArray<Integer> idMap = new LongSparseArray<>();

        if (cursor.moveToFirst()) {
            do {
                idMap.put(cursor.getLong(0), cursor.getInt(1));
            } while (cursor.moveToNext());
        }

        cursor.close();


        List<DiscountListBean.DataBean.DiscountBean> updateList = new ArrayList<>();
        List<DiscountListBean.DataBean.DiscountBean> deleteList = new ArrayList<>();

        // With no stored rows the loop is skipped and every item goes to addDiscounts, which
        // itself skips items carrying deleted_at.
        if (idMap.size() > 0) {
            Iterator<DiscountListBean.DataBean.DiscountBean> iterator = items.iterator();
            while (iterator.hasNext()) {

                DiscountListBean.DataBean.DiscountBean item = iterator.next();

                Integer discount = idMap.get(item.getSkuid());

                // A stored SKU is removed from items so it is not inserted again; it is deleted
                // when the server marks it deleted, updated when the price differs (the Integer is
                // unboxed for the comparison), and left alone otherwise.
                if (discount != null) {
                    if (!StringUtils.isEmpty(item.getDeleted_at())) {
                        deleteList.add(item);
                    } else if (discount != item.getPrice()) {
                        updateList.add(item);
                    }
                    iterator.remove();
                    idMap.remove(item.getSkuid());
                    idMap.size();
                } else {
                    // A deletion for a SKU that is not stored has nothing to remove, so it is just
                    // dropped from the insert list.
                    if (!StringUtils.isEmpty(item.getDeleted_at())) {
                        iterator.remove();
                    }
                }
            }
        }

        // The three writes run in separate transactions, in this order; what remains in items at
        // this point is only SKUs new to the table.
        addDiscounts(shopId, items);
        updateDiscounts(shopId, updateList);
        deleteDiscounts(shopId, deleteList);
    }

    /**
     * Saves locally edited discounts for one shop and customer, both taken from the first element.
     * When order discount sync is on, prices are handled per shop-goods id: a single uniform new
     * price may be spread to every SKU of that goods; otherwise the given items are saved as they
     * are.
     */
    @Override
    public void checkDiscount(List<DiscountLocalBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        int shopId = list.get(0).getShopId();
        int customerId = list.get(0).getCustomerId();

        if (AppHelper.checkOrderDiscountSync()) {//开启下单同步
            Set<Long> shopGoodsIds = new HashSet<>();
            for (DiscountLocalBean d : list) {
                shopGoodsIds.add(d.getShopsGoodsId());
            }

            // Works on a copy, so filtering here leaves the caller's list intact for the per-goods
            // lookups below.
            List<DiscountLocalBean> _list = new ArrayList<>(list);
            Set<Long> skuIds = new HashSet<>();
            //按款筛选
            Iterator<DiscountLocalBean> iterator = _list.iterator();
            // Drops items whose new price equals the customer price, since those need no stored
            // discount.
            while (iterator.hasNext()) {
                DiscountLocalBean ld = iterator.next();
                skuIds.add(ld.getSkuId());
                if (ld.getFavPrice() == ld.getVipPrice()) {
                    iterator.remove();
                } else if (ld.getPrice() == ld.getFavPrice() && ld.getPrice() == ld.getVipPrice()) {//都相等，则不需要改变
                    iterator.remove();
                }
            }

            // Each pass collects the distinct new prices of the remaining items for one goods and
            // removes them from the copy.
            for (long shopGoodsId : shopGoodsIds) {
                Set<Double> favList = new HashSet<>();
                Iterator<DiscountLocalBean> iterator1 = _list.iterator();
                while (iterator1.hasNext()) {
                    DiscountLocalBean ld = iterator1.next();
                    if (ld.getShopsGoodsId() == shopGoodsId) {
                        favList.add(ld.getFavPrice());
                        iterator1.remove();
                    }
                }

                // Stays true when no changed item remains for this goods (empty set) or when its
                // items carry more than one new price; then the given items for that goods are
                // saved unchanged.
                boolean checkByAPI = true;
                //是否要调取接口方式
                if (favList.size() == 1) {
                    // With one uniform new price, the stored discounts for the whole goods decide:
                    // if they already differ among themselves the given items are saved as is,
                    // otherwise the single price is applied to every SKU of the goods.
                    List<DiscountLocalBean> vipPriceList = instance().getDiscountByCustomer(customerId, shopGoodsId);
                    if (vipPriceList != null) {
                        Set<Double> vipPriceSets = new HashSet<>();
                        for (DiscountLocalBean d : vipPriceList) {
                            vipPriceSets.add(d.getFavPrice());
                        }
                        checkByAPI = vipPriceSets.size() > 1;//只有当所有的数据没有统一优惠时 才采用API接口状态
                    } else {
                        checkByAPI = false;
                    }
                }


                if (checkByAPI) {
                    List<DiscountLocalBean> listx = new ArrayList<>();
                    for (DiscountLocalBean bean : list) {
                        if (bean.getShopsGoodsId() == shopGoodsId) {
                            listx.add(bean);
                        }
                    }

                    saveDiscount(listx);
                } else {//使用约束
                    // favList has exactly one element here, so this is the uniform price.
                    double matchPrice = favList.iterator().next();

                    List<DiscountLocalBean> listx = new ArrayList<>();
                    //使用约束模式，需要忽略本地数据库，直接回填价格
                    List<SkuRelateEntity> list1 = SkuDaoImpl.instance().getSkuRelateById(shopGoodsId);
                    // Builds one entry per SKU linked to the goods, so SKUs the user did not touch
                    // also receive the uniform price.
                    for (SkuRelateEntity bean : list1) {
                        DiscountLocalBean discountLocalBean = new DiscountLocalBean();
                        discountLocalBean.setShopId(shopId);
                        discountLocalBean.setSkuId(bean.getSku_id());
                        discountLocalBean.setPrice(bean.getPrice());//使用约束模式，可以忽略。
                        discountLocalBean.setFavPrice(matchPrice);
                        discountLocalBean.setShopsGoodsId(bean.getShops_goods_id());
                        discountLocalBean.setUpdateTime(TimeUtils.getNowString());
                        discountLocalBean.setCustomerId(customerId);
                        listx.add(discountLocalBean);
                    }
                    saveDiscount(listx);
                }
            }
        } else {//直接更新
            // Without order sync the caller's own list is passed, so saveDiscount removes filtered
            // items from it.
            saveDiscount(list);
        }
    }

    /**
     * Deletes stored rows for every given SKU, then reinserts only the changed ones. Items whose
     * new price equals the customer price are removed from the given list, so their rows are
     * deleted without replacement: price 100, new 80, customer 90 is reinserted; new 90, customer
     * 90 is only deleted.
     */
    @Override
    public void saveDiscount(List<DiscountLocalBean> discountLocalBeans) {
        if (discountLocalBeans == null || discountLocalBeans.size() == 0) {
            return;
        }
        //清除要删除的数据，并且更新批发价格
        int shopId = discountLocalBeans.get(0).getShopId();
        int customerId = discountLocalBeans.get(0).getCustomerId();
        // Collected before filtering, so skipped items are part of the delete too.
        Set<Long> delId = new HashSet<>();

        Iterator<DiscountLocalBean> iterator = discountLocalBeans.iterator();
        while (iterator.hasNext()) {
            DiscountLocalBean ld = iterator.next();
            delId.add(ld.getSkuId());
            if (ld.getFavPrice() == ld.getVipPrice()) {
                iterator.remove();
            } else if (ld.getPrice() == ld.getFavPrice() && ld.getPrice() == ld.getVipPrice()) {//都相等，则不需要改变
                iterator.remove();
            }
        }

        {
            LogUtils.i("执行 del content=>" + delId.size() + "--add:" + discountLocalBeans.size());
        }
        mSQLiteDatabase.beginTransaction();
        try {
            if (delId.size() > 0) {
                // Turns the set into a bare SQL list, e.g. {12, 15} becomes "[12, 15]" and then
                // "12, 15" for the IN clause.
                String content = Arrays.toString(delId.toArray()).replace("[", "").replace("]", "");
                String sql_delete_all = "delete from " + tableName + " where "
                        + fieldNames[1] + "=" + shopId + " and "
                        + fieldNames[2] + "=" + customerId + " and "
                        + fieldNames[3] + " in (" + content + ")";

                // The delete shares a transaction with batchAddDiscount, so it rolls back if the
                // inserts fail.
                mSQLiteDatabase.execSQL(sql_delete_all);
            }
            // Can be empty after filtering; then the transaction holds only the delete.
            if (discountLocalBeans.size() > 0) {
                batchAddDiscount(discountLocalBeans);
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }

    }

    /**
     * Same delete-then-insert as saveDiscount, but every given item is reinserted with no
     * filtering, and the caller's list is left unchanged.
     */
    @Override
    public void deleteOrAddDiscount(List<DiscountLocalBean> discountLocalBeans) {
        if (discountLocalBeans == null || discountLocalBeans.size() == 0) {
            return;
        }
        //清除要删除的数据，并且更新批发价格
        int shopId = discountLocalBeans.get(0).getShopId();
        int customerId = discountLocalBeans.get(0).getCustomerId();
        Set<Long> delId = new HashSet<>();
        // Duplicate SKU ids collapse in the set, while duplicate items are still each inserted.
        for (DiscountLocalBean ld : discountLocalBeans) {
            delId.add(ld.getSkuId());
        }

        {
            LogUtils.i("执行 del content=>" + delId.size() + "--add:" + discountLocalBeans.size());
        }

        mSQLiteDatabase.beginTransaction();
        try {
            if (delId.size() > 0) {
                String content = Arrays.toString(delId.toArray()).replace("[", "").replace("]", "");
                String sql_delete_all = "delete from " + tableName + " where "
                        + fieldNames[1] + "=" + shopId + " and "
                        + fieldNames[2] + "=" + customerId + " and "
                        + fieldNames[3] + " in (" + content + ")";

                mSQLiteDatabase.execSQL(sql_delete_all);
            }
            if (discountLocalBeans.size() > 0) {
                batchAddDiscount(discountLocalBeans);
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } finally {
            mSQLiteDatabase.endTransaction();
        }

    }

    /**
     * Inserts every item without checking for an existing row. When called inside saveDiscount or
     * deleteOrAddDiscount this transaction nests in theirs.
     */
    @Override
    public void batchAddDiscount(List<DiscountLocalBean> list) {
        String sql = "insert into " + tableName + "(" + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5] + "," + fieldNames[6] +
                ") values (?,?,?,?,?,?)";

        SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            for (DiscountLocalBean item : list) {
                statement.bindLong(1, item.getShopId());
                statement.bindLong(2, item.getCustomerId());
                statement.bindLong(3, item.getSkuId());
                // The new price is stored as text from the double, e.g. 12.5 becomes "12.5", and
                // the update time is always the current time, not a value from the item.
                statement.bindString(4, String.valueOf(item.getFavPrice()));
                statement.bindString(5, TimeUtils.getNowString());
                statement.bindLong(6, item.getShopsGoodsId());
                statement.executeInsert();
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
     * Returns stored SKU id to price for the current shop and the given customer, limited to the
     * given SKUs; on any error it reports it and returns what was read so far, possibly empty.
     */
    @Override
    public LongSparseArray<Integer> getFavPriceMapBySkuId(Integer customerId, Set<Long> skuIds) {
        LongSparseArray<Integer> idMap = new LongSparseArray<>();

        try {
            int shopId = AppHelper.getShopId();

            // Same set-to-list conversion as in saveDiscount; the ids go into the SQL text, while
            // shop and customer are bound.
            String content = Arrays.toString(skuIds.toArray()).replace("[", "").replace("]", "");

            String sql = "select " + fieldNames[3] + "," + fieldNames[4] + " from " + tableName + " where " + fieldNames[1] + "=? and " + fieldNames[2] + "=? and " +
                    fieldNames[3] + " in (" + content + ")";

            Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(shopId), String.valueOf(customerId)});

            if (cursor.moveToFirst()) {
                do {
                    // Both columns are read as int, so SKU ids and prices outside int range or
                    // fractional are narrowed.
                    idMap.put(cursor.getInt(0), cursor.getInt(1));
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.d("优惠获取错误");
        }

        return idMap;
    }

    /**
     * A null depot gives an empty list without a query.
     */
    @Override
    public List<OpGoodsEntity> getListByCustomer(Integer customerId, Integer depotId) {
        if (depotId == null) {
            return new ArrayList<>();
        }

        // Innermost join pairs each SKU relation with its discount; the customer filter on the
        // discount side keeps only SKUs that have a discount for that customer. Color and size
        // names come from two joins on the SKU table, and the item number and warehouse filter
        // from the goods table.
        String sql = "select g.item_no,b._id,b.cid,b.sid,b.gid,b.price,b.fav_price,b.colorname,b.sizename from (select x.*, m.name as sizename from " +
                "(select z.* , s.name as colorname from " +
                "(select r.* , d.price as fav_price from whb_goods_sku_relate as r LEFT JOIN whb_discount as d ON d.sku_id = r._id where d.customer_id = ?)" +
                " as z LEFT JOIN whb_goods_sku as s ON z.cid = s._id)" +
                " as x LEFT JOIN whb_goods_sku as m ON x.sid = m._id)" +
                " as b LEFT JOIN whb_goods as g ON b.gid = g._id where warehouse_id = ?";


        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{customerId.toString(), depotId.toString()});

        List<OpGoodsEntity> listx = new ArrayList<>();

        // Columns are read by position, matching the select list: 0 item number, 1 SKU id, 2-4
        // color, size and goods ids, 5 base price, 6 discount price, 7-8 names.
        if (cursor.moveToFirst()) {
            do {
                OpGoodsEntity goodsBean = new OpGoodsEntity();
                goodsBean.setItemNo(cursor.getString(0));
                goodsBean.setSkuId(cursor.getLong(1));
                goodsBean.setCid(cursor.getLong(2));
                goodsBean.setSid(cursor.getLong(3));
                goodsBean.setGid(cursor.getInt(4));
                goodsBean.setPrice(cursor.getDouble(5));
                goodsBean.setFavPrice(cursor.getDouble(6));
                goodsBean.setColor(cursor.getString(7));
                goodsBean.setSize(cursor.getString(8));
                listx.add(goodsBean);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return listx;
    }

    /**
     * Same join as getListByCustomer, filtered to one goods and also returning the goods' shop id.
     * Returns an empty list, never null, when nothing matches.
     */
    @Override
    public List<DiscountLocalBean> getDiscountByCustomer(Integer customerId, Long shopGoodsId) {
        String sql = "select g.item_no,b._id,b.cid,b.sid,b.gid,b.price,b.fav_price,b.colorname,b.sizename,g.shop_id from (select x.*, m.name as sizename from " +
                "(select z.* , s.name as colorname from " +
                "(select r.* , d.price as fav_price from whb_goods_sku_relate as r LEFT JOIN whb_discount as d ON d.sku_id = r._id where d.customer_id = ?)" +
                " as z LEFT JOIN whb_goods_sku as s ON z.cid = s._id)" +
                " as x LEFT JOIN whb_goods_sku as m ON x.sid = m._id)" +
                " as b LEFT JOIN whb_goods as g ON b.gid = g._id where g._id = ?";

        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{customerId.toString(), shopGoodsId.toString()});

        List<DiscountLocalBean> goodsList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                DiscountLocalBean goodsBean = new DiscountLocalBean();
                goodsBean.setCustomerId(customerId);
                goodsBean.setSkuId(cursor.getLong(1));
                // Column 4 is the goods id from the relation row, used as the shop-goods id.
                goodsBean.setShopsGoodsId(cursor.getInt(4));
                goodsBean.setPrice(cursor.getDouble(5));
                goodsBean.setFavPrice(cursor.getDouble(6));
                goodsBean.setShopId(cursor.getInt(9));
                goodsList.add(goodsBean);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return goodsList;
    }

    @Override
    public List<DiscountDaoBean> getDataUpdateList() {
        // Groups by customer, SKU and update time and orders by customer then SKU, so rows that
        // share those three values come back once.
        String sql = "select " + fieldNames[1] + "," + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[4] + "," + fieldNames[5] + " from " + tableName +
                " GROUP BY " + fieldNames[2] + "," + fieldNames[3] + "," + fieldNames[5] + " ORDER BY " + fieldNames[2] + "," + fieldNames[3] + " ASC ";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        List<DiscountDaoBean> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    DiscountDaoBean _model = new DiscountDaoBean();
                    _model.setShopId(cursor.getInt(0));
                    _model.setCustomerId(cursor.getInt(1));
                    _model.setSkuId(cursor.getLong(2));
                    // The stored price is read as int.
                    _model.setPrice(cursor.getInt(3));
                    _model.setUpdateTime(cursor.getString(4));
                    list.add(_model);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        cursor.close();
        return list;
    }

    /**
     * skuIds is placed into the SQL text as is, so it must be a comma-separated list of numeric
     * ids such as "3,7"; only the customer id is bound.
     */
    @Override
    public void deleteBySkuIdAndCustomerIds(Integer customerId, String skuIds) {
        String where = fieldNames[2] + "=? and " + fieldNames[3] + " in (" + skuIds + ")";
        mSQLiteDatabase.delete(tableName, where, new String[]{customerId.toString()});
    }

    /**
     * A null or empty list returns before any SQL is built.
     */
    @Override
    public void deleteByCustomerIds(List<CustomerBean> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }

        // Builds an id list like "5,9," and trims the trailing comma to give "5,9".
        StringBuilder customerIds = new StringBuilder();

        for (CustomerBean bean : list) {
            customerIds.append(bean.getId()).append(",");
        }

        // With at least one customer the builder holds an id plus a comma, so the last character
        // is always the comma.
        if (customerIds.length() > 1) {
            customerIds = customerIds.deleteCharAt(customerIds.length() - 1);
        }

        String sql_delete_all = "delete from " + tableName + " where "
                + fieldNames[2] + " in (" + customerIds + ")";

        mSQLiteDatabase.execSQL(sql_delete_all);

    }

    /**
     * Removes every discount row for the shop, across all customers.
     */
    @Override
    public void delete(Integer shopId) {
        String where = fieldNames[1] + "=?";
        mSQLiteDatabase.delete(tableName, where, new String[]{shopId.toString()});
    }

    /**
     * Passing a null where clause deletes every row in the table.
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName, null, null);
    }
}
