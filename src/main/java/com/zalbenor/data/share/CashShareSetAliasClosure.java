/*
 * Lets the closure passed to PrefsAspect run CashShare.setCashAliasBody with the instance, alias
 * and join point that setCashAlias packed.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CashShareSetAliasClosure extends AroundClosure {
    public CashShareSetAliasClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state is {instance, alias, join point} in setCashAlias's order; args is not used.
        Object[] state = (Object[]) this.state;
        CashShare share = (CashShare) state[0];
        String alias = (String) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return CashShare.setCashAliasBody(share, alias, thisJoinPoint);
    }
}
