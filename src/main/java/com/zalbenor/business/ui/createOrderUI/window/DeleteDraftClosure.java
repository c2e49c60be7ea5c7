/*
 * Adapts deleteDraft to AspectJ's AroundClosure: run ignores its own args and takes the popup
 * window, the comma-joined sn string and the join point from the stored state, then calls
 * deleteDraftBody.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteDraftClosure extends AroundClosure {
    
    public DeleteDraftClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DraftsListPopuWindow.deleteDraftBody((DraftsListPopuWindow) state[0],
                (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
