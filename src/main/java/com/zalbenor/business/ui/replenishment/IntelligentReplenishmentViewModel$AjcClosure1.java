/*
 * Wraps the body of IntelligentReplenishmentViewModel.print as an AspectJ around closure: run
 * takes the model and the join point from state and calls print_aroundBody0.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntelligentReplenishmentViewModel$AjcClosure1 extends AroundClosure {
   public IntelligentReplenishmentViewModel$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      IntelligentReplenishmentViewModel.print_aroundBody0((IntelligentReplenishmentViewModel)state[0], (JoinPoint)state[1]);
      return null;
   }
}
