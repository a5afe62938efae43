// Stand-in for the school's app server, which can't be had: a small working replacement on the JDK's
// HTTP server. It answers POST /zhyun_app/app/<name>.html with form fields (or a multipart body) and
// the JSON that the app's beans read, keeps its state in memory from seed.json, and serves the image
// paths the app builds. Each area of the app registers its calls from its own class (AccountApi, ...).
package cn.ixsario.ZHXY.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class SchoolServer {
    public static final String PREFIX = "/zhyun_app/app/";

    /** One call of the app: its form fields, its uploaded files and, once the token is checked, its user. */
    public static class Call {
        public final String name;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        public String userId;

        Call(String name) {
            this.name = name;
        }

        public String get(String key) {
            return form.get(key);
        }

        public int page() {
            String page = form.get("page");
            return page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        }
    }

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public interface Api {
        Object answer(Call call) throws Exception;
    }

    public final Gson gson = new Gson();
    private final JsonObject seed;
    private final JsonArray users;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer http;

    public SchoolServer(int port) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = seed("users").getAsJsonArray();
        AccountApi.register(this);
        SchoolHomeApi.register(this);
        HomeworkApi.register(this);
        LeaveApi.register(this);
        PurchaseApi.register(this);
        RepairApi.register(this);
        CampusApi.register(this);
        PayApi.register(this);
        ContactsApi.register(this);
        AlbumApi.register(this);
        CircleApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ZHXY school server stand-in on " + server.url()
                + "; run the app with -Dzhxy.server=" + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a call that needs a valid token: the call's userId is then the token's user. */
    public void on(String name, Api api) {
        apis.put(name, api);
        needsToken.put(name, true);
    }

    /** Registers a sign-in call that takes no token. */
    public void onOpen(String name, Api api) {
        apis.put(name, api);
        needsToken.put(name, false);
    }

    /** A deep copy of a top-level section of seed.json. */
    public JsonElement seed(String section) {
        return seed.has(section) ? seed.get(section).deepCopy() : new JsonArray();
    }

    /** The live list of users, shared by every area; a new password stays until the server stops. */
    public JsonArray users() {
        return users;
    }

    /** The user with this id, or null. */
    public JsonObject user(String id) {
        return byId(users, id);
    }

    /** The item whose "id" is this id, or null. */
    public static JsonObject byId(Iterable<? extends JsonElement> items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    /** Keeps bytes under a path, served to GET requests from then on. */
    public void putImage(String path, byte[] bytes) {
        images.put(path, bytes);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", 200);
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(int result, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("msg", msg);
        return answer;
    }

    /** The items of one page, counted from 1; none past the last page. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.startsWith(PREFIX) && path.endsWith(".html")) {
                String name = path.substring(PREFIX.length(), path.length() - ".html".length());
                Api api = apis.get(name);
                if (api == null) {
                    reply(exchange, 404, "text/plain", ("no call " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Call call = new Call(name);
                parse(exchange.getRequestHeaders().getFirst("Content-Type"), body, call);
                Object answer;
                if (needsToken.get(name) && (call.userId = tokens.get(String.valueOf(call.get("token")))) == null) {
                    answer = fail(401, "登录已失效，请重新登录");
                } else {
                    answer = api.answer(call);
                }
                log(name + " " + call.form.keySet() + " -> " + (answer instanceof Map ? ((Map<?, ?>) answer).get("result") : ""));
                reply(exchange, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && (images.containsKey(path) || path.matches("(?i).+\\.(png|jpe?g|gif)"))) {
                reply(exchange, 200, "image/png", images.containsKey(path) ? images.get(path) : drawImage(path));
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain picture for a path the seed data names: one colour, taken from the path. */
    private static byte[] drawImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parse(String contentType, byte[] body, Call call) throws IOException {
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), body, call);
            return;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                call.form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(String boundary, byte[] body, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                call.files.put(name, new Upload(fileName, content));
            } else if (name != null) {
                call.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
