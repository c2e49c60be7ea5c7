/*
 * Lets an around advice proceed into GoodsShare.getGoodsBeans_aroundBody4, taking the target
 * GoodsShare from state slot 0 and the join point from slot 1.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsShare$AjcClosure5 extends AroundClosure {
    public GoodsShare$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return GoodsShare.getGoodsBeans_aroundBody4((GoodsShare) state[0], (JoinPoint) state[1]);
    }
}
