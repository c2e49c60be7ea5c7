/*
 * Holds the view model and JoinPoint of one intercepted print call so that AspectJ around advice
 * can later run print_aroundBody42.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure43 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure43(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Always returns null; any result of the body is dropped.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.print_aroundBody42((NewIntelligentReplenishmentViewModel) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
