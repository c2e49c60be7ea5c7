/*
 * Stand-in backend: an error answer, sent as the HTTP status with the body {code, message} that
 * the app's ExceptionHandle reads into ErrorCodeEntity.
 */
package standin.server;

public final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    public final int status;
    public final int code;

    public ApiError(int status, String message) {
        this(status, status, message);
    }

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** 422: the request was understood but its values are refused. */
    public static ApiError invalid(String message) {
        return new ApiError(422, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, message);
    }
}
