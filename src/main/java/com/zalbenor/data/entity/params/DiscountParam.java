/*
 * Carries shop, customer, item and type filters for a discount lookup and turns them into request
 * parameters for either a customer or a supplier.
 */
package com.zalbenor.data.entity.params;

import java.util.HashMap;

public class DiscountParam {

    private int shopId;
    private int customerId;
    private String itemNo;

    private int type;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Zero ids and a zero type are left out, while itemNo is sent whenever it is non-null, even
     * when empty.
     */
    public HashMap<String, String> getParam() {
        HashMap<String, String> map = new HashMap<>();

        if (shopId != 0) {
            map.put("shop_id",String.valueOf(shopId));
        }
        if (customerId != 0) {
            map.put("customer_id",String.valueOf(customerId));
        }
        if (itemNo != null) {
            map.put("item_no",itemNo);
        }

        if (type != 0) {
            map.put("type",String.valueOf(type));
        }
        return map;
    }

    /**
     * Follows the same rules as getParam, but customerId is sent under supplier_id.
     */
    public HashMap<String, String> getSupplierParam() {
        HashMap<String, String> map = new HashMap<>();

        if (shopId != 0) {
            map.put("shop_id",String.valueOf(shopId));
        }
        if (customerId != 0) {
            map.put("supplier_id",String.valueOf(customerId));
        }
        if (itemNo != null) {
            map.put("item_no",itemNo);
        }

        if (type != 0) {
            map.put("type",String.valueOf(type));
        }
        return map;
    }
}
