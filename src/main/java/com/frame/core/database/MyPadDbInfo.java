/*
 * Describes the local SQL database schema as data: the file name, the table names, and for each
 * table its column names and column declarations. The three arrays are parallel. Table i is named
 * by TableNames[i], its columns are FieldNames[i], and column j is declared by FieldTypes[i][j].
 * The DbInfo base class reads them through the overridden getters, and one shared instance is
 * handed out by getInstance. All the schema arrays are built once, when the class is loaded.
 */
package com.frame.core.database;

import com.frame.core.database.db.DbInfo;
import com.frame.core.shared.ConfigShared;

/**
 * Schema description consumed by DbInfo. Overriding the four getters is all it does, so any change
 * to the layout is made by editing the static arrays below and keeping their indexes aligned.
 */
public class MyPadDbInfo extends DbInfo {
    /**
     * Cached instance behind getInstance. It stays null until the first call, then points to the
     * same object for the life of the class.
     */
    private static MyPadDbInfo sMyDbInfo;

    /**
     * Table names, in the order that ties them to FieldNames and FieldTypes: index 0 is
     * whb_goods_sku, 14 is whb_draft_check, and 23 is goods_vip_price, 24 entries in all.
     * Inserting a name anywhere but the end shifts every later table onto the wrong column lists,
     * so a new table needs entries at the same index in all three arrays.
     */
    private static String[] TableNames = {"whb_goods_sku", "whb_goods_sku_relate", "whb_goods", "whb_customer", "whb_order", "whb_goods_sell", "whb_goods_refund", "whb_draft", "whb_device", "whb_discount", "whb_balance_hist", "whb_supplier", "whb_supplier_goods", "whb_area", "whb_draft_check",
            "whb_supplier_discount", "whb_recode_sell", "whb_recode_refund", "whb_customer_group", "whb_custom_template", "whb_goods_label", "goods_sku","goods_sku_relate","goods_vip_price"};


    /**
     * Column names per table, indexed like TableNames. The trailing comments mark only indexes 0
     * to 15, and rows 16 to 23 follow on in order. Each row must have the same length as the
     * matching FieldTypes row, because names and declarations are paired by position. Most tables
     * key on "_id", but row 14 (whb_draft_check) uses "id" and row 18 (whb_customer_group) starts
     * with "gid". Rows 5, 6, 16 and 17 list the same 19 columns, so the sell, refund and both
     * recode tables share one shape.
     */
    private static String[][] FieldNames = {
            {"_id", "name", "type", "selected", "gid"}, //0
            {"_id", "cid", "sid", "total", "gid", "price", "warm_stock", "avg_price", "cost_price", "gross_stock", "price_1", "price_2", "price_3", "price_4", "price_5", "price_6", "price_7", "price_8", "price_9"}, //1
            {"_id", "item_no", "shop_id", "pic_url", "lowest_price", "highest_price", "avail_stock", "date_time", "update_time", "avg_price", "short_title", "warehouse_id", "shop_new_goods", "pic_url_less", "min_sale_num","category_one", "category_tow", "category_three", "gross_stock","attr_type","units","sku_stock"}, //2
            {"_id", "uid", "shop_id", "alias", "first_letter", "phone", "vip_grade", "receivable", "discount_name", "date_time", "default_price_down", "top_number","group_id","oc_id","last_sale_paytype","last_return_paytype","remark","prefix_title_shop","prefix_title_item_no"},  //3

            //4
            {"_id", "shop_id", "sn", "type", "buyer_id", "buyer", "buyer_phone",
                    "seller_id", "seller", "vip_grade", "pay_type", "detail", "amount", "remark", "order_time", "finish_time", "sort", "warehouse_id", "before_change_amount", "customer_discount",
                    "draft_order_sn", "save_discount", "unite_sn", "order_mode", "merge_order_id", "third_merge_order_id", "new_arrears", "pre_arrears", "updated_time","pay_amount",
                    "repay_amount","upload_count","upload_error","shop_name","warehouse_name","goods_stock","goods_qty","sell_img","refund_img","ext_default","ext_phone",
                    "ext_address","p_type","rep_type","p_remark","rep_remark","additional_free_str","send_type","del_draft_order_sn"},
            {"_id", "cid", "color", "sid", "size", "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort", "short_title", "is_match_fav_price", "status", "s_item_no", "min_sale_num", "is_match_shortage", "display_type"}, //5
            {"_id", "cid", "color", "sid", "size", "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort", "short_title", "is_match_fav_price", "status", "s_item_no", "min_sale_num", "is_match_shortage", "display_type"}, //6
            {"_id", "shop_id", "uid", "customer", "phone", "json_draft", "create_time", "update_time", "warehouse_id", "status", "sn", "operatorName","operatorPhone","operatorId","type","third_merge_order_id","delete_time"},  //7
            {"_id", "machine_sn", "bluetooth", "shop_id", "merchant_id", "alias", "status", "template", "type", "create_time", "update_time","print_range"},   //8
            {"_id", "shop_id", "customer_id", "sku_id", "price", "update_time","shop_goods_id"},   //9
            {"_id", "shop_id", "customer_id", "customer_name", "customer_phone", "balance_hist", "date_time"}, //10
            {"_id", "name", "phone", "s_contact", "shop_id", "s_status", "address", "receivable", "discount", "sort", "date_time", "remark", "first_letter"},   //11
            {"_id", "shop_id", "supplier_id", "shop_goods_id", "s_item_no", "sku_price", "update_time", "supplier_name", "warehouse_id", "item_no", "pic_url", "pic_url_less"},   //12
            {"_id", "name", "code", "f_code", "level", "f_level"},  //13
            {"id", "inventory_id", "inventory_child", "shop_id", "warehouse_id", "create_uid", "create_username", "created_at", "updated_at", "json_data", "item_no", "sort", "status", "goods_num", "stock_num"},//14
            {"_id", "cid", "color", "sid", "size", "gid", "item_no", "s_item_no", "price", "show_type", "sort"}, //15
            {"_id", "cid", "color", "sid", "size", "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort", "short_title", "is_match_fav_price", "status", "s_item_no", "min_sale_num", "is_match_shortage", "display_type"},
            {"_id", "cid", "color", "sid", "size", "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort", "short_title", "is_match_fav_price", "status", "s_item_no", "min_sale_num", "is_match_shortage", "display_type"},
            {"gid", "merchant_id", "shop_id", "type", "group_name", "created_at", "updated_at", "deleted_at", "count", "name_like_count"},
            {"_id", "shop_id", "status", "name", "template_type", "template_pic", "template_with", "template_high", "model_type", "machine_type", "template_detail"},
            {"_id","sku_id","shops_goods_id","goods_id","shop_id","warehouse_id","merchant_id","properties","properties_name","label_id","code_id","code","type","deleted_at"},
            {"_id", "name", "type", "selected", "item_no", "sid","gid"},
            {"_id", "col_id", "size_id", "qty", "total", "gid", "price", "sub_qty", "temporary_price"},
            {"_id", "price_1", "price_2", "price_3", "price_4", "price_5", "price_6", "price_7", "price_8", "price_9"},
    };

    /**
     * Column declarations (SQL type plus constraints), paired by position with FieldNames. For
     * example, row 0 gives whb_goods_sku the columns _id BIGINT PRIMARY KEY and name VARCHAR(50).
     * Row 18 declares gid as BIGINT NOT NULL with no PRIMARY KEY, so whb_customer_group is the one
     * table here without a declared key. In row 7 (whb_draft), the fifteenth entry belongs to the
     * "type" column. It appends ConfigShared.instance().isSkuBillMode() to the text, so Java
     * string concatenation turns the returned value into its text form, which becomes the default.
     * Because this runs in the static initializer, the default reflects the setting when the class
     * is first loaded, not later changes. If ConfigShared throws at that moment, class
     * initialization fails with ExceptionInInitializerError.
     */
    private static String[][] FieldTypes = {
            {"BIGINT PRIMARY KEY", "VARCHAR(50)", "TINYINT", "TINYINT DEFAULT 0", "INTEGER NOT NULL"}, //0
            {"BIGINT PRIMARY KEY", "BIGINT", "BIGINT", "VARCHAR DEFAULT '0'", "INTEGER NOT NULL", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "INTEGER DEFAULT 0", "INTEGER DEFAULT -1", "VARCHAR DEFAULT '0'",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1"}, //1
            {"BIGINT PRIMARY KEY", "VARCHAR(20)", "INTEGER NOT NULL", "VARCHAR(50)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR DEFAULT '0'", "DATETIME", "DATETIME", "INTEGER DEFAULT 0", "VARCHAR(100)",
                    "INTEGER DEFAULT 0", "TEXT", "VARCHAR(50)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR DEFAULT '0'", "TEXT", "TEXT", "TEXT"}, //2
            {"BIGINT PRIMARY KEY", "INTEGER NOT NULL", "INTEGER NOT NULL", "VARCHAR(20)", "VARCHAR(1)", "VARCHAR(11)", "TINYINT DEFAULT 0", "VARCHAR(20)", "VARCHAR(20)", "DATETIME", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "TEXT", "VARCHAR(20)", "VARCHAR(20)"}, //3

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "VARCHAR(22) NOT NULL", "TINYINT NOT NULL", "INTEGER DEFAULT 0", "VARCHAR(11) NOT NULL", "VARCHAR(11) DEFAULT '00000000000'", "INTEGER NOT NULL",
                    "VARCHAR(20)", "TINYINT DEFAULT 0", "TINYINT DEFAULT 0", "TEXT", "INTEGER DEFAULT 0", "VARCHAR(120)", "DATETIME", "DATETIME", "INTEGER",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(22)", "VARCHAR(2)", "VARCHAR(50)", "INTEGER DEFAULT 1", "BIGINT DEFAULT 0", "BIGINT DEFAULT -1", "BIGINT DEFAULT 0", "BIGINT DEFAULT 0", "DATETIME",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(100)", "VARCHAR(20)", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(100)", "VARCHAR(100)",
                    "VARCHAR(1)", "VARCHAR(11)", "VARCHAR(100)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(100)", "VARCHAR(100)", "VARCHAR(100)",
                    "INTEGER DEFAULT 1", "TEXT"},//4


            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},//5
            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},//6

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER DEFAULT 0", "VARCHAR(11)", "VARCHAR(11) DEFAULT 00000000000", "TEXT NOT NULL", "DATETIME", "DATETIME",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(20)", "VARCHAR(11)", "VARCHAR(11) DEFAULT 00000000000", "INTEGER DEFAULT 0", "INTEGER DEFAULT " + ConfigShared.instance().isSkuBillMode(),
                    "BIGINT DEFAULT 0", "DATETIME"},//7

            {"INTEGER PRIMARY KEY", "VARCHAR(36) NOT NULL", "VARCHAR(17) NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "VARCHAR(20)", "INTEGER NOT NULL",
                    "INTEGER DEFAULT 1", "INTEGER DEFAULT 0", "DATETIME", "DATETIME", "INTEGER DEFAULT 1"},  //8

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER NOT NULL", "BIGINT NOT NULL", "VARCHAR NOT NULL",
                    "DATETIME", "BIGINT NOT NULL"},  //9

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER DEFAULT 0", "VARCHAR(11)", "VARCHAR(11) DEFAULT 00000000000", "TEXT NOT NULL", "DATETIME"},  //10

            {"INTEGER PRIMARY KEY", "VARCHAR(50) NOT NULL", "VARCHAR(11)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "TINYINT DEFAULT 0", "VARCHAR(100)", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "DATETIME", "TEXT", "VARCHAR(1)"},//11

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL",
                    "VARCHAR(50)", "TEXT", "DATETIME", "VARCHAR(50) NOT NULL", "INTEGER DEFAULT 0", "VARCHAR(20)", "VARCHAR(50)", "VARCHAR(50)"},        //12

            {"INTEGER PRIMARY KEY", "VARCHAR(30) NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL",
                    "INTEGER NOT NULL"},  //13

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER DEFAULT 0",
                    "VARCHAR(30)", "DATETIME", "DATETIME", "TEXT", "VARCHAR(20)", "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},  //14 whb_draft_check

            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "TINYINT DEFAULT 1", "INTEGER DEFAULT -1"},  //15

            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},
            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},
            {"BIGINT NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL", "VARCHAR(20) NOT NULL", "VARCHAR(20)", "VARCHAR(20)",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},
            {"INTEGER PRIMARY KEY", "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)",
                    "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)", "TEXT"},
            {"INTEGER PRIMARY KEY", "BIGINT NOT NULL", "BIGINT NOT NULL", "BIGINT NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL",
                    "INTEGER NOT NULL", "VARCHAR(20) NOT NULL", "VARCHAR(50) NOT NULL", "BIGINT NOT NULL",
                    "BIGINT NOT NULL", "VARCHAR(20) NOT NULL", "INTEGER DEFAULT -1", "VARCHAR(20)"},
            {"INTEGER PRIMARY KEY", "VARCHAR(50)", "TINYINT", "TINYINT DEFAULT 0", "VARCHAR(20)", "INTEGER NOT NULL",
                    "INTEGER NOT NULL"},
            {"BIGINT PRIMARY KEY", "INTEGER", "INTEGER", "INTEGER DEFAULT 0", "INTEGER",
                    "INTEGER NOT NULL", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},
            {"BIGINT PRIMARY KEY", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1"}

    };


    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * later call. All callers therefore share one set of arrays and one database name.
     */
    public static MyPadDbInfo getInstance() {
        // The instance is created only when no earlier call has stored one; no lock guards this
        // check.
        if (sMyDbInfo == null) {
            sMyDbInfo = new MyPadDbInfo();
        }

        return sMyDbInfo;
    }

    /**
     * Fixed database file name. The format call fills %s with 93, giving "whb_business_data93.db".
     * Changing that number points to a differently named file, so data stored under the old name
     * is not opened by this name.
     */
    @Override
    public String getDatabaseName() {
        return String.format("whb_business_data%s.db", 93);
    }

    /**
     * Returns the static FieldNames array itself, not a copy. Any caller that writes into it
     * changes the schema seen by every other user of this class.
     */
    @Override
    public String[][] getFieldNames() {
        return FieldNames;
    }

    /**
     * Returns the shared FieldTypes array directly. Its row i and column j line up with
     * getFieldNames()[i][j], which is the pairing DbInfo receives.
     */
    @Override
    public String[][] getFieldTypes() {
        return FieldTypes;
    }

    /**
     * Returns the shared TableNames array. Its positions are the indexes used to pick rows from
     * getFieldNames and getFieldTypes.
     */
    @Override
    public String[] getTableNames() {
        return TableNames;
    }

}
