/*
 * Stand-in backend: maps verb + path (as the app's *Api interfaces declare them, "{name}" for a
 * path value) to handlers, checks the x-token header and the merchant's service package, and
 * writes the handler's result as JSON. Each route class (UserRoutes, ShopRoutes ...) registers its
 * own paths here.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Router {

    /** OPEN: anyone; TOKEN: a live x-token; PAID: a live token and a running service package. */
    public enum Access { OPEN, TOKEN, PAID }

    public interface Handler {
        /** The answer: a JsonElement, or anything Gson writes. */
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Access access;
        final Handler handler;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.access = access;
            this.handler = handler;
        }

        /** Number of literal parts matched, or -1; path values go into the call. */
        int match(String[] path, Call call) {
            if (path.length != parts.length) {
                return -1;
            }
            int literal = 0;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    if (call != null) {
                        call.pathParams.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                    }
                } else if (parts[i].equals(path[i])) {
                    literal++;
                } else {
                    return -1;
                }
            }
            return literal;
        }
    }

    private final Store store;
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();

    public Router(Store store) {
        this.store = store;
    }

    public void add(String method, String pattern, Access access, Handler handler) {
        routes.add(new Route(method, pattern, access, handler));
    }

    void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            synchronized (store) {
                answer = handle(call);
            }
        } catch (ApiError e) {
            status = e.status;
            answer = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = error(500, "服务器内部错误: " + e);
        }
        boolean raw = answer instanceof byte[];
        byte[] bytes = raw ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        // exactly "application/json": the app's NoBodyConverterFactory compares the whole type
        exchange.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object handle(Call call) throws ApiError {
        String[] path = call.path.split("/");
        Route best = null;
        int bestLiteral = -1;
        for (Route route : routes) {
            int literal = route.method.equals(call.method) ? route.match(path, null) : -1;
            if (literal > bestLiteral) {
                best = route;
                bestLiteral = literal;
            }
        }
        if (best == null) {
            throw ApiError.notFound("接口不存在: " + call.method + " " + call.path);
        }
        best.match(path, call);
        if (best.access != Access.OPEN) {
            call.user = store.userOfToken(call.header("x-token"));
            if (call.user == null) {
                throw new ApiError(401, "登录状态已失效，请重新登录");
            }
            call.merchant = store.find("merchants", call.user.get("merchant_id").getAsInt());
            if (best.access == Access.PAID && store.packageSecondsLeft(call.merchant) == 0) {
                throw new ApiError(403, "服务套餐已到期，请续费后使用");
            }
        }
        Object answer = best.handler.handle(call);
        // a body-less answer still goes out as JSON: the app reads "{}" as EmptyEntity
        return answer == null ? new JsonObject() : answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }
}
