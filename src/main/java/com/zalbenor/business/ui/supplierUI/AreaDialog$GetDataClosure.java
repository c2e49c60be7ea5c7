/*
 * AspectJ AroundClosure that holds the dialog and a join point, and when run calls
 * AreaDialog.loadProvinces; it always returns null.
 */
package com.zalbenor.business.ui.supplierUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AreaDialog$GetDataClosure extends AroundClosure {
    public AreaDialog$GetDataClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        AreaDialog.loadProvinces((AreaDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
