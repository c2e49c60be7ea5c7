/*
 * Holds the arguments of one print2 call so that AsyncAspect can later run
 * RepDetailActivity.print2Body, reading the activity and then the join point from state in that
 * order.
 */
package com.zalbenor.business.ui.replenishment.history;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 RepDetailActivity.print2() 的实际打印逻辑
 */
public class Print2Closure extends AroundClosure {
    public Print2Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepDetailActivity.print2Body((RepDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
