/*
 * An event that pairs a stock text with an int colour id, stored as given.
 */
package com.zalbenor.business.ui.goodsUI.vm;

public class SetStocksEvent {
    public String stock;
    public int colorId;

    public SetStocksEvent(String stock, int colorId) {
        this.stock = stock;
        this.colorId = colorId;
    }
}
