/*
 * Carries the stock-in of a merged purchase for one shop: the merge id and two payment blocks, one
 * for the purchase side and one for the return side. Each block records a payment type, a total,
 * an amount, a remark and a picture URL.
 */
package com.zalbenor.data.entity.params;

public class PurchaseMergeStockinParem {
    /**
     * shop_id : 10
     * purchase_merge_id : 201
     * purchase_return : {"payment_type":10,"amount_total":11100,"amount":11000,"remark":"testAAAA","pic_url":"hahahaha"}
     * purchase : {"payment_type":10,"amount_total":11100,"amount":11000,"remark":"testAAAA","pic_url":"hahahaha"}
     */

    private int shop_id;
    /**
     * This field has a setter but no getter in this class.
     */
    private int purchase_merge_id;
    /**
     * Both sides use the same nested type, and either stays null until its setter is called.
     */
    private PurchaseBean purchase_return;
    private PurchaseBean purchase;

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

    /**
     * This PurchaseBean is a separate type from the ones nested in PurchaseMergeParam and
     * PurchaseParam4 despite the shared simple name; it has no purchase id, so import the one that
     * matches the enclosing class.
     */
    public static class PurchaseBean {
        /**
         * payment_type : 10
         * amount_total : 11100
         * amount : 11000
         * remark : testAAAA
         * pic_url : hahahaha
         */

        private int payment_type;
        /**
         * amount_total and amount are plain ints with no check that one bounds the other; the
         * class stores whatever the caller sets.
         */
        private int amount_total;
        private int amount;
        private String remark;
        private String pic_url;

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
