/*
 * Lets AspectJ around advice proceed into deleteGoodsItem. run takes the view model, an
 * OpGoodsEntity, two ints unboxed by Conversions and the join point from the captured state, in
 * that slot order. It then calls deleteGoodsItem_aroundBody20 and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import com.zalbenor.data.model.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure21 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure21(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.deleteGoodsItem_aroundBody20((SpuActivityViewModel)state[0], (OpGoodsEntity)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
