package com.frame.core.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.frame.core.BaseApplication;
import com.frame.core.database.DataBaseHelper;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;

/**
 * Base of every DAO: all of them share one DataBaseHelper (the pad or the mobile schema) and its
 * writable database. The table and its columns come from each DAO interface.
 */
public class DbBaseService {

    private static DataBaseHelper sHelper;

    protected final SQLiteDatabase mSQLiteDatabase;

    public DbBaseService(Context context) {
        mSQLiteDatabase = getHelper(context).getWritableDatabase();
    }

    private static synchronized DataBaseHelper getHelper(Context context) {
        if (sHelper == null) {
            DbInfo dbInfo = BaseApplication.isPad() ? MyPadDbInfo.getInstance() : MyMobileDbInfo.getInstance();
            sHelper = new DataBaseHelper(context.getApplicationContext(), dbInfo);
        }
        return sHelper;
    }
}
