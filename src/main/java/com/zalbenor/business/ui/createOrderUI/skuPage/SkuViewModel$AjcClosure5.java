/*
 * Closure that SkuViewModel.updateOpGoods passes to SingleAsyncAspect. Its run method unpacks the
 * goods bean and size entity, unboxes the sell flag at index 3, and calls updateOpGoodsBody with
 * the join point last.
 */
package com.zalbenor.business.ui.createOrderUI.skuPage;

import com.frame.core.database.entity.SkuEntity;
import com.frame.core.model.goods.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("ALL")
public class SkuViewModel$AjcClosure5 extends AroundClosure { public SkuViewModel$AjcClosure5(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; SkuViewModel.updateOpGoodsBody((SkuViewModel)state[0], (GoodsListBean.GoodsBean)state[1], (SkuEntity)state[2], org.aspectj.runtime.internal.Conversions.booleanValue(state[3]), (JoinPoint)state[4]);return null;}}
