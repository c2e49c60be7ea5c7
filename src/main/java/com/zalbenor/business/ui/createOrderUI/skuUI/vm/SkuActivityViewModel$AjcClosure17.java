/*
 * Around-closure for addOpGoods, and the widest of these closures. Its state array holds the view
 * model, seven call arguments and the join point, in that order.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure17 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices must match the order in which the state was packed. The reference casts throw
        // ClassCastException if a slot holds another type.
        SkuActivityViewModel.addOpGoods_aroundBody16((SkuActivityViewModel) state[0], Conversions.intValue(state[1]), (GoodsListBean.GoodsBean) state[2], (SkuEntity) state[3], (SkuEntity) state[4], Conversions.booleanValue(state[5]), Conversions.intValue(state[6]), Conversions.intValue(state[7]), (JoinPoint) state[8]);
        return null;
    }
}
