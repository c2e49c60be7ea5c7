/*
 * Holds the single schema version number as a compile-time constant.
 */
package com.frame.core.database.db;

public class DbVersion {
    public static final int VERSION = 93; //数据库版本号,如果数据库有变更,请递增
}
