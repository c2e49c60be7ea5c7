/*
 * Holds the arguments of one intercepted searchItemNo call so that AspectJ around advice can run
 * the real body, searchItemNo_aroundBody0, later.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure1 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its own args parameter and reads the stored state: view model, String,
        // JoinPoint.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.searchItemNo_aroundBody0((NewIntelligentReplenishmentViewModel) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
