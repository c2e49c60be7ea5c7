/*
 * Two unrelated parameter holders nested in a final class. Price carries an int warehouse id, a
 * string other-warehouse id and a list of CostPriceBean entries, each pairing an SKU id with an
 * int price. Goods holds optional filter fields and turns them into a string map through getMap,
 * which adds a key only when its field counts as set.
 */
package com.zalbenor.data.entity.params;

import com.frame.core.util.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public final class CostParams {
    public static class Price {

        private int warehouse_id;
        private String other_warehouse_id;
        private List<CostPriceBean> cost_price;

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getOther_warehouse_id() {
            return other_warehouse_id;
        }

        public void setOther_warehouse_id(String other_warehouse_id) {
            this.other_warehouse_id = other_warehouse_id;
        }

        public List<CostPriceBean> getCost_price() {
            return cost_price;
        }

        public void setCost_price(List<CostPriceBean> cost_price) {
            this.cost_price = cost_price;
        }

        /**
         * Unlike Price's siblings in the other parameter files, this bean is not Serializable.
         * sku_id is a boxed Long that stays null until set, while price is an int that defaults to
         * 0.
         */
        public static  class CostPriceBean {
            private Long sku_id;
            private int price;

            public Long getSku_id() {
                return sku_id;
            }

            public void setSku_id(Long sku_id) {
                this.sku_id = sku_id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }

    public static class Goods {
        private int warehouseId;
        private String itemNo;
        private String ids;
        private String skuIds;
        private Integer status;

        public int getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(int warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getSkuIds() {
            return skuIds;
        }

        public void setSkuIds(String skuIds) {
            this.skuIds = skuIds;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Builds a fresh map on each call, using snake_case keys even though the fields are
         * camelCase. For example, warehouseId 3 and itemNo "A1" with everything else unset gives
         * {warehouse_id=3, item_no=A1}.
         */
        public HashMap<String, String> getMap() {
            HashMap<String, String> map = new HashMap<>();

            // 0 is treated as unset, so a warehouse id of 0 is never put in the map.
            if (warehouseId != 0) {
                map.put("warehouse_id", String.valueOf(warehouseId));
            }
            // Each string field goes in only when StringUtils.isEmpty reports it non-empty.
            if (!StringUtils.isEmpty(itemNo)) {
                map.put("item_no", itemNo);
            }
            if (!StringUtils.isEmpty(ids)) {
                map.put("ids", ids);
            }
            if (!StringUtils.isEmpty(skuIds)) {
                map.put("sku_ids", skuIds);
            }
            // status is boxed, so only null means unset, and a status of 0 is still sent as "0".
            if (status != null) {
                map.put("status", String.valueOf(status));
            }
            return map;
        }
    }
}
