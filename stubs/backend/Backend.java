// Stand-in for the app's backend (api.php at BuildConfig.BASE_URL), a server that can't be had
// here: the JDK's HTTP server on 127.0.0.1, answering from data.json beside this file and
// serving the media files that it names. Run alone: java backend.Backend PORT [FOLDER].
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    private static final List<String> FILTERS = Arrays.asList(null, "hot", "gif", "video", "randomic");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/backend"));
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the port (0 takes a free one, which getAddress() tells). */
    public static HttpServer start(int port, Path folder) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(folder.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data, folder);
            } catch (RuntimeException e) {
                send(exchange, 400, error(e.toString()));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, JsonObject data, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String entity = query.get("entity");
        String lang = query.get("lang");
        if (path.startsWith("/media/") && Files.isRegularFile(folder.resolve(path.substring(1)))) {
            byte[] file = Files.readAllBytes(folder.resolve(path.substring(1)));
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
        } else if (path.endsWith("/api.php") && "tags".equals(entity) && lang != null) {
            JsonArray tags = new JsonArray();
            for (JsonElement tag : data.getAsJsonArray("tags")) {
                if (lang.equals(tag.getAsJsonObject().get("lang").getAsString())) tags.add(tag);
            }
            send(exchange, 200, tags);
        } else if (path.endsWith("/api.php") && "pictures".equals(entity) && lang != null
                && query.get("page") != null && query.get("offset") != null && FILTERS.contains(query.get("filter"))) {
            send(exchange, 200, pictures(data, exchange.getRequestHeaders().getFirst("Host"), lang, query.get("filter"),
                    query.get("tag"), Integer.parseInt(query.get("page")), Integer.parseInt(query.get("offset"))));
        } else {
            send(exchange, 400, error("unknown request: " + exchange.getRequestURI()));
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** Page P of N entries of the language, with the tag when given, in the filter's order. */
    private static JsonObject pictures(JsonObject data, String host, String lang, String filter, String tag, int page, int n) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("pictures")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (!lang.equals(row.get("lang").getAsString())) continue;
            if (tag != null && !Arrays.asList(row.get("tags").getAsString().split(",")).stream().anyMatch(tag::equalsIgnoreCase)) continue;
            if ("gif".equals(filter) && !"1".equals(row.get("bit_gif").getAsString())) continue;
            if ("video".equals(filter) && !"1".equals(row.get("bit_video").getAsString())) continue;
            for (String url : new String[]{"picture", "video"}) {
                if (row.has(url)) row.addProperty(url, "http://" + host + "/" + row.get(url).getAsString());
            }
            rows.add(row);
        }
        if ("hot".equals(filter)) {
            rows.sort(Comparator.comparingInt((JsonObject row) -> row.get("hits").getAsInt()).reversed());
        } else if ("randomic".equals(filter)) {
            Collections.shuffle(rows);
        } else {
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("date").getAsString()).reversed());
        }
        int from = page < 1 ? rows.size() : Math.min((page - 1) * n, rows.size());
        JsonArray collection = new JsonArray();
        rows.subList(from, Math.min(from + n, rows.size())).forEach(collection::add);
        JsonObject items = new JsonObject();
        items.add("collection", collection);
        items.addProperty("last", from + n >= rows.size());
        return items;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
