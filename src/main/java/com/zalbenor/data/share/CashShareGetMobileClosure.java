/*
 * Lets the closure passed to PrefsReadAspect run CashShare.getCashMobileBody with the instance and
 * join point that getCashMobile packed.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CashShareGetMobileClosure extends AroundClosure {
    public CashShareGetMobileClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state is {instance, join point} as built by getCashMobile; args is not used.
        Object[] state = (Object[]) this.state;
        CashShare share = (CashShare) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        return CashShare.getCashMobileBody(share, thisJoinPoint);
    }
}
