/*
 * Single-method callback interface; implementers receive invalidSuccess without arguments.
 */
package com.zalbenor.business.ui.customerUI.vm;

public interface CustomerListener {
    void invalidSuccess();
}
