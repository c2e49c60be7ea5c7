/*
 * Request data for a create call. Create holds a warehouse id, a remark and a list of OrderDTO
 * lines, each naming a goods id, an SKU id and a quantity.
 */
package com.zalbenor.data.entity.params;

import java.util.List;

public final class DamageParams {
    /**
     * The fields are public and have only setters, so reads go through the fields directly. None
     * of these classes is Serializable.
     */
    public static class Create {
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

        public static class OrderDTO {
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
