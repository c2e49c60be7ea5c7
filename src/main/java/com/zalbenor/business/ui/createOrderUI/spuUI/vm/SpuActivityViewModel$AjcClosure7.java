/*
 * Lets AspectJ around advice proceed into searchColor. run casts the captured state to the view
 * model, a GoodsListBean.GoodsBean and the join point, calls searchColor_aroundBody6, and returns
 * null while ignoring its args.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure7 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure7(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.searchColor_aroundBody6((SpuActivityViewModel)state[0], (GoodsListBean.GoodsBean)state[1], (JoinPoint)state[2]);
      return null;
   }
}
