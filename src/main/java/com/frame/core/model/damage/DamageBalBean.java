/*
 * Wraps the ShopApi calls that save a damage slip and post it out of stock; the save calls answer
 * with only the slip id. addDamage creates a slip and editDamage overwrites slip lossId with the
 * same Create body. stockDamageOut takes that id plus a remark. All three use
 * AppHelper.getShopId().
 */
package com.frame.core.model.damage;

import com.frame.core.AppHelper;
import com.frame.core.params.DamageParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

/**
 * 保存货损单的结果
 */
public class DamageBalBean {
    /**
     * The id returned by a save; pass it as lossId to editDamage or stockDamageOut.
     */
    private int id;

    public int getId() {
        return id;
    }

    public static void addDamage(DamageParams.Create create, ResponseFlowable<DamageBalBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).addDamage(AppHelper.getShopId(), create), observer);
    }

    public static void editDamage(int lossId, DamageParams.Create create, ResponseFlowable<DamageBalBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).editDamage(AppHelper.getShopId(), lossId, create), observer);
    }

    /**
     * 货损出库
     */
    public static void stockDamageOut(int lossId, String remark, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).stockDamageOut(AppHelper.getShopId(), lossId, remark), observer);
    }
}
