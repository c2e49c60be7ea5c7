package com.frame.core.util.lifeful;

import android.app.Activity;

/**
 * Something with a lifetime, such as a screen: work posted for it runs only while it is alive.
 */
public interface Lifeful {

    /**
     * An activity is alive until it is destroyed.
     */
    default boolean isAlive() {
        return !(this instanceof Activity) || !((Activity) this).isDestroyed();
    }
}
