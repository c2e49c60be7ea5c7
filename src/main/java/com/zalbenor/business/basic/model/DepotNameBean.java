/*
 * Holds one depot record (id, name, a list of integer power codes, profit type and warn flag) and
 * offers two static calls that fetch the depot list from the shop service. Both calls build the
 * same Rx chain. The observer is told when the request is subscribed, the work is switched to the
 * schedulers from RxUtils, and the request is tied to the observer's lifecycle. The chain then
 * passes through the error transformer, and only after that do results or errors reach the
 * observer.
 */
package com.zalbenor.business.basic.model;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.util.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓库名称
 */
public class DepotNameBean implements Serializable {

    private int id;
    private String name;
    private List<Integer> power;
    private int shop_profit_type;
    private int is_warn;

    public DepotNameBean() {

    }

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
        // Never returns null: when no list is stored it returns a fresh empty list, so additions
        // to that result are not kept in the bean.
        return power == null ? new ArrayList<>() : power;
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


    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }

    /**
     * Fetches the list for an explicit shop id, unlike getDepotName, which always uses the current
     * shop id from AppHelper.
     */
    public static void getDepotNameById(int id, ResponseObserver<List<DepotNameBean>> response) {
        RetroFactory.custom(ShopService.class)
                .getDepotNameList(id)
                .doOnSubscribe(response::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(response.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(response::response, response::errorResponse);
    }

    public static void getDepotName(ResponseObserver<List<DepotNameBean>> response) {
        RetroFactory.custom(ShopService.class)
                .getDepotNameList(AppHelper.getShopId())
                .doOnSubscribe(response::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(response.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(response::response, response::errorResponse);
    }
}
