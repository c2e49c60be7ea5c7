/*
 * Callback contract for a component that can be told to reset its tab.
 */
package com.zalbenor.business.ui.createOrderUI;

public interface CreateOrderListener {
   void resetTab() ;
}
