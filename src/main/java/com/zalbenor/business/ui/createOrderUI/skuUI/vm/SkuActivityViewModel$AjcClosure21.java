/*
 * Around-closure for updateOpGoods. AspectJ advice calls run to proceed; run unpacks the view
 * model, GoodsBean, SkuEntity and unboxed boolean from state and calls the static body.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure21 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored; only the state captured at construction is used.
        SkuActivityViewModel.updateOpGoods_aroundBody20((SkuActivityViewModel) state[0], (GoodsListBean.GoodsBean) state[1], (SkuEntity) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
