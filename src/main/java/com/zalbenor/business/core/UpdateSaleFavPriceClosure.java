/*
 * Runs the deferred price update for SingleAsyncAspect: run ignores its args, casts state slots
 * 0–3 back to activity, both price arrays and join point, calls the static implementation, returns
 * null.
 */
package com.zalbenor.business.core;

import androidx.collection.LongSparseArray;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateSaleFavPriceClosure extends AroundClosure {
    public UpdateSaleFavPriceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuGoodsActivity.updateSaleFavPriceResultGoodsImpl((NSkuGoodsActivity) state[0], (LongSparseArray) state[1], (LongSparseArray) state[2], (JoinPoint) state[3]);
        return null;
    }
}
