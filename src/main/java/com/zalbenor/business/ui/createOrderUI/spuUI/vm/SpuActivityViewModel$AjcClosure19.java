/*
 * Lets AspectJ around advice proceed into updateGoodsItem. run unpacks the captured state as the
 * view model, an OpGoodsEntity, two ints, a boolean and the join point, unboxing the primitives
 * with Conversions. It then calls updateGoodsItem_aroundBody18 and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import com.zalbenor.data.model.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure19 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure19(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.updateGoodsItem_aroundBody18((SpuActivityViewModel)state[0], (OpGoodsEntity)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint)state[5]);
      return null;
   }
}
