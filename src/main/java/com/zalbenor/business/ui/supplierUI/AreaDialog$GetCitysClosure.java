/*
 * AspectJ AroundClosure that holds the dialog, a boxed int code and a join point, and when run
 * calls AreaDialog.loadCitys with them.
 */
package com.zalbenor.business.ui.supplierUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AreaDialog$GetCitysClosure extends AroundClosure {
    public AreaDialog$GetCitysClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in the order getCitys packed it; the args parameter is not used.
        AreaDialog.loadCitys((AreaDialog) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
