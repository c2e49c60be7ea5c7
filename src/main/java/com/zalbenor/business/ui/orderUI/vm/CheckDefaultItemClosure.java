/*
 * An AspectJ around-closure whose state array holds the view model and join point; run passes both
 * to the default-color body and returns null.
 */
package com.zalbenor.business.ui.orderUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckDefaultItemClosure extends AroundClosure {

    public CheckDefaultItemClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsSkuViewModel._checkDefaultItemBody((GoodsSkuViewModel) state[0],(JoinPoint) state[1]);
        return null;
    }
}
