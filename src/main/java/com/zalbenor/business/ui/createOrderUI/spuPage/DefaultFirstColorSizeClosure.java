/*
 * Wraps SpuActivity's default color-and-size body as an AspectJ around-closure: the constructor
 * stores the activity, goods bean and join point, and run unpacks them in that order to call
 * doDefaultFirstColorSize and return null.
 */
package com.zalbenor.business.ui.createOrderUI.spuPage;

import com.frame.core.model.goods.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultFirstColorSizeClosure extends AroundClosure {
  public DefaultFirstColorSizeClosure(Object[] args) {
    super(args);
  }

  @Override public Object run(Object[] args) {
    Object[] state = this.state;
    SpuActivity.doDefaultFirstColorSize((SpuActivity) state[0], (GoodsListBean.GoodsBean) state[1], (JoinPoint) state[2]);
    return null;
  }
}
