/*
 * Supplies the whole local database layout as plain data: a list of table names, a list of
 * column-name rows, a list of column-definition rows, and a database file name that carries a
 * schema counter. The three lists are linked only by position. Entry i of the table list, row i of
 * the names and row i of the definitions describe one table. Within a row, name j goes with
 * definition j. MyDbInfo keeps all of this in static arrays and hands it out through four
 * overrides of DbInfo, reached through the shared instance returned by getInstance. Nothing in
 * this class issues SQL; it only returns the definitions.
 */
package com.zalbenor.data.db;

/**
 * 操作数据库表的注意事项：
 * 1. 新增或者移动表的位置，将表名和字段定义设置到最后(防止数据库结构错位)
 * 2. 升级数据表，或者字段或者字段属性，记得将FIELD_COUNT加1
 * 3. 如果修改表名，直接修改所对应的表名就好了，防止字段迁移错乱
 * **/

public class MyDbInfo extends DbInfo {
    /**
     * The one shared instance handed out by getInstance. It stays null until the first call to
     * that method, and is then kept for as long as the class stays loaded. Every field the
     * instance reports is static, so the instance carries no data of its own.
     */
    private static MyDbInfo sMyDbInfo;

    /**
     * The only reader of this counter is getDatabaseName, which puts it into the file name. With
     * 69 the name is hnn_business_data69.db; raising it to 70 gives hnn_business_data70.db. A
     * schema change that bumps the counter therefore produces a different file name, not the same
     * file under changed definitions. As a static final int set from a literal, it is a
     * compile-time constant, so code that reads it gets the value fixed at build time.
     */
    private static final int FIELD_COUNT = 69;   //填写最新版的数字，用于数据库文件名
    //表名
    private static String[] TableNames = {
            "json_table",       //存放json备份的数据
            "goods_sku",
            "goods_sku_relate",
            "goods_vip_price",
            "goods_discount_price",
            "whb_area",
            "whb_goods_sku",
            "whb_goods_sku_relate",
            "whb_goods",
            "whb_goods_vip_price",
            "whb_customer",
            "whb_order",
            "whb_goods_sell",
            "whb_goods_refund",
            "whb_draft",
            //打印机和打印模板
            "whb_device",
            "whb_discount",
            "whb_balance_hist",
            "whb_print_template",
            //供货模块
            "whb_supplier",
            "whb_supplier_goods",
            //标签模块
            "whb_customer_group",       //缓存标签信息
            "whb_goods_label",          //缓存标签信息
    };
    //表中字段名，这里的数组顺序，和表名数组中的顺序一样
    private static String[][] FieldNames = {
            //1------------------------------------------------------------------------
            {"_id",                     "category",                "json_data",                   "data_time",
            },
            //2------------------------------------------------------------------------
            {"_id",                     "name",                    "type",                        "selected",
                    "item_no",          "sid",                     "gid",
            },
            //3------------------------------------------------------------------------
            {
                    "_id",              "col_id",                  "size_id",                     "qty",
                    "total",            "gid",                     "price",
                    "sub_qty",          //后台暂时没有，本地计算的
                    "temporary_price",//后台没有，本地临时根据折扣率计算出来的价格
            },
            //4------------------------------------------------------------------------
            {
                    "_id",              "price_1",                  "price_2",                    "price_3",
                    "price_4",          "price_5",                  "price_6",
                    "price_7",          "price_8",                  "price_9",
            },
            //5------------------------------------------------------------------------
            {
                    "_id",              "shop_id",                  "customer_id",                "sku_id",
                    "price",            "update_time",
            },
            //6------------------------------------------------------------------------
            {
                    "_id",              "name",                    "code",                       "f_code",
                    "level",            "f_level",
            },
            //7------------------------------------------------------------------------
            {
                    "_id",              "name",                    "type",                       "selected",
                    "gid",
            },
            //8------------------------------------------------------------------------
            {
                    "_id",              "cid",                     "sid",                        "total"     ,
                    "gid",              "price",                   "warm_stock",                 "avg_price",
                    //TODO::增加这里必须升级FIELD_COUNT
            },
            //9------------------------------------------------------------------------
            {
                    "_id",              "item_no",                 "shop_id",                    "pic_url"     ,
                    "lowest_price",     "highest_price",           "avail_stock",                "date_time",
                    "update_time",      "avg_price",               "short_title",
                    "warehouse_id",     "shop_new_goods",          "pic_url_less",
            },
            //10------------------------------------------------------------------------
            {
                    "_id",              "price_1",                  "price_2",                    "price_3",
                    "price_4",          "price_5",                  "price_6",
                    "price_7",          "price_8",                  "price_9",
            },
            //11------------------------------------------------------------------------
            {
                    "_id",              "uid",                      "shop_id",                    "alias",
                    "first_letter",     "phone",                    "vip_grade",
                    "receivable",      "discount_name",
                    "date_time",        "default_price_down",
                    "top_number",                                  //置顶排序
                    "group_id",                                  //分类vip
                    "oc_id",                                // 本地使用
                    "last_sale_paytype",
                    "last_return_paytype",
            },
            //12------------------------------------------------------------------------
            {
                    "_id",              "shop_id",                  "sn",                         "buyer_id",
                    "buyer",            "buyer_phone",              "seller_id",
                    "seller",           "vip_grade",                "sell_pay_type",
                    "sell_detail",      "sell_amount",              "sell_before_change_amount",  "sell_original_amount",
                    "sell_stock",       "sell_qty",                 "refund_pay_type",
                    "refund_detail",    "refund_amount",            "refund_before_change_amount","refund_original_amount",
                    "refund_stock",     "refund_qty",               "remark",                     "order_time",
                    "finish_time",      "sort",                     "warehouse_id",
                    "customer_discount",//默认为是否开启，0为关,1为开，即用标签折扣
                    "draft_order_sn",   // 本地使用
                    "order_mode",       // 本地使用
                    "save_discount",    //保存时折扣
                    //合并挂单
                    "merge_order_id",
                    "third_merge_order_id",
                    "new_arrears",      //最新的欠款金额
                    "pre_arrears",      //销售，退货时的欠款金额
                    "updated_time",     //修改时间
                    //打印队列
                    "upload_count",     //上传失败次数
                    "upload_error",     //订单上传服务器返回的错误信息
                    "shop_name",        //门店名称
                    "warehouse_name",   //仓库名称
                    "sell_img",        //成功提交时的小票图片
                    "refund_img",      //成功提交时的小票图片
                    "ext_default",      //添加的字符串，默认的
                    "ext_phone",        //添加的字符串，联系方式
                    "ext_address",      //添加的字符串，地址
            },
            //13------------------------------------------------------------------------
            {
                    "_id",              "cid",                    "color",                     "sid",
                    "size",          "gid",                    "item_no",
                    "price",        "fav_price",               "qty",
                    "show_type",                              //排序的类型，最新=0, 首字拼音=1 ,颜色_尺码=2
                    "sort",                                 //自定义排序,用于显示：一般来说color在前,size在后
                    "short_title",                           //商品的短标题
                    "codes",                                //sku条形码集，多个用","分割
                    "is_match_fav_price",                   //是否参与vip价格
                    "s_item_no",
            },
            //14------------------------------------------------------------------------
            {
                    "_id",              "cid",                    "color",                     "sid",
                    "size",          "gid",                    "item_no",
                    "price",        "fav_price",               "qty",
                    "show_type",                              //排序的类型，最新=0, 首字拼音=1 ,颜色_尺码=2
                    "sort",                                 //自定义排序,用于显示：一般来说color在前,size在后
                    "short_title",                           //商品的短标题
                    "codes",                                //sku条形码集，多个用","分割
                    "is_match_fav_price",                   //是否参与vip价格
                    "s_item_no",
            },
            //15------------------------------------------------------------------------
            {
                    "_id",              "shop_id",                "uid",                  "customer",
                    "phone",        "json_draft",            "create_time",
                    "update_time",            "warehouse_id",            "status",
                    "sn",            // 本地使用
                    "operatorName",            // 本地使用
                    "operatorPhone",            // 本地使用
                    "operatorId",            // 本地使用
                    "type",            // 本地使用, 销售单类型, 2-销售, 4-退货
                    //合并挂单
                    "third_merge_order_id",
                    "delete_time",
            },
            //16------------------------------------------------------------------------
            {
                    "_id",            "machine_sn",            "bluetooth",            "shop_id",
                    "merchant_id",          "alias",           "status",            //状态：4 - 已连接
                    "template",            "type",            "create_time",       "update_time",
                    "print_range",            //打印范围
            },
            //17------------------------------------------------------------------------
            {
                    "_id",              "shop_id",                  "customer_id",                "sku_id",
                    "price",            "update_time",
                    "shop_goods_id",
            },
            //18------------------------------------------------------------------------
            {
                    "_id",              "shop_id",                "customer_id",                  "customer_name",
                    "customer_phone",    "balance_hist",                "date_time",
            },
            //19------------------------------------------------------------------------
            {
                    "_id",              "shop_id",              "device_type",              "template_type",
                    "template",         "create_time",          "update_time",
            },
            //20------------------------------------------------------------------------
            {
                    "_id",                "name",              "phone",          "s_contact",
                    "shop_id",         "s_status",           "address",            "receivable",
                    "discount",         "sort",               "date_time",          "remark",
                    "first_letter",
            },
            //21------------------------------------------------------------------------
            {
                    "_id",                  "shop_id",              "supplier_id",                  "shop_goods_id",
                    "s_item_no",            "sku_price",            "update_time",                  "supplier_name",
                    "warehouse_id",         "item_no",              "pic_url","pic_url_less",
            },
		    //22------------------------------------------------------------------------
		    {
				    "gid",                      //标签的id值
				    "merchant_id",              //商家id
				    "shop_id",                  //门店id
				    "type",                     //标签适用类型
				    "group_name",               //名称
				    "created_at",         //创建时间
				    "updated_at",         //更新时间
				    "deleted_at",         //删除时间
				    "count",                    //总数
				    "name_like_count"           //名称匹配到的数量
		    },
		    //23------------------------------------------------------------------------
		    {
				    "_id",                      //自增id
				    "sku_id",
				    "shops_goods_id",
				    "goods_id",
				    "shop_id",
				    "warehouse_id",
				    "merchant_id",
				    "properties",
				    "properties_name",
				    "label_id",
				    "code_id",
				    "code",
				    "type",
				    "deleted_at",
		    },
    };
    //表中字段对应的数据类型
    private static String[][] FieldTypes = {
            //1------------------------------------------------------------------------
            {
                      "INTEGER PRIMARY KEY AUTOINCREMENT",      "VARCHAR(30)",              "TEXT",                         "DATETIME",
            },
            //2------------------------------------------------------------------------
            {
                      "INTEGER PRIMARY KEY",                  "VARCHAR(50)",              "TINYINT",                      "TINYINT DEFAULT 0",
                      "VARCHAR(20)",           "INTEGER NOT NULL",     "INTEGER NOT NULL",
            },
            //3------------------------------------------------------------------------
            {
                    "BIGINT PRIMARY KEY",      "INTEGER",                  "INTEGER",                      "INTEGER DEFAULT 0",
                    "INTEGER",      "INTEGER NOT NULL",               "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0",        "INTEGER DEFAULT 0",
            },
            //4------------------------------------------------------------------------
            {
                      "BIGINT PRIMARY KEY",                      "INTEGER DEFAULT -1",      "INTEGER DEFAULT -1",          "INTEGER DEFAULT -1",
                      "INTEGER DEFAULT -1",          "INTEGER DEFAULT -1",        "INTEGER DEFAULT -1",
                      "INTEGER DEFAULT -1",          "INTEGER DEFAULT -1",        "INTEGER DEFAULT -1",
            },
            //5------------------------------------------------------------------------
            {
                      "INTEGER PRIMARY KEY AUTOINCREMENT",      "INTEGER NOT NULL",    "INTEGER NOT NULL",   "BIGINT NOT NULL",
                      "INTEGER NOT NULL",             "DATETIME",
            },
            //6------------------------------------------------------------------------
            {
                    "INTEGER PRIMARY KEY",      "VARCHAR(30) NOT NULL",    "INTEGER NOT NULL",          "INTEGER NOT NULL",
                    "INTEGER NOT NULL",         "INTEGER NOT NULL",
            },
            //7------------------------------------------------------------------------
            {
                      "BIGINT PRIMARY KEY",                      "VARCHAR(50)",               "TINYINT",                      "TINYINT DEFAULT 0",
                      "INTEGER NOT NULL",
            },
            //8------------------------------------------------------------------------
            {
                    "BIGINT PRIMARY KEY",      "BIGINT",                  "BIGINT",                      "INTEGER DEFAULT 0",
                    "INTEGER NOT NULL",          "INTEGER DEFAULT 0",               "TINYINT DEFAULT 0",
                    "INTEGER DEFAULT 0",
            },
            //9------------------------------------------------------------------------
            {
                    "BIGINT PRIMARY KEY",           "VARCHAR(20)",              "INTEGER NOT NULL",                  "VARCHAR(50)",
                    "INTEGER DEFAULT 0",               "INTEGER DEFAULT 0",              "INTEGER DEFAULT 0",
                    "DATETIME",           "DATETIME",                "INTEGER DEFAULT 0",
                    "VARCHAR(100)",
                    "INTEGER DEFAULT 0",     "TEXT",     "VARCHAR(50)",
            },
            //10------------------------------------------------------------------------
            {
                   "BIGINT PRIMARY KEY",                      "INTEGER DEFAULT -1",      "INTEGER DEFAULT -1",          "INTEGER DEFAULT -1",
                     "INTEGER DEFAULT -1",          "INTEGER DEFAULT -1",        "INTEGER DEFAULT -1",
                     "INTEGER DEFAULT -1",          "INTEGER DEFAULT -1",        "INTEGER DEFAULT -1",
            },
            //11------------------------------------------------------------------------
            {
                 "BIGINT PRIMARY KEY",            "INTEGER NOT NULL",          "INTEGER NOT NULL",                      "VARCHAR(20)",
                 "VARCHAR(1)",                 "VARCHAR(11)",                "TINYINT DEFAULT 0",
                 "VARCHAR(20)",              "VARCHAR(20)",
                 "DATETIME",               "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0",    "INTEGER DEFAULT -1",          "INTEGER DEFAULT -1",
                    "INTEGER DEFAULT 0",      "INTEGER DEFAULT 0",
            },
            //12------------------------------------------------------------------------
            {
                    "INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER NOT NULL",         "VARCHAR(22) NOT NULL",            "TINYINT NOT NULL",                 "VARCHAR(11) NOT NULL",
                    "VARCHAR(11) DEFAULT '00000000000'",                            "INTEGER NOT NULL",             "VARCHAR(20)",                      "TINYINT DEFAULT 0",
                    "TINYINT DEFAULT 0",                                            "TEXT",                                    "INTEGER DEFAULT 0",    "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0",             "INTEGER DEFAULT 0",              "INTEGER DEFAULT 0",           "TINYINT DEFAULT 0",
                    "TEXT",                                           "INTEGER DEFAULT 0",    "INTEGER DEFAULT 0",    "INTEGER DEFAULT 0",
                    "INTEGER DEFAULT 0",                "INTEGER DEFAULT 0",                    "VARCHAR(240)",          "DATETIME",
                    "DATETIME",                       "INTEGER",                  "INTEGER DEFAULT 0",            "INTEGER DEFAULT 0",
                     "VARCHAR(22)",                  "INTEGER DEFAULT 1",           "VARCHAR(2)",
                    "BIGINT DEFAULT 0",            "BIGINT DEFAULT -1",         "BIGINT DEFAULT 0",     "BIGINT DEFAULT 0",
                    "DATETIME",                     "INTEGER DEFAULT 0",              "VARCHAR(100)",           "VARCHAR(20)",            "VARCHAR(20)",
                    "VARCHAR(100)",                            "VARCHAR(100)",                                        "VARCHAR(1)",    "VARCHAR(11)",     "VARCHAR(100)",
            },
            //13------------------------------------------------------------------------
            {
                      "BIGINT PRIMARY KEY",                      "BIGINT NOT NULL",          "VARCHAR(30)",                      "BIGINT NOT NULL",
                      "VARCHAR(30)",      "INTEGER NOT NULL",               "VARCHAR(20) NOT NULL",
                      "INTEGER DEFAULT 0",               "INTEGER DEFAULT 0",    "INTEGER DEFAULT 0",   "TINYINT DEFAULT 1",
                    "INTEGER DEFAULT -1",
                    "VARCHAR(20)",            "TEXT",               "INTEGER DEFAULT 0", "VARCHAR(20)",
            },
            //14------------------------------------------------------------------------
            {
                    "BIGINT PRIMARY KEY",                      "BIGINT NOT NULL",          "VARCHAR(30)",                      "BIGINT NOT NULL",
                    "VARCHAR(30)",      "INTEGER NOT NULL",               "VARCHAR(20) NOT NULL",
                    "INTEGER DEFAULT 0",               "INTEGER DEFAULT 0",    "INTEGER DEFAULT 0",   "TINYINT DEFAULT 1",
                    "INTEGER DEFAULT -1",
                    "VARCHAR(20)",            "TEXT",               "INTEGER DEFAULT 0", "VARCHAR(20)",
            },
            //15------------------------------------------------------------------------
            {
                    "INTEGER PRIMARY KEY AUTOINCREMENT",          "INTEGER NOT NULL",            "INTEGER DEFAULT 0",        "VARCHAR(11)",
                    "VARCHAR(11) DEFAULT 00000000000",          "TEXT NOT NULL",           "DATETIME",        "DATETIME",
                    "INTEGER DEFAULT 0",             "INTEGER DEFAULT 0",          "VARCHAR(20)",       "VARCHAR(11)",
                    "VARCHAR(11) DEFAULT 00000000000",        "INTEGER DEFAULT 0",       "INTEGER DEFAULT 1",   "BIGINT DEFAULT 0",      "DATETIME",
            },
            //16------------------------------------------------------------------------
            {
                      "INTEGER PRIMARY KEY",                        "VARCHAR(36) NOT NULL",                      "VARCHAR(17) NOT NULL",             "INTEGER NOT NULL",
                      "INTEGER NOT NULL",                        "VARCHAR(20)",         "INTEGER NOT NULL",
                      "INTEGER DEFAULT 1",            "INTEGER DEFAULT 0",     "DATETIME", "DATETIME", "INTEGER DEFAULT 1",
            },
            //17------------------------------------------------------------------------
            {   "INTEGER PRIMARY KEY AUTOINCREMENT",            "INTEGER NOT NULL",              "INTEGER NOT NULL",             "BIGINT NOT NULL",
                    "INTEGER NOT NULL",             "DATETIME",          "BIGINT NOT NULL",
            },
            //18------------------------------------------------------------------------
            {"INTEGER PRIMARY KEY AUTOINCREMENT",         "INTEGER NOT NULL",                     "INTEGER DEFAULT 0",    "VARCHAR(11)",
                "varchar(11) DEFAULT 00000000000",    "TEXT NOT NULL",       "DATETIME",
            },
            //19------------------------------------------------------------------------
            {
                    "INTEGER PRIMARY KEY",                "INTEGER DEFAULT 0",             "INTEGER NOT NULL",             "INTEGER NOT NULL",
                    "TEXT NOT NULL",                      "DATETIME",          "DATETIME",
            },
            //20------------------------------------------------------------------------
            {
                "INTEGER PRIMARY KEY",                "VARCHAR(50) NOT NULL",              "VARCHAR(11)",             "INTEGER NOT NULL",
                     "VARCHAR(20) NOT NULL",              "TINYINT DEFAULT 0",          "VARCHAR(100)",    "VARCHAR(20)",
                     "INTEGER DEFAULT 0",              "INTEGER DEFAULT 0",          "DATETIME",             "TEXT",
                     "VARCHAR(1)",
             },
            //21------------------------------------------------------------------------
            {
                    "INTEGER PRIMARY KEY AUTOINCREMENT",   "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL",
                    "VARCHAR(50)",    "TEXT","DATETIME", "VARCHAR(50) NOT NULL", "INTEGER DEFAULT 0", "VARCHAR(20)",
                    "VARCHAR(50)",    "VARCHAR(50)",

            },
            //22-----------------------------------------------------------------------
		    {
				    "BIGINT NOT NULL", "INTEGER NOT NULL",         "INTEGER NOT NULL", "INTEGER NOT NULL",
				    "VARCHAR(20) NOT NULL", "VARCHAR(20) NOT NULL",        "VARCHAR(20)",
				    "VARCHAR(20)",                    "INTEGER DEFAULT 0",              "INTEGER DEFAULT 0",
		    },
		    //23-----------------------------------------------------------------------
		    {
				    "INTEGER PRIMARY KEY", "BIGINT NOT NULL",         "BIGINT NOT NULL",                    "BIGINT NOT NULL",
				    "INTEGER NOT NULL", "INTEGER NOT NULL",        "INTEGER NOT NULL",
				    "VARCHAR(20) NOT NULL",                       "VARCHAR(50) NOT NULL",
				    "BIGINT NOT NULL", "BIGINT NOT NULL",           "VARCHAR(20) NOT NULL",
				    "INTEGER DEFAULT -1", "VARCHAR(20)",
		    },
    };

    /**
     * Entry point for the schema definitions. It creates the instance lazily on the first call and
     * returns that same cached object on each call after it. Callers reach the table names, column
     * names, column definitions and file name only through the overrides below, so they need no
     * further setup after this returns.
     */
    public static MyDbInfo getInstance(){
        // The null test is the only gate on creation. Once the field has been assigned, every
        // later call skips the construction and goes straight to the return. The first call of a
        // run is therefore the one that pays for building the object.
        if (sMyDbInfo == null){
            // Built with the implicit no-argument constructor, because the class declares none.
            // All the data it reports lives in static fields, so any MyDbInfo object returns the
            // same arrays and the same file name as this cached one.
            sMyDbInfo = new MyDbInfo();
        }
        // Returns the cached object, which is never null at this point because the branch above
        // has just filled it when it was empty. Repeated calls in one run yield the identical
        // reference.
        return sMyDbInfo;
    }

    /**
     * Builds the database file name from a fixed prefix and suffix around FIELD_COUNT. The schema
     * counter is therefore part of the name itself, and no separate version is stored in this
     * class.
     */
    @Override
    public String getDatabaseName() {
        // %s formats the int through its string form, so 69 becomes "69" and the result is
        // hnn_business_data69.db. A negative counter would simply carry its minus sign into the
        // name. The prefix and the .db suffix do not depend on the counter.
        return String.format("hnn_business_data%s.db",FIELD_COUNT);
    }

    /**
     * Gives the column names table by table. Row i belongs to the table at index i of
     * getTableNames, and each name in that row lines up by position with the entry in the same row
     * of getFieldTypes.
     */
    @Override
    public String[][] getFieldNames() {
        // Returns the static array object itself, not a copy. A caller that writes into a row
        // changes what every later call on any instance sees. For example, index 0 is json_table,
        // and its row holds _id, category, json_data and data_time. Not every row starts with _id:
        // the row at index 21, for whb_customer_group, begins with gid.
        return FieldNames;
    }

    /**
     * Gives the column definition strings in the same table-by-row layout as getFieldNames. Entry
     * j of row i describes the column named by entry j of row i there.
     */
    @Override
    public String[][] getFieldTypes() {
        // Returns the shared static array directly, so in-place edits by a caller affect every
        // later reader. Each entry is a full definition fragment, with type plus any PRIMARY KEY,
        // NOT NULL or DEFAULT clause, not a bare type. For json_table at index 0, _id pairs with
        // INTEGER PRIMARY KEY AUTOINCREMENT, category with VARCHAR(30), json_data with TEXT and
        // data_time with DATETIME. In goods_vip_price at index 3, each price_n column defaults to
        // -1.
        return FieldTypes;
    }

    /**
     * Gives the table names whose array indexes select the matching rows in getFieldNames and
     * getFieldTypes. A table is identified to the other two getters only by where it sits in this
     * array, so inserting or reordering entries shifts which row of names and definitions each
     * table receives.
     */
    @Override
    public String[] getTableNames() {
        // Returns the static array itself, not a copy, so a caller that assigns into it renames
        // the table for every later call. The names run from json_table at index 0 through
        // whb_goods_label at index 22. An empty array here would mean no tables are described at
        // all.
        return TableNames;
    }
}
