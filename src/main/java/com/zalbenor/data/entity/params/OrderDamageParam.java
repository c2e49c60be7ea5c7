/*
 * Describes a damage record for a warehouse: a warehouse id, a remark and a list of goods lines,
 * each with goods id, SKU id and quantity.
 */
package com.zalbenor.data.entity.params;

import java.util.List;

public class OrderDamageParam {
    /**
     * warehouse_id : 1
     * remark : xx
     * order : [{"goods_id":10,"sku_id":20,"quantity":10}]
     */

    public String warehouse_id;
    public String remark;
    /**
     * The fields are public and also have setters, so they can be read directly; the class itself
     * is not Serializable.
     */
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

    public static class OrderDTO {
        /**
         * goods_id : 10
         * sku_id : 20
         * quantity : 10
         */

        public long goods_id;
        public long sku_id;
        public long quantity;

        /**
         * Each line is built in one call with all three values; the class has no no-argument
         * constructor.
         */
        public OrderDTO(long goods_id, long sku_id, long quantity) {
            this.goods_id = goods_id;
            this.sku_id = sku_id;
            this.quantity = quantity;
        }
    }
}
