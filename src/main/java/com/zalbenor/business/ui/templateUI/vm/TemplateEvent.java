/*
 * Carries a TemplateModel over EventBus: the outer type asks to apply a template, the nested type
 * asks to preview it.
 */
package com.zalbenor.business.ui.templateUI.vm;

public class TemplateEvent {
    public TemplateModel bean;

    public TemplateEvent(TemplateModel bean) {
        this.bean = bean;
    }

    public static class PreviewTemplateEvent {
        public TemplateModel model;

        public PreviewTemplateEvent(TemplateModel model) {
            this.model = model;
        }
    }
}
