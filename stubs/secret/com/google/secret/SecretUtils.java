// Stand-in for the request-signing module (com.google.secret; not Google's), written from its
// caller MyConnectInterceptor: signs each request with HMAC-SHA256 under PConfig's HMAC key.
package com.google.secret;

import android.util.Log;

import com.zalbenor.parm.PConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The signed text is five lines joined by '\n': the method, the path with its query as sent
 * (e.g. "/api/v1/orders?page=1"), the timestamp, the app type and the token ("" when none),
 * then the body text ("" for none and for multipart bodies, which are not read).
 */
public final class SecretUtils {

    private SecretUtils() {
    }

    public static SignResult generateSign(Request request, String timestamp, String appType, String token,
                                          boolean isDebug) throws IOException {
        String body = readBody(request.body());
        String path = request.url().encodedPath();
        String query = request.url().encodedQuery();
        String text = request.method() + '\n'
                + (query == null ? path : path + '?' + query) + '\n'
                + timestamp + '\n'
                + appType + '\n'
                + (token == null ? "" : token) + '\n'
                + (body == null ? "" : body);
        if (isDebug) {
            Log.d("SecretUtils", "signing:\n" + text);
        }
        return new SignResult(hmacSha256(PConfig.get().hmacKey(), text), body);
    }

    private static String readBody(RequestBody body) throws IOException {
        if (body == null) {
            return null;
        }
        MediaType type = body.contentType();
        if (type != null && "multipart".equals(type.type())) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readString(type != null && type.charset() != null ? type.charset() : StandardCharsets.UTF_8);
    }

    private static String hmacSha256(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
