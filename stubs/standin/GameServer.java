// Stand-in for the game's server, which can't be had here: a loopback HTTP server that answers each REST path the
// app calls from the JSON data file for that path (stubs/standin/api/<path>.json, the envelope {"result":0,"data":...}
// that the app's callbacks read), and logs each request (method, path, parameters, body).
// A data file may hold {"cases":[{"when":{param:value,...},"reply":{...}},...],"reply":{...}}: the first case whose
// parameters all match the request answers, else "reply". "{{host}}" in a reply becomes this server's address,
// "{{ws}}" the address of the room and video sockets (RoomServer). Each picture under /static/ that a reply names is
// answered with one plain placeholder picture.
// The app reaches it through the setting DollUrlHost reads (system property dollurl.baseUrl).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class GameServer {
    public static final String DATA_DIR = System.getProperty("standin.data", "stubs/standin/api");

    /** One logged request. */
    public static class Request {
        public final String method, path, body;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer http;
    private RoomServer room;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool()); // one slow exchange holds up no other
    }

    /** Starts on a free loopback port and points the app's setting at it. */
    public static GameServer start() throws IOException {
        GameServer server = new GameServer();
        server.http.start();
        server.room = RoomServer.open();
        System.setProperty("dollurl.baseUrl", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The room and video sockets. */
    public RoomServer room() {
        return room;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last logged request to a path, or null. */
    public Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        return null;
    }

    /** Answers a path with this body and HTTP status instead of its data file, until stop. */
    public void answer(String path, int status, String body) {
        overrides.put(path, body);
        statuses.put(path, status);
    }

    /** Drops the replies set with answer: each path answers from its data file again. */
    public void reset() {
        overrides.clear();
        statuses.clear();
    }

    public void stop() {
        http.stop(0);
        room.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/static/") && !overrides.containsKey(path)) { // each picture a reply names: the app's plain loading picture
            byte[] picture = Files.readAllBytes(new File("src/main/res/drawable/loading_default_bg.png").toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
            return;
        }
        String body = read(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, params);
        Request request = new Request(exchange.getRequestMethod(), path, params, body);
        requests.add(request);
        int status = statuses.containsKey(path) ? statuses.get(path) : 200;
        String reply = overrides.containsKey(path) ? overrides.get(path) : reply(request);
        if (reply == null) status = 404;
        byte[] bytes = (reply == null ? "" : reply.replace("{{host}}", "127.0.0.1:" + http.getAddress().getPort()).replace("{{ws}}", room.address()))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String reply(Request request) throws IOException {
        File file = new File(DATA_DIR, request.path.replaceAll("^/+", "") + ".json");
        if (!file.isFile()) return null;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        if (!data.has("cases")) return data.toString();
        JsonObject json = null;
        try {
            JsonElement element = JsonParser.parseString(request.body);
            if (element.isJsonObject()) json = element.getAsJsonObject();
        } catch (RuntimeException notJson) {
            // a form or an empty body
        }
        for (JsonElement element : data.getAsJsonArray("cases")) {
            JsonObject when = element.getAsJsonObject().getAsJsonObject("when");
            boolean match = true;
            for (Map.Entry<String, JsonElement> entry : when.entrySet()) {
                String value = request.params.get(entry.getKey());
                if (value == null && json != null && json.has(entry.getKey())) value = json.get(entry.getKey()).getAsString();
                match &= entry.getValue().getAsString().equals(value);
            }
            if (match) return element.getAsJsonObject().get("reply").toString();
        }
        return data.get("reply").toString();
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
