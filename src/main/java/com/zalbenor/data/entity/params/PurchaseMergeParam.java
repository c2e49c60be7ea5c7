/*
 * Carries a merged purchase: the shop and warehouse, an optional merge id, the supplier, a save
 * flag, totals for purchases and returns, the screen the request comes from, and two lists of
 * goods lines, one for purchased items and one for returned items. Both lists use the same
 * PurchaseBean type, so a line counts as a purchase or a return only by the list it sits in. The
 * class holds data only; no total is computed from the lines here.
 */
package com.zalbenor.data.entity.params;

import java.util.List;

public class PurchaseMergeParam {
    /**
     * supplier_id : 1
     * supplier_name : xx
     * is_save : 1
     * purchase : [{"goods_id":10,"sku_id":20,"quantity":10,"price":100}]
     * purchase_return : [{"goods_id":10,"sku_id":20,"quantity":10,"price":100}]
     */

    private int shop_id;
    private int warehouse_id;
    /**
     * Integer rather than int so that an absent merge id stays null and can be told apart from 0.
     */
    private Integer purchase_merge_id;
    /**
     * Boxed for the same reason, while shop_id and warehouse_id are plain ints that default to 0.
     */
    private Integer supplier_id;
    private String supplier_name;
    private int is_save;

    private int amount_total; //总金额
    /**
     * amount and return_amount sit beside their totals with no rule in this class tying each pair
     * together; callers decide how both are filled.
     */
    private int amount;
    private int return_amount_total; //总金额
    private int return_amount;
    /**
     * 0采购列表 1 采购单据 2 采购草稿
     */
    private int from;

    public Integer getPurchase_merge_id() {
        return purchase_merge_id;
    }

    public void setPurchase_merge_id(Integer purchase_merge_id) {
        this.purchase_merge_id = purchase_merge_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public Integer getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(Integer supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public int getIs_save() {
        return is_save;
    }

    public void setIs_save(int is_save) {
        this.is_save = is_save;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getAmount_total() {
        return amount_total;
    }

    public void setAmount_total(int amount_total) {
        this.amount_total = amount_total;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getReturn_amount_total() {
        return return_amount_total;
    }

    public void setReturn_amount_total(int return_amount_total) {
        this.return_amount_total = return_amount_total;
    }

    public int getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(int return_amount) {
        this.return_amount = return_amount;
    }

    /**
     * Either list is null until its setter is called, and the getters return the stored reference
     * rather than a copy.
     */
    private List<PurchaseBean> purchase;
    private List<PurchaseBean> purchase_return;

    public List<PurchaseBean> getPurchase() {
        return purchase;
    }

    public void setPurchase(List<PurchaseBean> purchase) {
        this.purchase = purchase;
    }

    public List<PurchaseBean> getPurchase_return() {
        return purchase_return;
    }

    public void setPurchase_return(List<PurchaseBean> purchase_return) {
        this.purchase_return = purchase_return;
    }

    /**
     * goods_id, quantity and price are ints while sku_id is a long, so a SKU id beyond the int
     * range fits but such a goods id does not.
     */
    public static class PurchaseBean {
        /**
         * goods_id : 10
         * sku_id : 20
         * quantity : 10
         * price : 100
         */

        private int goods_id;
        private long sku_id;
        private int quantity;
        private String s_item_no;
        private int price;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getS_item_no() {
            return s_item_no;
        }

        public void setS_item_no(String s_item_no) {
            this.s_item_no = s_item_no;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
