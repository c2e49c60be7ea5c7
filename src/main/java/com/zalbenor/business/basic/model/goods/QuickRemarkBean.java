/*
 * Models one saved shop remark, with two static ShopService calls: one posts a remark from a
 * caller-built map and one fetches a shop's remark list, each subscribed to the caller's observer
 * through RxHelper.
 */
package com.zalbenor.business.basic.model.goods;

import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QuickRemarkBean implements Serializable {
    private int id;
    private int shop_id;
    private String shop_remark;
    private int is_defult;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_remark() {
        return shop_remark;
    }

    public void setShop_remark(String shop_remark) {
        this.shop_remark = shop_remark;
    }

    public int getIs_defult() {
        return is_defult;
    }

    public void setIs_defult(int is_defult) {
        this.is_defult = is_defult;
    }

    /**
     * The map is forwarded unchanged; unlike the calls in the other beans, no shop id from
     * AppHelper is added here.
     */
    public static void postShopRemark(Map<String, String> params, ResponseObserver<QuickRemarkBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).postShopRemark(params), observer);
    }

    public static void getShopRemarkList(int shopId, ResponseObserver<List<QuickRemarkBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getShopRemarkList(shopId), observer);
    }
}
