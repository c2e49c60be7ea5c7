/*
 * Around-closure for addMultiOpGoods. run forwards the view model, an int, a GoodsBean, one
 * SkuEntity, a boolean, a second int and the join point to the static body.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure19 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // There are seven slots, so the join point sits at index 6 rather than index 8 as for
        // addOpGoods.
        SkuActivityViewModel.addMultiOpGoods_aroundBody18((SkuActivityViewModel) state[0], Conversions.intValue(state[1]), (GoodsListBean.GoodsBean) state[2], (SkuEntity) state[3], Conversions.booleanValue(state[4]), Conversions.intValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
