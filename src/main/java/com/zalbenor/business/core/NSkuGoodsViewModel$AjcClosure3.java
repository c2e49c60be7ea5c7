/*
 * Lets AspectJ around advice replay the body of calcGoods, with the target view model in slot 0
 * and the join point in slot 1.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NSkuGoodsViewModel$AjcClosure3 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuGoodsViewModel.calcGoods_aroundBody2((NSkuGoodsViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
