/*
 * AspectJ around-closure that keeps the activity and join point in its state array and, when run,
 * places the call through FeedbackActivity.checkCall_aroundBody0.
 */
package com.zalbenor.business.ui.feedbackUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackActivity$AjcClosure1 extends AroundClosure {
  public FeedbackActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    FeedbackActivity.checkCall_aroundBody0((FeedbackActivity) state[0],(JoinPoint) state[1]);
    return null;
  }
}
