/*
 * Lets an around advice proceed into GoodsShare.setGoodsBeans_aroundBody2, passing the raw List
 * from state slot 1 and the join point from slot 2 on to it.
 */
package com.zalbenor.data.share;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsShare$AjcClosure3 extends AroundClosure {
    public GoodsShare$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return GoodsShare.setGoodsBeans_aroundBody2((GoodsShare) state[0], (List) state[1], (JoinPoint) state[2]);
    }
}
