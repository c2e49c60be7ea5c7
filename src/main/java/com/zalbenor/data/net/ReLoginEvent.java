/*
 * Value object holding a single message string, set at construction.
 */
package com.zalbenor.data.net;

public class ReLoginEvent {

    public String message;

    public ReLoginEvent(String message) {
        this.message = message;
    }
}
