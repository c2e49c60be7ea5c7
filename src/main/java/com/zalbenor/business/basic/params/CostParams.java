/*
 * Defines two request shapes for cost work. Price carries a warehouse id, another warehouse id as
 * text and a list of CostPriceBean entries, each pairing a SKU id with a whole-number price. Goods
 * holds goods query filters, and getMap turns them into a map keyed by snake_case request names.
 * It leaves out any filter that is unset: a zero warehouse id, strings that StringUtils.isEmpty
 * counts as empty, or a null status. Neither nested class is Serializable.
 */
package com.zalbenor.business.basic.params;

import com.frame.core.util.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @ Description:成本表调价
 */
public final class CostParams {

    public static class Price {


        /**
         * warehouse_id : 1
         * other_warehouse_id :
         * cost_price : [{"sku_id":35,"price":100},{"sku_id":28,"price":110},{"sku_id":178,"price":150},{"sku_id":164111,"price":10009},{"sku_id":33,"price":100},{"sku_id":38,"price":220},{"sku_id":178,"price":120},{"sku_id":181,"price":90},{"sku_id":178,"price":100},{"sku_id":178,"price":10000},{"sku_id":178,"price":96},{"sku_id":164111,"price":96},{"sku_id":181,"price":96},{"sku_id":184,"price":96},{"sku_id":182,"price":96},{"sku_id":4601,"price":100},{"sku_id":4601,"price":100},{"sku_id":4601,"price":99},{"sku_id":4600,"price":101},{"sku_id":4601,"price":170},{"sku_id":4600,"price":222},{"sku_id":164111,"price":500},{"sku_id":4600,"price":100},{"sku_id":4596,"price":100},{"sku_id":4596,"price":201},{"sku_id":182,"price":10000},{"sku_id":164111,"price":120},{"sku_id":179,"price":196},{"sku_id":179,"price":198},{"sku_id":178,"price":198},{"sku_id":35,"price":196},{"sku_id":33,"price":199},{"sku_id":28,"price":100},{"sku_id":4600,"price":101},{"sku_id":184,"price":210},{"sku_id":186,"price":110},{"sku_id":160811,"price":110},{"sku_id":4325,"price":100},{"sku_id":4581,"price":96},{"sku_id":4581,"price":96},{"sku_id":4582,"price":198},{"sku_id":4582,"price":99},{"sku_id":4582,"price":97},{"sku_id":79935,"price":100},{"sku_id":82986,"price":100},{"sku_id":4582,"price":100},{"sku_id":4608,"price":99},{"sku_id":4580,"price":111},{"sku_id":160811,"price":12},{"sku_id":160811,"price":12},{"sku_id":160811,"price":12},{"sku_id":160811,"price":12},{"sku_id":160811,"price":24},{"sku_id":160811,"price":12},{"sku_id":160811,"price":12},{"sku_id":160811,"price":24},{"sku_id":164111,"price":18},{"sku_id":160811,"price":24},{"sku_id":160811,"price":28},{"sku_id":160811,"price":8},{"sku_id":4592,"price":100},{"sku_id":186,"price":1},{"sku_id":179,"price":79},{"sku_id":183,"price":96},{"sku_id":184,"price":96},{"sku_id":182,"price":96},{"sku_id":181,"price":96},{"sku_id":180,"price":96},{"sku_id":179,"price":180},{"sku_id":182,"price":90},{"sku_id":180,"price":120},{"sku_id":185,"price":90},{"sku_id":184,"price":100},{"sku_id":183,"price":96},{"sku_id":183,"price":96},{"sku_id":183,"price":96},{"sku_id":186,"price":96},{"sku_id":183,"price":96},{"sku_id":183,"price":96},{"sku_id":186,"price":96},{"sku_id":183,"price":0},{"sku_id":179,"price":96},{"sku_id":160811,"price":78},{"sku_id":179,"price":96},{"sku_id":178,"price":96},{"sku_id":161313,"price":1},{"sku_id":162611,"price":160},{"sku_id":162611,"price":129},{"sku_id":162611,"price":30},{"sku_id":162611,"price":200},{"sku_id":160811,"price":66}]
         */

        private int warehouse_id;
        private String other_warehouse_id;
        /**
         * Kept in the order given, with no merging of repeated SKU ids; the sample above repeats
         * the same SKU many times with different prices.
         */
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

        public static class CostPriceBean {
            /**
             * sku_id : 35
             * price : 100
             */

            private Long sku_id;
            /**
             * An int with no scaling or unit conversion here; the value goes out exactly as set.
             */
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

    public static class Goods  {
        /**
         * Zero stands for not set: getMap leaves it out, so a warehouse id of 0 can never be sent
         * as a filter.
         */
        private int warehouseId;
        private String itemNo;
        private String ids;
        private String skuIds;
        /**
         * Boxed so that null can mean no status filter; a status of 0 is still sent.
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
         * Builds a fresh map on each call, so changing the result doesn't touch this object.
         * Example: warehouseId 5, itemNo "A1", ids and skuIds left empty, and status 0 give
         * {warehouse_id="5", item_no="A1", status=0}.
         */
        public HashMap<String, Object> getMap() {
            HashMap<String, Object> map = new HashMap<>();
            if (warehouseId != 0) {
                // The warehouse id goes in as a String while status goes in as an Integer object,
                // which the map's Object value type allows; readers of the map must expect both
                // types.
                map.put("warehouse_id", String.valueOf(warehouseId));
            }
            if (!StringUtils.isEmpty(itemNo)) {
                map.put("item_no", itemNo);
            }

            // ids and sku_ids are passed through as single strings; any list format inside them is
            // up to the caller.
            if (!StringUtils.isEmpty(ids)) {
                map.put("ids", ids);
            }

            if (!StringUtils.isEmpty(skuIds)) {
                map.put("sku_ids", skuIds);
            }

            // A null check rather than an emptiness check, since status is a number.
            if (status != null) {
                map.put("status", status);
            }
            return map;
        }
    }
}
