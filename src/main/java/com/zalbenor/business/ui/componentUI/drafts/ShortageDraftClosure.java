/*
 * Closure that SingleAsyncAspect runs in place of the shortage list load. Its state array holds
 * the window, the isRefresh flag as a boxed Boolean, and the JoinPoint; run unboxes them, calls
 * DraftsListPopWindow.doGetShortageDraft, and returns null.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// getShortageDraft 的切面闭包
public class ShortageDraftClosure extends AroundClosure {

    public ShortageDraftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] dupUserState) {
        // The indexes must match the array built in getShortageDraft. dupUserState is ignored.
        DraftsListPopWindow.doGetShortageDraft((DraftsListPopWindow) this.state[0],
            Conversions.booleanValue( this.state[1]),
            (JoinPoint) this.state[2]);
        return null;
    }
}
