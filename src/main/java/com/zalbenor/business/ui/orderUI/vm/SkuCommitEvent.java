/*
 * An event type with no fields; only its class tells subscribers apart.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class SkuCommitEvent {
}
