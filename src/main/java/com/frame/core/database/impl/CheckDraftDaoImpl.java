/*
 * Keeps local draft records of stock-check orders, scoped by inventory id, shop id and warehouse
 * id. addDraft leaves column 0 to the database, stores the bean's id in column 2, and then
 * replaces that id with the new row id. The query methods map columns back into CheckDraftBean by
 * position. smartSetOrder merges an incoming list into the rows already held for one shop and
 * warehouse: it inserts new drafts, deletes those whose status is -1, and empties the caller's
 * list as it goes. createSort hands out the next sort value, and the delete methods remove rows by
 * child id, by order, or all at once.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.frame.core.BaseApplication;
import com.frame.core.database.dao.CheckDraftDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.check.CheckDraftBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CheckDraftDaoImpl extends DbBaseService implements CheckDraftDao {

    public CheckDraftDaoImpl(Context ctx) {
        super(ctx);
    }

    public static CheckDraftDao instance()
    {
        return CheckDraftDaoImpl.CheckDraftDaoHolder.dao;
    }
    /**
     *  创建排序的值
     */
    @Override
    public int createSort() {
        // Takes the single largest sort value across the whole table, not per shop or per order.
        Cursor query = mSQLiteDatabase.query(tableName, new String[]{fieldNames[11]}, null, null, null, null, fieldNames[11] + " desc", "1");
        int sort = 1;
        if(query.moveToFirst())
        {
            // The next value is one above the current maximum: a largest stored sort of 7 returns
            // 8, and an empty table gives 1.
            sort = query.getInt(0) +1;
        }
        query.close();
        return sort;
    }

    /**
     *  添加草稿
     * @param bean
     */
    @Override
    public void addDraft(CheckDraftBean bean) {
        // Column 0 is not put, so its value comes from the table itself; the bean's current id
        // goes into column 2.
        ContentValues values = new ContentValues();
        values.put(fieldNames[1],bean.getInventory_id());
        values.put(fieldNames[2],bean.getId());
        values.put(fieldNames[3],bean.getShop_id());
        values.put(fieldNames[4],bean.getWarehouse_id());
        values.put(fieldNames[5],bean.getCreate_uid());
        values.put(fieldNames[6],bean.getCreate_username());
        values.put(fieldNames[7],bean.getCreated_at());
        values.put(fieldNames[8],bean.getUpdated_at());
        values.put(fieldNames[9],bean.getJson_data());
        values.put(fieldNames[10],bean.getItem_no());
        values.put(fieldNames[11],bean.getSort());
        values.put(fieldNames[12],bean.getStatus());
        values.put(fieldNames[13],bean.getInventory_goods_num());
        values.put(fieldNames[14],bean.getInventory_stock_num());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that overwrites the
        // bean's id. After this call getId no longer returns what was written to column 2.
        bean.setId((int) mSQLiteDatabase.insert(tableName, null, values));
    }

    /**
     *  智能插入或更新草稿
     * @param shop_id
     * @param warehouse_id
     * @param list
     */
    @Override
    public void smartSetOrder(Integer shop_id, Integer warehouse_id, List<CheckDraftBean> list) {
        // Null or empty input returns before anything is read or changed.
        if(list == null || list.size() == 0) return;
        //原有盘点订单
        String sql = "select " +
                fieldNames[1] + " , " +
                fieldNames[2] +
                " from " + tableName + " where " +
                fieldNames[3] + "=? and " +
                fieldNames[4] + "=?";
        // Loads the child ids and inventory ids already held for this shop and warehouse.
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{String.valueOf(shop_id), String.valueOf(warehouse_id)});
        HashMap<Integer,Integer> mapOffline = new HashMap<>();
        if(cursor.moveToFirst())
        {
            do {
                // The map goes from child id (column 2) to inventory id (column 1); a child id
                // that appears twice keeps the last row read.
                mapOffline.put(cursor.getInt(1),cursor.getInt(0));
            }while (cursor.moveToNext());
        }
        List<CheckDraftBean> listInsert = new ArrayList<>();
        List<CheckDraftBean> listKeep = new ArrayList<>();
        List<CheckDraftBean> listDelete = new ArrayList<>();
        if(list.size() > 0)
        {
            Iterator<CheckDraftBean> beanIterator = list.iterator();
            while (beanIterator.hasNext())
            {
                CheckDraftBean checkOrder = beanIterator.next();
                // containsValue scans every entry, so this asks whether the order is held at all,
                // whatever its child id.
                if(mapOffline.containsValue(checkOrder.getInventory_id()))
                {
                    // Example with one stored row, child 5 under inventory 10: a bean for
                    // inventory 10 with id 5 and status 1 is kept untouched; one with id 6 and
                    // status 0 is inserted; one with id 5 and status -1 has its rows deleted.
                    if(mapOffline.containsKey(checkOrder.getId())&&checkOrder.getStatus() > 0)
                    {
                        listKeep.add(checkOrder);
                    }
                    else if(checkOrder.getStatus()==-1)
                    {
                        listDelete.add(checkOrder);
                    }
                    else
                    {
                        listInsert.add(checkOrder);
                    }
                }
                else if(checkOrder.getStatus() != -1)
                {
                    listInsert.add(checkOrder);
                }
                // Each bean is removed from the caller's list, so that list is empty when this
                // method returns.
                beanIterator.remove();
            }
        }
        for (CheckDraftBean bean : listInsert)
        {
            // Each inserted bean has its id replaced by its new row id.
            addDraft(bean);
        }
        for (CheckDraftBean bean : listDelete) {
            // The delete matches column 2 only, so it reaches rows of this child id in every shop
            // and warehouse.
            deleteInventoryChild(bean.getId());
        }
        cursor.close();
    }

    /**
     *  按照条件获取
     * @param inventory_child
     * @param inventory_id
     * @param shop_id
     * @param warehouse_id
     * @return
     */
    @Override
    public CheckDraftBean getOrderById(Integer inventory_child, Integer inventory_id, Integer shop_id, Integer warehouse_id) {
        // Column 0 is matched against the inventory_child argument, together with the inventory,
        // shop and warehouse.
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[0] + " =? and " +
                fieldNames[1] + " =? and " +
                fieldNames[3] + " =? and " +
                fieldNames[4] + " =?",
                new String[]{
                        String.valueOf(inventory_child),
                        String.valueOf(inventory_id),
                        String.valueOf(shop_id),
                        String.valueOf(warehouse_id)
                },
                null,
                null,
                null);
        // With no match the caller gets this fresh bean with default field values, never null.
        CheckDraftBean bean = new CheckDraftBean();
        if(cursor.moveToFirst())
        {
            // Only the first matching row is read, and its child id and both timestamps are not
            // copied into the bean.
            bean.setId(cursor.getInt(0));
            bean.setInventory_id(cursor.getInt(1));
            bean.setShop_id(cursor.getInt(3));
            bean.setWarehouse_id(cursor.getInt(4));
            bean.setCreate_uid(cursor.getInt(5));
            bean.setCreate_username(cursor.getString(6));
            bean.setJson_data(cursor.getString(9));
            bean.setItem_no(cursor.getString(10));
            bean.setSort(cursor.getInt(11));
            bean.setStatus(cursor.getInt(12));
            bean.setInventory_goods_num(cursor.getInt(13));
            bean.setInventory_stock_num(cursor.getInt(14));
        }
        cursor.close();
        return bean;
    }

    /**
     *  获取数据
     * @param shop_id
     * @param warehouse_id
     * @return
     */
    @Override
    public List<CheckDraftBean> getOrderDraft(Integer inventory_id,Integer shop_id, Integer warehouse_id) {
        List<CheckDraftBean> list = new ArrayList<>();
        // Results are ordered by the sort column, ascending.
        Cursor cursor = mSQLiteDatabase.query(
                tableName,
                fieldNames,
                fieldNames[1] + "=? and "+
                fieldNames[3] + "=? and " +
                fieldNames[4] + "=?",
                new String[]{
                        String.valueOf(inventory_id),
                        String.valueOf(shop_id),
                        String.valueOf(warehouse_id)
                },
                null,
                null,
                fieldNames[11]);
        if(cursor.moveToFirst())
        {
            do {
                CheckDraftBean bean = new CheckDraftBean();
                bean.setId(cursor.getInt(0));
                bean.setInventory_id(cursor.getInt(1));
                bean.setInventory_child(cursor.getInt(2));
                bean.setShop_id(cursor.getInt(3));
                bean.setWarehouse_id(cursor.getInt(4));
                bean.setCreate_uid(cursor.getInt(5));
                bean.setCreate_username(cursor.getString(6));
                bean.setCreated_at(cursor.getString(7));
                bean.setUpdated_at(cursor.getString(8));
                bean.setJson_data(cursor.getString(9));
                bean.setItem_no(cursor.getString(10));
                bean.setSort(cursor.getInt(11));
                bean.setStatus(cursor.getInt(12));
                bean.setInventory_goods_num(cursor.getInt(13));
                bean.setInventory_stock_num(cursor.getInt(14));
                list.add(bean);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     *  按照条件获取
     * @param shop_id
     * @param warehouse_id
     * @return
     */
    @Override
    public List<CheckDraftBean> getOrderDraftByNot(Integer inventory_id,Integer shop_id, Integer warehouse_id) {
        List<CheckDraftBean> list = new ArrayList<>();
        // Only rows whose status is 0 are returned.
        String sql =
                "select * from " +
                        tableName +
                        " where " +
                        fieldNames[1] + "=? and " +
                        fieldNames[3] + " =? and "+
                        fieldNames[4]+ " =? and "
                        + fieldNames[12]+ "=0";

        // select * returns columns in table order while the reads below use fieldNames positions,
        // so the two orders must agree.
        Cursor cursor = mSQLiteDatabase.rawQuery(
                sql,
                new String[]{
                        String.valueOf(inventory_id),
                        String.valueOf(shop_id),
                        String.valueOf(warehouse_id)
                });
        if(cursor.moveToFirst())
        {
            do {
                CheckDraftBean bean = new CheckDraftBean();
                bean.setId(cursor.getInt(0));
                bean.setInventory_id(cursor.getInt(1));
                bean.setInventory_child(cursor.getInt(2));
                bean.setShop_id(cursor.getInt(3));
                bean.setWarehouse_id(cursor.getInt(4));
                bean.setCreate_uid(cursor.getInt(5));
                bean.setCreate_username(cursor.getString(6));
                bean.setCreated_at(cursor.getString(7));
                bean.setUpdated_at(cursor.getString(8));
                bean.setJson_data(cursor.getString(9));
                bean.setItem_no(cursor.getString(10));
                bean.setSort(cursor.getInt(11));
                bean.setStatus(cursor.getInt(12));
                bean.setInventory_goods_num(cursor.getInt(13));
                bean.setInventory_stock_num(cursor.getInt(14));
                list.add(bean);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     *  更新一条order状态
     * @param pre_inventory_id
     * @param status
     */
    @Override
    public void upOrderStatus(Integer pre_inventory_id, CheckDraftBean status) {
        ContentValues values = new ContentValues();
        // The child id in column 2 is overwritten with the bean's id, along with the timestamps,
        // sort and status.
        values.put(fieldNames[2],status.getId());
        values.put(fieldNames[7],status.getCreated_at());
        values.put(fieldNames[8],status.getUpdated_at());
        values.put(fieldNames[11],status.getSort());
        values.put(fieldNames[12],status.getStatus());
        // Rows are chosen by column 0 equal to pre_inventory_id plus the bean's inventory, shop
        // and warehouse, so all three must already be set on the bean.
        String whereClause = fieldNames[0]+"=? and " +
                fieldNames[1]+" =? and " +
                fieldNames[3]+"=? and " +
                fieldNames[4]+"=?";
        String[] whereArgs = new String[]{
                                String.valueOf(pre_inventory_id),
                                String.valueOf(status.getInventory_id()),
                                String.valueOf(status.getShop_id()),
                                String.valueOf(status.getWarehouse_id())
                            };
        mSQLiteDatabase.update(tableName,values,whereClause,whereArgs);
    }

    /**
     * 删除盘点单子单数据
     * @param inventory_child 盘点单数据主键
     */
    @Override
    public void deleteInventoryChild(Integer inventory_child) {
        // Removes every row that holds this child id in column 2.
        mSQLiteDatabase.delete(tableName,fieldNames[2]+"=?",new String[]{String.valueOf(inventory_child)});
    }

    /**
     * 删除订单
     * @param inventory_id
     * @param shop_id
     * @param warehouse_id
     */
    @Override
    public void deleteInventoryId(Integer inventory_id, Integer shop_id, Integer warehouse_id) {
        String whereClause = fieldNames[1]+"=? and " + fieldNames[3]+"=? and "+fieldNames[4]+"=?";
        String[] whereArgs = new String[]{
                String.valueOf(inventory_id),
                String.valueOf(shop_id),
                String.valueOf(warehouse_id)
        };
        // Removes all rows of one order within one shop and warehouse.
        mSQLiteDatabase.delete(tableName,whereClause,whereArgs);
    }

    /**
     *  清空所有数据
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName,null,null);
    }

    /**
     * Lazily creates the shared instance on the first instance() call; the constructor is public,
     * so other code can still build separate instances.
     */
    private static final class CheckDraftDaoHolder
    {
        static final CheckDraftDao dao = new CheckDraftDaoImpl(BaseApplication.get_context());
    }
}
