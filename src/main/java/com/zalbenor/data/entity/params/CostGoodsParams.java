/*
 * Collects the filters for a goods cost query and turns them into request parameters.
 */
package com.zalbenor.data.entity.params;

import com.frame.core.util.utils.StringUtils;

import java.util.HashMap;

public class CostGoodsParams {

    private int warehouseId;
    private String itemNo;
    private String ids;
    private String skuIds;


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

    /**
     * Only filters that are set are sent: a warehouseId of 0 and null or empty strings are left
     * out, so a fresh object yields an empty map, and ids and skuIds are passed through as given.
     */
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        if (warehouseId != 0) {
            map.put("warehouse_id",String.valueOf(warehouseId));
        }
        if (!StringUtils.isEmpty(itemNo)) {
            map.put("item_no",itemNo);
        }
        if (!StringUtils.isEmpty(ids)) {
            map.put("ids",ids);
        }
        if (!StringUtils.isEmpty(skuIds)) {
            map.put("sku_ids",skuIds);
        }
        return map;
    }
}
