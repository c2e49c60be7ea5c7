/*
 * Holds the arguments of one intercepted searchColor call so that AspectJ around advice can later
 * run searchColor_aroundBody2.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure3 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run reads the stored view model, goods and JoinPoint and ignores its own args parameter.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.searchColor_aroundBody2((NewIntelligentReplenishmentViewModel) state[0],
                (GoodsListBean.GoodsBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
