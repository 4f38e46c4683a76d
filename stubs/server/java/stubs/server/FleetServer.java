package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the fleet server (it commands the tracking devices, so it is not rebuilt): a small HTTP server on
 * 127.0.0.1 that answers {@code mobileservice?method=<name>} with the JSON file {@code <data>/<name>.json}.
 * A login ({@code doLogin}) is checked against {@code <data>/users.json} ({@code [{"UserName":..,"Password":..}]});
 * "${baseUrl}" in an answer stands for the server's own address. A bad login or a method without a file is answered the way the app's error paths expect: {@code RESULT} "0" and a
 * {@code MSG}. Every request is kept, with its query and form or JSON body, for the caller to look at.
 */
public final class FleetServer implements AutoCloseable {
    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final Map<String, String> params;
        public final String body;

        Request(String method, Map<String, String> params, String body) {
            this.method = method;
            this.params = params;
            this.body = body;
        }
    }

    private final Path dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<>());

    public FleetServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app's preferences point at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers a method with this JSON instead of its data file (until reset). */
    public void put(String method, String json) {
        answers.put(method, json);
    }

    /** Forgets the answers put and the requests seen. */
    public void reset() {
        answers.clear();
        requests.clear();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request for a method, or null. */
    public Request last(String method) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).method.equals(method)) {
                return all.get(i);
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(body));
        }
        String method = params.getOrDefault("method", exchange.getRequestURI().getPath().replaceAll("^/+", ""));
        requests.add(new Request(method, params, body));

        String answer;
        if (method.equals("doLogin") && !validLogin(params.get("UserName"), params.get("Password"))) {
            answer = failure("Invalid user name or password");
        } else {
            Path file = dataDir.resolve(method + ".json");
            answer = answers.containsKey(method) ? answers.get(method)
                    : Files.isRegularFile(file) ? Files.readString(file) : failure("Unknown method " + method);
            answer = answer.replace("${baseUrl}", baseUrl());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean validLogin(String user, String password) throws IOException {
        Path users = dataDir.resolve("users.json");
        if (user == null || password == null || !Files.isRegularFile(users)) {
            return false;
        }
        Matcher entry = Pattern.compile("\\{[^}]*\\}").matcher(Files.readString(users));
        while (entry.find()) {
            if (user.equals(field(entry.group(), "UserName")) && password.equals(field(entry.group(), "Password"))) {
                return true;
            }
        }
        return false;
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String failure(String message) {
        return "{\"RESULT\":\"0\",\"MSG\":\"" + message.replace("\"", "'") + "\",\"DATA\":[]}";
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
