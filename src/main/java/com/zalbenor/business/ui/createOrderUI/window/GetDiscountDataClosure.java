/*
 * Lets SingleAsyncAspect run GradeListPopuWindow.getDiscountDataBody later by unpacking the stored
 * state array.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import com.zalbenor.data.model.CustomerListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDiscountDataClosure extends AroundClosure {

    public GetDiscountDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Indices follow the array built in getDiscountData: window, customer, discountId, join
        // point; run's own argument is ignored.
        GradeListPopuWindow.getDiscountDataBody((GradeListPopuWindow) state[0], (CustomerListBean.CustomerBean) state[1], (Integer) state[2], (JoinPoint) state[3]);
        return null;
    }
}
