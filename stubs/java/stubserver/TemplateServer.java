// Stands in for the app's web API server (JSONMaster.aspx, JsonItemDetail.aspx, GetImageData.aspx and
// the template media <ResURL>/banner.jpg, sample.mp4, source.cnt) and serves /database.json, the
// document the Firebase Realtime Database replacement reads. Its data comes from stubs/data.
package stubserver;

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
import java.util.LinkedHashMap;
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
    private Map<String, Object> settings;
    private List<Object> categories;
    private List<Object> videos;

    public TemplateServer(File dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public void start() throws IOException {
        settings = (Map<String, Object>) ((Map<String, Object>) readJson("database.json")).get("vidstatus");
        categories = (List<Object>) readJson("categories.json");
        videos = (List<Object>) readJson("videos.json");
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

    /** Manual check: serves the given data folder (default stubs/data) until the process is ended. */
    public static void main(String[] args) throws IOException {
        TemplateServer server = new TemplateServer(new File(args.length > 0 ? args[0] : "stubs/data"));
        server.start();
        System.out.println(server.baseUrl() + "database.json");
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
            sendJson(ex, response(ok, ok ? categories : new ArrayList<Object>()));
        } else if (method.equals("POST") && path.equals("/JsonItemDetail.aspx")) {
            Map<String, String> form = parseForm(body(ex));
            String search = form.get("SearchText");
            boolean ok = search != null ? authorized(ex, form, "seachhash", "seachauth")
                    : authorized(ex, form, "homehash", "homeauthvideo");
            List<Object> page = new ArrayList<>();
            if (ok) {
                List<Object> found = new ArrayList<>();
                for (Object o : videos) {
                    Map<?, ?> v = (Map<?, ?>) o;
                    if (search != null ? String.valueOf(v.get("Name")).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))
                            : String.valueOf(v.get("CategoryId")).equals(form.get("CategoryId"))) {
                        found.add(v);
                    }
                }
                String idx = form.get("PageIdx");
                int pageIdx = idx != null && idx.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(idx)) : 1;
                int from = Math.min(found.size(), (pageIdx - 1) * PAGE_SIZE);
                page.addAll(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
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
        return settings.get(hashKey).equals(form.get("Hash"))
                && settings.get(authKey).equals(ex.getRequestHeaders().getFirst("Authorization"));
    }

    /** Both calls answer {"success": ..., "Key": [...]}; a refused call gets success false and no items. */
    private static String response(boolean ok, List<Object> items) {
        return "{\"success\":" + ok + (ok ? "" : ",\"message\":\"Invalid Hash or Authorization\"") + ",\"Key\":" + toJson(items) + "}";
    }

    private static boolean known(List<Object> items, String value, String key1, String key2) {
        for (Object o : items) {
            Map<?, ?> m = (Map<?, ?>) o;
            if (value != null && (value.equals(String.valueOf(m.get(key1))) || value.equals(String.valueOf(m.get(key2))))) {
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

    private Object readJson(String name) throws IOException {
        return parse(text(new File(dataDir, name)), new int[]{0});
    }

    /** A small JSON reader for the data files: objects, arrays, strings, numbers, true/false/null. */
    private static Object parse(String s, int[] p) {
        char c = s.charAt(skip(s, p));
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            char end = c == '{' ? '}' : ']';
            p[0]++;
            while (s.charAt(skip(s, p)) != end) {
                Object value = parse(s, p);
                if (end == '}') {
                    skip(s, p);
                    p[0]++;
                    map.put((String) value, parse(s, p));
                } else {
                    list.add(value);
                }
                if (s.charAt(skip(s, p)) == ',') {
                    p[0]++;
                }
            }
            p[0]++;
            return end == '}' ? map : list;
        } else if (c == '"') {
            StringBuilder b = new StringBuilder();
            p[0]++;
            while ((c = s.charAt(p[0]++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(p[0]++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16);
                        p[0] += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) {
                        c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                }
                b.append(c);
            }
            return b.toString();
        }
        int start = p[0];
        while (p[0] < s.length() && "+-.0123456789eEtruefalsn".indexOf(s.charAt(p[0])) >= 0) {
            p[0]++;
        }
        String word = s.substring(start, p[0]);
        return word.equals("null") ? null : word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word)
                : word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
    }

    private static int skip(String s, int[] p) {
        while (Character.isWhitespace(s.charAt(p[0]))) {
            p[0]++;
        }
        return p[0];
    }

    private static String toJson(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(b.length() == 0 ? "{" : ",").append(toJson(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
            }
            return b.length() == 0 ? "{}" : b.append('}').toString();
        } else if (o instanceof List) {
            for (Object item : (List<?>) o) {
                b.append(b.length() == 0 ? "[" : ",").append(toJson(item));
            }
            return b.length() == 0 ? "[]" : b.append(']').toString();
        } else if (o instanceof String) {
            b.append('"');
            for (char c : ((String) o).toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return b.append('"').toString();
        }
        return String.valueOf(o);
    }
}
