package com.frame.core.request;

/**
 * A request failure as the screens see it: a numeric code (HTTP, ExceptionHandle.ERROR or the
 * server's own) and a user-facing message, which getMessage returns.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable) {
        super(throwable);
        this.message = throwable == null ? null : throwable.getMessage();
    }

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
