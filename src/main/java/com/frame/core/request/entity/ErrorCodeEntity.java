/*
 * Holds the numeric code and text message of a failed request's error body in mutable fields;
 * toString writes both on one line, with the message inside single quotes.
 */
package com.frame.core.request.entity;

/**
 * Error body of a failed request: {"code": 401, "message": "..."}.
 */
public class ErrorCodeEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorCodeEntity{code=" + code + ", message='" + message + "'}";
    }
}
