/*
 * Holds one transfer draft as fetched: the receiving and the initiating shop and warehouse, each
 * as an id and a name. Under these come the goods, each with its item number and its skus with
 * quantities. The static getAlloctDraftDetail loads it through ShopApi and passes the result to
 * the given observer. All fields have only getters, so the object is read as it was received.
 */
package com.frame.core.model.allot;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 调拨草稿详情: r_ 收货方, i_ 发起方
 */
public class AllotDraftDetailBean {
    private int id;
    private int receive_shop_id;
    private String receive_shop_name;
    private int r_warehouse_id;
    private String r_warehouse_name;
    private int initiate_shop_id;
    private String initiate_shop_name;
    private int i_warehouse_id;
    private String i_warehouse_name;
    /**
     * One entry per goods item; each entry lists its skus in skus.
     */
    private List<DetailsBean> details;

    public int getId() {
        return id;
    }

    public int getReceive_shop_id() {
        return receive_shop_id;
    }

    public String getReceive_shop_name() {
        return receive_shop_name;
    }

    public int getR_warehouse_id() {
        return r_warehouse_id;
    }

    public String getR_warehouse_name() {
        return r_warehouse_name;
    }

    public int getInitiate_shop_id() {
        return initiate_shop_id;
    }

    public String getInitiate_shop_name() {
        return initiate_shop_name;
    }

    public int getI_warehouse_id() {
        return i_warehouse_id;
    }

    public String getI_warehouse_name() {
        return i_warehouse_name;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static void getAlloctDraftDetail(int draftId, int shopId, int warehouseId, ResponseFlowable<AllotDraftDetailBean> observer) {
        // The draft id and the shop id swap places here: the API takes the shop id first, then the
        // draft id, then the warehouse id.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getAlloctDraftDetail(shopId, draftId, warehouseId), observer);
    }

    public static class DetailsBean {
        private int shops_goods_id;
        private String item_no;
        private List<SkusBean> skus;

        public int getShops_goods_id() {
            return shops_goods_id;
        }

        public String getItem_no() {
            return item_no;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public static class SkusBean {
            private long sku_id;
            private long goods_id;
            private String properties_name;
            /**
             * Count of this sku in the draft, as a whole number.
             */
            private int quantity;

            public long getSku_id() {
                return sku_id;
            }

            public long getGoods_id() {
                return goods_id;
            }

            public String getProperties_name() {
                return properties_name;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
