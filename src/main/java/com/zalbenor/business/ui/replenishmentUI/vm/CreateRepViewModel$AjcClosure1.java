/*
 * Keeps a CreateRepViewModel and its join point as AspectJ around-closure state. run passes them
 * to print2_aroundBody0 and returns null.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateRepViewModel$AjcClosure1 extends AroundClosure {
  public CreateRepViewModel$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    CreateRepViewModel.print2_aroundBody0((CreateRepViewModel) state[0],  (JoinPoint)state[1]);
    return null;
  }
}
