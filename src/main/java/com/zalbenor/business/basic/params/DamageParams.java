package com.zalbenor.business.basic.params;

import java.util.List;

/**
 * @ Description:库存报损
 */
public final class DamageParams {

    /**
     * Damage report request. The fields are public and only setters exist, so the object is
     * write-only from the app's side.
     */
    public static class Create {

        /**
         * warehouse_id :
         * remark :
         * order : [{"goods_id":"323","sku_id":"2222","quantity":1},{"goods_id":"324","sku_id":"2222","quantity":1}]
         */

        public String warehouse_id;
        public String remark;
        public List<OrderDTO> order;

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOrder(List<OrderDTO> order) {
            this.order = order;
        }

        /**
         * One damaged line. All three ids and the quantity are primitive long and default to 0
         * when unset, even though the sample writes the ids as quoted text.
         */
        public static class OrderDTO {
            /**
             * goods_id : 323
             * sku_id : 2222
             * quantity : 1
             */

            public long goods_id;
            public long sku_id;
            public long quantity;

            public void setGoods_id(long goods_id) {
                this.goods_id = goods_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public void setQuantity(long quantity) {
                this.quantity = quantity;
            }
        }


    }
}
