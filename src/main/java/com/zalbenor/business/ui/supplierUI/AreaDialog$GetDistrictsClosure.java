/*
 * AspectJ AroundClosure that holds the dialog, a boxed int code and a join point, and when run
 * calls AreaDialog.loadDistricts with them.
 */
package com.zalbenor.business.ui.supplierUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AreaDialog$GetDistrictsClosure extends AroundClosure {
    public AreaDialog$GetDistrictsClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The unboxing order must match the state array built in getDistricts.
        AreaDialog.loadDistricts((AreaDialog) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
