/*
 * Lets an around advice proceed into ConfigShare.supplierGoodsDataTime_aroundBody70, passing the
 * ConfigShare from state slot 0 and the join point from slot 1.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure71 extends AroundClosure {
    public ConfigShare$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.supplierGoodsDataTime_aroundBody70((ConfigShare) state[0], (JoinPoint) state[1]);
    }
}
