/*
 * Lets the closure passed to PrefsAspect run CashShare.setCashMobileBody with the instance, mobile
 * and join point that setCashMobile packed.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CashShareSetMobileClosure extends AroundClosure {
    public CashShareSetMobileClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state is {instance, mobile, join point} in setCashMobile's order; args is not used.
        Object[] state = (Object[]) this.state;
        CashShare share = (CashShare) state[0];
        String mobile = (String) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return CashShare.setCashMobileBody(share, mobile, thisJoinPoint);
    }
}
