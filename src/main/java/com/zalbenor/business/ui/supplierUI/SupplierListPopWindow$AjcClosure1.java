/*
 * Holds the popup, the search name and the join point in the closure's state array; when the
 * around advice proceeds, it casts them back and runs the supplier query body.
 */
package com.zalbenor.business.ui.supplierUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierListPopWindow$AjcClosure1 extends AroundClosure {
    public SupplierListPopWindow$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplierListPopWindow.getDataWithName_aroundBody0((SupplierListPopWindow) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
