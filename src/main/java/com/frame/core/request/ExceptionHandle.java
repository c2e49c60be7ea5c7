/*
 * Turns any failure thrown by a network call into a ResponseThrowable carrying a numeric code and
 * a user-facing message. handleException tests the throwable's type in a fixed order. For HTTP
 * errors it first tries the server's JSON error body and otherwise picks a message by status code.
 * Parse, connection, certificate, timeout, host and file failures each get a local code from
 * ERROR, and anything else goes to the crash reporter. Three helpers pull a detail string out of
 * the throwable and return an empty string rather than fail.
 */
package com.frame.core.request;

import android.net.ParseException;

import com.frame.core.request.entity.ErrorCodeEntity;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.LogUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.FileNotFoundException;
import java.io.Reader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    //未认证 或 登录已过期
    public static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;   //没有权限
    private static final int NOT_FOUND = 404;   //请求的资源不存在
    private static final int LOSS_PARAMS = 405; //缺少参数
    private static final int REQUEST_TIMEOUT = 408;   //请求超时
    private static final int INTERNAL_SERVER_ERROR = 500; // 服务器内部错误
    private static final int SERVICE_UNAVAILABLE = 503;   // 服务不可用
    /**
     * Not a standard HTTP status; when a response carries it, the result's code is switched to
     * this value instead of HTTP_ERROR.
     */
    public static final int OFFLINE = 9999;//离线模式


    /**
     * Local codes put in ResponseThrowable.code when the error body isn't used; they start at
     * 1000, so they don't collide with the HTTP statuses above or with OFFLINE.
     */
    static class ERROR {
        //未知错误
        static final int UNKNOWN = 1000;
        //解析错误
        static final int PARSE_ERROR = 1001;
        //网络错误
        static final int NETWORD_ERROR = 1002;
        //协议出错
        static final int HTTP_ERROR = 1003;

        //证书出错
        static final int SSL_ERROR = 1005;

        //连接超时
        static final int TIMEOUT_ERROR = 1006;

        //文件不存在
        static final int FILE_ERROR = 1007;
    }

    public static ResponseThrowable handleException(Throwable throwable) {
        LogUtils.e("handleException", throwable.toString());
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // errorBody is the raw body of the non-2xx response; when present it is tried first,
            // and a successful parse returns before the status switch is reached.
            ResponseBody responseBody = httpException.response().errorBody();
            if (responseBody != null) {
                Reader charStream = responseBody.charStream();
                try {
                    // If Gson yields null, e.g. for an empty body, the toString call below throws;
                    // the catch then sends control on to the status switch, as it does for
                    // malformed JSON.
                    ErrorCodeEntity errorCodeEntity = GsonNewFactory.getGson().fromJson(
                            charStream, ErrorCodeEntity.class);
                    LogUtils.e("errorBody=" + errorCodeEntity.toString());
                    // The code comes from the body, not the HTTP status, so a parsed body bypasses
                    // every case of the switch, OFFLINE included.
                    ResponseThrowable ex = new ResponseThrowable(throwable, errorCodeEntity.getCode());
                    ex.message = errorCodeEntity.getMessage();
                    return ex;
                } catch (Exception e) {
                    LogUtils.e("handleException", "parse errorBody failed: " + e.getMessage());
                    // 解析失败时不影响后续处理
                }
            }

            // Starts with HTTP_ERROR, and only the OFFLINE case replaces it, so a 404 yields code
            // 1003 with the 404 message.
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.HTTP_ERROR);
            switch (httpException.code()) {
                case OFFLINE:
                    ex.code = OFFLINE;
                    ex.message = "当前处于离线模式，暂时无法使用该功能";
                    break;
                case UNAUTHORIZED:
                    ex.message = "登录状态已失效，请重新登录(401)";
                    break;
                case FORBIDDEN:
                    ex.message = "抱歉，您没有权限进行此操作(403)";
                    break;
                case NOT_FOUND:
                    ex.message = "您访问的内容不存在或已被移除(404)";
                    break;
                case LOSS_PARAMS:
                    ex.message = "请求出错，请稍后重试(405)";
                    break;
                case REQUEST_TIMEOUT:
                    ex.message = "服务器响应超时，请稍后重试(408)";
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.message = "服务器开小差了，请稍后重试(500)";
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.message = "服务器开小差了，请稍后重试(503)";
                    break;
                default:
                    ex.message = "网络异常，请检查网络后重试(" + httpException.code() + ")";
                    break;
            }
            return ex;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {

            // Gson exceptions usually name the JSON path of the bad field; when none is found the
            // field part of the message is left empty.
            String fieldDetail = getJsonErrorField(throwable);
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.PARSE_ERROR);
            ex.message = "数据加载异常，请稍后重试(字段:" + fieldDetail + " " + ERROR.PARSE_ERROR + ")";
            return ex;
        } else if (throwable instanceof ConnectException) {
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.NETWORD_ERROR);
            ex.message = "网络连接失败，请检查网络设置(" + ERROR.NETWORD_ERROR + ")";
            return ex;
        } else if (throwable instanceof SSLHandshakeException) {
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.SSL_ERROR);
            ex.message = "网络安全校验失败，请检查手机时间是否正确(" + ERROR.SSL_ERROR + ")";
            return ex;
        } else if (throwable instanceof ConnectTimeoutException) {
            String timeoutDetail = getTimeoutDetail(throwable);
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时，请检查网络后重试(" + timeoutDetail + " " + ERROR.TIMEOUT_ERROR + ")";
            return ex;
        } else if (throwable instanceof SocketTimeoutException) {
            String timeoutDetail = getTimeoutDetail(throwable);
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时，请检查网络后重试(" + timeoutDetail + " " + ERROR.TIMEOUT_ERROR + ")";
            return ex;
        } else if (throwable instanceof UnknownHostException) {
            // An unknown host gets the same TIMEOUT_ERROR code as the timeouts, with its own
            // message and the exception message as detail.
            String timeoutDetail = getTimeoutDetail(throwable);
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.TIMEOUT_ERROR);
            ex.message = "网络不可用，请检查网络连接(" + timeoutDetail + " " + ERROR.TIMEOUT_ERROR + ")";
            return ex;
        } else if (throwable instanceof FileNotFoundException) {
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.FILE_ERROR);
            ex.message = "存储权限未开启，请前往系统设置开启权限(" + ERROR.FILE_ERROR + ")";
            return ex;
        } else {
            // Only throwables matching none of the types above reach the crash reporter; the
            // recognised network and parse failures are never reported.
            CrashReport.postCatchedException(throwable);

            String unknownDetail = getUnknownDetail(throwable);
            ResponseThrowable ex = new ResponseThrowable(throwable, ERROR.UNKNOWN);
            ex.message = "出错了，请稍后重试(" + unknownDetail + " " + ERROR.UNKNOWN + ")";
            return ex;
        }
    }

    private static String getJsonErrorField(Throwable throwable) {
        Throwable current = throwable;
        while (current != null) {
            try {
                String message = current.getMessage();
                if (message != null && message.contains("path ")) {
                    int index = message.lastIndexOf("path ");
                    return message.substring(index + 5).trim();
                }
                current = current.getCause();
            } catch (Exception ignored) {
                break;
            }
        }
        return "";
    }

    /**
     * Returns the trimmed exception message, or an empty string when it is null or blank, so the
     * caller's message never contains "null".
     */
    private static String getTimeoutDetail(Throwable throwable) {
        try {
            String message = throwable.getMessage();
            if (message != null && !message.trim().isEmpty()) {
                return message.trim();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Builds "SimpleName: message", e.g. "IllegalStateException: closed", or just the simple class
     * name when the message is null or blank; anonymous classes have an empty simple name.
     */
    private static String getUnknownDetail(Throwable throwable) {
        try {
            String className = throwable.getClass().getSimpleName();
            String message = throwable.getMessage();
            if (message != null && !message.trim().isEmpty()) {
                return className + ": " + message.trim();
            }
            return className;
        } catch (Exception ignored) {
        }
        return "";
    }
}
