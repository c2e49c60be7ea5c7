/*
 * Holds one page of damage slips, with paging fields inherited from PageBean, and wraps the
 * ShopApi list call. Both the shop id and the filter map come from the SeniorParam passed in, not
 * from AppHelper.
 */
package com.frame.core.model.damage;

import com.frame.core.params.SeniorParam;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 货损单列表
 */
public class DamageListBean extends PageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static void getDamageList(SeniorParam param, ResponseFlowable<DamageListBean> observer) {
        // Shop id and query map both come from param, so its shop must be set before calling.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getDamageList(param.getShop_id(), param.getParams()), observer);
    }

    public static class DataBean {
        private int id;
        private String item_no;
        private double quantity;
        private String warehouse_name;
        private String user_name;
        private String remark;
        private String created_at;
        /**
         * The only field with a setter, so a row's checked state can be flipped locally through
         * setCheck after the page is parsed.
         */
        private boolean check;

        public int getId() {
            return id;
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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
