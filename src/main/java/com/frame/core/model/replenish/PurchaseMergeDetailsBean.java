/*
 * Holds the detail of a merged purchase order with two sides: a restock side (purchase_get) and a
 * return side (purchase_return). Each side is a PurchaseReturnBean holding an order head and goods
 * details with their SKUs. details loads the order by merge id and shop id, and stockin settles it
 * and stocks it in using PurchaseParams.StockIn; both go through ShopApi and RxHelper to the
 * observer. Totals and arrears are Strings as received, while quantities are doubles. status has
 * the only setter, so it can be changed locally without reloading.
 */
package com.frame.core.model.replenish;

import com.frame.core.model.AbcShareBean;
import com.frame.core.model.order.OrderStockBean;
import com.frame.core.params.PurchaseParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购单 (补货 purchase_get 和退货 purchase_return) 详情. Money fields are fen as text.
 */
public class PurchaseMergeDetailsBean extends AbcShareBean {
    private int id;
    private int shop_id;
    private int warehouse_id;
    private String warehouse_name;
    private int supplier_id;
    private String supplier_name;
    private String supplier_mobile;
    private String user_name;
    private int status;
    private int is_default;
    private int send_type;
    private double quantity;
    private int goods_num;
    private double num;
    private int return_goods_num;
    private double return_num;
    /**
     * Per the class comment these values are in fen, so dividing by 100 gives yuan; for example
     * "1250" means 12.50. Nothing here converts them.
     */
    private String amount;
    private String return_amount;
    private int purchase_payment_type;
    private int return_payment_type;
    private String pre_arrears;
    private String new_arrears;
    private String total_amount;
    private String actual_amount;
    private String total_arrears;
    private String remark;
    private String created_at;
    private String updated_at;
    private String finish_time;
    private PurchaseReturnBean purchase_get;
    private PurchaseReturnBean purchase_return;

    public int getId() {
        return id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getSupplier_mobile() {
        return supplier_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes status on this object only; nothing is sent to the server.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getSend_type() {
        return send_type;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public double getNum() {
        return num;
    }

    public int getReturn_goods_num() {
        return return_goods_num;
    }

    public double getReturn_num() {
        return return_num;
    }

    public String getAmount() {
        return amount;
    }

    public String getReturn_amount() {
        return return_amount;
    }

    public int getPurchase_payment_type() {
        return purchase_payment_type;
    }

    public int getReturn_payment_type() {
        return return_payment_type;
    }

    public String getPre_arrears() {
        return pre_arrears;
    }

    public String getNew_arrears() {
        return new_arrears;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public String getTotal_arrears() {
        return total_arrears;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public PurchaseReturnBean getPurchase_get() {
        return purchase_get;
    }

    public PurchaseReturnBean getPurchase_return() {
        return purchase_return;
    }

    /**
     * Unlike the calls in PurchaseListBean, the shop id is a parameter here rather than read from
     * AppHelper. A new map is built on each call, keyed purchase_merge_id and shop_id, and that
     * map is the query the request sends.
     */
    public static void details(int id, int shopId, ResponseFlowable<PurchaseMergeDetailsBean> observer) {
        Map<String, Integer> query = new HashMap<>();
        query.put("purchase_merge_id", id);
        query.put("shop_id", shopId);
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).purchaseMergeDetails(query), observer);
    }

    /**
     * 结算入库
     */
    public static void stockin(PurchaseParams.StockIn params, ResponseFlowable<EmptyEntity> observer) {
        // params go to the API unchanged. The result is an EmptyEntity, so the new state of the
        // order is not returned here and has to be loaded again through details.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).purchaseMergeStockin(params), observer);
    }

    /**
     * 补货或退货单: the order head and its goods
     */
    public static class PurchaseReturnBean implements Serializable {
        /**
         * This type and its nested types implement Serializable, as do OrderStockBean and
         * PurchaseSkusBean. Serializing a side therefore also serializes its stock orders and SKU
         * lists.
         */
        private OrderBean order;
        private List<DetailsBean> details;

        public OrderBean getOrder() {
            return order;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class OrderBean implements Serializable {
            private int id;
            private int is_save;
            private int payment_type;
            private double quantity;
            /**
             * amount_total is a double here, while the outer class keeps its money fields as
             * Strings.
             */
            private double amount_total;
            private List<OrderStockBean> stock_order;

            public int getId() {
                return id;
            }

            public int getIs_save() {
                return is_save;
            }

            public int getPayment_type() {
                return payment_type;
            }

            public double getQuantity() {
                return quantity;
            }

            public double getAmount_total() {
                return amount_total;
            }

            public List<OrderStockBean> getStock_order() {
                return stock_order;
            }
        }

        public static class DetailsBean implements Serializable {
            /**
             * A goods line with item_no, s_item_no, title and a picture URL. Its purchase list
             * holds one PurchaseSkusBean per SKU, carrying price, quantity and unit data.
             */
            private int shops_goods_id;
            private String item_no;
            private String s_item_no;
            private String short_title;
            private String pic_url_less;
            private List<PurchaseSkusBean> purchase;

            public int getShops_goods_id() {
                return shops_goods_id;
            }

            public String getItem_no() {
                return item_no;
            }

            public String getS_item_no() {
                return s_item_no;
            }

            public String getShort_title() {
                return short_title;
            }

            public String getPic_url_less() {
                return pic_url_less;
            }

            public List<PurchaseSkusBean> getPurchase() {
                return purchase;
            }
        }
    }
}
