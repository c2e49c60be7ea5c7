/*
 * Describes a fixed local database schema: a singleton supplies the database file name and three
 * parallel static arrays holding twenty-four table names, the column names of each table, and the
 * definition text of each column. Callers reach this data only through getInstance() and the four
 * overridden getters, which return the static arrays themselves, so every caller shares one schema
 * description. Row i of the name and type arrays belongs to table i, and within a row, position j
 * pairs a column name with its definition. The arrays stay consistent only while all three are
 * edited together. One column default is read from app configuration when the class initializes.
 */
package com.frame.core.database;

import com.frame.core.database.db.DbInfo;
import com.frame.core.shared.ConfigShared;

/**
 * Subclass of DbInfo that fills in the schema hooks with constant data; it declares no instance
 * fields, so every instance would report the same schema.
 */
public class MyMobileDbInfo extends DbInfo {
    /**
     * Shared instance, created lazily: it stays null until the first getInstance() call and is
     * reused after that.
     */
    private static MyMobileDbInfo sMyDbInfo;

    /**
     * Returns the one cached instance, building it on the first call; later calls return the same
     * object without constructing again.
     */
    public static MyMobileDbInfo getInstance() {
        if (sMyDbInfo == null) {
            sMyDbInfo = new MyMobileDbInfo();
        }
        return sMyDbInfo;
    }

    /**
     * Builds the database file name from a fixed template and a fixed argument, so the result
     * never varies between calls or instances.
     */
    @Override
    public String getDatabaseName() {
        // %s renders the int 93 as its decimal text, giving "hnn_business_data93.db"; changing the
        // argument changes the returned name.
        return String.format("hnn_business_data%s.db", 93);
    }

    /**
     * Returns the shared TableNames array itself, not a copy, so writing into the result changes
     * the schema seen by every later caller.
     */
    @Override
    public String[] getTableNames() {
        return TableNames;
    }

    /**
     * Entry i lists the columns of the table at TableNames[i], so this array must keep the same
     * order and row count (24) as TableNames.
     */
    @Override
    public String[][] getFieldNames() {
        return FieldNames;
    }

    /**
     * Parallel to getFieldNames(): getFieldTypes()[i][j] is the definition of column
     * getFieldNames()[i][j]. For example, row 0 pairs "_id" with "BIGINT PRIMARY KEY" and "gid"
     * with "INTEGER NOT NULL".
     */
    @Override
    public String[][] getFieldTypes() {
        return FieldTypes;
    }

    /**
     * Twenty-four table names whose positions serve as row indices into FieldNames and FieldTypes.
     * Adding, removing or moving a table here needs the same change at the same index in both
     * other arrays. The three unprefixed tables (goods_sku, goods_sku_relate, goods_vip_price) sit
     * at indices 21 to 23, after all whb_ tables.
     */
    private static String[] TableNames = {"whb_goods_sku", "whb_goods_sku_relate", "whb_goods", "whb_customer", "whb_order",
            "whb_goods_sell", "whb_goods_refund", "whb_draft", "whb_device", "whb_discount", "whb_balance_hist",
            "whb_supplier", "whb_supplier_goods", "whb_area", "whb_draft_check",
            "whb_supplier_discount", "whb_recode_sell", "whb_recode_refund", "whb_customer_group", "whb_custom_template",
            "whb_goods_label", "goods_sku", "goods_sku_relate", "goods_vip_price"};

    /**
     * Column names per table, in TableNames order. Most rows start with "_id", but whb_draft_check
     * starts with "id", and whb_customer_group starts with "gid" and has no "_id" column.
     * whb_goods_sell, whb_goods_refund, whb_recode_sell and whb_recode_refund share one 19-column
     * layout, and their FieldTypes rows are identical too. Row lengths range from 5
     * (whb_goods_sku) to 49 (whb_order), and each row has exactly as many names as its FieldTypes
     * row has types. For example, whb_area at index 13 lists six names, "_id" through "f_level",
     * matched by six definitions.
     */
    private static String[][] FieldNames = {{"_id", "name", "type", "selected", "gid"},
            {"_id", "cid", "sid", "total", "gid",
                    "price", "warm_stock", "avg_price", "cost_price",
                    "gross_stock", "price_1", "price_2", "price_3",
                    "price_4", "price_5",
                    "price_6", "price_7", "price_8", "price_9"},

            {"_id", "item_no", "shop_id", "pic_url",
                    "lowest_price", "highest_price", "avail_stock", "date_time",
                    "update_time", "avg_price", "short_title", "warehouse_id",
                    "shop_new_goods", "pic_url_less", "min_sale_num",
                    "category_one", "category_tow", "category_three",
                    "gross_stock", "attr_type", "units", "sku_stock"},

            {"_id", "uid", "shop_id", "alias",
                    "first_letter", "phone", "vip_grade",
                    "receivable", "discount_name", "date_time",
                    "default_price_down",
                    "top_number", "group_id", "oc_id", "last_sale_paytype",
                    "last_return_paytype",
                    "remark",
                    "prefix_title_shop", "prefix_title_item_no"},

            {"_id", "shop_id", "sn", "buyer_id", "buyer",
                    "buyer_phone", "seller_id", "seller", "vip_grade",
                    "sell_pay_type", "sell_detail", "sell_amount",
                    "sell_before_change_amount", "sell_original_amount", "sell_stock", "sell_qty",
                    "refund_pay_type", "refund_detail", "refund_amount",
                    "refund_before_change_amount", "refund_original_amount", "refund_stock", "refund_qty",
                    "remark", "order_time", "finish_time", "sort",
                    "warehouse_id", "customer_discount", "draft_order_sn", "order_mode",
                    "save_discount", "merge_order_id", "third_merge_order_id",
                    "new_arrears", "pre_arrears", "updated_time",
                    "upload_count", "upload_error",
                    "shop_name", "warehouse_name", "sell_img", "refund_img", "ext_default", "ext_phone", "ext_address",
                    "additional_free_str", "send_type", "del_draft_order_sn"
            },
            {"_id", "cid", "color", "sid", "size",
                    "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort",
                    "short_title", "codes", "is_match_fav_price", "s_item_no", "min_sale_num", "is_match_shortage",
                    "display_type"},

            {"_id", "cid", "color", "sid", "size",
                    "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort",
                    "short_title", "codes", "is_match_fav_price", "s_item_no", "min_sale_num", "is_match_shortage",
                    "display_type"},

            {"_id", "shop_id", "uid", "customer",
                    "phone", "json_draft", "create_time", "update_time",
                    "warehouse_id", "status", "sn", "operatorName",
                    "operatorPhone", "operatorId", "type", "third_merge_order_id",
                    "delete_time"
            },

            {"_id", "machine_sn", "bluetooth", "shop_id",
                    "merchant_id", "alias", "status",
                    "template", "type", "create_time", "update_time",
                    "print_range"},

            {"_id", "shop_id", "customer_id", "sku_id",
                    "price", "update_time",
                    "shop_goods_id"},

            {"_id", "shop_id", "customer_id", "customer_name",
                    "customer_phone", "balance_hist", "date_time"},

            {"_id", "name", "phone",
                    "s_contact", "shop_id", "s_status", "address",
                    "receivable", "discount", "sort", "date_time",
                    "remark", "first_letter"},
            {"_id", "shop_id", "supplier_id", "shop_goods_id",
                    "s_item_no", "sku_price", "update_time",
                    "supplier_name", "warehouse_id", "item_no",
                    "pic_url", "pic_url_less"},
            {"_id", "name", "code", "f_code", "level",
                    "f_level"},
            {"id", "inventory_id", "inventory_child", "shop_id",
                    "warehouse_id", "create_uid", "create_username",
                    "created_at", "updated_at", "json_data",
                    "item_no", "sort", "status", "goods_num",
                    "stock_num"},
            {"_id", "cid", "color", "sid", "size",
                    "gid", "item_no", "s_item_no", "price", "show_type",
                    "sort"},

            {"_id", "cid", "color", "sid", "size",
                    "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort",
                    "short_title", "codes", "is_match_fav_price", "s_item_no", "min_sale_num", "is_match_shortage",
                    "display_type"},

            {"_id", "cid", "color", "sid", "size",
                    "gid", "item_no", "price", "fav_price", "qty", "show_type", "sort",
                    "short_title", "codes", "is_match_fav_price", "s_item_no", "min_sale_num", "is_match_shortage",
                    "display_type"},

            {"gid", "merchant_id", "shop_id", "type", "group_name",
                    "created_at", "updated_at", "deleted_at", "count",
                    "name_like_count"},

            {"_id", "shop_id", "status", "name", "template_type",
                    "template_pic", "template_with", "template_high",
                    "model_type", "machine_type", "template_detail",
            },

            {"_id", "sku_id", "shops_goods_id", "goods_id",
                    "shop_id", "warehouse_id", "merchant_id",
                    "properties", "properties_name", "label_id", "code_id",
                    "code", "type", "deleted_at",
            },

            {"_id", "name", "type", "selected",
                    "item_no", "sid", "gid"},

            {"_id", "col_id", "size_id",
                    "qty", "total", "gid", "price",
                    "sub_qty", "temporary_price"
            },

            {"_id", "price_1", "price_2", "price_3",
                    "price_4", "price_5", "price_6",
                    "price_7", "price_8", "price_9"},
    };

    /**
     * Column definitions: one row per table and one string per column, aligned with FieldNames.
     * Each string carries the type plus any constraint or default. For example, whb_order pairs
     * "_id" with "INTEGER PRIMARY KEY AUTOINCREMENT" and "sn" with "VARCHAR(22) NOT NULL", while
     * whb_goods uses "BIGINT PRIMARY KEY". The first entry for whb_customer_group, "BIGINT NOT
     * NULL", declares no primary key. In the whb_draft row, the default of the "type" column
     * (index 14) is built by concatenating ConfigShared.instance().isSkuBillMode(). That call runs
     * once during static initialization, so ConfigShared must be usable before this class is first
     * touched, and later mode changes leave the string unchanged.
     */
    private static String[][] FieldTypes = {{"BIGINT PRIMARY KEY", "VARCHAR(50)", "TINYINT", "TINYINT DEFAULT 0", "INTEGER NOT NULL"},
            {"BIGINT PRIMARY KEY", "BIGINT", "BIGINT", "VARCHAR DEFAULT '0'", "INTEGER NOT NULL", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "INTEGER DEFAULT 0", "INTEGER DEFAULT -1",
                    "VARCHAR DEFAULT '0'", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
            },

            {"BIGINT PRIMARY KEY", "VARCHAR(20)", "INTEGER NOT NULL", "VARCHAR(50)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR DEFAULT '0'", "DATETIME", "DATETIME",
                    "INTEGER DEFAULT 0",
                    "VARCHAR(100)", "INTEGER DEFAULT 0", "TEXT", "VARCHAR(50)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "VARCHAR DEFAULT '0'",
                    "TEXT", "TEXT",
                    "TEXT",
            },

            {"BIGINT PRIMARY KEY", "INTEGER NOT NULL", "INTEGER NOT NULL", "VARCHAR(20)", "VARCHAR(1)", "VARCHAR(11)", "TINYINT DEFAULT 0",
                    "VARCHAR(20)", "VARCHAR(20)", "DATETIME", "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "TEXT",
                    "VARCHAR(20)", "VARCHAR(20)",},

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "VARCHAR(22) NOT NULL", "TINYINT NOT NULL", "VARCHAR(11) NOT NULL", "VARCHAR(11) DEFAULT '00000000000'", "INTEGER NOT NULL", "VARCHAR(20)",
                    "TINYINT DEFAULT 0", "TINYINT DEFAULT 0", "TEXT",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'",
                    "TINYINT DEFAULT 0", "TEXT",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR(240)",
                    "DATETIME", "DATETIME", "INTEGER", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0",
                    "VARCHAR(22)", "INTEGER DEFAULT 1", "VARCHAR(2)", "BIGINT DEFAULT 0", "BIGINT DEFAULT -1", "BIGINT DEFAULT 0", "BIGINT DEFAULT 0",
                    "DATETIME", "INTEGER DEFAULT 0", "VARCHAR(100)", "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(100)",
                    "VARCHAR(100)", "VARCHAR(1)", "VARCHAR(11)", "VARCHAR(100)", "VARCHAR(100)", "INTEGER DEFAULT 1",
                    "TEXT"},

            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'",
                    "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "TEXT",
                    "INTEGER DEFAULT 0", "VARCHAR(20)",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},

            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'",
                    "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "TEXT",
                    "INTEGER DEFAULT 0", "VARCHAR(20)",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER DEFAULT 0", "VARCHAR(11)", "VARCHAR(11) DEFAULT 00000000000", "TEXT NOT NULL",
                    "DATETIME", "DATETIME", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0",
                    "VARCHAR(20)", "VARCHAR(11)", "VARCHAR(11) DEFAULT 00000000000",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT " + ConfigShared.instance().isSkuBillMode(),
                    "BIGINT DEFAULT 0", "DATETIME"},

            {"INTEGER PRIMARY KEY", "VARCHAR(36) NOT NULL", "VARCHAR(17) NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "VARCHAR(20)", "INTEGER NOT NULL",
                    "INTEGER DEFAULT 1", "INTEGER DEFAULT 0", "DATETIME", "DATETIME", "INTEGER DEFAULT 1"},

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER NOT NULL", "BIGINT NOT NULL", "VARCHAR NOT NULL", "DATETIME", "BIGINT NOT NULL",},

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER DEFAULT 0", "VARCHAR(11)", "VARCHAR(11) DEFAULT 00000000000", "TEXT NOT NULL",
                    "DATETIME",},

            {"INTEGER PRIMARY KEY", "VARCHAR(50) NOT NULL", "VARCHAR(11)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL", "TINYINT DEFAULT 0",
                    "VARCHAR(100)", "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0",
                    "DATETIME", "TEXT", "VARCHAR(1)"},

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "VARCHAR(50)",
                    "TEXT", "DATETIME", "VARCHAR(50) NOT NULL", "INTEGER DEFAULT 0",
                    "VARCHAR(20)", "VARCHAR(50)", "VARCHAR(50)"},

            {"INTEGER PRIMARY KEY", "VARCHAR(30) NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL"},

            {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER DEFAULT 0",
                    "VARCHAR(30)", "DATETIME", "DATETIME",
                    "TEXT",
                    "VARCHAR(20)", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0",},

            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR(20) NOT NULL", "VARCHAR DEFAULT '0'", "TINYINT DEFAULT 1",
                    "INTEGER DEFAULT -1"},
            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'",
                    "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "TEXT",
                    "INTEGER DEFAULT 0", "VARCHAR(20)",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},
            {"BIGINT PRIMARY KEY", "BIGINT NOT NULL", "VARCHAR(30)", "BIGINT NOT NULL", "VARCHAR(30)", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'", "VARCHAR DEFAULT '0'",
                    "TINYINT DEFAULT 1", "INTEGER DEFAULT -1", "VARCHAR(20)", "TEXT",
                    "INTEGER DEFAULT 0", "VARCHAR(20)",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0", "INTEGER DEFAULT 0"},
            {"BIGINT NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "VARCHAR(20) NOT NULL",
                    "VARCHAR(20) NOT NULL", "VARCHAR(20)", "VARCHAR(20)",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0",},
            {"INTEGER PRIMARY KEY", "VARCHAR(20)", "VARCHAR(20)",
                    "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)",
                    "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)", "VARCHAR(20)", "TEXT",},

            {"INTEGER PRIMARY KEY", "BIGINT NOT NULL", "BIGINT NOT NULL",
                    "BIGINT NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL",
                    "INTEGER NOT NULL", "VARCHAR(20) NOT NULL", "VARCHAR(50) NOT NULL",
                    "BIGINT NOT NULL", "BIGINT NOT NULL",
                    "VARCHAR(20) NOT NULL", "INTEGER DEFAULT -1", "VARCHAR(20)"},

            {"INTEGER PRIMARY KEY", "VARCHAR(50)", "TINYINT",
                    "TINYINT DEFAULT 0", "VARCHAR(20)", "INTEGER NOT NULL",
                    "INTEGER NOT NULL",},
            {"BIGINT PRIMARY KEY", "INTEGER", "INTEGER", "INTEGER DEFAULT 0",
                    "INTEGER", "INTEGER NOT NULL", "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0", "INTEGER DEFAULT 0",},
            {"BIGINT PRIMARY KEY", "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1", "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT -1"},

    };

}
