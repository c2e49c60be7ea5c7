/*
 * Lets the closure passed to PrefsAspect run ApiShare.saveApisMapBody with the instance, map and
 * join point that saveApisMap packed.
 */
package com.zalbenor.data.share;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApiShareSaveApisMapClosure extends AroundClosure {
    public ApiShareSaveApisMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array is {instance, map, join point}, the order saveApisMap builds; the args
        // parameter is not used.
        Object[] state = (Object[]) this.state;
        ApiShare share = (ApiShare) state[0];
        Map apis = (Map) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return ApiShare.saveApisMapBody(share, apis, thisJoinPoint);
    }
}
