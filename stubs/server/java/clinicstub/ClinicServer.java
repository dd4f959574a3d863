/*
 * Stand-in for the clinic's remote back end, which can't be had. A small in-memory HTTP server
 * (JDK com.sun.net.httpserver + Gson) that answers the calls the app makes under /api/, seeded
 * from stubs/server/seed.json (system property kykj.seed overrides the path). Binds 127.0.0.1.
 * This file: start/stop, request parsing, token check, version check, routing.
 */
package clinicstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class ClinicServer {

  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  private final HttpServer server;
  private final ExecutorService executor;
  final Store store;
  private final List<Route> routes = new ArrayList<>();

  /** Thrown by handlers to answer with a non-2xx status and {"message":...}. */
  static class HttpError extends RuntimeException {
    final int status;

    HttpError(int status, String message) {
      super(message);
      this.status = status;
    }
  }

  /** A handler answer: status, JSON or raw bytes. */
  static class Reply {
    int status = 200;
    JsonElement json;
    byte[] bytes;
    String contentType;

    static Reply json(JsonElement e) {
      Reply r = new Reply();
      r.json = e;
      return r;
    }
  }

  /** One parsed request. */
  static class Req {
    String method;
    String path;
    List<String> vars = new ArrayList<>();
    Map<String, String> query = new LinkedHashMap<>();
    Map<String, String> headers = new LinkedHashMap<>();
    byte[] rawBody = new byte[0];
    String body = "";
    /** User id of a known token, or null when the request carried no token. */
    String userId;
    String baseUrl;

    String var(int i) {
      return vars.get(i);
    }

    /** A query value; "" and "null" count as absent. */
    String q(String key) {
      String v = query.get(key);
      if (v == null || v.isEmpty() || "null".equals(v)) {
        return null;
      }
      return v;
    }

    String header(String name) {
      return headers.get(name.toLowerCase());
    }

    JsonObject jsonBody() {
      if (body == null || body.trim().isEmpty()) {
        return new JsonObject();
      }
      JsonElement e;
      try {
        e = new JsonParser().parse(body);
      } catch (RuntimeException ex) {
        throw new HttpError(400, "请求内容不是JSON");
      }
      if (!e.isJsonObject()) {
        throw new HttpError(400, "请求内容不是JSON对象");
      }
      return e.getAsJsonObject();
    }
  }

  interface Handler {
    Reply handle(Req req);
  }

  private static class Route {
    final String method;
    final String[] parts;
    final Handler handler;
    final boolean open;

    Route(String method, String pattern, boolean open, Handler handler) {
      this.method = method;
      this.parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
      this.handler = handler;
      this.open = open;
    }

    boolean match(String m, String[] segs, List<String> vars) {
      if (!method.equals(m) || segs.length != parts.length) {
        return false;
      }
      vars.clear();
      for (int i = 0; i < parts.length; i++) {
        if ("*".equals(parts[i])) {
          vars.add(segs[i]);
        } else if (!parts[i].equals(segs[i])) {
          return false;
        }
      }
      return true;
    }
  }

  private ClinicServer(int port) throws IOException {
    store = Store.load(System.getProperty("kykj.seed", "stubs/server/seed.json"));
    new Routes(this, store).register();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::serve);
    executor = Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "clinic-stub");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(executor);
  }

  /** Starts a server on 127.0.0.1; port 0 takes any free port. */
  public static ClinicServer start(int port) {
    try {
      ClinicServer s = new ClinicServer(port);
      s.server.start();
      return s;
    } catch (IOException e) {
      throw new IllegalStateException("cannot start clinic stub server", e);
    }
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/api/";
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    ClinicServer s = start(port);
    System.out.println("clinic stub server on " + s.baseUrl());
  }

  /** Registers a route; pattern segments "*" are path variables. Token-checked. */
  void route(String method, String pattern, Handler h) {
    routes.add(new Route(method, pattern, false, h));
  }

  /** Registers a route that ignores any token (login, refresh, captcha, files, debug). */
  void openRoute(String method, String pattern, Handler h) {
    routes.add(new Route(method, pattern, true, h));
  }

  private void serve(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      reply = dispatch(ex);
    } catch (HttpError e) {
      reply = error(e.status, e.getMessage());
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply = error(500, "服务器错误: " + e);
    }
    byte[] out;
    if (reply.bytes != null) {
      out = reply.bytes;
      ex.getResponseHeaders().set("Content-Type", reply.contentType);
    } else {
      JsonElement body = reply.json == null ? new JsonObject() : reply.json;
      out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
    }
    ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  static Reply error(int status, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("message", message);
    Reply r = Reply.json(o);
    r.status = status;
    return r;
  }

  private Reply dispatch(HttpExchange ex) throws IOException {
    Req req = new Req();
    req.method = ex.getRequestMethod().toUpperCase();
    String path = ex.getRequestURI().getPath();
    if (!path.startsWith("/api/") && !"/api".equals(path)) {
      throw new HttpError(404, "未找到: " + path);
    }
    path = path.length() > 5 ? path.substring(5) : "";
    while (path.endsWith("/")) {
      path = path.substring(0, path.length() - 1);
    }
    req.path = path;
    for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
      if (!h.getValue().isEmpty()) {
        req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
      }
    }
    parseQuery(ex.getRequestURI().getRawQuery(), req.query);
    req.rawBody = readAll(ex.getRequestBody());
    req.body = new String(req.rawBody, StandardCharsets.UTF_8);
    String ct = req.header("content-type");
    if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
      parseQuery(req.body, req.query);
    }
    String host = req.header("host");
    req.baseUrl = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/api/";
    System.out.println(req.method + " /api/" + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));

    String[] segs = path.isEmpty() ? new String[0] : path.split("/");
    Route found = null;
    boolean pathKnown = false;
    for (Route r : routes) {
      List<String> vars = new ArrayList<>();
      if (r.match(req.method, segs, vars)) {
        found = r;
        req.vars = vars;
        break;
      }
      for (String m : new String[] {"GET", "POST", "PUT", "DELETE"}) {
        if (r.match(m, segs, new ArrayList<>())) {
          pathKnown = true;
        }
      }
    }
    if (found == null) {
      throw new HttpError(pathKnown ? 405 : 404, "未找到: " + req.method + " /api/" + path);
    }
    String minVersion = System.getProperty("kykj.minVersion");
    String version = req.header("version") != null ? req.header("version") : req.query.get("version");
    if (minVersion != null && !minVersion.isEmpty() && version != null && !version.isEmpty()
        && compareVersions(version, minVersion) < 0) {
      return error(406, System.getProperty("kykj.apkUrl", req.baseUrl + "files/app-release.apk"));
    }
    synchronized (store) {
      if (!found.open) {
        String token = req.header("authorization");
        if (token == null || token.trim().isEmpty()) {
          token = req.query.get("Authorization");
        }
        if (token != null) {
          token = token.trim();
          if (token.startsWith("Bearer")) {
            token = token.substring(6).trim();
          }
          if (!token.isEmpty() && !"null".equals(token)) {
            req.userId = store.accessTokens.get(token);
            if (req.userId == null) {
              throw new HttpError(401, "登录已过期，请重新登录");
            }
          }
        }
      }
      return found.handler.handle(req);
    }
  }

  /** Compares dotted version names number by number ("1.10.0" > "1.9"). */
  static int compareVersions(String a, String b) {
    String[] x = a.split("[^0-9]+");
    String[] y = b.split("[^0-9]+");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
      long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
      if (p != q) {
        return p < q ? -1 : 1;
      }
    }
    return 0;
  }

  private static void parseQuery(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) {
      return;
    }
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(decode(k), decode(v));
    }
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (Exception e) {
      return s;
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) {
      bos.write(buf, 0, n);
    }
    return bos.toByteArray();
  }
}
