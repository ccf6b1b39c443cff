/*
 * Stand-in for the app's web API (its real hosts are placeholders in the code): a small HTTP server
 * on 127.0.0.1 that answers every route the app calls from the catalogue files in stubs/data. It
 * checks each request's sign as RequestParamUtil makes it, then filters, sorts, searches and pages
 * the catalogue as the request asks. Run it alone with `java ... apistub.ApiStubServer PORT`.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weldavex.shoppingguide.network.RequestParamUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiStubServer {

    /** Answers one route: the data of a successful answer, from the request's decoded parameters. */
    public interface Route {
        Object answer(Map<String, String> params, ApiStubServer server);
    }

    private static final Gson GSON = new Gson();
    /** An 8x8 grey PNG, served for every picture address under /img/. */
    private static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGM4gwMwDC0JAMg9mQEkEhIxAAAAAElFTkSuQmCC");

    private final JsonObject catalogue = new JsonObject();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private HttpServer http;

    public ApiStubServer() throws IOException {
        File dir = new File(System.getProperty("api.stub.data", "stubs/data"));
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("no catalogue in " + dir.getAbsolutePath());
        }
        for (File file : files) {
            if (file.getName().endsWith(".json")) {
                JsonObject part = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                    catalogue.add(entry.getKey(), entry.getValue());
                }
            }
        }
        GoodsRoutes.register(this);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public ApiStubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app takes as its api.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Makes a route answer with a server error until {@link #heal} (for error paths). */
    public void fail(String route) {
        failing.add(route);
    }

    public void heal(String route) {
        failing.remove(route);
    }

    /** The decoded parameters of every request so far. */
    public List<Map<String, String>> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** A top-level entry of the catalogue. */
    public JsonElement data(String key) {
        return catalogue.get(key);
    }

    public JsonArray array(String key) {
        return catalogue.getAsJsonArray(key);
    }

    /** Turns a picture path of the catalogue into an address on this server. */
    public String picture(String path) {
        return path == null || path.startsWith("http") ? path : baseUrl() + "img/" + path;
    }

    /** The address of a small web page of this server (served under /page/), titled as the catalogue's
     *  "page_titles" name it, else with its name. */
    public String page(String name) {
        return baseUrl() + "page/" + name;
    }

    /** The address of a file to download from this server (served under /download/). */
    public String download(String name) {
        return baseUrl() + "download/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", PICTURE);
            return;
        }
        if (path.startsWith("/page/")) {
            String name = path.substring("/page/".length());
            JsonObject titles = catalogue.getAsJsonObject("page_titles");
            String title = titles != null && titles.has(name) ? titles.get(name).getAsString() : name;
            send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/download/")) {
            send(exchange, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> raw = new LinkedHashMap<>();
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                raw.put(key, value);
                params.put(key, decode(value));
            }
        }
        requests.add(params);
        String route = params.get("r");
        JsonObject answer = new JsonObject();
        int code = 200;
        if (raw.get("sign") == null || !raw.get("sign").equals(RequestParamUtil.sign(raw))) {
            code = 403;
            answer.addProperty("status", 403);
            answer.addProperty("msg", "bad sign");
        } else if (route == null || !routes.containsKey(route)) {
            code = 404;
            answer.addProperty("status", 404);
            answer.addProperty("msg", "no route " + route);
        } else if (failing.contains(route)) {
            code = 500;
            answer.addProperty("status", 500);
            answer.addProperty("msg", "failing " + route);
        } else {
            answer.addProperty("status", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", GSON.toJsonTree(routes.get(route).answer(params, this)));
        }
        send(exchange, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiStubServer server = new ApiStubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in at " + server.baseUrl());
    }
}
