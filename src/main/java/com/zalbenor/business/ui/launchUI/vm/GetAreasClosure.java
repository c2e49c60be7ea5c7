/*
 * Packs LaunchViewModel's area loading into AspectJ's around-closure form: run takes the view
 * model and join point from state, in that order, and calls getAreasBody.
 */
package com.zalbenor.business.ui.launchUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAreasClosure extends AroundClosure {
    public GetAreasClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LaunchViewModel model = (LaunchViewModel) this.state[0];
        LaunchViewModel.getAreasBody(model, (JoinPoint) this.state[1]);
        return null;
    }
}
