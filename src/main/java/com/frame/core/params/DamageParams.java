/*
 * Holds the request body for a stock damage report. Create carries a warehouse id, a remark and a
 * list of OrderDTO lines, and each line has a goods id, a SKU id and a quantity. All fields are
 * public and are set through plain setters named after the keys of the sample JSON.
 */
package com.frame.core.params;

import java.util.List;

/**
 * @ Description:库存报损
 */
public final class DamageParams {

    public static class Create {

        /**
         * warehouse_id :
         * remark :
         * order : [{"goods_id":"323","sku_id":"2222","quantity":1},{"goods_id":"324","sku_id":"2222","quantity":1}]
         */

        public int warehouse_id;
        public String remark;
        /**
         * The setter keeps the caller's list itself, not a copy, so later changes to that list
         * show up here.
         */
        public List<OrderDTO> order;

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOrder(List<OrderDTO> order) {
            this.order = order;
        }

        /**
         * One damaged line. The ids and the quantity are sent as text, as in the sample.
         */
        public static class OrderDTO {
            /**
             * goods_id : 323
             * sku_id : 2222
             * quantity : 1
             */

            public String goods_id;
            public String sku_id;
            public String quantity;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }


    }
}
