/*
 * Closure whose state array holds the activity, the goods list and the join point; run passes them
 * in that order to RepTypeActivity.saveLocalDiscountBody and returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveLocalDiscountClosure extends AroundClosure {

    public SaveLocalDiscountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepTypeActivity.saveLocalDiscountBody((RepTypeActivity) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
