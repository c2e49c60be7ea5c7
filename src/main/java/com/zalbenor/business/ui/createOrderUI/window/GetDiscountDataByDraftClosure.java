/*
 * Lets SingleAsyncAspect run GradeListPopuWindow.getDiscountDataByDraftBody later by unpacking the
 * stored state array.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import com.zalbenor.data.model.CustomerListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDiscountDataByDraftClosure extends AroundClosure {

    public GetDiscountDataByDraftClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Indices follow the array built in getDiscountDataByDraft: window, customer, discountId,
        // vipId, join point; run's own argument is ignored.
        GradeListPopuWindow.getDiscountDataByDraftBody((GradeListPopuWindow) state[0], (CustomerListBean.CustomerBean) state[1], (Integer) state[2], (Integer) state[3], (JoinPoint) state[4]);
        return null;
    }
}
