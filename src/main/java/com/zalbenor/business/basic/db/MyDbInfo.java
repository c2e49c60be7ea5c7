/*
 * Defines a fixed local database schema of nineteen tables, with each table's column names and SQL
 * column declarations, and derives the database file name from a version number. Three parallel
 * static arrays share one index. Table i uses row i of FieldNames and row i of FieldTypes, and
 * column j of a names row pairs with entry j of the matching types row. A lazily created single
 * instance exposes the schema through getters that override DbInfo. Each getter returns the static
 * array itself, so all callers read the same data.
 */
package com.zalbenor.business.basic.db;

/**
 * Holds no instance state: every answer comes from static fields, so each method gives the same
 * result from any instance.
 */
public class MyDbInfo extends DbInfo {
    /**
     * Only getDatabaseName reads this value, placing it in the file name. With 79 the name is
     * hnn_business_data79.db. Changing it to 80 makes getDatabaseName return
     * hnn_business_data80.db, which is a different file name.
     */
    public static final int DB_VERSION = 79;

    /**
     * A table's position here is its index in all three arrays, as the trailing //n notes record.
     * Inserting or removing a name in the middle shifts every later table. That change must be
     * repeated at the same position in FieldNames and FieldTypes, or later tables get another
     * table's columns. Appending a table at the end, with one new row in each of the other two
     * arrays, leaves existing indices unchanged.
     */
    private static String[] TableNames = new String[] {
            "goods_sku",        //0
            "goods_sku_relate", //1
            "goods_vip_price",   //2
            "whb_area",         //3     加盟区域
            "whb_goods_sku",    //4     店助手商品sku表
            "whb_goods_sku_relate", //5    店助手商品sku关系表
            "whb_goods",            //6     店助手商品表
            "whb_customer",         //7     店助手客户表
            "whb_order",            //8     店助手订单表
            "whb_goods_sell",       //9     销售订单商品表
            "whb_goods_refund",     //10    退货订单商品详情
            "whb_draft",            //11    草稿订单表
            "whb_device",           //12    设备管理表
            "whb_discount",         //13    店助手会员折扣表，存储会员商品折扣信息
            "whb_balance_hist",     //14    会员预存款变更记录表
            "whb_supplier",         //15    供应商档案表
            "whb_supplier_goods",     //16    供应商新货管理
            "whb_customer_group",    //17    会员分组
            "whb_goods_label"        //18   商品标签
    };

    /**
     * Row i holds the columns of TableNames[i], in the same order as the declarations in
     * FieldTypes row i. For example, row 0 ends with sid and gid, which pair with the two "INTEGER
     * NOT NULL" entries at the end of FieldTypes row 0. Most rows start with _id. Row 17
     * (whb_customer_group) starts with gid instead. Rows 9 and 10 (whb_goods_sell and
     * whb_goods_refund) list the same 17 names. Row 8 (whb_order) has 48 names ending in
     * send_type, matched by 48 type entries ending in "INTEGER DEFAULT 1". To add a column, append
     * a name here and a declaration at the same position in FieldTypes.
     */
    private static String[][] FieldNames = new String[][] {
            {"_id", "name", "type", "selected", "item_no", "sid", "gid"},

            {"_id", "col_id", "size_id", "qty", "total", "gid", "price", "sub_qty", "temporary_price"},

            {"_id", "price_1", "price_2", "price_3", "price_4", "price_5", "price_6", "price_7", "price_8", "price_9"},

            {"_id", "name", "code", "f_code", "level", "f_level"},

            {"_id", "name", "type", "selected", "gid"},

            {"_id", "cid", "sid", "total", "gid", "price", "warm_stock", "avg_price", "cost_price", "gross_stock",
                    "price_1", "price_2", "price_3", "price_4", "price_5", "price_6", "price_7", "price_8", "price_9"
            },

            {"_id", "item_no", "shop_id", "pic_url", "lowest_price", "highest_price", "avail_stock", "date_time",
                    "update_time", "avg_price", "short_title", "warehouse_id", "shop_new_goods", "pic_url_less", "min_sale_num",
                    "category_one", "category_tow", "category_three", "gross_stock", "attr_type", "units", "sku_stock"
            },

            {"_id", "uid", "shop_id", "alias", "first_letter", "phone", "vip_grade", "receivable", "discount_name",
                    "date_time", "default_price_down", "top_number", "group_id", "oc_id", "last_sale_paytype",
                    "last_return_paytype", "remark"
            },

            {"_id", "shop_id", "sn", "buyer_id", "buyer", "buyer_phone", "seller_id", "seller", "vip_grade", "sell_pay_type",
                    "sell_detail", "sell_amount", "sell_before_change_amount", "sell_original_amount", "sell_stock", "sell_qty",
                    "refund_pay_type", "refund_detail", "refund_amount", "refund_before_change_amount", "refund_original_amount",
                    "refund_stock", "refund_qty", "remark", "order_time", "finish_time", "sort", "warehouse_id", "customer_discount",
                    "draft_order_sn", "order_mode", "save_discount", "merge_order_id", "third_merge_order_id", "new_arrears", "pre_arrears",
                    "updated_time", "upload_count",
                    "upload_error",
                    "shop_name",
                    "warehouse_name",
                    "sell_img",
                    "refund_img",
                    "ext_default",
                    "ext_phone",
                    "ext_address",
                    "additional_free_str",
                    "send_type"
            },

            {"_id", "cid", "color", "sid", "size", "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort",
                    "short_title", "codes", "is_match_fav_price", "s_item_no", "min_sale_num"
            },

            {"_id", "cid", "color", "sid", "size", "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort",
                    "short_title", "codes", "is_match_fav_price", "s_item_no", "min_sale_num"
            },

            {"_id", "shop_id", "uid", "customer", "phone", "json_draft", "create_time", "update_time", "warehouse_id",
                    "status", "sn", "operatorName", "operatorPhone", "operatorId", "type", "third_merge_order_id", "delete_time"
            },

            {"_id", "machine_sn", "bluetooth", "shop_id", "merchant_id",  "alias", "status", "template",
                    "type", "create_time", "update_time", "print_range"
            },

            {"_id", "shop_id", "customer_id", "sku_id", "price", "update_time", "shop_goods_id"},

            {"_id", "shop_id", "customer_id", "customer_name", "customer_phone", "balance_hist", "date_time"},

            {"_id", "name", "phone", "s_contact", "shop_id", "s_status", "address", "receivable", "discount", "sort",
                    "date_time", "remark", "first_letter"
            },

            {"_id", "shop_id", "supplier_id", "shop_goods_id", "s_item_no", "sku_price", "update_time",
                    "supplier_name", "warehouse_id", "item_no", "pic_url", "pic_url_less"
            },
            {"gid", "merchant_id", "shop_id", "type", "group_name", "created_at", "updated_at", "deleted_at", "count", "name_like_count"},

            {"_id", "sku_id", "shops_goods_id", "goods_id", "shop_id", "warehouse_id",
                    "merchant_id", "properties", "properties_name", "label_id", "code_id", "code", "type", "deleted_at"}
    };

    /**
     * Each string is the full SQL declaration for the column at the same index in FieldNames: its
     * type plus any PRIMARY KEY, AUTOINCREMENT, NOT NULL or DEFAULT clause. Worked pairing for row
     * 0: entry 3 "TINYINT DEFAULT 0" declares goods_sku.selected, and entry 4 "VARCHAR(20)"
     * declares item_no. Many numeric columns default to -1 rather than 0, such as price_1 to
     * price_9 in rows 2 and 5 and cost_price in row 5. A row inserted without those values
     * therefore holds -1 in them. Row 17 begins with "BIGINT NOT NULL" for gid, and none of its
     * entries contains PRIMARY KEY. Rows 8, 11, 13, 14 and 16 declare their first column as
     * INTEGER PRIMARY KEY AUTOINCREMENT.
     */
    private static String[][] FieldTypes = new String[][] {
            {"INTEGER PRIMARY KEY", "VARCHAR(50)", "TINYINT", "TINYINT DEFAULT 0", "VARCHAR(20)", "INTEGER NOT NULL", "INTEGER NOT NULL"},

            {"BIGINT PRIMARY KEY", "INTEGER", "INTEGER", "INTEGER DEFAULT 0", "INTEGER", "INTEGER NOT NULL", "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"
            },

            {"BIGINT PRIMARY KEY", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1"
            },

            {"INTEGER PRIMARY KEY","VARCHAR(30) NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL","INTEGER NOT NULL"},

            {"BIGINT PRIMARY KEY", "VARCHAR(50)", "TINYINT", "TINYINT DEFAULT 0", "INTEGER NOT NULL"},

            {"BIGINT PRIMARY KEY", "BIGINT", "BIGINT", "INTEGER DEFAULT 0", "INTEGER NOT NULL", "INTEGER DEFAULT 0", "TINYINT DEFAULT 0",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT -1", "INTEGER DEFAULT 0", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1"
            },

            {"BIGINT PRIMARY KEY", "VARCHAR(20)","INTEGER NOT NULL","VARCHAR(50)","INTEGER DEFAULT 0","INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0","DATETIME","DATETIME","INTEGER DEFAULT 0","VARCHAR(100)","INTEGER DEFAULT 0","TEXT","VARCHAR(50)",
                    "INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0",
                    "TEXT","TEXT","TEXT"
            },

            {"BIGINT PRIMARY KEY", "INTEGER NOT NULL","INTEGER NOT NULL","VARCHAR(20)","VARCHAR(1)","VARCHAR(11)","TINYINT DEFAULT 0","VARCHAR(20)","VARCHAR(20)",
                    "DATETIME","INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT -1","INTEGER DEFAULT -1","INTEGER DEFAULT 0","INTEGER DEFAULT 0","TEXT"
            },

            {"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER NOT NULL","VARCHAR(22) NOT NULL","TINYINT NOT NULL","VARCHAR(11) NOT NULL",
                    "VARCHAR(11) DEFAULT '00000000000'","INTEGER NOT NULL","VARCHAR(20)","TINYINT DEFAULT 0","TINYINT DEFAULT 0","TEXT","INTEGER DEFAULT 0","INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0","TINYINT DEFAULT 0","TEXT","INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0","VARCHAR(240)","DATETIME","DATETIME","INTEGER",
                    "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0",
                    "VARCHAR(22)",
                    "INTEGER DEFAULT 1",
                    "VARCHAR(2)",
                    "BIGINT DEFAULT 0",
                    "BIGINT DEFAULT -1",
                    "BIGINT DEFAULT 0",
                    "BIGINT DEFAULT 0",
                    "DATETIME",
                    "INTEGER DEFAULT 0",
                    "VARCHAR(100)",
                     "VARCHAR(20)",
                    "VARCHAR(20)",
                    "VARCHAR(100)",
                    "VARCHAR(100)",
                    "VARCHAR(1)",
                    "VARCHAR(11)",
                    "VARCHAR(100)",
                    "VARCHAR(100)",
                    "INTEGER DEFAULT 1"
            },

            {"BIGINT PRIMARY KEY","BIGINT NOT NULL","VARCHAR(30)","BIGINT NOT NULL","VARCHAR(30)","INTEGER NOT NULL","VARCHAR(20) NOT NULL",
                    "INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0","TINYINT DEFAULT 1","INTEGER DEFAULT -1","VARCHAR(20)","TEXT",
                    "INTEGER DEFAULT 0","VARCHAR(20)","INTEGER DEFAULT 0"
            },

            {"BIGINT PRIMARY KEY","BIGINT NOT NULL","VARCHAR(30)","BIGINT NOT NULL","VARCHAR(30)","INTEGER NOT NULL","VARCHAR(20) NOT NULL",
                    "INTEGER DEFAULT 0","INTEGER DEFAULT 0","INTEGER DEFAULT 0","TINYINT DEFAULT 1","INTEGER DEFAULT -1","VARCHAR(20)","TEXT","INTEGER DEFAULT 0",
                    "VARCHAR(20)","INTEGER DEFAULT 0"
            },

            {"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER NOT NULL","INTEGER DEFAULT 0","VARCHAR(11)","VARCHAR(11) DEFAULT 00000000000",
                    "TEXT NOT NULL","DATETIME","DATETIME","INTEGER DEFAULT 0","INTEGER DEFAULT 0","VARCHAR(20)","VARCHAR(11)",
                    "VARCHAR(11) DEFAULT 00000000000","INTEGER DEFAULT 0","INTEGER DEFAULT 1","BIGINT DEFAULT 0","DATETIME"
            },
            {"INTEGER PRIMARY KEY","VARCHAR(36) NOT NULL","VARCHAR(17) NOT NULL","INTEGER NOT NULL","INTEGER NOT NULL","VARCHAR(20)","INTEGER NOT NULL",
                    "INTEGER DEFAULT 1","INTEGER DEFAULT 0","DATETIME","DATETIME","INTEGER DEFAULT 1"
            },
            {"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER NOT NULL","INTEGER NOT NULL","BIGINT NOT NULL","INTEGER NOT NULL","DATETIME","BIGINT NOT NULL"},
            {"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER NOT NULL","INTEGER DEFAULT 0","VARCHAR(11)","varchar(11) DEFAULT 00000000000",
                    "TEXT NOT NULL","DATETIME"
            },
            {"INTEGER PRIMARY KEY","VARCHAR(50) NOT NULL","VARCHAR(11)","INTEGER NOT NULL","VARCHAR(20) NOT NULL","TINYINT DEFAULT 0",
                    "VARCHAR(100)","VARCHAR(20)","INTEGER DEFAULT 0","INTEGER DEFAULT 0","DATETIME",
                    "TEXT","VARCHAR(1)"
            },
            {"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER NOT NULL","INTEGER NOT NULL","INTEGER NOT NULL","VARCHAR(50)","TEXT","DATETIME",
                    "VARCHAR(50) NOT NULL","INTEGER DEFAULT 0","VARCHAR(20)","VARCHAR(50)","VARCHAR(50)"
            },
            {"BIGINT NOT NULL","INTEGER NOT NULL","INTEGER NOT NULL","INTEGER NOT NULL","VARCHAR(20) NOT NULL",
                    "VARCHAR(20) NOT NULL","VARCHAR(20)","VARCHAR(20)","INTEGER DEFAULT 0","INTEGER DEFAULT 0"
            },

            {"INTEGER PRIMARY KEY","BIGINT NOT NULL","BIGINT NOT NULL","BIGINT NOT NULL",
                    "INTEGER NOT NULL","INTEGER NOT NULL","INTEGER NOT NULL",
                    "VARCHAR(20) NOT NULL","VARCHAR(50) NOT NULL",
                    "BIGINT NOT NULL","BIGINT NOT NULL","VARCHAR(20) NOT NULL",
                    "INTEGER DEFAULT -1","VARCHAR(20)"}


    };

    /**
     * Holds the instance returned by getInstance. It stays null until the first call and is never
     * cleared by any method shown.
     */
    private static MyDbInfo sMyDbInfo;

    /**
     * Returns the shared MyDbInfo, creating it on first use. After that, each call returns the
     * stored object.
     */
    public static MyDbInfo getInstance() {
        // Only the null case builds a new object; when the field is already set, that object is
        // reused without rebuilding.
        if (sMyDbInfo == null) {
            // The constructor sets nothing, because all schema data lives in the static arrays, so
            // building the instance carries no setup cost.
            sMyDbInfo = new MyDbInfo();
        }
        return sMyDbInfo;
    }

    /**
     * Supplies the database file name that DbInfo declares, built from DB_VERSION.
     */
    @Override
    public String getDatabaseName() {
        // %s writes the int in decimal, so version 79 yields "hnn_business_data79.db".
        return String.format("hnn_business_data%s.db", DB_VERSION);
    }

    /**
     * Exposes the column-name rows, indexed the same way as getTableNames and getFieldTypes.
     */
    @Override
    public String[][] getFieldNames() {
        // Returns the static array itself, not a copy. A caller that writes into it changes the
        // column names seen by every later caller, so treat it as read-only.
        return FieldNames;
    }

    /**
     * Exposes the column declarations. Row i and entry j align with getFieldNames()[i][j].
     */
    @Override
    public String[][] getFieldTypes() {
        // Same shared array as the field. Replacing an entry through this reference would change
        // the declaration every later caller gets for that column.
        return FieldTypes;
    }

    /**
     * Exposes the table list. A table's index here selects its row in getFieldNames and
     * getFieldTypes.
     */
    @Override
    public String[] getTableNames() {
        // Returns the shared static array. Reordering it through this reference would misalign
        // every table with its column rows.
        return TableNames;
    }
}
