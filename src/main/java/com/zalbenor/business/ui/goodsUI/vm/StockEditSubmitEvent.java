package com.zalbenor.business.ui.goodsUI.vm;

/**
 * Carries no data, so subscribers can react to its type alone.
 */
public class StockEditSubmitEvent {
}
