/*
 * Declares one no-argument callback that carries no details of what changed.
 */
package com.frame.core.listener;

public interface OnCheckChangeListener {
    void onCheckChanged();
}
