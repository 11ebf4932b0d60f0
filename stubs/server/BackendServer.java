package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's back end, which cannot be had: a plain HTTP server on 127.0.0.1 (free port)
 * that takes the calls of ApiClient/RemoteClient, logs them and answers from sample data, so the
 * app's screens can run in tests and in the start command.
 * <p>
 * Requests: POST url() with {"Method","Params","ClientInfo"} (JSON or form fields), GET
 * url()?Method=..&Params=<JSON>, or a POST of the params to any other path (requestUrl/postUrl),
 * where a "Method" key or the path's last part names the method.
 * <p>
 * Replies: {"Code":"000","Message":"","Result":R}, R being the JSON held in
 * stubs/server/data/&lt;Method&gt;.json (e.g. EasySupport.GetIsNewHome.json); a file whose top level is
 * an object with a "Code" key is sent as the whole envelope. No file: Result is "".
 * reply(method, envelope) overrides one method's reply (failure codes in tests).
 * <p>
 * Verify codes stay on the server (every phone is "texted" SMS_CODE): EasySupport.GetIsCheckVerifyCode
 * answers success only for that VerifyCode, else a failure envelope.
 */
public final class BackendServer {

    /** One received call: method name and its params. */
    public static final class Request {
        public final String method;
        public final JSONObject params;

        Request(String method, JSONObject params) {
            this.method = method;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + params;
        }
    }

    private static final File DATA_DIR = new File("stubs/server/data");
    private static final String SMS_CODE = "2468";

    private final HttpServer http;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Answers method with this envelope (JSON text) instead of its data file. */
    public void reply(String method, String envelope) {
        replies.put(method, envelope);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
        JSONObject json = null;
        if (body.startsWith("{")) {
            json = parseObject(body);
        } else if (!body.isEmpty()) {
            fields.putAll(parseForm(body));
        }
        if (json != null && json.has("Method")) {
            fields.put("Method", json.optString("Method"));
            Object params = json.opt("Params");
            fields.put("Params", params == null ? "{}" : params.toString());
            json = null;
        }
        String path = exchange.getRequestURI().getPath();
        String method = fields.containsKey("Method") ? fields.get("Method") : path.substring(path.lastIndexOf('/') + 1);
        JSONObject params = json != null ? json : parseObject(fields.containsKey("Params") ? fields.get("Params") : "{}");
        requests.add(new Request(method, params));

        byte[] out = envelope(method, params).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String envelope(String method, JSONObject params) throws IOException {
        String override = replies.get(method);
        if (override != null) {
            return override;
        }
        if (method.equals("EasySupport.GetIsCheckVerifyCode") && !SMS_CODE.equals(params.optString("VerifyCode"))) {
            return "{\"Code\":\"002\",\"Message\":\"验证码错误\",\"Result\":\"\"}";
        }
        File file = new File(DATA_DIR, method + ".json");
        if (!file.isFile()) {
            return "{\"Code\":\"000\",\"Message\":\"\",\"Result\":\"\"}";
        }
        String data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        if (data.startsWith("{") && parseObject(data).has("Code")) {
            return data;
        }
        return "{\"Code\":\"000\",\"Message\":\"\",\"Result\":" + data + "}";
    }

    private static JSONObject parseObject(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
