/*
 * Lets AspectJ around advice proceed into addOpGoods. run reads the six captured state slots in
 * this order: view model, int, goods bean, SKU relation, boolean and join point. It unboxes the
 * primitives with Conversions before calling addOpGoods_aroundBody12.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure13 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure13(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The slot order must match the order in which the state array was filled, because a shifted
      // index makes the object casts fail with ClassCastException.
      SpuActivityViewModel.addOpGoods_aroundBody12((SpuActivityViewModel)state[0], Conversions.intValue(state[1]), (GoodsListBean.GoodsBean)state[2], (SkuEntity.SkuRelateEntity)state[3], Conversions.booleanValue(state[4]), (JoinPoint)state[5]);
      return null;
   }
}
