/*
 * Around-closure for updateMultiOpGoods, with the same slot layout as the updateOpGoods closure:
 * view model, GoodsBean, SkuEntity, boolean, then the join point.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure23 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run returns null whatever the body does, so proceeding through this closure gives the
        // advice no value.
        SkuActivityViewModel.updateMultiOpGoods_aroundBody22((SkuActivityViewModel) state[0], (GoodsListBean.GoodsBean) state[1], (SkuEntity) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
