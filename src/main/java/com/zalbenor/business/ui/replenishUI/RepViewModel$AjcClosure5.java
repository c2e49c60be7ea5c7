/*
 * AspectJ around-closure: run unpacks the state array captured at construction and calls
 * RepViewModel.updateOpGoods_aroundBody4 with the view model, a GoodsBean, a SkuEntity, a boolean
 * unboxed by Conversions and the JoinPoint, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import com.frame.core.database.entity.SkuEntity;
import com.frame.core.model.goods.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RepViewModel$AjcClosure5 extends AroundClosure {
    public RepViewModel$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel.updateOpGoods_aroundBody4((RepViewModel) state[0], (GoodsListBean.GoodsBean) state[1], (SkuEntity) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
