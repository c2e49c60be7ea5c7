/*
 * Holds a LaunchViewModel and its join point in the closure state; when run, it passes both to
 * getAreasBody and returns null.
 */
package com.zalbenor.business.ui.launchUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAreasClosure extends AroundClosure {
    public GetAreasClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        LaunchViewModel that = (LaunchViewModel) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        LaunchViewModel.getAreasBody(that, joinPoint);
        return null;
    }
}
