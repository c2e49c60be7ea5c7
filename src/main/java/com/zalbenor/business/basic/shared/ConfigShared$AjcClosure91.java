/*
 * An AspectJ around-closure for ConfigShared.isExportField06: run takes the ConfigShared instance
 * from state[0] and the JoinPoint from state[1], calls the body method and boxes its boolean
 * result through Conversions.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure91 extends AroundClosure {
    public ConfigShared$AjcClosure91(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShared.isExportField06_aroundBody90((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
