package com.frame.core.mvvm;

/**
 * The object a web page screen hands to its page, and the name the page's JavaScript calls it by
 * (window.&lt;name&gt;).
 */
public class JsObjectAndNameEntity {

    private final String name;
    private final Object object;

    public JsObjectAndNameEntity(String name, Object object) {
        this.name = name;
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }
}
