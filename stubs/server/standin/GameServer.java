/*
 * Stand-in for the game's server (not the real one; see README, "stubs/"): a plain HTTP server on
 * 127.0.0.1 that decodes the app's requests as app.net.intercept.CryptoInterceptor and
 * app.net.service.Signer encode them, checks their Token, answers the endpoints the app calls from
 * the state it keeps in memory (State), and serves a few files (pages, images, the APK) from memory.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameServer {
    /** The token the init answer gives out; the app signs with it after Signer.setToken. */
    public static final String CHECK_TOKEN = "STANDIN_CHECK_TOKEN";

    /** An endpoint: the answer's JSON fields for one decoded request. */
    public interface Endpoint {
        Map<String, Object> answer(Call call);
    }

    public final State state = new State();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "stand-in server");
        thread.setDaemon(true);
        return thread;
    });

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        HomeEndpoints.register(this);
        AccountEndpoints.register(this);
        WalletEndpoints.register(this);
        DrawEndpoints.register(this);
        TableEndpoints.register(this);
        RewardEndpoints.register(this);
        MessageEndpoints.register(this);
    }

    public static GameServer start() {
        try {
            GameServer server = new GameServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Base URLs end in "/" and some paths start with one: "//" counts as "/".
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (!path.endsWith("/") && !path.contains(".")) path += "/";
            Endpoint endpoint = endpoints.get(path);
            if ("POST".equals(exchange.getRequestMethod()) && endpoint != null) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                Map<String, Object> answer = answer(endpoint, path, body, type);
                send(exchange, 200, "application/json; charset=utf-8",
                        Codec.encodeResponse(gson.toJson(answer)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            State.File file;
            synchronized (state) {
                file = state.file(path, url());
            }
            if (file == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, file.type, file.bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(Endpoint endpoint, String path, String body, String type) {
        // A form body holds the signer's output in post_data; a JSON body is itself encrypted.
        String data = body;
        if (type.contains("x-www-form-urlencoded")) {
            data = "";
            for (String field : body.split("&")) {
                if (field.startsWith("post_data=")) {
                    data = URLDecoder.decode(field.substring("post_data=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        String json = Codec.decodeRequest(data);
        Map<String, String> signed = signedValues(json);
        String token = signed.remove("Token");
        if (token == null || !(token.equals(Codec.sign(signed, Codec.DEFAULT_TOKEN))
                || token.equals(Codec.sign(signed, CHECK_TOKEN)))) {
            return Call.fail("Token error");
        }
        JsonObject fields = JsonParser.parseString(json).getAsJsonObject();
        synchronized (state) {
            state.advance(state.now());
            return endpoint.answer(new Call(this, path, fields));
        }
    }

    /** The top-level values of a JSON object as the app signs them: strings decoded, the rest as written. */
    static Map<String, String> signedValues(String json) {
        Map<String, String> values = new LinkedHashMap<>();
        int i = json.indexOf('{') + 1;
        while (true) {
            i = skipBlank(json, i);
            if (json.charAt(i) == '}') return values;
            int keyEnd = valueEnd(json, i);
            String key = JsonParser.parseString(json.substring(i, keyEnd)).getAsString();
            int start = skipBlank(json, skipBlank(json, keyEnd) + 1);
            int end = valueEnd(json, start);
            String raw = json.substring(start, end);
            values.put(key, raw.startsWith("\"") ? JsonParser.parseString(raw).getAsString() : raw);
            i = skipBlank(json, end);
            if (json.charAt(i) == ',') i++;
        }
    }

    private static int skipBlank(String s, int i) {
        while (Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    private static int valueEnd(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            for (i++; s.charAt(i) != '"'; i++) {
                if (s.charAt(i) == '\\') i++;
            }
            return i + 1;
        }
        if (c == '{' || c == '[') {
            int depth = 0;
            for (; ; i++) {
                char d = s.charAt(i);
                if (d == '"') {
                    i = valueEnd(s, i) - 1;
                } else if (d == '{' || d == '[') {
                    depth++;
                } else if ((d == '}' || d == ']') && --depth == 0) {
                    return i + 1;
                }
            }
        }
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        return i;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
