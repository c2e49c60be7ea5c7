/*
 * Lets the closure passed to PrefsReadAspect run ApiShare.getApisMapBody with the instance and
 * join point that getApisMap packed.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApiShareGetApisMapClosure extends AroundClosure {
    public ApiShareGetApisMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array is {instance, join point}, as built in getApisMap; the args parameter is
        // not used.
        Object[] state = (Object[]) this.state;
        ApiShare share = (ApiShare) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        return ApiShare.getApisMapBody(share, thisJoinPoint);
    }
}
