/*
 * Holds the arguments of one intercepted updateOpGoods call so that AspectJ around advice can
 * later run updateOpGoods_aroundBody18.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure19 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Five slots are read in order: view model, goods, SkuEntity, a boxed boolean, then the
        // JoinPoint.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.updateOpGoods_aroundBody18((NewIntelligentReplenishmentViewModel) state[0],
                (GoodsListBean.GoodsBean) state[1], (SkuEntity) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
