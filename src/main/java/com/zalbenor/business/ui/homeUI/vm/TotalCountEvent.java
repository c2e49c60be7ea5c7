/*
 * The counters are static, so every new event adds to one shared total and count until index()
 * zeroes both.
 */
package com.zalbenor.business.ui.homeUI.vm;

public class TotalCountEvent {
    private static int total = 0;
    private static int num = 0;

    public TotalCountEvent(int num) {
        this.total += num;
        this.num++;
    }

    public void index() {
        this.total = 0;
        this.num = 0;
    }

    public int getTotal() {
        return total;
    }

    public int getNum() {
        return num;
    }
}
