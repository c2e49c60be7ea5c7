/*
 * Empty event type with no data; only its class identifies it.
 */
package com.zalbenor.business.ui.createOrderUI.event;

public class JupshEvent {
}
