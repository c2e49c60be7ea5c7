/*
 * Lists the database version numbers as interface constants, which are implicitly public static
 * final. DataBaseHelper opens its database at DB_VERSION_69, and the list jumps from 40 to 67.
 */
package com.zalbenor.data.db;

// 数据库版本号
public interface DbVersion {
    int DB_VERSION_22 = 22;
    int DB_VERSION_23 = 23;
    int DB_VERSION_24 = 24;
    int DB_VERSION_25 = 25;
    int DB_VERSION_26 = 26;
    int DB_VERSION_27 = 27;
    int DB_VERSION_28 = 28;
    int DB_VERSION_29 = 29;
    int DB_VERSION_30 = 30;
    int DB_VERSION_31 = 31;
    int DB_VERSION_32 = 32;
    int DB_VERSION_33 = 33;
    int DB_VERSION_34 = 34;
    int DB_VERSION_35 = 35;
    int DB_VERSION_36 = 36;
    int DB_VERSION_37 = 37;
    int DB_VERSION_38 = 38;
    int DB_VERSION_39 = 39;
    int DB_VERSION_40 = 40;
    int DB_VERSION_67 = 67;
    int DB_VERSION_68 = 68;
    int DB_VERSION_69 = 69;
}
