/*
 * Turns any failure thrown by a Retrofit or Rx call into a ResponseThrowable that carries a
 * numeric code and a user-facing message. HTTP errors first try the server's JSON error body,
 * which supplies its own code and message. Only when that fails is a fixed table keyed by status
 * code used. Other exception types are sorted into parse, connection, certificate, timeout or
 * unknown classes, each with a code from the nested ERROR constants.
 */
package com.zalbenor.data.net;

import android.net.ParseException;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.LogUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.zalbenor.data.entity.ErrorCodeEntity;
import com.zalbenor.data.entity.ResponseThrowable;

import java.io.Reader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    //对应HTTP的状态码
    public static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int LOSS_PARAMS = 405;
    /**
     * This is not a real HTTP status. The switch compares it with httpException.code(), so it only
     * matches a response whose status is exactly 9999.
     */
    public static final int OFFLINE = 9999;

    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        // Every incoming error is logged before it is classified, whatever its type.
        LogUtils.e("error", e.toString());
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            // A parsed server error body takes priority over the status-code table below.
            ResponseBody body = httpException.response().errorBody();
            if (body != null) {
                Reader reader = body.charStream();
                try {
                    // Any failure here leaves the catch block silently and falls through to the
                    // status table. That includes malformed or non-JSON text, or a null result
                    // that makes the toString call on the next line throw. The body has been read
                    // by then, so it is not reread.
                    ErrorCodeEntity errorCodeEntity = GsonFactory.getGson().fromJson(reader,ErrorCodeEntity.class);
                    LogUtils.e("errorBody=" + errorCodeEntity.toString());
                    ResponseThrowable throwable = new ResponseThrowable(e, errorCodeEntity.getCode());
                    throwable.message = errorCodeEntity.getMessage();
                    return throwable;
                } catch (Exception ex1){

                }
            }
            // Code 1003 is used for every status except OFFLINE, which overrides it with 9999. For
            // example, a 404 with a non-JSON body yields code 1003 plus the NOT_FOUND message.
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex.message = "操作未授权";
                    break;
                case FORBIDDEN:
                    ex.message = "请求被拒绝";
                    break;
                case NOT_FOUND:
                    ex.message = "资源不存在";
                    break;
                case REQUEST_TIMEOUT:
                    ex.message = "服务器执行超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.message = "服务器内部错误";
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.message = "服务器不可用";
                    break;
                case LOSS_PARAMS:
                    ex.message = "缺少参数";
                    break;
                case OFFLINE:
                    ex.code = OFFLINE;
                    ex.message = "当前处于离线模式，暂时无法使用该功能";
                    break;
                default:
                    // Any status not listed, such as 502, gets the generic network message.
                    ex.message = "网络错误";  //均视为网络错误
                    break;
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {  //解析错误
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {  //网络错误
            ex = new ResponseThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof SSLHandshakeException) {  //证书验证失败
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof SocketTimeoutException) {   //连接超时
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else {  //未知错误
            // Everything else, including runtime exceptions from application code, becomes UNKNOWN
            // (1000), wrapped together with the original throwable.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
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
         * 协议出错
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

    }
}
