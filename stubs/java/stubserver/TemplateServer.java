// Stands in for the app's web API server (JSONMaster.aspx, JsonItemDetail.aspx, GetImageData.aspx and
// the template media <ResURL>/banner.jpg, sample.mp4, source.cnt) and serves /database.json, the
// document the Firebase Realtime Database replacement reads. Its data comes from stubs/data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TemplateServer {
    /** Videos per page of JsonItemDetail.aspx. */
    public static final int PAGE_SIZE = 4;

    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;
    private JsonObject settings;
    private JsonArray categories;
    private JsonArray videos;

    public TemplateServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public void start() throws IOException {
        settings = readJson("database.json").getAsJsonObject().getAsJsonObject("vidstatus");
        categories = readJson("categories.json").getAsJsonArray();
        videos = readJson("videos.json").getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "TemplateServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        boolean get = method.equals("GET") || method.equals("HEAD");
        if (get && path.equals("/database.json")) {
            sendJson(ex, text(new File(dataDir, "database.json")).replace("{{base}}", baseUrl()));
        } else if (method.equals("POST") && path.equals("/JSONMaster.aspx")) {
            Map<String, String> form = parseForm(body(ex));
            boolean ok = authorized(ex, form, "hash", "auth");
            sendJson(ex, response(ok, ok ? categories : new JsonArray()));
        } else if (method.equals("POST") && path.equals("/JsonItemDetail.aspx")) {
            Map<String, String> form = parseForm(body(ex));
            String search = form.get("SearchText");
            boolean ok = search != null ? authorized(ex, form, "seachhash", "seachauth")
                    : authorized(ex, form, "homehash", "homeauthvideo");
            JsonArray page = new JsonArray();
            if (ok) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : videos) {
                    JsonObject v = e.getAsJsonObject();
                    if (search != null ? v.get("Name").getAsString().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))
                            : v.get("CategoryId").getAsString().equals(form.get("CategoryId"))) {
                        found.add(v);
                    }
                }
                String idx = form.get("PageIdx");
                int pageIdx = idx != null && idx.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(idx)) : 1;
                int from = Math.min(found.size(), (pageIdx - 1) * PAGE_SIZE);
                for (JsonObject v : found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) {
                    page.add(v);
                }
            }
            sendJson(ex, response(ok, page));
        } else if (get && path.equals("/GetImageData.aspx")
                && known(categories, parseForm(ex.getRequestURI().getRawQuery()).get("ImageName"), "SmallImg", "SmallImg")) {
            sendFile(ex, "icon.png", "image/png");
        } else if (get && path.matches("/.+/(banner\\.jpg|sample\\.mp4|source\\.cnt)")
                && known(videos, path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1, path.lastIndexOf('/')), "ResURL", "Id")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            sendFile(ex, name, name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The body's Hash and the Authorization header must be the pair the document gives for the call. */
    private boolean authorized(HttpExchange ex, Map<String, String> form, String hashKey, String authKey) {
        return settings.get(hashKey).getAsString().equals(form.get("Hash"))
                && settings.get(authKey).getAsString().equals(ex.getRequestHeaders().getFirst("Authorization"));
    }

    /** Both calls answer {"success": ..., "Key": [...]}; a refused call gets success false and no items. */
    private static String response(boolean ok, JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", ok);
        if (!ok) {
            answer.addProperty("message", "Invalid Hash or Authorization");
        }
        answer.add("Key", items);
        return answer.toString();
    }

    private static boolean known(JsonArray items, String value, String key1, String key2) {
        for (JsonElement e : items) {
            JsonObject m = e.getAsJsonObject();
            if (value != null && (value.equals(m.get(key1).getAsString()) || value.equals(m.get(key2).getAsString()))) {
                return true;
            }
        }
        return false;
    }

    /** The app joins "name=value" pairs with '&' without escaping them; escaped values are decoded. */
    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                    // kept as sent
                }
                form.put(pair.substring(0, eq), value);
            }
        }
        return form;
    }

    private void sendFile(HttpExchange ex, String name, String type) throws IOException {
        send(ex, 200, type, Files.readAllBytes(new File(new File(dataDir, "media"), name).toPath()));
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String body(HttpExchange ex) {
        Scanner scanner = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    private static String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(text(new File(dataDir, name)));
    }
}
