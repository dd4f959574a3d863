/*
 * Stand-in for the signing services the SDK (cn.org.bjca.*) talks to, which can't be had: the
 * business server (paths ywx/...: batch-sign request, signed-data upload, sign id, stamp upload, QR
 * sign) and the signet co-signing server (paths m2/...: activation code, precheck, registration,
 * device activation, co-signed key parameters and certificates, sign jobs, challenge jobs, soft
 * certificates, offline signature records). Small, in memory: JDK HttpServer on 127.0.0.1, Gson,
 * BouncyCastle. It enrols users (its own test CA, made at start, issues the certificates), keeps the
 * server's half of each co-signed key, finishes the signatures over the unique ids it is given and
 * records them: isSigned(uniqueId), or GET ywx/signed?uniqueId=... Any client id is accepted.
 */
package signetstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SignetServer {
  static final String POLICY_ID = "P_RSA_SIGN";
  static final String APP_POLICY = "{\"certPolicys\":[{\"id\":\"" + POLICY_ID + "\",\"certGenType\":\"COORDINATION\","
      + "\"algoPolicy\":\"RSA\",\"signType\":\"SIGN\",\"keyLength\":2048,\"usePINPolicy\":\"USE_PIN\"}]}";
  static final String SIGN_ALG = "SHA256withRSA";

  private static final Gson GSON = new Gson();
  private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

  private final HttpServer server;
  private final ExecutorService executor;
  private final TestCa ca;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, Route> routes = new HashMap<>();
  private final int certDays = Integer.getInteger("signetstub.certDays", 365);

  private final Map<String, ActiveCode> activeCodes = new HashMap<>();
  private final Map<String, User> usersByMobile = new LinkedHashMap<>();
  private final Map<String, Job> jobs = new HashMap<>();
  private final Map<String, Job> jobByUniqueId = new HashMap<>();
  private final Map<String, String> signedBy = new LinkedHashMap<>();
  private int nextUser = 100001;

  static class ActiveCode {
    String mobile;
    String appId;
    long expires;
  }

  static class User {
    String userId;
    String msspId;
    String mobile;
    String name;
    String token;
    String deviceId;
    String stamp;
    /** Set by a registration or device activation (activation code), until certificates are issued. */
    boolean activated;
    CoSignKey key;
    CoSignKey pendingKey;
    X509CertificateHolder cert;
    final Map<String, String> softCerts = new HashMap<>();
    final List<JsonObject> offlineRecords = new ArrayList<>();

    String openId() {
      return userId + "@ywx";
    }
  }

  static class Job {
    String id;
    User user;
    boolean challenge;
    boolean signed;
    final Map<String, String> items = new LinkedHashMap<>();
    final Map<String, String> signatures = new LinkedHashMap<>();
  }

  interface Route {
    JsonObject apply(Request r) throws Exception;
  }

  static class Request {
    String query;
    JsonObject json;
    Map<String, String> form = new HashMap<>();

    String s(String name) {
      if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
        JsonElement e = json.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
      }
      return form.get(name);
    }
  }

  private SignetServer(int port) throws Exception {
    ca = new TestCa();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    executor = Executors.newFixedThreadPool(4);
    server.setExecutor(executor);
    server.createContext("/", this::handle);
    signetRoutes();
    businessRoutes();
  }

  public static SignetServer start(int port) throws Exception {
    SignetServer s = new SignetServer(port);
    s.server.start();
    return s;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  /** Whether the business server has received a verified signature over this unique id. */
  public synchronized boolean isSigned(String uniqueId) {
    return signedBy.containsKey(uniqueId);
  }

  public static void main(String[] args) throws Exception {
    SignetServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    System.out.println("signet stand-in at " + s.baseUrl());
  }

  // ---------------------------------------------------------------- signet server (m2/...)

  private void signetRoutes() {
    routes.put("m2/reqauthcode", r -> {
      String mobile = r.s("mobile");
      if (empty(mobile)) {
        return err("0x81100005", "手机号为空");
      }
      ActiveCode code = new ActiveCode();
      code.mobile = mobile;
      code.appId = r.s("appId");
      code.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
      String authCode = token(8);
      activeCodes.put(authCode, code);
      JsonObject bean = new JsonObject();
      bean.addProperty("operType", "ActivePersonal");
      bean.addProperty("authCode", authCode);
      bean.addProperty("mobile", mobile);
      bean.addProperty("appId", code.appId);
      JsonObject out = ok();
      out.addProperty("activeCode", bean.toString());
      return out;
    });
    routes.put("m2/precheck", r -> {
      if (empty(r.s("authCode"))) {
        JsonObject out = ok();
        out.addProperty("result", "NO_USER");
        return out;
      }
      String mobile = codeMobile(r.s("authCode"), false);
      if (mobile == null) {
        return err("0x81100006", "激活码无效或已过期");
      }
      JsonObject out = ok();
      out.addProperty("result", usersByMobile.containsKey(mobile) ? "USER_EXISTS" : "AUTHCODE_RIGHT");
      return out;
    });
    routes.put("m2/regwithauthcode", r -> {
      String mobile = codeMobile(r.s("authCode"), true);
      if (mobile == null) {
        return err("0x81200003", "激活码无效或已过期");
      }
      if (usersByMobile.containsKey(mobile)) {
        return err("0x81200004", "用户已注册");
      }
      User user = new User();
      user.userId = String.valueOf(nextUser++);
      user.msspId = "MSSP" + token(6).toUpperCase();
      user.mobile = mobile;
      user.name = "用户" + mobile;
      usersByMobile.put(mobile, user);
      return registered(user, r);
    });
    routes.put("m2/activedevice", r -> {
      String mobile = codeMobile(r.s("authCode"), true);
      User user = mobile == null ? null : usersByMobile.get(mobile);
      if (user == null) {
        return err("0x81200003", "激活码无效或已过期");
      }
      return registered(user, r);
    });
    routes.put("m2/reqcertparam", r -> {
      User user = byToken(r.s("accessToken"));
      if (user == null) {
        return err("0x81300004", "登录已失效");
      }
      if (user.cert != null && !user.activated && !challengeSigned(user, r.s("signDataJobID"))) {
        return err("0x81300003", "请先验证证书密码");
      }
      JsonObject params = r.json.getAsJsonObject("params");
      if (params == null || !params.has(POLICY_ID)) {
        return err("0x81300005", "缺少证书参数");
      }
      JsonObject param = new JsonParser().parse(
          new String(b64(params.get(POLICY_ID).getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
      // The client's secret arrives masked with the access token (SymKeyUtil.encryptByOTP).
      byte[] secret = otp(user.token.getBytes(StandardCharsets.UTF_8), b64(param.get("encPin").getAsString()));
      user.pendingKey = new CoSignKey(secret, 2048);
      CertificationRequestInfo info = new CertificationRequestInfo(subject(user), user.pendingKey.publicKey,
          new DERSet());
      byte[] tbs = info.getEncoded(ASN1Encoding.DER);
      JsonObject p10 = new JsonObject();
      p10.addProperty("rsaTBSCertReq", b64(tbs));
      p10.addProperty("rsaSignAlg", "SHA1withRSA");
      p10.addProperty("rsaServerSign", b64(user.pendingKey.serverPart(digest(new SHA1Digest(), tbs))));
      p10.addProperty("rsaPubKey", b64(user.pendingKey.publicKey.getEncoded(ASN1Encoding.DER)));
      JsonObject map = new JsonObject();
      map.addProperty(POLICY_ID, p10.toString());
      JsonObject out = ok();
      out.add("p10Params", map);
      return out;
    });
    routes.put("m2/reqcert", r -> {
      User user = byToken(r.s("accessToken"));
      if (user == null || user.pendingKey == null) {
        return err("0x81300006", "没有待签发的证书");
      }
      JsonObject p10Map = r.json.getAsJsonObject("p10Map");
      if (p10Map == null || !p10Map.has(POLICY_ID)) {
        return err("0x81300005", "缺少证书请求");
      }
      // The request's own signature is not checked: CalculateUtil forms its client part with the PIN
      // bytes rather than the secret this key was split with. What is checked is that it asks for the
      // key made here for this user, under this user's name.
      CertificationRequestInfo info = CertificationRequest.getInstance(b64(p10Map.get(POLICY_ID).getAsString()))
          .getCertificationRequestInfo();
      if (!info.getSubjectPublicKeyInfo().equals(user.pendingKey.publicKey) || !info.getSubject().equals(subject(user))) {
        return err("0x81300007", "证书请求与密钥不符");
      }
      user.cert = ca.issue(info.getSubject(), info.getSubjectPublicKeyInfo(), user.openId(), user.msspId, certDays);
      user.key = user.pendingKey;
      user.pendingKey = null;
      user.activated = false;
      JsonObject certs = new JsonObject();
      certs.addProperty(POLICY_ID, b64(user.cert.getEncoded()));
      JsonObject out = ok();
      out.add("certs", certs);
      return out;
    });
    routes.put("m2/reqchallengesign", r -> {
      User user = byToken(r.s("accessToken"));
      if (user == null || user.key == null) {
        return err("0x81400004", "用户没有证书");
      }
      Job job = newJob(user);
      job.challenge = true;
      byte[] challenge = new byte[32];
      random.nextBytes(challenge);
      job.items.put("CHALLENGE", b64(challenge));
      JsonObject out = ok();
      out.addProperty("signDataJobID", job.id);
      return out;
    });
    routes.put("m2/getsignjob", r -> {
      User user = byToken(r.s("accessToken"));
      Job job = jobs.get(r.s("signDataJobID"));
      if (user == null || job == null || job.user != user) {
        return err("0x81400005", "签名任务不存在");
      }
      if (user.key == null) {
        return err("0x81400004", "用户没有证书");
      }
      JsonArray items = new JsonArray();
      for (Map.Entry<String, String> item : job.items.entrySet()) {
        JsonObject info = new JsonObject();
        info.addProperty("businessId", item.getKey());
        info.addProperty("data", item.getValue());
        info.addProperty("signParame", "");
        items.add(info);
      }
      JsonObject out = ok();
      out.addProperty("signDataJobID", job.id);
      out.addProperty("algoPolicy", SIGN_ALG);
      out.addProperty("signType", "SIGN");
      out.addProperty("reqInfo", "CLEAR_DATA");
      out.add("signDataInfos", items);
      return out;
    });
    routes.put("m2/signjob", r -> {
      User user = byToken(r.s("accessToken"));
      Job job = jobs.get(r.s("signDataJobID"));
      if (user == null || job == null || job.user != user || user.key == null) {
        return err("0x81400005", "签名任务不存在");
      }
      JsonArray parts = r.json.getAsJsonArray("signDataInfos");
      Map<String, String> finished = new LinkedHashMap<>();
      for (JsonElement e : parts == null ? new JsonArray() : parts) {
        JsonObject part = e.getAsJsonObject();
        String id = part.get("businessId").getAsString();
        String data = job.items.get(id);
        if (data == null || !part.has("signature")) {
          return err("0x81400006", "签名数据与任务不符");
        }
        byte[] signature = user.key.finish(b64(part.get("signature").getAsString()),
            digest(new SHA256Digest(), b64(data)));
        if (signature == null) {
          return err("0x81400003", "证书密码错误");
        }
        finished.put(id, b64(signature));
      }
      if (finished.size() != job.items.size()) {
        return err("0x81400006", "签名数据与任务不符");
      }
      job.signed = true;
      job.signatures.putAll(finished);
      JsonArray items = new JsonArray();
      for (Map.Entry<String, String> item : finished.entrySet()) {
        JsonObject info = new JsonObject();
        info.addProperty("businessId", item.getKey());
        info.addProperty("data", job.items.get(item.getKey()));
        info.addProperty("signature", item.getValue());
        items.add(info);
      }
      JsonObject out = ok();
      out.addProperty("signDataJobID", job.id);
      out.addProperty("algoPolicy", SIGN_ALG);
      out.add("signDataInfos", items);
      return out;
    });
    routes.put("m2/reqlocalcert", r -> {
      User user = byToken(r.s("accessToken"));
      if (user == null || !challengeSigned(user, r.s("signDataJobID"))) {
        return err("0x81300003", "请先验证证书密码");
      }
      JsonObject certs = new JsonObject();
      JsonObject p10Map = r.json.getAsJsonObject("p10Map");
      for (Map.Entry<String, JsonElement> e : p10Map == null ? new JsonObject().entrySet() : p10Map.entrySet()) {
        PKCS10CertificationRequest p10 = new PKCS10CertificationRequest(b64(e.getValue().getAsString()));
        if (!p10.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(TestCa.BC)
            .build(p10.getSubjectPublicKeyInfo()))) {
          return err("0x81300008", "证书请求签名无效");
        }
        X509CertificateHolder cert = ca.issue(subject(user), p10.getSubjectPublicKeyInfo(), user.openId(),
            user.msspId, certDays);
        user.softCerts.put(e.getKey(), b64(cert.getEncoded()));
        certs.addProperty(e.getKey(), b64(cert.getEncoded()));
      }
      JsonObject out = ok();
      out.add("certs", certs);
      return out;
    });
    routes.put("m2/recordlocalsigndata", r -> {
      User user = byToken(r.s("accessToken"));
      if (user == null || !user.msspId.equals(r.s("msspId"))) {
        return err("0x81400007", "用户不符");
      }
      user.offlineRecords.add(r.json);
      return ok();
    });
  }

  private JsonObject registered(User user, Request r) {
    user.token = token(16);
    user.activated = true;
    user.deviceId = deviceId(r.s("deviceInfo"));
    JsonObject out = ok();
    out.addProperty("msspID", user.msspId);
    out.addProperty("mobile", user.mobile);
    out.addProperty("name", user.name);
    out.addProperty("accessToken", user.token);
    out.addProperty("appPolicy", APP_POLICY);
    return out;
  }

  /** The mobile number of a valid activation code (Base64 JSON of the code bean); consume uses it up. */
  private String codeMobile(String authCode, boolean consume) {
    if (empty(authCode)) {
      return null;
    }
    String code;
    try {
      code = new JsonParser().parse(new String(b64(authCode), StandardCharsets.UTF_8)).getAsJsonObject()
          .get("authCode").getAsString();
    } catch (RuntimeException e) {
      return null;
    }
    ActiveCode active = activeCodes.get(code);
    if (active == null || active.expires < System.currentTimeMillis()) {
      return null;
    }
    if (consume) {
      activeCodes.remove(code);
    }
    return active.mobile;
  }

  private boolean challengeSigned(User user, String jobId) {
    Job job = jobId == null ? null : jobs.get(jobId);
    return job != null && job.user == user && job.challenge && job.signed;
  }

  private static X500Name subject(User user) {
    return new X500Name("C=CN,CN=" + user.name + ",UID=" + user.msspId);
  }

  // ---------------------------------------------------------------- business server (ywx/...)

  private void businessRoutes() {
    routes.put("ywx/batchSign", r -> {
      User user = byUserId(r.s("userId"));
      if (user == null || user.cert == null || !user.openId().equals(r.s("openId"))) {
        return status("004x001", "证书异常，请重新下载证书");
      }
      if (user.cert.getNotAfter().getTime() < System.currentTimeMillis()) {
        return status("004x030", "证书已过期");
      }
      if (!user.deviceId.equals(r.s("deviceId"))) {
        return status("002x039", "当前设备不是证书绑定的设备");
      }
      JsonArray ids = r.json.getAsJsonArray("signDataIdList");
      if (ids == null || ids.size() == 0) {
        return status("1", "没有要签名的数据");
      }
      Job job = newJob(user);
      for (JsonElement id : ids) {
        job.items.put(id.getAsString(), b64(id.getAsString().getBytes(StandardCharsets.UTF_8)));
        jobByUniqueId.put(id.getAsString(), job);
      }
      JsonObject data = new JsonObject();
      data.addProperty("businessGroupId", job.id);
      data.addProperty("submitSignResultType", "list");
      JsonObject out = status("0", "成功");
      out.add("data", data);
      return out;
    });
    routes.put("ywx/signedData", r -> {
      JsonArray list = r.json.getAsJsonArray("signedDataList");
      if (list == null || list.size() == 0) {
        return status("1", "没有签名数据");
      }
      Map<String, String> verified = new LinkedHashMap<>();
      for (JsonElement e : list) {
        JsonObject item = e.getAsJsonObject();
        String uniqueId = item.get("uniqueId").getAsString();
        Job job = jobByUniqueId.get(uniqueId);
        if (job == null || job.user.key == null || !item.has("signP1Data")
            || !job.user.key.verify(b64(item.get("signP1Data").getAsString()),
            digest(new SHA256Digest(), uniqueId.getBytes(StandardCharsets.UTF_8)))) {
          return status("1", "签名验证失败：" + uniqueId);
        }
        verified.put(uniqueId, job.user.userId);
      }
      signedBy.putAll(verified);
      return status("0", "成功");
    });
    routes.put("ywx/businessGroupForm", r -> {
      Job job = jobs.get(r.s("businessGroupId"));
      if (job == null || !job.signed) {
        return status("1", "签名任务未完成");
      }
      for (String uniqueId : job.items.keySet()) {
        signedBy.put(uniqueId, job.user.userId);
      }
      return status("0", "成功");
    });
    routes.put("ywx/signId", r -> {
      User user = byUserId(r.s("userId"));
      if (user == null || user.cert == null) {
        return status("004x001", "证书异常，请重新下载证书");
      }
      Job job = newJob(user);
      byte[] check = new byte[32];
      random.nextBytes(check);
      job.items.put("PIN_CHECK", b64(check));
      JsonObject data = new JsonObject();
      data.addProperty("bussinessId", job.id);
      JsonObject out = status("0", "成功");
      out.add("data", data);
      return out;
    });
    routes.put("ywx/stamp", r -> {
      User user = byUserId(r.s("userId"));
      if (user == null || empty(r.s("stamp"))) {
        return status("004x001", "证书异常，请重新下载证书");
      }
      user.stamp = r.s("stamp");
      return status("0", "成功");
    });
    routes.put("ywx/qrSign", r -> {
      User user = byUserId(r.s("userId"));
      if (user == null || user.cert == null || empty(r.s("userCert")) || empty(r.s("uuid"))) {
        return status("004x001", "证书异常，请重新下载证书");
      }
      if (!ca.issued(new X509CertificateHolder(b64(r.s("userCert"))))) {
        return status("1", "证书不是本服务签发");
      }
      signedBy.put(r.s("uuid"), user.userId);
      return status("0", "成功");
    });
    routes.put("ywx/signed", r -> {
      String uniqueId = query(r.query).get("uniqueId");
      JsonObject data = new JsonObject();
      data.addProperty("signed", uniqueId != null && signedBy.containsKey(uniqueId));
      data.addProperty("userId", uniqueId == null ? null : signedBy.get(uniqueId));
      JsonObject out = status("0", "成功");
      out.add("data", data);
      return out;
    });
  }

  // ---------------------------------------------------------------- plumbing

  private void handle(HttpExchange ex) throws IOException {
    JsonObject reply;
    int code = 200;
    try {
      String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
      Route route = routes.get(path);
      if (route == null) {
        code = 404;
        reply = status("404", "no such path: " + path);
      } else {
        Request r = new Request();
        r.query = ex.getRequestURI().getRawQuery();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
          r.form = query(body);
        } else if (!body.trim().isEmpty()) {
          r.json = new JsonParser().parse(body).getAsJsonObject();
        }
        if (r.json == null) {
          r.json = new JsonObject();
        }
        if ("GET".equals(ex.getRequestMethod())) {
          r.form = query(r.query);
        }
        synchronized (this) {
          reply = route.apply(r);
        }
      }
    } catch (Exception e) {
      code = 400;
      reply = status("1", "bad request: " + e);
    }
    byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private Job newJob(User user) {
    Job job = new Job();
    job.id = "JOB" + token(8);
    job.user = user;
    jobs.put(job.id, job);
    return job;
  }

  private User byToken(String token) {
    for (User u : usersByMobile.values()) {
      if (u.token != null && u.token.equals(token)) {
        return u;
      }
    }
    return null;
  }

  private User byUserId(String userId) {
    for (User u : usersByMobile.values()) {
      if (u.userId.equals(userId)) {
        return u;
      }
    }
    return null;
  }

  private static String deviceId(String deviceInfo) {
    try {
      return new JsonParser().parse(deviceInfo).getAsJsonObject().get("deviceId").getAsString();
    } catch (RuntimeException e) {
      return String.valueOf(deviceInfo);
    }
  }

  private String token(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) {
      sb.append(String.format("%02x", x));
    }
    return sb.toString();
  }

  private static JsonObject ok() {
    return err("0", "成功");
  }

  private static JsonObject err(String code, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("errCode", code);
    o.addProperty("errMsg", message);
    return o;
  }

  private static JsonObject status(String status, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("status", status);
    o.addProperty("message", message);
    return o;
  }

  private static boolean empty(String s) {
    return s == null || s.isEmpty();
  }

  static byte[] b64(String s) {
    return Base64.getMimeDecoder().decode(s);
  }

  static String b64(byte[] b) {
    return Base64.getEncoder().encodeToString(b);
  }

  static byte[] digest(Digest digest, byte[] data) {
    digest.update(data, 0, data.length);
    byte[] out = new byte[digest.getDigestSize()];
    digest.doFinal(out, 0);
    return out;
  }

  /** The client's masking (SymKeyUtil.encryptByOTP): XOR with SHA-256(factor || counter) blocks. */
  static byte[] otp(byte[] factor, byte[] data) {
    byte[] out = new byte[data.length];
    for (int offset = 0, counter = 0; offset < data.length; offset += 32, counter++) {
      byte[] block = new byte[factor.length + 4];
      System.arraycopy(factor, 0, block, 0, factor.length);
      block[factor.length] = (byte) (counter >>> 24);
      block[factor.length + 1] = (byte) (counter >>> 16);
      block[factor.length + 2] = (byte) (counter >>> 8);
      block[factor.length + 3] = (byte) counter;
      byte[] pad = digest(new SHA256Digest(), block);
      for (int i = 0; i < 32 && offset + i < data.length; i++) {
        out[offset + i] = (byte) (data[offset + i] ^ pad[i]);
      }
    }
    return out;
  }

  private static Map<String, String> query(String q) {
    Map<String, String> m = new HashMap<>();
    if (q == null || q.isEmpty()) {
      return m;
    }
    for (String pair : q.split("&")) {
      int i = pair.indexOf('=');
      String k = i < 0 ? pair : pair.substring(0, i);
      String v = i < 0 ? "" : pair.substring(i + 1);
      m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return m;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    int n;
    while ((n = in.read(chunk)) > 0) {
      buffer.write(chunk, 0, n);
    }
    return buffer.toByteArray();
  }
}
