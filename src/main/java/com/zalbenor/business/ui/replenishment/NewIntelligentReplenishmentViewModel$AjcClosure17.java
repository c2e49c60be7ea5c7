/*
 * Holds the arguments of one intercepted addMultiOpGoods call so that AspectJ around advice can
 * later run addMultiOpGoods_aroundBody16.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure17 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Seven slots: view model, int, goods, SkuEntity, boolean, int, JoinPoint. The primitives
        // are stored boxed and unboxed here.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.addMultiOpGoods_aroundBody16((NewIntelligentReplenishmentViewModel) state[0],
                Conversions.intValue(state[1]), (GoodsListBean.GoodsBean) state[2], (SkuEntity) state[3],
                Conversions.booleanValue(state[4]), Conversions.intValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
