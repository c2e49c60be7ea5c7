/*
 * Around-closure for searchColor. run casts the stored GoodsBean at index 1 and calls the static
 * body with it, the view model at index 0 and the join point.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SkuActivityViewModel$AjcClosure7 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.searchColor_aroundBody6((SkuActivityViewModel) state[0], (GoodsListBean.GoodsBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
