// Stand-in for the app's server (stubs/server): the HTTP and JSON helpers that every handler of
// BackendServer shares.
package com.garrilix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every answer is a JSON object {@code {"code": ..., "msg": ..., <payload key>: ...}}; code 200
 * means success, any other code is also the HTTP status of the answer.
 */
final class Json {

    static final int CODE_OK = 200;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(name, value);
        }
        return params;
    }
    static void ok(HttpExchange exchange, String key, Object payload) throws IOException {
        JsonObject body = envelope(CODE_OK, "ok");
        body.add(key, GSON.toJsonTree(payload));
        send(exchange, CODE_OK, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
    static void fail(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "application/json; charset=utf-8",
                GSON.toJson(envelope(status, message)).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
    static <T> T read(Path file, Class<T> type) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file.toAbsolutePath(), e);
        }
    }
    static Map<String, Object> object() {
        return new LinkedHashMap<>();
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", message);
        return body;
    }
    static void okFlat(HttpExchange exchange, Map<String, Object> payload) throws IOException {
        JsonObject body = envelope(CODE_OK, "ok");
        GSON.toJsonTree(payload).getAsJsonObject().entrySet().forEach(entry -> body.add(entry.getKey(), entry.getValue()));
        send(exchange, CODE_OK, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
