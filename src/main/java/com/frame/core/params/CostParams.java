/*
 * Holds parameters for cost-price operations. Price is a Serializable body that pairs two
 * warehouse ids with a list of per-SKU prices. Goods collects query filters and turns them into a
 * map through getParams, leaving out the ones that are unset.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 成本价参数
 */
public final class CostParams {

    public static class Price implements Serializable {

        private int warehouse_id; // 调拨出仓库
        private String other_warehouse_id;     // 调拨入仓库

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

        public static class CostPriceBean implements Serializable {

            /**
             * Primitive long and double, so unset values serialize as 0.
             */
            private long sku_id;
            private double price;

            public long getSku_id() {
                return sku_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }

    public static class Goods {
        /**
         * Primitive int, so 0 stands for unset and getParams leaves it out.
         */
        private int warehouseId;
        private String itemNo;
        private String ids;
        private String skuIds;
        /**
         * Boxed, so null means no status filter, while 0 is still sent.
         */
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
         * Builds a new map on each call. warehouse_id goes in as a string and is skipped when 0.
         * item_no, ids and sku_ids are tested with StringUtils.isEmpty. status is stored as the
         * Integer itself, not a string, which is why the map's values are Object. For example
         * warehouseId 5, skuIds "7" and status 1 give {warehouse_id="5", sku_ids="7", status=1}.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> parameters = new HashMap<>();
            if(warehouseId!=0)
                parameters.put("warehouse_id", String.valueOf(warehouseId));
            if (!StringUtils.isEmpty(itemNo))
                parameters.put("item_no", itemNo);
            if (!StringUtils.isEmpty(ids))
                parameters.put("ids", ids);
            if (!StringUtils.isEmpty(skuIds))
                parameters.put("sku_ids", skuIds);
            if (status != null)
                parameters.put("status", status);

            return parameters;
        }
    }
}
