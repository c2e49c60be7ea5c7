/*
 * Lets AspectJ around advice proceed into updateOpGoods. run casts the five captured state slots
 * to the view model, goods bean, SKU relation, a boolean unboxed with Conversions and the join
 * point, then calls updateOpGoods_aroundBody14 and returns null. The args passed to run are
 * ignored.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure15 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure15(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.updateOpGoods_aroundBody14((SpuActivityViewModel)state[0], (GoodsListBean.GoodsBean)state[1], (SkuEntity.SkuRelateEntity)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
