/*
 * The replacement servers of this app, for runs and tests on this machine: one HTTP server on
 * 127.0.0.1:80 that answers the account stand-in's paths (/oauth, AccountServer) and the hospital
 * API replacement's (/api.php, HospitalServer), and the app packages that the account stand-in
 * publishes (/android/app). The JVM setting -Djdk.net.hosts.file=build/hosts
 * points the hosts that the app names at 127.0.0.1, so the app's URLs stay as they are.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * start binds one server only once, and every context goes through serve, which turns a
 * RuntimeException into a 500 plain-text reply carrying the exception's text. Handlers read their
 * input with params, which puts the query pairs first, so body pairs overwrite any key of the same
 * name. They answer with reply, which always sends HTTP 200 and carries the outcome in the JSON
 * code field. The port comes from the stubs.port system property and defaults to 80.
 */
public final class StubServers {

    private static HttpServer server;

    /**
     * Starts the servers once; later calls do nothing.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubs.port", 80)), 50);
        server.createContext("/oauth", exchange -> serve(exchange, AccountServer::handle));
        server.createContext("/api.php", exchange -> serve(exchange, HospitalServer::handle));
        server.createContext("/android/app", exchange -> serve(exchange, AccountServer::download));
        server.start();
    }

    interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private static void serve(HttpExchange exchange, Handler handler) throws IOException {
        try {
            handler.handle(exchange);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A request's parameters: the query string, then a form or multipart body (file parts are
     * kept as ISO-8859-1 text, byte for byte).
     */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                params.put(key, part.substring(split + 4, part.length() - 2));
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Replies {code, msg, data} as JSON.
     */
    static void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
