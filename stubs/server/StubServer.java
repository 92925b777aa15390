package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers: the account/car-connect server (numbered SERVICE requests, push, fault-code,
 * update and share servlets), the service platform (ims.* methods), the bid service (/bid/Service/ serviceno
 * requests and photo uploads) and the diagnosis platform (ds.* methods, client server, packages, menu and firmware
 * files), all on one loopback port, with the diagnosis log FTP server (LogFtpServer) on a port of its own. The app
 * reaches it through the jbt.server setting (HttpConfig.resolve keeps path and query), so requests are routed by
 * path and parameters. State lives in memory, seeded from stubs/server/data.json.
 */
public class StubServer {

    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    static JsonObject data;

    private final HttpServer http;
    final AccountServer account;
    final ServicePlatform platform;
    final BidService bid;
    final DiagnosisPlatform diagnosis;
    final InsuranceService insurance;

    private StubServer(int port) throws Exception {
        data = JsonParser.parseReader(new InputStreamReader(new java.io.FileInputStream(new File("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        account = new AccountServer(this);
        platform = new ServicePlatform(this);
        bid = new BidService(this);
        diagnosis = new DiagnosisPlatform(this);
        insurance = new InsuranceService(this);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        diagnosis.stop();
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last SMS code the stand-in sent to the phone (what the user reads on the phone). */
    public synchronized String smsCode(String phone) {
        return account.smsCode(phone);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println(s.url());
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, p);
            } else if (body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else {
                    parse(s, p);
                }
            }
            if (path.startsWith("/image/")) {
                image(ex, path);
                return;
            }
            Object answer = path.startsWith("/package/") ? diagnosis.packageFile(path) : path.startsWith("/policy/") ? insurance.policyFile(path)
                    : path.startsWith("/firmware/") || path.startsWith("/menu/") ? diagnosis.file(path)
                    : path.startsWith("/report/view/") ? diagnosis.reportPage(path) : route(path, p);
            if (answer instanceof DiagnosisPlatform.Raw) {
                DiagnosisPlatform.Raw raw = (DiagnosisPlatform.Raw) answer;
                for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
                ex.sendResponseHeaders(200, raw.body.length);
                ex.getResponseBody().write(raw.body);
                return;
            }
            byte[] out = (answer instanceof String ? (String) answer : GSON.toJson((JsonElement) answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof String && ((String) answer).startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** Picks the server by path first, then by the parameters every client sends. */
    Object route(String path, Map<String, String> p) {
        String method = p.get("method");
        synchronized (this) {
            if (path.contains("/bid/Service")) return bid.answer(p);
            if (path.contains("/4s_web/") || path.contains("/codeweb/") || path.contains("/careye/") || path.contains("/user/regist/")) return account.answer(path, p);
            if (path.contains("/api/v1/service")) return diagnosis.answer(path, p);
            if (method != null && (method.startsWith("ds.") || method.startsWith("ims.vci.") || method.startsWith("ims.valueAdded.") || method.startsWith("ims.bluetooth."))) return diagnosis.answer(path, p);
            if (method != null && method.startsWith("ims.remote.")) return diagnosis.remote(p);
            if (method != null) return platform.answer(p);
            if (p.containsKey("serviceno") || p.containsKey("customerno")) return diagnosis.client(path, p);
            return account.answer(path, p);
        }
    }

    private void image(HttpExchange ex, String path) throws Exception {
        byte[] png = png(path);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        ex.getResponseBody().write(png);
    }

    /** A plain placeholder picture, its colour drawn from the name so that different pictures tell apart. */
    static byte[] png(String name) {
        try {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(0x3F51B5 ^ (name.hashCode() & 0x3F3F3F)));
            g.fillRect(0, 0, 160, 120);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- request parsing ----

    static void parse(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Form fields become parameters; a file part is kept as its file name (under the field name, numbered when repeated). */
    private static void multipart(byte[] body, String type, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String key = name.group(1);
            if (file.find()) {
                String k = key;
                for (int n = 1; p.containsKey(k); n++) k = key + n;
                p.put(k, "/image/upload/" + file.group(1));
            } else {
                p.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---- helpers shared by the four servers ----

    /** An object from key/value pairs; values may be strings, numbers, booleans, Json elements or collections. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A deep copy of the object with the given entries set (a value of null removes the entry). */
    static JsonObject with(JsonObject src, Object... kv) {
        JsonObject o = src.deepCopy();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) o.remove((String) kv[i]);
            else o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static double d(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /** The first non-empty parameter among the names. */
    static String v(Map<String, String> p, String... names) {
        for (String n : names) if (!empty(p.get(n))) return p.get(n);
        return null;
    }

    static JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    static JsonObject find(Iterable<? extends JsonElement> a, String key, String value) {
        if (a == null || value == null) return null;
        for (JsonElement e : a) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** One page of the list: page numbers start at 1 (a page below 1 counts as 1). */
    static JsonArray page(JsonArray a, String page, String size) {
        int n = Math.max(1, i(page, 1)), perPage = i(size, 10);
        JsonArray r = new JsonArray();
        for (int k = (n - 1) * perPage; k < a.size() && k < n * perPage; k++) r.add(a.get(k));
        return r;
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    private static int seq = 1000;

    static int next() {
        return ++seq;
    }

    /** An order number: prefix, time and a running number. */
    static String number(String prefix) {
        return prefix + now("yyyyMMddHHmmss") + next();
    }

    /** Image paths in the data file are relative; answers carry them as full URLs of this server. */
    String img(String rel) {
        return rel == null || rel.startsWith("http") ? rel : url() + rel;
    }
}
