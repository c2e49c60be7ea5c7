/*
 * Describes a depot with its id, name, permission list, profit type and warning flag, and fetches
 * the depot list. Both fetch methods run the same pipeline into the observer. They differ only in
 * whether the shop id is passed in or read from DataHelper.
 */
package com.zalbenor.data.model;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepotNameBean implements Serializable{

    /**
     * id : 30
     * name : 默认仓库
     */

    private int id;
    private String name;
    private List<Integer> power;

    private int shop_profit_type ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getPower() {
        // When power is null, this returns a fresh empty list without storing it. Items added to
        // that list are lost, and each call gets a new one, so use setPower to keep changes.
        if(power == null){
            return new ArrayList<Integer>();
        }
        return power;
    }

    public void setPower(List<Integer> power) {
        this.power = power;
    }

    public int getShop_profit_type() {
        return shop_profit_type;
    }

    public void setShop_profit_type(int shop_profit_type) {
        this.shop_profit_type = shop_profit_type;
    }

    private int is_warn; //配货通知

    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }

    /**
     * Lets the caller choose the shop, unlike getDepotName, which uses the DataHelper shop id.
     */
    public static void getDepotNameById(int shop_id, ResponseObserver<List<DepotNameBean>> observer) {
        RetroFactory.getInstance()
                .getDepotNameList(shop_id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void getDepotName(ResponseObserver<List<DepotNameBean>> observer) {
        RetroFactory.getInstance()
                .getDepotNameList(DataHelper.getShopId())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

}
