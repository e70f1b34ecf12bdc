// The stand-in backend: answers the app's API on loopback from in-memory stores, one class per area.
package com.pelmevex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class StubServer {
    /** The areas of the API; each registers its paths and keeps its own data. */
    private static final Function<StubServer, ?>[] AREAS = new Function[]{
            (Function<StubServer, Object>) ProfileRoutes::new,
            (Function<StubServer, Object>) SettingRoutes::new,
            (Function<StubServer, Object>) WalletRoutes::new,
            (Function<StubServer, Object>) DraftRoutes::new,
            (Function<StubServer, Object>) VideoRoutes::new,
            (Function<StubServer, Object>) DangZhiBuRoutes::new,
            (Function<StubServer, Object>) RedPacketRoutes::new,
            (Function<StubServer, Object>) CouponRoutes::new,
            (Function<StubServer, Object>) ForumRoutes::new,
            (Function<StubServer, Object>) PersonHomeRoutes::new,
            // area login
            (Function<StubServer, Object>) LoginRoutes::new,

            // area chat

            // area home
            (Function<StubServer, Object>) HomeRoutes::new,

            // area pai
            (Function<StubServer, Object>) PaiRoutes::new,

            // area wallet
            (Function<StubServer, Object>) GiftRoutes::new,

            // area live
            (Function<StubServer, Object>) LiveRoutes::new,

            // area mends
            (Function<StubServer, Object>) PublishRoutes::new,
            (Function<StubServer, Object>) EditorRoutes::new,

            // area my
            (Function<StubServer, Object>) MyRoutes::new,

            // area rest
            (Function<StubServer, Object>) DatingRoutes::new,

    };

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private HttpServer server;

    public interface Handler {
        /** The response's data; throw ApiError for a response whose ret is not 0. */
        Object handle(Request request) throws ApiError;
    }

    /** A response with ret other than 0 and the server's message. */
    public static class ApiError extends Exception {
        public final int ret;

        public ApiError(int ret, String text) {
            super(text);
            this.ret = ret;
        }

        /** Data sent along with the error (null: none). */
        public Object data;

        public ApiError(int ret, String text, Object data) {
            this(ret, text);
            this.data = data;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public StubServer() {
        for (Function<StubServer, ?> area : AREAS) {
            Object routesOfArea = area.apply(this);
            areas.put(routesOfArea.getClass(), routesOfArea);
        }
    }

    /** The area that answers a part of the API, for a test to read or seed its data. */
    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            JSONObject json = JSON.parseObject(body);
            for (String key : json.keySet()) params.put(key, json.getString(key));
        } else {
            parse(body, params);
        }
        Request request = new Request(exchange.getRequestMethod(), path, params);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        Handler handler = routes.get(path);
        byte[] file = area(PersonHomeRoutes.class).files.get(path);
        if (handler == null && file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JSONObject response = new JSONObject(true);
        int status = 200;
        if (handler == null) {
            status = 404;
            response.put("ret", 404);
            response.put("text", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(request);
                }
                if (data instanceof byte[]) { // a picture, sent as it is
                    exchange.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write((byte[]) data);
                    }
                    return;
                }
                response.put("ret", 0);
                response.put("text", "");
                response.put("data", data);
            } catch (ApiError e) {
                response.put("ret", e.ret);
                response.put("text", e.getMessage());
                if (e.data != null) response.put("data", e.data);
            }
        }
        byte[] bytes = response.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
