/*
 * Turns any Throwable from a network call into a ResponseThrowable that carries a numeric code and
 * a user-facing message. For an HTTP failure it first tries to read the JSON error body into
 * ErrorCodeEntity and use its code and message. If that fails, the status code picks a fixed
 * message under HTTP_ERROR. Other failures are matched by type, in order, to the parse,
 * connection, SSL, timeout, file or unknown codes of the nested ERROR table.
 */
package com.zalbenor.business.basic.net;

import android.net.ParseException;

import com.frame.core.util.utils.LogUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;

import java.io.FileNotFoundException;
import java.io.Reader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 处理异常问题（将异常转换为可识别异常类）
 */
public class ExceptionHandle {
    /**
     * Public so other classes can compare against it; the private status constants below are used
     * only by the switch in handleException.
     */
    public static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int LOSS_PARAMS = 405;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;
    /**
     * Lies outside the three-digit HTTP status range; when a response carries it, the result code
     * is changed from HTTP_ERROR to this value, which callers can test through this public
     * constant.
     */
    public static final int OFFLINE = 9999;

    public static ResponseThrowable handleException(Throwable e) {
        // Every error is logged before mapping, whatever its type.
        LogUtils.e("error", e.toString());

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // OkHttp response bodies are one-shot streams, so reading it here consumes it.
            ResponseBody body = httpException.response().errorBody();
            if (body != null) {
                Reader charStream = body.charStream();
                try {
                    // If reading or parsing throws, or Gson returns null for an empty body so that
                    // toString throws, the empty catch swallows it and control falls through to
                    // the status-code switch.
                    ErrorCodeEntity errorCodeEntity = GsonNewFactory.getGson().fromJson(charStream, ErrorCodeEntity.class);
                    LogUtils.e("errorBody="+errorCodeEntity.toString());
                    // The server's own code replaces HTTP_ERROR here, so callers see whatever code
                    // the error body defines.
                    ResponseThrowable resp = new ResponseThrowable(e, errorCodeEntity.getCode());
                    resp.message = errorCodeEntity.getMessage();
                    return resp;
                } catch (Exception e2) {

                }
            }

            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            // Example: a 404 whose body is missing or unparsable yields code 1003 (HTTP_ERROR)
            // with the resource-not-found message, while a 502 has no case and gets the generic
            // network-error message.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    responseThrowable.message = "操作未授权";
                    break;
                case FORBIDDEN:
                    responseThrowable.message = "请求被拒绝";
                    break;
                case NOT_FOUND:
                    responseThrowable.message = "资源不存在";
                    break;
                case LOSS_PARAMS:
                    responseThrowable.message = "缺少参数";
                    break;
                case REQUEST_TIMEOUT:
                    responseThrowable.message = "服务器执行超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                    responseThrowable.message = "服务器内部错误";
                    break;
                case SERVICE_UNAVAILABLE:
                    responseThrowable.message = "服务器不可用";
                    break;
                case OFFLINE:
                    responseThrowable.code = OFFLINE;
                    responseThrowable.message = "当前处于离线模式，暂时无法使用该功能";
                    break;
                default:
                    responseThrowable.message = "网络错误";  //均视为网络错误
                    break;
            }
            return responseThrowable;

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException
        ) {
            // Gson, org.json and android.net parse failures all map to PARSE_ERROR (1001) and
            // share one message.
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            responseThrowable.message =  "解析错误";
            return responseThrowable;
        } else if (e instanceof ConnectException) {
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.NETWORD_ERROR);
            responseThrowable.message =  "连接失败";
            return responseThrowable;
        } else if (e instanceof SSLHandshakeException)  {
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.SSL_ERROR);
            responseThrowable.message =  "证书验证失败";
            return responseThrowable;
        } else if (e instanceof ConnectTimeoutException) {
            // The Apache connect timeout here and the socket timeout below both map to
            // TIMEOUT_ERROR (1006) with the same message.
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            responseThrowable.message =  "连接超时";
            return responseThrowable;
        } else if (e instanceof java.net.SocketTimeoutException) {
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            responseThrowable.message =  "连接超时";
            return responseThrowable;
        } else if (e instanceof FileNotFoundException) {
            // A missing file is reported with a message asking the user to check storage
            // permission in the system settings.
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.FILE_ERROR);
            responseThrowable.message =  "请前往系统设置检查存储权限是否正确开启";
            return responseThrowable;
        } else {
            // Anything not matched above ends here with UNKNOWN (1000).
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.UNKNOWN);
            responseThrowable.message =  "未知错误";
            return responseThrowable;
        }
    }

    /**
     * 约定异常
     */
    static class ERROR {
        /**
         * 未知错误
         */
        static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        static final int NETWORD_ERROR = 1002;
        /**
         * http错误
         */
        static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        static final int TIMEOUT_ERROR = 1006;
        /**
         * 文件错误
         */
        static final int FILE_ERROR = 1007;

    }

}
