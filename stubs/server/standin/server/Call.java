/*
 * Stand-in backend: one request as a route handler sees it. Path, query and form values come
 * decoded; a JSON body (Retrofit's @Body) is parsed on demand. For token routes the router fills
 * in the signed-in user and the user's merchant.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {

    public final String method;
    public final String path;
    public final Map<String, String> pathParams = new HashMap<>();
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final String body;
    private final Headers headers;
    /** The signed-in user and merchant (routes with Access.TOKEN or PAID), else null. */
    public JsonObject user;
    public JsonObject merchant;

    Call(String method, String path, String rawQuery, Headers headers, String body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.query = decode(rawQuery);
        String type = headers.getFirst("Content-Type");
        this.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? decode(body) : new HashMap<>();
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** A path, query or form value, in that order; null when the request has none. */
    public String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        return query.containsKey(name) ? query.get(name) : form.get(name);
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The parsed JSON body (Retrofit's @Body). */
    public JsonElement json() throws ApiError {
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw ApiError.invalid("请求数据格式错误");
        }
    }

    /** The address this server was reached at, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://" + header("Host");
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
