/*
 * Models a shop remark entry and sends the two remark requests to ShopApi: one posts a new remark
 * from a caller-built map, and one fetches the list for a given id. It is Serializable rather than
 * Parcelable, so it moves between components by Java serialization.
 */
package com.frame.core.model.goods;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QuickRemarkBean implements Serializable{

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

    //客户备注新增
    public static void postShopRemark(Map<String,String> map, ResponseFlowable<QuickRemarkBean> observer){
        // The map is sent as given, with no shop id or defaults added here, so everything the
        // request carries must already be in it.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).postShopRemark(map),observer);
    }
    //客户备注清单
    public static void getShopRemarkList(int id, ResponseFlowable<List<QuickRemarkBean>> observer){
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getShopRemarkList(id),observer);
    }
}
