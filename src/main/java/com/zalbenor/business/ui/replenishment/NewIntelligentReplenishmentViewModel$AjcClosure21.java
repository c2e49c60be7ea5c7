/*
 * Holds the arguments of one intercepted updateMultiOpGoods call so that AspectJ around advice can
 * later run updateMultiOpGoods_aroundBody20.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure21 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Same five-slot layout as the single update: view model, goods, SkuEntity, boxed boolean,
        // JoinPoint.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.updateMultiOpGoods_aroundBody20((NewIntelligentReplenishmentViewModel) state[0],
                (GoodsListBean.GoodsBean) state[1], (SkuEntity) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
