/*
 * Caches customer groups per shop in one table, where a value of 1 in column 3 marks the default
 * group. addGroups inserts a batch through one compiled statement in a single transaction, and
 * addGroup sends one bean down that same path. The update methods change a group's name or count
 * by id, or set the count of default groups. The reads return all groups of a shop or its default
 * group, mapping columns by position. Deletes work by shop, by group id or on the whole table, and
 * the shared instance comes from a lazily initialised holder.
 */
package com.frame.core.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.dao.CustomerGroupDao;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.model.customer.CustomerGroupBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 *  客户组
 */
public class CustomerGroupDaoImpl extends DbBaseService implements CustomerGroupDao {

    public CustomerGroupDaoImpl(Context ctx) {
        super(ctx);
    }
    /**
     * Returns the holder's instance, created the first time this is called.
     */
    public static CustomerGroupDao instance()
    {
        return DaoHolder.dao;
    }
    /**
     *  添加分组
     * @param deptBean
     */
    @Override
    public void addGroup(CustomerGroupBean deptBean) {
        // A null bean is ignored; otherwise it goes through the batch path in a transaction of its
        // own.
        if(deptBean==null)return;
        List<CustomerGroupBean> list = new ArrayList<>();
        list.add(deptBean);
        addGroups(list);
    }

    /**
     *  添加分组
     * @param groups
     */
    @Override
    public void addGroups(List<CustomerGroupBean> groups) {
        // The order of these columns fixes what each fieldNames index means: 0 id, 1 merchant, 2
        // shop, 3 type, 4 name, 5 to 7 created, updated and deleted times, 8 count, 9 name-like
        // count.
        String sql = "insert into "+
                tableName+
                "("+
                fieldNames[0]+","+
                fieldNames[1]+","+
                fieldNames[2]+","+
                fieldNames[3]+","+
                fieldNames[4]+","+
                fieldNames[5]+","+
                fieldNames[6]+","+
                fieldNames[7]+","+
                fieldNames[8]+","+
                fieldNames[9]+
                ") " +
                "values"+
                "(?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement sqLiteStatement = mSQLiteDatabase.compileStatement(sql);
        mSQLiteDatabase.beginTransaction();
        try {
            // A null list throws inside the try, so it is reported like any other failure.
            for (CustomerGroupBean group : groups) {
                sqLiteStatement.bindLong(1,group.getId());
                sqLiteStatement.bindLong(2,group.getMerchantid());
                sqLiteStatement.bindLong(3,group.getShopid());
                sqLiteStatement.bindLong(4,group.getType());
                // The name is bound as it is, and bindString rejects null, so one null name fails
                // the whole batch.
                sqLiteStatement.bindString(5,group.getGroup_name());
                // The three timestamps pass through AppHelper.null2s before they are bound.
                sqLiteStatement.bindString(6,AppHelper.null2s(group.getCreated_at()));
                sqLiteStatement.bindString(7,AppHelper.null2s(group.getUpdated_at()));
                sqLiteStatement.bindString(8,AppHelper.null2s(group.getDeleted_at()));
                sqLiteStatement.bindLong(9,group.getCount());
                sqLiteStatement.bindLong(10,group.getName_like_count());
                sqLiteStatement.executeInsert();
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure is reported and swallowed; because success was never marked, every row
            // of the batch is rolled back.
            CrashReport.postCatchedException(e);
        } finally {
            mSQLiteDatabase.endTransaction();
            sqLiteStatement.close();
        }
    }

    /**
     *  重命名分组
     * @param customerGroupBean
     */
    @Override
    public void updateOneGroup(CustomerGroupBean customerGroupBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[4],customerGroupBean.getGroup_name());
        // Only the name column changes, and the row is found through the bean's public id field.
        mSQLiteDatabase.update(tableName,contentValues,fieldNames[0]+"=?",new String[]{String.valueOf(customerGroupBean.id)});
    }

    /**
     *  修改分组统计数量
     * @param count
     */
    @Override
    public void updateGroupCount(int groupid, int count) {
        // A count of 0 returns early, so this method never writes a zero count.
        if(count==0)return;
        ContentValues contentValues = new ContentValues();
        contentValues.put(fieldNames[8],count);
        mSQLiteDatabase.update(tableName,contentValues,fieldNames[0]+"=?",new String[]{String.valueOf(groupid)});
    }

    /**
     *  修改默认类别的总数
     * @param d_count
     * @param count
     */
    @Override
    public void updateDefaultCount(int d_count, int count) {
        ContentValues contentValues = new ContentValues();
        // The stored value is the sum of both arguments: 12 and 3 store 15.
        contentValues.put(fieldNames[8],d_count+count);
        // The filter is type 1 with no shop condition, so every default group in the table gets
        // the same count.
        mSQLiteDatabase.update(tableName,contentValues,fieldNames[3]+"=?",new String[]{String.valueOf(1)});
    }

    /**
     *  获取所有分组
     * @param shop_id
     * @return
     */
    @Override
    public  List<CustomerGroupBean> getCustomerGroup(Integer shop_id) {
        // Columns are read back by position, which matches because the projection is the full
        // fieldNames array.
        Cursor cursor = mSQLiteDatabase.query(tableName,fieldNames,fieldNames[2]+" =?",new String[]{String.valueOf(shop_id)},null,null,null);
        List<CustomerGroupBean> list = new ArrayList<>();
        if(cursor.moveToFirst())
        {
            do {
                CustomerGroupBean bean = new CustomerGroupBean();
                bean.setId(cursor.getInt(0));
                bean.setMerchantid(cursor.getInt(1));
                bean.setShopid(cursor.getInt(2));
                bean.setType(cursor.getInt(3));
                bean.setGroup_name(cursor.getString(4));
                bean.setCreated_at(cursor.getString(5));
                bean.setUpdated_at(cursor.getString(6));
                bean.setDeleted_at(cursor.getString(7));
                bean.setCount(cursor.getInt(8));
                bean.setName_like_count(cursor.getInt(9));
                list.add(bean);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     *  获取默认的类别
     * @return
     */
    @Override
    public CustomerGroupBean getDefaultGroup(Integer shop_id) {
        // The default group is this shop's row with type 1, and only the first match is read.
        Cursor cursor = mSQLiteDatabase.query(tableName, fieldNames, fieldNames[2] + " =? and " + fieldNames[3] + " =?", new String[]{String.valueOf(shop_id),String.valueOf(1)}, null, null, null);
        // With no match the caller gets this empty bean, not null.
        CustomerGroupBean bean = new CustomerGroupBean();
        if(cursor.moveToFirst())
        {
            bean.setId(cursor.getInt(0));
            bean.setMerchantid(cursor.getInt(1));
            bean.setShopid(cursor.getInt(2));
            bean.setType(cursor.getInt(3));
            bean.setGroup_name(cursor.getString(4));
            bean.setCreated_at(cursor.getString(5));
            bean.setUpdated_at(cursor.getString(6));
            bean.setDeleted_at(cursor.getString(7));
            bean.setCount(cursor.getInt(8));
            bean.setName_like_count(cursor.getInt(9));
        }
        cursor.close();
        return bean;
    }
    /**
     *  按照shopid删除所有分类
     * @param shop_id
     */
    @Override
    public void deleteGroupByShopId(int shop_id) {
        // Removes every group of the shop, the default one included.
        mSQLiteDatabase.delete(tableName,fieldNames[2]+"=?",new String[]{String.valueOf(shop_id)});
    }

    /**
     *  删除某个group
     * @param group_id
     */
    @Override
    public void deleteGroupById(int group_id) {
        mSQLiteDatabase.delete(tableName, fieldNames[0] + "=?", new String[]{String.valueOf(group_id)});
    }

    /**
     *  删除所有的
     */
    @Override
    public void deleteAll() {
        mSQLiteDatabase.delete(tableName,null,null);
    }
    /**
     * Holder idiom: the instance is built on the first instance() call, and JVM class
     * initialisation runs that once.
     */
    private  static final class DaoHolder{
        static final CustomerGroupDao dao = new CustomerGroupDaoImpl(BaseApplication.get_context());
    }
}
