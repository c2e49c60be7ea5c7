/*
 * Groups the stock-screen request parameter holders as nested static classes. Get, Goods, Log,
 * Total and Type each collect filters through setters, and their getParams flattens those filters
 * into a String-to-String map of request keys. Edit and Warn instead carry lists of per-SKU
 * entries, which callers read through getters. Each getParams builds a fresh HashMap on every call
 * and leaves out optional filters that are null or empty, so callers set fields first and call
 * getParams last. The nested classes share no state, and each instance is filled on its own.
 */
package com.frame.core.params;

import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockParams implements Serializable {
    /**
     * Payload holding a list of SKU entries, each pairing an sku_id with a gross_stock value, both
     * kept as strings.
     */
    public static class Edit implements Serializable {
        private List<SkuStockBean> skuStock;

        public List<SkuStockBean> getSkuStock() {
            return skuStock;
        }

        public void setSkuStock(List<SkuStockBean> skuStock) {
            this.skuStock = skuStock;
        }

        public static class SkuStockBean implements Serializable {
            private String sku_id;
            private String gross_stock;

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getGross_stock() {
                return gross_stock;
            }

            public void setGross_stock(String gross_stock) {
                this.gross_stock = gross_stock;
            }
        }
    }

    /**
     * Filter set for a stock list query. The boxed fields are optional and are dropped from
     * getParams when null, while page and perpage are primitives that default to 0 and are always
     * sent.
     */
    public static class Get implements Serializable {
        private String name;
        private Integer is_warn;
        private Integer status;
        private Integer sort;
        private Integer shop_id;
        private String warehouse_id;
        private int page;
        private int perpage;

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public Integer getShop_id() {
            return shop_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setIs_warn(Integer is_warn) {
            this.is_warn = is_warn;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * Builds a new map on each call. name and warehouse_id are left out when
         * StringUtils.isEmpty reports them empty, and the Integer filters are left out only when
         * null, so a value of 0 is still sent as "0". For example, name "milk", status 1, page 2
         * and perpage 20 yield {name=milk, status=1, page=2, perpage=20}.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (!StringUtils.isEmpty(name)) {
                map.put("name", name);
            }
            if (status != null) {
                map.put("status", status.toString());
            }
            if (sort != null) {
                map.put("sort", sort.toString());
            }
            if (shop_id != null) {
                map.put("shop_id", shop_id.toString());
            }
            if (!StringUtils.isEmpty(warehouse_id)) {
                map.put("warehouse_id", warehouse_id);
            }
            if (is_warn != null) {
                map.put("is_warn", is_warn.toString());
            }
            // Sent unconditionally, so if setPage or setPerpage was never called the value goes
            // out as "0".
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }

    }

    /**
     * Goods stock query filters. Unlike Get, is_warn and warehouse_id are set from primitive ints,
     * and a negative value, not null, means no filter.
     */
    public static class Goods implements Serializable {
        private String name;
        private Integer status;
        private Integer sort;
        private Integer isWarn;
        private Integer warehouse_id;
        private int page;
        private int perpage;

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        /**
         * Takes a primitive int that is boxed on assignment, so once set isWarn is never null
         * again; pass a negative number to keep it out of getParams.
         */
        public void setIsWarn(int isWarn) {
            this.isWarn = isWarn;
        }

        public Integer getIsWarn() {
            return isWarn;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (!StringUtils.isEmpty(name)) {
                map.put("name", name);
            }
            if (status != null) {
                map.put("status", status.toString());
            }
            if (sort != null) {
                map.put("sort", sort.toString());
            }
            // Both null and negative values are skipped, so isWarn -1 sends nothing while 0 sends
            // is_warn=0. The request key is is_warn even though the field is isWarn.
            if (isWarn != null && isWarn >= 0) {
                map.put("is_warn", isWarn.toString());
            }
            // Follows the same rule as isWarn. Here warehouse_id is an Integer, whereas Get and
            // Total send it from a String.
            if (warehouse_id != null && warehouse_id >= 0) {
                map.put("warehouse_id", warehouse_id.toString());
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }

    }


    /**
     * Log query in which every field, page and perpage included, is an optional Integer.
     */
    public static class Log implements Serializable {
        private Integer shop_id;
        private Integer warehouse_id;
        private Integer page;
        private Integer perpage;

        public Integer getShop_id() {
            return shop_id;
        }

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public Integer getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(Integer warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getPerpage() {
            return perpage;
        }

        public void setPerpage(Integer perpage) {
            this.perpage = perpage;
        }

        /**
         * Each key appears only when its field is non-null, so a fresh Log yields an empty map and
         * String.valueOf only ever sees non-null values here.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (shop_id != null) {
                map.put("shop_id", String.valueOf(shop_id));
            }
            if (warehouse_id != null) {
                map.put("warehouse_id", String.valueOf(warehouse_id));
            }
            if (page != null) {
                map.put("page", String.valueOf(page));
            }
            if (perpage != null) {
                map.put("perpage", String.valueOf(perpage));
            }
            return map;
        }


    }

    /**
     * Two optional filters for a totals query.
     */
    public static class Total implements Serializable {
        private Integer shop_id;
        private String warehouse_id;


        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public Integer getShop_id() {
            return shop_id;
        }


        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }


        /**
         * shop_id is sent when non-null, and warehouse_id when StringUtils.isEmpty reports it
         * non-empty; with neither set, the map is empty.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (shop_id != null) {
                map.put("shop_id", shop_id.toString());
            }
            if (!StringUtils.isEmpty(warehouse_id)) {
                map.put("warehouse_id", warehouse_id);
            }
            return map;
        }

    }


    /**
     * Holds shop, warehouse and per-SKU values as primitives plus a list. It has no getParams, so
     * callers read it through the getters; shop_id and warehouse_id stay 0 when unset.
     */
    public static class Warn {
        private int shop_id;
        private int warehouse_id;
        private List<SkuStockBean> skuStock;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public List<SkuStockBean> getSkuStock() {
            return skuStock;
        }

        public void setSkuStock(List<SkuStockBean> skuStock) {
            this.skuStock = skuStock;
        }

        /**
         * A separate SKU entry type from Edit.SkuStockBean: here sku_id is a long and the quantity
         * field is num, held as a string.
         */
        public static class SkuStockBean {
            private long sku_id;
            private String num;

            public long getSku_id() {
                return sku_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }

    /**
     * Filters for a stock record query by shop, warehouse and goods, with optional voucher types
     * and an optional time range.
     */
    public static class Type implements Serializable {
        private Integer shop_id;
        private String warehouse_id;
        private Integer shop_goods_id;
        private String in_vouchertype;
        private String out_vouchertype;
        private String starttime;
        private String endtime;
        private Integer page;
        private Integer perpage;

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }


        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setShop_goods_id(Integer shop_goods_id) {
            this.shop_goods_id = shop_goods_id;
        }

        public void setIn_vouchertype(String in_vouchertype) {
            this.in_vouchertype = in_vouchertype;
        }

        public void setOut_vouchertype(String out_vouchertype) {
            this.out_vouchertype = out_vouchertype;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getPerpage() {
            return perpage;
        }

        public void setPerpage(Integer perpage) {
            this.perpage = perpage;
        }

        /**
         * shop_id, warehouse_id, shop_goods_id, page and perpage are added through String.valueOf
         * with no check, so these five keys are present on every call.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("shop_id", String.valueOf(shop_id));
            map.put("warehouse_id", String.valueOf(warehouse_id));
            map.put("shop_goods_id", String.valueOf(shop_goods_id));
            // The two voucher type keys travel as a pair. When both are non-empty, both values go
            // out; when only one is, the other key is sent as an empty string; when neither is,
            // neither key appears. For example, in_vouchertype "3" with out_vouchertype null gives
            // in_vouchertype=3 and out_vouchertype set to the empty string.
            if (!TextUtils.isEmpty(in_vouchertype) && !TextUtils.isEmpty(out_vouchertype)) {
                map.put("in_vouchertype", in_vouchertype);
                map.put("out_vouchertype", out_vouchertype);
            } else {
                if (!TextUtils.isEmpty(in_vouchertype)) {
                    map.put("in_vouchertype", in_vouchertype);
                    map.put("out_vouchertype", "");
                }
                if (!TextUtils.isEmpty(out_vouchertype)) {
                    map.put("in_vouchertype", "");
                    map.put("out_vouchertype", out_vouchertype);
                }
            }
            // Start and end times are independent of each other, and each is sent only when
            // TextUtils.isEmpty reports it non-null and non-empty.
            if (!TextUtils.isEmpty(starttime))
                map.put("starttime", starttime);
            if (!TextUtils.isEmpty(endtime))
                map.put("endtime", endtime);
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }
}
