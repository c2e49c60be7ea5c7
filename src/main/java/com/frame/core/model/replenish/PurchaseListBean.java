/*
 * Loads pages of purchase records for the current shop and deletes a record by id. Both calls read
 * the shop id from AppHelper.getShopId at the moment they are made. They go out through ShopApi
 * and RxHelper to the given observer.
 */
package com.frame.core.model.replenish;

import com.frame.core.AppHelper;
import com.frame.core.params.PurchaseParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 补货记录
 */
public class PurchaseListBean extends PageBean {
    private List<PurchaseBean> data;

    public List<PurchaseBean> getData() {
        return data;
    }

    public static void getPurchases(PurchaseParams.Param2 params, ResponseFlowable<PurchaseListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getPurchases(AppHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * Removes nothing from a loaded data list; the caller has to refresh or drop the row itself.
     */
    public static void deletePurchase(int id, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deletePurchase(AppHelper.getShopId(), id), observer);
    }

    /**
     * is_confirm 0 = 未入库
     */
    public static class PurchaseBean {
        private int id;
        private String created_at;
        private double quantity;
        private int is_confirm;

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public double getQuantity() {
            return quantity;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        /**
         * The only setter in this file: it changes is_confirm on the local row and sends nothing
         * to the server.
         */
        public void setIs_confirm(int is_confirm) {
            this.is_confirm = is_confirm;
        }
    }
}
