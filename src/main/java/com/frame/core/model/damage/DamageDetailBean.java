/*
 * Holds one damage slip with its goods, grouped first by style and then by SKU, and wraps the
 * ShopApi calls that load the slip, delete it, or delete several drafts at once. The detail and
 * single-delete calls take the shop id from the caller. The batch delete uses
 * AppHelper.getShopId() and sends the slip ids as one comma-separated string.
 */
package com.frame.core.model.damage;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 货损单详情 (status 1 = 已出库)
 */
public class DamageDetailBean {
    private int id;
    private int status;
    private String item_no;
    /**
     * A double at slip level, while the quantity on each SKU line is an int.
     */
    private double quantity;
    private String warehouse_name;
    private String user_name;
    private String remark;
    private String created_at;
    private String finish_time;
    private List<DetailsBeanX> details;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getItem_no() {
        return item_no;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public List<DetailsBeanX> getDetails() {
        return details;
    }

    public static void getDamageDetail(int lossId, int shopId, ResponseFlowable<DamageDetailBean> observer) {
        // The API takes the shop id first and the slip id second, the reverse of this method's
        // parameter order.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getDamageDetail(shopId, lossId), observer);
    }

    public static void deleteDamageOrder(int lossId, int shopId, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deleteDamageOrder(shopId, lossId), observer);
    }

    /**
     * 批量删除货损草稿
     */
    public static void deleteMutiPurchase(List<Integer> lossIds, ResponseFlowable<EmptyEntity> observer) {
        // Joins the ids with commas and no trailing separator: [3, 8, 12] becomes "3,8,12". An
        // empty list sends an empty string.
        StringBuilder ids = new StringBuilder();
        for (Integer id : lossIds) {
            // A comma is added only once the builder already holds text, so the first id has none
            // in front of it.
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deleteMultiDamage(AppHelper.getShopId(), ids.toString()), observer);
    }

    /**
     * 一款商品, details its skus (properties_name "颜色id:尺码id:颜色:尺码")
     */
    public static class DetailsBeanX {
        private int shops_goods_id;
        private String item_no;
        private List<DetailsBean> details;

        public int getShops_goods_id() {
            return shops_goods_id;
        }

        public String getItem_no() {
            return item_no;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean {
            /**
             * sku_id is a long, while shops_goods_id on the enclosing style is an int.
             */
            private long sku_id;
            private String properties_name;
            private int quantity;

            public long getSku_id() {
                return sku_id;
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
