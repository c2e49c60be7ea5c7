/*
 * Holds the view model and JoinPoint of one intercepted calcGoods call so that AspectJ around
 * advice can later run calcGoods_aroundBody22.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure23 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // calcGoods takes no arguments, so only two slots are read.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.calcGoods_aroundBody22((NewIntelligentReplenishmentViewModel) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
