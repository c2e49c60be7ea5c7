/*
 * An AspectJ around-closure for ConfigShared.isExportField02: run takes the ConfigShared instance
 * from state[0] and the JoinPoint from state[1], calls the body method and boxes its boolean
 * result through Conversions.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure75 extends AroundClosure {
    public ConfigShared$AjcClosure75(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShared.isExportField02_aroundBody74((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
