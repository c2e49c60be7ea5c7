/*
 * Defines the parameters for a create request and for a list query. Create wraps a warehouse id, a
 * shop id and a list of OrderBean entries. Each entry holds buyer, supplier, warehouse and
 * purchase data plus DetailsBean lines with item number, colour, size, sku id and a double
 * quantity. Get collects optional filters and turns them into an Object-valued map through
 * getParams, which takes shop_id from AppHelper at call time rather than from a field.
 */
package com.frame.core.params;

import com.frame.core.AppHelper;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public final class SendParams {


    public static class Create {

        /**
         * Create has only setters, and its ids are primitive ints, so an id that is never set
         * stays 0.
         */
        private int warehouse_id;
        private int shop_id;
        private List<OrderBean> order;

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setOrder(List<OrderBean> order) {
            this.order = order;
        }

        /**
         * OrderBean and DetailsBean implement Serializable while Create does not, so only the
         * order entries can go through Java serialization on their own.
         */
        public static class OrderBean implements Serializable {
            private int id;
            private int buyer_id;
            private String buyer_user;
            private String supplier_name;
            private int warehouse_id;
            private String warehouse_name;
            private int shop_id;
            private int supplier_id;
            private int purchase_id;
            private String created_at;
            /**
             * details stays null until setDetails is called, so getDetails can return null.
             */
            private List<DetailsBean> details;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public int getPurchase_id() {
                return purchase_id;
            }

            public void setPurchase_id(int purchase_id) {
                this.purchase_id = purchase_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setWarehouse_id(int warehouse_id) {
                this.warehouse_id = warehouse_id;
            }

            public void setWarehouse_name(String warehouse_name) {
                this.warehouse_name = warehouse_name;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public void setBuyer_id(int buyer_id) {
                this.buyer_id = buyer_id;
            }

            public void setBuyer_user(String buyer_user) {
                this.buyer_user = buyer_user;
            }

            public int getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(int supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }


            public static class DetailsBean implements Serializable {

                private String id;
                private String item_no;
                private String color;
                private String size;
                private int sku_id;
                /**
                 * num is a double, so a line quantity can be fractional; note that sku_id is an
                 * int while the line id is a String.
                 */
                private double num;

                public void setId(String id) {
                    this.id = id;
                }

                public void setItem_no(String item_no) {
                    this.item_no = item_no;
                }

                public String getItem_no() {
                    return item_no;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getColor() {
                    return color;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public String getSize() {
                    return size;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public void setNum(double num) {
                    this.num = num;
                }

                public double getNum() {
                    return num;
                }
            }
        }
    }

    public static class Get {


        private Integer buyer_id;
        private String buyer_user;
        private String supplier_name;
        private String item_no;
        /**
         * warehouse_id is a primitive int and always goes into the map, as 0 when it was never
         * set.
         */
        private int warehouse_id;
        private String order_sn;
        private Integer sort;
        private Integer page;
        private Integer perpage;

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setBuyer_id(Integer buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setBuyer_user(String buyer_user) {
            this.buyer_user = buyer_user;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setPerpage(Integer perpage) {
            this.perpage = perpage;
        }

        /**
         * Returns the boxed value, which is null until setPerpage is called.
         */
        public Integer getPerpage() {
            return perpage;
        }

        /**
         * Unlike OrderParams.Search.getParams, values keep their Java types in this Object map.
         * shop_id is read from AppHelper.getShopId() on every call, so the same Get object yields
         * whatever shop id that returns at the time.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("shop_id", AppHelper.getShopId());
            map.put("warehouse_id", this.warehouse_id);
            if (this.buyer_id != null) {
                map.put("buyer_id", this.buyer_id);
            }
            if (!StringUtils.isEmpty(this.buyer_user)) {
                map.put("buyer_user", this.buyer_user);
            }
            if (!StringUtils.isEmpty(this.supplier_name)) {
                map.put("supplier_name", this.supplier_name);
            }
            if (!StringUtils.isEmpty(this.item_no)) {
                map.put("item_no", this.item_no);
            }
            if (!StringUtils.isEmpty(this.order_sn)) {
                map.put("order_sn", this.order_sn);
            }
            // sort is added only when it is non-null, unlike page and perpage below.
            if (this.sort != null) {
                map.put("sort", this.sort);
            }
            // page and perpage are put unconditionally, so an unset one appears as a key with a
            // null value, which HashMap allows.
            map.put("page", this.page);
            map.put("perpage", this.perpage);
            return map;
        }
    }

}
