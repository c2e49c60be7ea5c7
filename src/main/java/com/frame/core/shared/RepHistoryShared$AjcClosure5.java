/*
 * AspectJ around-closure for getGoodsBeans: run casts the saved state back to the instance and the
 * join point, then returns getGoodsBeansBody's result.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepHistoryShared$AjcClosure5 extends AroundClosure {
    public RepHistoryShared$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return RepHistoryShared.getGoodsBeansBody((RepHistoryShared) state[0], (JoinPoint) state[1]);
    }
}
