/*
 * AspectJ around-closure for setGoodsBeans: run casts state[0..2] back to the instance, goods list
 * and join point, in the order setGoodsBeans packed them, then calls setGoodsBeansBody.
 */
package com.frame.core.shared;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepHistoryShared$AjcClosure3 extends AroundClosure {
    public RepHistoryShared$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return RepHistoryShared.setGoodsBeansBody((RepHistoryShared) state[0], (List) state[1], (JoinPoint) state[2]);
    }
}
