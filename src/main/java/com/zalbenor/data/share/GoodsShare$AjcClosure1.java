/*
 * Lets an around advice proceed into GoodsShare.clear_aroundBody0, taking the target GoodsShare
 * from state slot 0 and the join point from slot 1.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsShare$AjcClosure1 extends AroundClosure {
    public GoodsShare$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return GoodsShare.clear_aroundBody0((GoodsShare) state[0], (JoinPoint) state[1]);
    }
}
