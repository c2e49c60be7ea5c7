/*
 * Carries the purchase and return payment details for one merged purchase in a shop, in the same
 * shape as PurchaseMergeStockinParem except that each side may also name an existing purchase by
 * id. The nested PurchaseBean belongs to this class only.
 */
package com.zalbenor.data.entity.params;

public class PurchaseParam4 {

    /**
     * shop_id : 10
     * purchase_merge_id : 1
     * purchase_return : {"purchase_id":"1","payment_type":10,"amount_total":11100,"amount":11000,"pic_url":"hahahaha"}
     * purchase : {"payment_type":10,"amount_total":11100,"amount":11000,"pic_url":"hahahaha"}
     */

    private int shop_id;
    /**
     * Unlike in the stock-in class, this merge id has both a getter and a setter.
     */
    private int purchase_merge_id;
    private PurchaseBean purchase_return;
    /**
     * Either side stays null until its setter is called, so code that reads it must handle null.
     */
    private PurchaseBean purchase;

    public int getPurchase_merge_id() {
        return purchase_merge_id;
    }

    public void setPurchase_merge_id(int purchase_merge_id) {
        this.purchase_merge_id = purchase_merge_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }

    public PurchaseBean getPurchase_return() {
        return purchase_return;
    }

    public void setPurchase_return(PurchaseBean purchase_return) {
        this.purchase_return = purchase_return;
    }

    public static class PurchaseBean {
        /**
         * Integer so that an absent purchase id is null rather than 0; the sample above sets it
         * only on the return side.
         */
        private Integer purchase_id;
        private String remark;
        /**
         * payment_type : 10
         * amount_total : 11100
         * amount : 11000
         * pic_url : hahahaha
         */

        private int payment_type;
        /**
         * Stored as given; nothing here checks amount against amount_total or rejects negative
         * values.
         */
        private int amount_total;
        private int amount;
        private String pic_url;


        public Integer getPurchase_id() {
            return purchase_id;
        }

        public void setPurchase_id(Integer purchase_id) {
            this.purchase_id = purchase_id;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
