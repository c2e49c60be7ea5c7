/*
 * Holds the request shapes for purchase orders, stock-in settlement and replenishment lists.
 * Create and StockIn are field holders with no map builder, and both reuse PurchaseBean: Create
 * keeps lists of beans for purchased and returned lines, while StockIn keeps one bean for each
 * side. Param2 and RepList turn their filters into a Map<String, String> through getParams,
 * sending numeric fields through String.valueOf every time; RepList also adds supplier_name when
 * it is non-empty.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购补货请求参数
 */
public class PurchaseParams implements Serializable {
    /**
     * 新建 / 修改采购单 (JSON body)
     */
    public static class Create implements Serializable {
        /**
         * The four totals below are separate fields set by the caller, not computed from purchase
         * or purchase_return.
         */
        private int purchase_merge_id;
        private int shop_id;
        private int warehouse_id;
        private int supplier_id;
        private String supplier_name;
        private int is_save;
        private int send_type;
        private int from;
        private double amount_total;
        private double amount;
        private double return_amount_total;
        private double return_amount;
        /**
         * purchase and purchase_return both hold PurchaseBean rows; their getters return the
         * stored lists themselves, so adding to a returned list changes this holder.
         */
        private List<PurchaseBean> purchase;
        private List<PurchaseBean> purchase_return;

        public void setPurchase_merge_id(int purchase_merge_id) {
            this.purchase_merge_id = purchase_merge_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public void setIs_save(int is_save) {
            this.is_save = is_save;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setAmount_total(double amount_total) {
            this.amount_total = amount_total;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setReturn_amount_total(double return_amount_total) {
            this.return_amount_total = return_amount_total;
        }

        public void setReturn_amount(double return_amount) {
            this.return_amount = return_amount;
        }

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
    }

    /**
     * 采购单入库结算 (JSON body)
     */
    public static class StockIn implements Serializable {
        /**
         * Unlike Create, purchase and purchase_return here are single PurchaseBean objects, used
         * for head values rather than goods lines.
         */
        private int purchase_merge_id;
        private int shop_id;
        private PurchaseBean purchase;
        private PurchaseBean purchase_return;

        public void setPurchase_merge_id(int purchase_merge_id) {
            this.purchase_merge_id = purchase_merge_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setPurchase(PurchaseBean purchase) {
            this.purchase = purchase;
        }

        public void setPurchase_return(PurchaseBean purchase_return) {
            this.purchase_return = purchase_return;
        }
    }

    /**
     * 采购商品行, or in StockIn the sale / return head (amount, payment_type, remark)
     */
    public static class PurchaseBean implements Serializable {
        /**
         * One class serves both roles: goods_id, sku_id, quantity, price, item numbers and the
         * unit fields describe a goods line, while amount, amount_total, payment_type and remark
         * are the values a StockIn head uses.
         */
        private int goods_id;
        private long sku_id;
        /**
         * quantity and the unit counts are doubles, so fractional quantities such as 1.5 can be
         * carried.
         */
        private double quantity;
        private double price;
        private String item_no;
        private String s_item_no;
        private int unit_id;
        private double unit_num;
        private double unit_base_num;
        private String unit_name;
        private double sub_unit_num;
        private String sub_unit_name;
        private double amount;
        private double amount_total;
        private int payment_type;
        private String remark;

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public void setS_item_no(String s_item_no) {
            this.s_item_no = s_item_no;
        }

        public void setUnit_id(int unit_id) {
            this.unit_id = unit_id;
        }

        public void setUnit_num(double unit_num) {
            this.unit_num = unit_num;
        }

        public void setUnit_base_num(double unit_base_num) {
            this.unit_base_num = unit_base_num;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public void setSub_unit_num(double sub_unit_num) {
            this.sub_unit_num = sub_unit_num;
        }

        public void setSub_unit_name(String sub_unit_name) {
            this.sub_unit_name = sub_unit_name;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAmount_total(double amount_total) {
            this.amount_total = amount_total;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * 补货记录
     */
    public static class Param2 implements Serializable {
        private int warehouse_id;
        private int page;
        private int perpage;

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * Every key is always present; with warehouse_id 2, page 1 and perpage 20 the map is
         * warehouse_id "2", page "1", perpage "20", and an unset field goes out as "0".
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("warehouse_id", String.valueOf(warehouse_id));
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }

    /**
     * 采购草稿列表
     */
    public static class RepList implements Serializable {
        private int shop_id;
        private int warehouse_id;
        private int status;
        private String supplier_name;
        private int page;
        private int perpage;

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        /**
         * Only page and perpage have getters; the other filters are write-only from outside.
         */
        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * shop_id, warehouse_id and status are sent even when 0; for shop 1, warehouse 2, status
         * 0, page 1, perpage 20 and supplier name "A" the map has six keys, and supplier_name
         * joins only when StringUtils.isEmpty reports it non-empty.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("shop_id", String.valueOf(shop_id));
            map.put("warehouse_id", String.valueOf(warehouse_id));
            map.put("status", String.valueOf(status));
            if (!StringUtils.isEmpty(supplier_name)) {
                map.put("supplier_name", supplier_name);
            }
            map.put("page", String.valueOf(page));
            map.put("perpage", String.valueOf(perpage));
            return map;
        }
    }
}
