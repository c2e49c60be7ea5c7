/*
 * Holds query and request parameters for stock checks. Order gathers optional filters and paging
 * values and turns them into a string map through getParam, which drops unset fields so only the
 * chosen filters reach the request. Create carries the range, warehouse, shop and type of a new
 * check as plain strings and has no conversion method.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CheckParams {

    public static class Order implements Serializable {

        // 开始时间
        private String starttime;
        // 结束时间
        private String endtime;
        //页码
        private Integer page;
        private Integer perpage;
        // 状态
        private Integer status;

        private String item_no;
        private Integer inventory_id;
        /**
         * Spelled incentory_child_id, and getParam sends it under that same key.
         */
        private Integer incentory_child_id;

        private Integer type;
        /**
         * Camel-case field, but getParam sends it under the key warehouse_id.
         */
        private Integer warehouseId;


        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }


        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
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

        public Integer getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Integer warehouseId) {
            this.warehouseId = warehouseId;
        }

        /**
         * Accessors use camel case while the field and the request key stay item_no.
         */
        public String getItemNo() {
            return item_no;
        }

        public void setItemNo(String item_no) {
            this.item_no = item_no;
        }


        public Integer getInventory_id() {
            return inventory_id;
        }

        public void setInventory_id(Integer inventory_id) {
            this.inventory_id = inventory_id;
        }

        public Integer getIncentory_child_id() {
            return incentory_child_id;
        }

        public void setIncentory_child_id(Integer incentory_child_id) {
            this.incentory_child_id = incentory_child_id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * Builds a fresh map on each call, adding an entry only for set fields and turning numbers
         * into decimal strings. Most fields are skipped only when null, so an empty starttime is
         * still sent. item_no is tested with StringUtils.isEmpty instead of a null check. For
         * example page 2, perpage 20, status 0 and everything else null gives {page=2, status=0,
         * perpage=20}; status 0 is kept because only null is excluded.
         */
        public Map<String, String> getParam() {
            Map<String, String> parameters = new HashMap<>();
            if (starttime != null)
                parameters.put("starttime", starttime);
            if (endtime != null)
                parameters.put("endtime", endtime);
            if (page != null)
                parameters.put("page", String.valueOf(page));
            if (status != null)
                parameters.put("status", String.valueOf(status));
            if (!StringUtils.isEmpty(item_no))
                parameters.put("item_no", item_no);
            if (inventory_id != null)
                parameters.put("inventory_id", String.valueOf(inventory_id));
            if (perpage != null)
                parameters.put("perpage", String.valueOf((perpage)));
            if (warehouseId != null)
                parameters.put("warehouse_id", String.valueOf((warehouseId)));
            if (incentory_child_id != null)
                parameters.put("incentory_child_id", String.valueOf((incentory_child_id)));
            if (type != null)
                parameters.put("type", String.valueOf((type)));

            // HashMap keeps no key order, so the order of entries carries no meaning.
            return parameters;
        }

    }

    /**
     * Not Serializable, unlike Order, and has no map builder; all four fields are strings,
     * including warehouse_id and type.
     */
    public static class Create {
        private String range;
        private String warehouse_id;
        private String shop_id;
        private String type;

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }
}
