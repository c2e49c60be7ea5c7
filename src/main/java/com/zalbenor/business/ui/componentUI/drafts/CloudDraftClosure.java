/*
 * Closure that SingleAsyncAspect runs in place of the cloud draft load. Its state array holds the
 * window, the isRefresh and hasLoading flags as boxed Booleans, and the JoinPoint, in that order;
 * run unboxes them, calls DraftsListPopWindow.doGetCloudDraft, and returns null.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// getCloudDraft 的切面闭包
public class CloudDraftClosure extends AroundClosure {

    public CloudDraftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] dupUserState) {
        // The indexes must match the array built in getCloudDraft. dupUserState is ignored, so the
        // values captured at construction are always the ones used.
        DraftsListPopWindow.doGetCloudDraft((DraftsListPopWindow) this.state[0],
            Conversions.booleanValue( this.state[1]),
            Conversions.booleanValue( this.state[2]),
            (JoinPoint) this.state[3]);
        return null;
    }
}
