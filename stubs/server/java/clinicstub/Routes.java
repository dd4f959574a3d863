/*
 * Stand-in for the clinic's remote back end, which can't be had: the route handlers of the stub
 * server. Paths are those of the app's ApiUrls (relative to /api/); each handler reads the ids the
 * request carries, changes the in-memory store and answers the JSON shapes the app's beans read.
 */
package clinicstub;

import static clinicstub.Store.b;
import static clinicstub.Store.csv;
import static clinicstub.Store.s;
import static clinicstub.Store.strings;

import clinicstub.ClinicServer.HttpError;
import clinicstub.ClinicServer.Reply;
import clinicstub.ClinicServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

final class Routes {

  private static final List<String> CONSULT_ALL = Arrays.asList("PAYED", "RECEIVED",
      "DOCTOR_COMPLETED", "AUTO_COMPLETED", "OVER_TIME", "REFUNDED");
  private static final String[] WEEK_CN = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

  private final ClinicServer server;
  private final Store st;
  private final Random random = new Random();
  /** refresh token -> the access token issued with it. */
  private final Map<String, String> pairs = new LinkedHashMap<>();

  Routes(ClinicServer server, Store store) {
    this.server = server;
    this.st = store;
  }

  // ---- helpers ----

  private static Reply ok(JsonElement e) {
    return Reply.json(e);
  }

  private static Reply ok() {
    return Reply.json(new JsonObject());
  }

  private static long lng(String v, long dflt) {
    try {
      return v == null ? dflt : Long.parseLong(v.trim());
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  /** Spring-Data style page of the rows, by page-index (1-based) and page-size. */
  static JsonObject page(List<JsonObject> rows, Req r) {
    long index = Math.max(1, lng(r.q("page-index"), 1));
    long size = lng(r.q("page-size"), 20);
    if (size <= 0) {
      size = 20;
    }
    long total = rows.size();
    long from = Math.min(total, (index - 1) * size);
    long to = Math.min(total, from + size);
    JsonArray content = new JsonArray();
    for (JsonObject o : rows.subList((int) from, (int) to)) {
      content.add(o);
    }
    int totalPages = (int) ((total + size - 1) / size);
    JsonObject p = new JsonObject();
    p.add("content", content);
    p.addProperty("totalPages", totalPages);
    p.addProperty("totalElements", total);
    p.addProperty("number", index - 1);
    p.addProperty("size", size);
    p.addProperty("numberOfElements", to - from);
    p.addProperty("first", index == 1);
    p.addProperty("last", index >= totalPages);
    p.addProperty("empty", to == from);
    JsonObject sort = new JsonObject();
    sort.addProperty("sorted", false);
    sort.addProperty("unsorted", true);
    sort.addProperty("empty", true);
    p.add("sort", sort);
    JsonObject pageable = new JsonObject();
    pageable.add("sort", sort.deepCopy());
    pageable.addProperty("pageNumber", index - 1);
    pageable.addProperty("pageSize", size);
    pageable.addProperty("offset", from);
    pageable.addProperty("paged", true);
    pageable.addProperty("unpaged", false);
    p.add("pageable", pageable);
    return p;
  }

  /** The user id a request acts for: the role id it carries, else its token's user. */
  private static String actor(Req r) {
    for (String k : new String[] {"doctor-id", "nurse-id", "staff-id", "medical-worker-id"}) {
      if (r.q(k) != null) {
        return r.q(k);
      }
    }
    return r.userId;
  }

  private static String bodyActor(Req r, JsonObject body) {
    String id = s(body, "doctorId");
    return id != null && !id.isEmpty() ? id : actor(r);
  }

  private static String need(JsonObject body, String key) {
    String v = s(body, key);
    if (v == null || v.trim().isEmpty()) {
      throw new HttpError(400, "缺少参数: " + key);
    }
    return v;
  }

  private List<JsonObject> filter(String table, Predicate<JsonObject> p) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : st.table(table)) {
      if (p.test(o)) {
        out.add(o);
      }
    }
    return out;
  }

  private static void newestFirst(List<JsonObject> rows, String key) {
    rows.sort(Comparator.comparing((JsonObject o) -> s(o, key, "")).reversed());
  }

  private static boolean eq(String filter, String value) {
    return filter == null || filter.equals(value);
  }

  private static boolean inList(String filter, String value) {
    return filter == null || csv(filter).isEmpty() || csv(filter).contains(value);
  }

  /** Whether the signing stand-in (at bjca.serverUrl, as the SDK finds it) recorded a signature of this id. */
  private static boolean signetHolds(String uniqueId) {
    try (InputStream in = new URL(System.getProperty("bjca.serverUrl", "http://127.0.0.1:8090/")
        + "ywx/signed?uniqueId=" + uniqueId).openStream()) {
      return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
          .getAsJsonObject("data").get("signed").getAsBoolean();
    } catch (IOException | RuntimeException e) {
      return false;
    }
  }

  /** The user as the profile routes answer; a seeded microAppQRCode is relative to this server's base. */
  private static JsonObject withoutPassword(JsonObject user, String base) {
    JsonObject out = user.deepCopy();
    if (!s(user, "microAppQRCode", "").isEmpty()) {
      out.addProperty("microAppQRCode", base + s(user, "microAppQRCode"));
    }
    out.remove("password");
    out.remove("userSign");
    out.remove("roles");
    out.remove("username");
    out.addProperty("userId", s(user, "id"));
    out.addProperty("phone", s(user, "username"));
    return out;
  }

  private static boolean passwordOk(String pw) {
    return pw != null && pw.length() >= 6 && pw.matches(".*[0-9].*") && pw.matches(".*[A-Za-z].*")
        && pw.matches(".*[^0-9A-Za-z].*");
  }

  private static String plusHours(long hours) {
    return LocalDateTime.now().plusHours(hours).format(Store.TIME);
  }

  private String orderNumber(String prefix) {
    return prefix + LocalDate.now().toString().replace("-", "") + (100000 + random.nextInt(900000));
  }

  void register() {
    ClinicServer sv = server;
    // each user's QR card picture (A12), which the seed's microAppQRCode points at
    for (JsonObject u : st.table("users")) {
      st.files.put("qr-" + s(u, "id") + ".png", qrPng(s(u, "id")));
    }

    // ---- A. login, password, account ----
    sv.openRoute("POST", "auth/login", r -> {
      JsonObject body = r.jsonBody();
      String username = s(body, "username");
      JsonObject user = st.find("users", "username", username);
      if (user == null || !s(user, "password", "").equals(s(body, "password"))) {
        throw new HttpError(400, "用户名或密码错误");
      }
      return ok(loginAnswer(user));
    });
    sv.openRoute("POST", "auth/refresh-token", r -> {
      String refresh = s(r.jsonBody(), "refreshToken");
      String userId = refresh == null ? null : st.refreshTokens.remove(refresh);
      if (userId == null) {
        throw new HttpError(401, "刷新令牌无效，请重新登录");
      }
      String oldAccess = pairs.remove(refresh);
      if (oldAccess != null) {
        st.accessTokens.remove(oldAccess);
      }
      return ok(loginAnswer(st.user(userId)));
    });
    sv.openRoute("GET", "captcha/image", r -> {
      String uuid = r.q("uuid") == null ? "" : r.q("uuid");
      String code = String.format("%04d", random.nextInt(10000));
      st.imageCaptchas.put(uuid, code);
      System.out.println("image captcha for uuid " + uuid + ": " + code);
      Reply reply = new Reply();
      reply.bytes = captchaPng(code);
      reply.contentType = "image/png";
      return reply;
    });
    sv.openRoute("POST", "captcha/sms", r -> {
      JsonObject body = r.jsonBody();
      String phone = need(body, "phone");
      String expected = st.imageCaptchas.get(s(body, "uuid", ""));
      if (expected == null || !expected.equalsIgnoreCase(s(body, "pictureCaptcha", "").trim())) {
        throw new HttpError(403, "图形验证码错误");
      }
      if (st.find("users", "username", phone) == null) {
        throw new HttpError(404, "该手机号未注册");
      }
      st.imageCaptchas.remove(s(body, "uuid", ""));
      String code = String.format("%06d", random.nextInt(1000000));
      st.smsCodes.put(phone, code);
      System.out.println("SMS code for " + phone + ": " + code);
      return ok();
    });
    sv.openRoute("POST", "account/password/reset", r -> {
      JsonObject body = r.jsonBody();
      String phone = need(body, "username");
      String code = st.smsCodes.get(phone);
      if (code == null || !code.equals(s(body, "captcha", "").trim())) {
        throw new HttpError(403, "短信验证码错误");
      }
      JsonObject user = st.need("users", "username", phone, "用户");
      if (!passwordOk(s(body, "newPassword"))) {
        throw new HttpError(400, "密码需符合“数字+字母+特殊字符”");
      }
      user.addProperty("password", s(body, "newPassword"));
      st.smsCodes.remove(phone);
      JsonObject out = new JsonObject();
      out.addProperty("info", "密码重置成功");
      return ok(out);
    });
    sv.route("POST", "account/password/change", r -> {
      JsonObject body = r.jsonBody();
      JsonObject user = r.userId != null ? st.user(r.userId) : st.find("users", "username", s(body, "username"));
      if (user == null) {
        throw new HttpError(404, "用户不存在");
      }
      if (!s(user, "password", "").equals(s(body, "oldPassword"))) {
        throw new HttpError(403, "原密码错误");
      }
      if (!passwordOk(s(body, "newPassword"))) {
        throw new HttpError(400, "密码需符合“数字+字母+特殊字符”");
      }
      user.addProperty("password", s(body, "newPassword"));
      JsonObject out = new JsonObject();
      out.addProperty("info", "密码修改成功");
      return ok(out);
    });
    sv.route("GET", "user-profiles/*", r -> ok(withoutPassword(st.need("users", "id", r.var(0), "用户"), r.baseUrl)));
    sv.route("GET", "users/*", r -> ok(withoutPassword(st.need("users", "id", r.var(0), "用户"), r.baseUrl)));
    sv.route("GET", "user-settings/*", r -> ok(statistics(r.var(0))));

    // ---- B. workbench, consultations, orders, evaluations ----
    sv.route("GET", "orders", r -> ok(page(consultations(r, null), r)));
    sv.route("GET", "nurse-inquiries", r -> ok(page(consultations(r, null), r)));
    sv.route("POST", "*/statuses/RECEIVED", this::acceptInquiry);
    sv.route("PUT", "*/statuses/RECEIVED", this::acceptInquiry);
    sv.route("POST", "consultations/actions/complete", r -> {
      JsonObject body = r.jsonBody();
      JsonObject c = st.need("consultations", "orderHeaderId", need(body, "orderHeaderId"), "问诊");
      if (!"RECEIVED".equals(s(c, "statusCode")) && !"PAYED".equals(s(c, "statusCode"))) {
        throw new HttpError(400, "问诊已结束");
      }
      c.addProperty("statusCode", s(body, "statusCode", "DOCTOR_COMPLETED"));
      c.addProperty("completed", true);
      c.addProperty("diagnosis", s(body, "diagnosis"));
      c.addProperty("endTime", Store.now());
      return ok(st.consultationView(c));
    });
    sv.route("PUT", "order-headers", r -> {
      JsonObject body = r.jsonBody();
      JsonObject c = st.need("consultations", "orderHeaderId", need(body, "orderHeaderId"), "问诊");
      if (!Arrays.asList("DOCTOR_COMPLETED", "AUTO_COMPLETED", "OVER_TIME").contains(s(c, "statusCode"))) {
        throw new HttpError(400, "该问诊不能恢复");
      }
      long hours = Math.max(1, lng(s(body, "hours"), 24));
      c.addProperty("statusCode", "RECEIVED");
      c.addProperty("completed", false);
      c.addProperty("endTime", plusHours(hours));
      return ok(st.consultationView(c));
    });
    sv.route("GET", "order-headers", r -> ok(page(consultations(r, "OVER_TIME,DOCTOR_COMPLETED,AUTO_COMPLETED"), r)));
    sv.route("GET", "prescription-reviews", r -> ok(page(consultations(r, String.join(",", CONSULT_ALL)), r)));
    sv.route("GET", "patient-records/*", r -> {
      JsonObject e = st.find("evaluations", "orderHeaderId", r.var(0));
      if (e == null) {
        throw new HttpError(404, "暂无评价");
      }
      return ok(evaluationView(e));
    });
    sv.route("GET", "messages", r -> {
      String who = actor(r);
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject e : st.table("evaluations")) {
        JsonObject c = st.consultationByHeader(s(e, "orderHeaderId"));
        if (who == null || c != null && (who.equals(s(c, "doctorId")) || who.equals(s(c, "nurseId")))) {
          rows.add(evaluationView(e));
        }
      }
      newestFirst(rows, "createdDate");
      return ok(page(rows, r));
    });
    sv.route("GET", "consultations/*/electronic-medical-records", r -> {
      JsonObject e = st.find("emrs", "consultHeaderId", r.var(0));
      return ok(e == null ? new JsonObject() : e);
    });
    sv.route("POST", "consultations/*/electronic-medical-records", this::saveEmr);
    sv.route("PUT", "consultations/*/electronic-medical-records", this::saveEmr);
    sv.route("GET", "worker-orders", r -> {
      String who = actor(r);
      String type = r.q("medical-worker-type");
      List<JsonObject> rows = filter("servicePackageOrders", o -> eq(who, s(o, "workerId"))
          && eq(type, s(o, "workerType")) && inList(r.q("status-code"), s(o, "statusCode"))
          && eq(r.q("product-source"), s(o, "productSource"))
          && Store.inRange(s(o, "createDate"), r.q("start-date"), r.q("end-date")));
      newestFirst(rows, "createDate");
      return ok(page(rows, r));
    });

    // ---- C. prescriptions, drugs, templates, common phrases ----
    sv.route("POST", "patient-orders", r -> ok(st.prescriptionView(newPrescription(r, r.jsonBody()))));
    // an inspection is a patient order too (the app reads references of scene PRESCRIPTION with
    // order type INSPECTION), so its id answers here as well
    sv.route("GET", "patient-orders/*", r -> {
      JsonObject i = st.find("inspections", "orderHeaderId", r.var(0));
      if (i == null) {
        return ok(st.prescriptionView(prescription(r.var(0))));
      }
      JsonObject out = st.inspectionView(i);
      out.add("items", out.get("inspectionIds"));
      return ok(out);
    });
    sv.route("PUT", "patient-orders/*", r -> {
      JsonObject p = prescription(r.var(0));
      if (!"CREATED".equals(s(p, "statusCode")) && !"REJECTED".equals(s(p, "statusCode"))) {
        throw new HttpError(400, "处方当前状态不可修改");
      }
      JsonObject body = r.jsonBody();
      Store.copy(body, p, "chiefComplaint", "comment", "diagnosis", "medicineUseNotice",
          "presentHistory", "allergicHistory", "items");
      p.addProperty("statusCode", "CREATED");
      p.remove("pharmacistRejectReason");
      return ok(st.prescriptionView(p));
    });
    sv.route("GET", "patient-orders", r -> {
      String doctor = r.q("doctor-id");
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject p : st.table("prescriptions")) {
        if (eq(doctor, s(p, "doctorId")) && eq(r.q("patient-id"), s(p, "patientId"))
            && inList(r.q("status"), s(p, "statusCode"))
            && inList(r.q("order-type-code"), s(p, "orderTypeCode"))
            && Store.inRange(s(p, "createdDate"), r.q("start-date"), r.q("end-date"))) {
          rows.add(st.prescriptionView(p));
        }
      }
      newestFirst(rows, "createdDate");
      return ok(page(rows, r));
    });
    sv.route("POST", "signatures/*/action/signature", r -> {
      JsonObject p = prescription(r.var(0));
      JsonObject signer = r.userId == null ? null : st.user(r.userId);
      boolean pharmacist = signer != null && strings(signer, "roles").contains("pharmacist");
      String status = s(p, "statusCode");
      // the pharmacist may ask again for a review he began (e.g. after getting his certificate)
      if (("SIGNED".equals(status) || "AUDITED".equals(status) && pharmacist && s(signer, "id").equals(s(p, "pharmacistId")))
          && (pharmacist || signer == null)) {
        p.addProperty("statusCode", "AUDITED");
        p.addProperty("pharmacistId", signer == null ? null : s(signer, "id"));
        p.addProperty("auditedDate", Store.now());
      } else if (("CREATED".equals(status) || "REJECTED".equals(status)
          // the doctor may ask again while the signing stand-in holds no signature (e.g. a wrong PIN)
          || "SIGNED".equals(status) && !signetHolds(s(p, "signUniqueId"))) && !pharmacist) {
        p.addProperty("statusCode", "SIGNED");
        p.addProperty("signedDate", Store.now());
      } else {
        throw new HttpError(400, "处方当前状态不可签名: " + Store.orderStatusText(status));
      }
      JsonObject out = new JsonObject();
      out.addProperty("uniqueId", Store.token());
      if (!pharmacist) {
        p.add("signUniqueId", out.get("uniqueId"));
      }
      return ok(out);
    });
    sv.route("PUT", "patient-orders/*/action/reject", r -> {
      JsonObject p = prescription(r.var(0));
      if (!"SIGNED".equals(s(p, "statusCode"))) {
        throw new HttpError(400, "处方当前状态不可驳回");
      }
      p.addProperty("statusCode", "REJECTED");
      p.addProperty("pharmacistRejectReason", need(r.jsonBody(), "pharmacistRejectReason"));
      if (r.userId != null) {
        p.addProperty("pharmacistId", r.userId);
      }
      return ok(st.prescriptionView(p));
    });
    sv.route("PUT", "notices/*", r -> {
      JsonObject p = prescription(r.var(0));
      if ("INVALID".equals(s(p, "statusCode"))) {
        throw new HttpError(400, "处方已作废");
      }
      p.addProperty("statusCode", "INVALID");
      p.addProperty("reason", s(r.jsonBody(), "reason"));
      return ok(st.prescriptionView(p));
    });
    sv.route("PUT", "staff-logins/*", r -> {
      prescription(r.var(0));
      return ok(st.prescriptionView(newPrescription(r, r.jsonBody())));
    });
    sv.route("GET", "catalog-items", r -> {
      String type = r.q("type");
      String name = r.q("name");
      List<JsonObject> rows = filter("catalog", c -> eq(type, s(c, "type"))
          && (name == null || Store.contains(s(c, "text"), name)));
      return ok(page(rows, r));
    });
    sv.route("GET", "catalog-items/*", r -> ok(st.need("catalog", "id", r.var(0), "目录项")));
    sv.route("GET", "dictionary", r -> ok(page(filter("dictionary", d -> eq(r.q("type"), s(d, "type"))), r)));
    sv.route("GET", "doctor-orders", r -> {
      String who = actor(r);
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject t : st.table("templates")) {
        if (eq(who, s(t, "doctorId")) && eq(r.q("orderTypeCode"), s(t, "orderTypeCode"))) {
          JsonObject v = t.deepCopy();
          JsonArray items = v.has("items") ? v.getAsJsonArray("items") : new JsonArray();
          for (JsonElement i : items) {
            st.enrichItem(i.getAsJsonObject());
            i.getAsJsonObject().addProperty("templateId", s(t, "id"));
          }
          v.add("items", items);
          rows.add(v);
        }
      }
      newestFirst(rows, "createdDate");
      return ok(page(rows, r));
    });
    sv.route("POST", "doctor-orders", r -> {
      JsonObject body = r.jsonBody();
      JsonObject t = body.deepCopy();
      t.addProperty("id", st.nextId("tpl-"));
      t.addProperty("doctorId", bodyActor(r, body));
      t.addProperty("createdDate", Store.now());
      if (!t.has("items")) {
        t.add("items", new JsonArray());
      }
      st.table("templates").add(t);
      return ok(t);
    });
    sv.route("DELETE", "doctor-orders/*", r -> {
      JsonObject t = st.need("templates", "id", r.var(0), "模板");
      st.table("templates").remove(t);
      return ok();
    });
    sv.route("GET", "statements", r -> {
      String who = actor(r);
      return ok(page(filter("statements", x -> eq(who, s(x, "doctorId"))
          && eq(r.q("statement-type"), s(x, "oftenStatementType"))), r));
    });
    sv.route("POST", "statements", r -> {
      JsonObject body = r.jsonBody();
      JsonObject x = new JsonObject();
      x.addProperty("id", st.nextId("stm-"));
      x.addProperty("doctorId", bodyActor(r, body));
      x.addProperty("oftenStatement", need(body, "oftenStatement"));
      x.addProperty("oftenStatementType", s(body, "oftenStatementType", "STATEMENT"));
      st.table("statements").add(x);
      return ok(x);
    });
    sv.route("DELETE", "statements", r -> {
      List<String> ids = strings(r.jsonBody(), "oftenStatementIds");
      st.table("statements").removeIf(x -> ids.contains(s(x, "id")));
      return ok();
    });

    // ---- D. patients, groups, remarks ----
    sv.route("GET", "patients", r -> {
      String who = actor(r);
      String kw = r.q("keywords");
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject p : st.table("patients")) {
        if ((who == null || linked(who, s(p, "id"))) && matches(p, kw)) {
          rows.add(st.patientView(p));
        }
      }
      return ok(page(rows, r));
    });
    sv.route("GET", "patients/*", r -> ok(st.patientView(st.need("patients", "id", r.var(0), "患者"))));
    sv.route("GET", "patients/*/medical-cards", r -> ok(page(filter("medicalCards",
        c -> r.var(0).equals(s(c, "patientId")) && eq(r.q("organization-id"), s(c, "organizationId"))), r)));
    sv.route("GET", "medical-cards", r -> {
      String who = actor(r);
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject c : st.table("consultations")) {
        JsonObject emr = st.find("emrs", "consultHeaderId", s(c, "id"));
        if (emr != null && eq(r.q("patient-id"), s(c, "patientId")) && eq(who, s(c, "doctorId"))) {
          JsonObject row = new JsonObject();
          row.addProperty("consultHeaderId", s(c, "id"));
          row.addProperty("diagnosis", s(emr, "diagnosis"));
          row.addProperty("diagnosisTime", s(emr, "diagnosisTime"));
          row.add("consultationListVM", st.consultationView(c));
          rows.add(row);
        }
      }
      newestFirst(rows, "diagnosisTime");
      return ok(page(rows, r));
    });
    sv.route("GET", "patient-cards", r -> ok(page(consultations(r, null), r)));
    sv.route("GET", "doctor-patients", r -> {
      String account = r.q("user-name");
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject p : st.table("patients")) {
        if (account == null || Store.contains(s(p, "username", s(p, "phone")), account)
            || Store.contains(s(p, "phone"), account)) {
          rows.add(st.patientView(p));
        }
      }
      return ok(page(rows, r));
    });
    sv.route("GET", "doctor-patients/*", r -> ok(st.patientView(st.need("patients", "id", r.var(0), "患者"))));
    sv.route("GET", "patient-groups", r -> ok(groups(actor(r), r.q("keywords"))));
    sv.route("POST", "patient-groups/*", r -> {
      JsonObject body = r.jsonBody();
      JsonObject g = group(body);
      JsonArray members = g.getAsJsonArray("patientIds");
      for (String pid : strings(body, "patientIds")) {
        if (!strings(g, "patientIds").contains(pid)) {
          members.add(pid);
        }
      }
      return ok(g);
    });
    sv.route("DELETE", "patient-groups/members", r -> {
      JsonObject body = r.jsonBody();
      JsonObject g = group(body);
      List<String> remove = strings(body, "patientIds");
      List<String> keep = new ArrayList<>(strings(g, "patientIds"));
      keep.removeAll(remove);
      g.add("patientIds", Store.array(keep));
      return ok(g);
    });
    sv.route("PUT", "doctor-info", r -> {
      JsonObject body = r.jsonBody();
      String name = need(body, "groupName");
      String doctor = bodyActor(r, body);
      for (JsonObject g : st.table("groups")) {
        if (name.equals(s(g, "groupName")) && eq(doctor, s(g, "doctorId"))) {
          throw new HttpError(400, "分组名称已存在");
        }
      }
      JsonObject g = new JsonObject();
      g.addProperty("groupId", st.nextId("grp-"));
      g.addProperty("doctorId", doctor);
      g.addProperty("groupName", name);
      g.add("patientIds", new JsonArray());
      st.table("groups").add(g);
      JsonObject out = new JsonObject();
      out.addProperty("groupId", s(g, "groupId"));
      return ok(out);
    });
    sv.route("POST", "medical-histories", r -> {
      JsonObject body = r.jsonBody();
      JsonObject g = group(body);
      g.addProperty("groupName", need(body, "groupName"));
      JsonObject out = new JsonObject();
      out.addProperty("groupId", s(g, "groupId"));
      return ok(out);
    });
    sv.route("DELETE", "intakes", r -> {
      st.table("groups").remove(group(r.jsonBody()));
      return ok();
    });
    sv.route("GET", "comments", r -> {
      String who = actor(r);
      String pid = r.q("patient-id");
      JsonObject rel = null;
      for (JsonObject x : st.table("relations")) {
        if (eq(who, s(x, "doctorId")) && pid != null && pid.equals(s(x, "patientId"))) {
          rel = x;
        }
      }
      if (rel == null) {
        throw new HttpError(404, "未找到该患者的复诊关系");
      }
      String comment = r.query.get("comment");
      rel.addProperty("patientComment", comment == null ? "" : comment);
      return ok(st.relationView(rel));
    });
    sv.route("POST", "documents", r -> {
      JsonObject body = r.jsonBody();
      JsonObject p = upsertPatient(body);
      String doctor = bodyActor(r, body);
      if (doctor != null) {
        JsonObject rel = relation(doctor, s(p, "id"));
        if (rel == null) {
          rel = new JsonObject();
          rel.addProperty("id", st.nextId("rel-"));
          rel.addProperty("doctorId", doctor);
          rel.addProperty("patientId", s(p, "id"));
          rel.addProperty("createdDate", Store.now());
          st.table("relations").add(rel);
        }
        rel.addProperty("relationStatusEnum", "AGREEMENT");
      }
      JsonObject out = new JsonObject();
      out.addProperty("id", s(p, "id"));
      return ok(out);
    });
    sv.route("POST", "staff", r -> {
      JsonObject p = upsertPatient(r.jsonBody());
      JsonObject out = new JsonObject();
      out.addProperty("id", s(p, "id"));
      return ok(out);
    });

    // ---- E. review relations, appointments, reminders, mass messages, inspections, registrations ----
    sv.route("GET", "applications", r -> {
      String who = actor(r);
      String kw = r.q("keywords");
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject x : st.table("relations")) {
        if (eq(who, s(x, "doctorId")) && inList(r.q("status"), s(x, "relationStatusEnum"))
            && eq(r.q("patient-id"), s(x, "patientId")) && matches(st.patient(s(x, "patientId")), kw)) {
          rows.add(st.relationView(x));
        }
      }
      newestFirst(rows, "createdDate");
      return ok(page(rows, r));
    });
    sv.route("GET", "applications/*", r -> ok(st.relationView(st.need("relations", "id", r.var(0), "申请"))));
    sv.route("PUT", "applications/*/action/accept", r -> {
      JsonObject x = st.need("relations", "id", r.var(0), "申请");
      if (!"REQUEST".equals(s(x, "relationStatusEnum"))) {
        throw new HttpError(400, "该申请已处理");
      }
      x.addProperty("relationStatusEnum", "AGREEMENT");
      return ok(st.relationView(x));
    });
    sv.route("PUT", "applications/*/action/reject", r -> {
      JsonObject x = st.need("relations", "id", r.var(0), "申请");
      if (!"REQUEST".equals(s(x, "relationStatusEnum"))) {
        throw new HttpError(400, "该申请已处理");
      }
      x.addProperty("relationStatusEnum", "REJECT");
      x.addProperty("rejectReason", s(r.jsonBody(), "rejectReason"));
      return ok(st.relationView(x));
    });
    sv.route("DELETE", "applications", r -> {
      JsonElement e;
      try {
        e = new JsonParser().parse(r.body);
      } catch (RuntimeException ex) {
        e = null;
      }
      if (e == null || !e.isJsonObject()) {
        // A bare id here asks for a prescription (the detail screen's call); answer it.
        String id = e != null && e.isJsonPrimitive() ? e.getAsString() : r.body.trim();
        return ok(st.prescriptionView(prescription(id)));
      }
      List<String> ids = strings(e.getAsJsonObject(), "id");
      int before = st.table("relations").size();
      st.table("relations").removeIf(x -> ids.contains(s(x, "id")));
      if (st.table("relations").size() == before) {
        throw new HttpError(404, "复诊关系不存在");
      }
      return ok();
    });
    sv.route("POST", "return-visit-reports", r -> {
      JsonObject body = r.jsonBody();
      String doctor = bodyActor(r, body);
      String pid = need(body, "patientId");
      st.need("patients", "id", pid, "患者");
      JsonObject rel = relation(doctor, pid);
      if (rel == null) {
        rel = new JsonObject();
        rel.addProperty("id", st.nextId("rel-"));
        rel.addProperty("doctorId", doctor);
        rel.addProperty("patientId", pid);
        rel.addProperty("createdDate", Store.now());
        st.table("relations").add(rel);
      }
      rel.addProperty("relationTypeEnum", s(body, "relationTypeEnum", "VISIT_RELATION"));
      rel.addProperty("relationStatusEnum", s(body, "relationStatusEnum", "AGREEMENT"));
      return ok(st.relationView(rel));
    });
    sv.route("GET", "prescriptions", r -> {
      String who = actor(r);
      boolean onlyFuture = "false".equals(r.q("expired"));
      String now = Store.now();
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject a : st.table("appointments")) {
        if (eq(who, s(a, "doctorId")) && eq(r.q("patient-id"), s(a, "patientId"))
            && (!onlyFuture || s(a, "returnVisitTime", "").compareTo(now) >= 0)) {
          rows.add(st.appointmentView(a));
        }
      }
      rows.sort(Comparator.comparing((JsonObject o) -> s(o, "returnVisitTime", "")));
      return ok(page(rows, r));
    });
    sv.route("POST", "order-details", r -> {
      JsonObject body = r.jsonBody();
      JsonObject a = new JsonObject();
      a.addProperty("id", st.nextId("apt-"));
      a.addProperty("doctorId", bodyActor(r, body));
      a.addProperty("patientId", need(body, "patientId"));
      a.addProperty("createdDate", Store.now());
      appointmentFields(body, a);
      st.table("appointments").add(a);
      return ok(st.appointmentView(a));
    });
    sv.route("PUT", "prescriptions/*", r -> {
      JsonObject a = st.need("appointments", "id", r.var(0), "复诊预约");
      appointmentFields(r.jsonBody(), a);
      return ok(st.appointmentView(a));
    });
    sv.route("DELETE", "prescriptions/*", r -> {
      st.table("appointments").remove(st.need("appointments", "id", r.var(0), "复诊预约"));
      return ok();
    });
    sv.route("GET", "patient-order-list", r -> {
      String who = actor(r);
      List<JsonObject> rows = filter("reminders", x -> eq(who, s(x, "doctorId"))
          && eq(r.q("patient-id"), s(x, "patientId")));
      newestFirst(rows, "remindTime");
      return ok(page(rows, r));
    });
    sv.route("POST", "units", r -> {
      JsonObject body = r.jsonBody();
      JsonObject x = body.deepCopy();
      x.addProperty("id", st.nextId("rmd-"));
      x.addProperty("doctorId", bodyActor(r, body));
      x.addProperty("createdDate", Store.now());
      st.table("reminders").add(x);
      return ok(x);
    });
    sv.route("PUT", "worker-paths", r -> {
      JsonObject body = r.jsonBody();
      JsonObject x = st.need("reminders", "id", need(body, "id"), "续方提醒");
      Store.copy(body, x, "orderHeaderId", "orderNumber", "message", "doctorCustomContext",
          "patientId", "remindDoctor", "remindPatient", "remindTimeType", "remindTime");
      return ok(x);
    });
    sv.route("DELETE", "worker-paths/*", r -> {
      st.table("reminders").remove(st.need("reminders", "id", r.var(0), "续方提醒"));
      return ok();
    });
    sv.route("POST", "files", this::upload);
    sv.openRoute("GET", "files/*", r -> {
      byte[] data = st.files.get(r.var(0));
      if (data == null) {
        throw new HttpError(404, "文件不存在");
      }
      Reply reply = new Reply();
      reply.bytes = data;
      reply.contentType = r.var(0).endsWith(".png") ? "image/png" : "image/jpeg";
      return reply;
    });
    sv.route("POST", "prescription-codes", r -> {
      JsonObject body = r.jsonBody();
      JsonObject m = new JsonObject();
      m.addProperty("recordId", st.nextId("msg-"));
      m.addProperty("doctorId", bodyActor(r, body));
      massFields(body, m);
      st.table("massMessages").add(m);
      return ok(massView(m));
    });
    sv.route("POST", "nurse-records", r -> {
      JsonObject body = r.jsonBody();
      JsonObject m = st.need("massMessages", "recordId", need(body, "recordId"), "群发记录");
      massFields(body, m);
      return ok(massView(m));
    });
    sv.route("GET", "medication-plans", r -> {
      String who = actor(r);
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject m : st.table("massMessages")) {
        if (eq(who, s(m, "doctorId"))) {
          rows.add(massView(m));
        }
      }
      newestFirst(rows, "remindTime");
      return ok(page(rows, r));
    });
    sv.route("DELETE", "linked-labs/*", r -> {
      st.table("massMessages").remove(st.need("massMessages", "recordId", r.var(0), "群发记录"));
      return ok();
    });
    sv.route("POST", "order-header-details", r -> {
      JsonObject body = r.jsonBody();
      JsonObject i = new JsonObject();
      i.addProperty("orderHeaderId", st.nextId("ins-"));
      i.addProperty("orderHeaderNumber", orderNumber("JC"));
      i.addProperty("orderTypeCode", "INSPECTION");
      i.addProperty("statusCode", "CREATED");
      i.addProperty("doctorId", bodyActor(r, body));
      i.addProperty("patientId", need(body, "patientId"));
      i.addProperty("referenceOrderId", s(body, "referenceOrderId", ""));
      i.addProperty("createdDate", Store.now());
      inspectionFields(body, i);
      st.table("inspections").add(i);
      return ok(st.inspectionView(i));
    });
    sv.route("GET", "order-header-details", r -> ok(page(filter("inspections",
        i -> eq(r.q("order-header-id"), s(i, "orderHeaderId"))).stream().map(st::inspectionView)
        .collect(java.util.stream.Collectors.toList()), r)));
    sv.route("GET", "order-header-details/*", r -> ok(st.inspectionView(
        st.need("inspections", "orderHeaderId", r.var(0), "检查单"))));
    sv.route("PUT", "order-header-details/*", r -> {
      JsonObject i = st.need("inspections", "orderHeaderId", r.var(0), "检查单");
      inspectionFields(r.jsonBody(), i);
      return ok(st.inspectionView(i));
    });
    sv.route("GET", "departments", r -> ok(page(filter("departments",
        d -> eq(r.q("parent-id"), s(d, "parentId"))), r)));
    sv.route("POST", "order-items", r -> {
      JsonObject body = r.jsonBody();
      JsonObject g = new JsonObject();
      g.addProperty("orderHeaderId", st.nextId("reg-"));
      g.addProperty("doctorId", s(body, "doctorId"));
      g.addProperty("nurseId", s(body, "nurseId"));
      g.addProperty("patientId", need(body, "patientId"));
      g.addProperty("organizationAreaId", s(body, "organizationAreaId"));
      g.addProperty("registrationDate", need(body, "registrationDate"));
      g.addProperty("time", s(body, "time", "MORNING"));
      g.addProperty("createdDate", Store.now());
      st.table("registrations").add(g);
      JsonObject out = new JsonObject();
      out.addProperty("orderHeaderId", s(g, "orderHeaderId"));
      return ok(out);
    });
    sv.route("GET", "order-items", r -> {
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject g : st.table("registrations")) {
        if (eq(r.q("order-header-id"), s(g, "orderHeaderId"))) {
          rows.add(registrationView(g));
        }
      }
      return ok(page(rows, r));
    });

    // ---- F. schedules ----
    sv.route("GET", "recent-records", r -> ok(page(schedulesByDate(actor(r)), r)));
    sv.route("GET", "return-visit-reports", r -> ok(page(schedulesByWeek(actor(r)), r)));
    sv.route("POST", "recent-records", r -> ok(newSchedule(r, true)));
    sv.route("POST", "applications", r -> ok(newSchedule(r, false)));
    sv.route("PUT", "recent-records/*", this::editSchedule);
    sv.route("PUT", "return-visit-reports/*", this::editSchedule);
    sv.route("DELETE", "recent-records/*", this::deleteSchedule);
    sv.route("DELETE", "return-visit-reports/*", this::deleteSchedule);

    // ---- G. service packages ----
    sv.route("GET", "users/*/product-sales-scopes", r -> ok(page(filter("productSalesScopes",
        x -> r.var(0).equals(s(x, "userId"))), r)));
    sv.route("POST", "users/*/product-sales-scopes", r -> {
      JsonObject body = r.jsonBody();
      String code = need(body, "productCode");
      JsonObject x = null;
      for (JsonObject o : st.table("productSalesScopes")) {
        if (r.var(0).equals(s(o, "userId")) && code.equals(s(o, "productCode"))) {
          x = o;
        }
      }
      if (x == null) {
        throw new HttpError(404, "服务不存在: " + code);
      }
      if (body.has("available")) {
        x.addProperty("available", b(body, "available"));
      }
      if (body.has("times")) {
        x.addProperty("inventoryResetQuantity", (int) lng(s(body, "times"), 0));
      }
      return ok(x);
    });

    // ---- debug routes for tests (not called by the app) ----
    sv.openRoute("GET", "debug/sms", r -> {
      JsonObject out = new JsonObject();
      out.addProperty("code", st.smsCodes.get(r.q("phone")));
      return ok(out);
    });
    sv.openRoute("GET", "debug/captcha", r -> {
      JsonObject out = new JsonObject();
      out.addProperty("code", st.imageCaptchas.get(r.q("uuid")));
      return ok(out);
    });
    sv.openRoute("POST", "debug/expire-access-tokens", r -> {
      st.accessTokens.clear();
      return ok();
    });
  }

  // ---- handler bodies ----

  private JsonObject loginAnswer(JsonObject user) {
    String access = Store.token();
    String refresh = Store.token();
    st.accessTokens.put(access, s(user, "id"));
    st.refreshTokens.put(refresh, s(user, "id"));
    pairs.put(refresh, access);
    JsonObject out = new JsonObject();
    out.addProperty("access_token", access);
    out.addProperty("refresh_token", refresh);
    out.addProperty("expires_in", "7200");
    out.addProperty("refresh_expires_in", "604800");
    out.addProperty("token_type", "bearer");
    out.addProperty("user_id", s(user, "id"));
    out.addProperty("user_sign", s(user, "userSign", "sign-" + s(user, "id")));
    out.add("roles", user.get("roles").deepCopy());
    out.addProperty("username", s(user, "username"));
    out.addProperty("first_name", s(user, "realName"));
    out.addProperty("organization_id", s(user, "organizationId"));
    out.addProperty("scope", "profile");
    out.addProperty("notbeforepolicy", "0");
    out.addProperty("session_state", Store.token());
    return out;
  }

  private JsonObject statistics(String userId) {
    Map<String, Integer> consult = new LinkedHashMap<>();
    Map<String, Integer> rx = new LinkedHashMap<>();
    int consultTotal = 0;
    int rxTotal = 0;
    for (JsonObject c : st.table("consultations")) {
      if (userId.equals(s(c, "doctorId")) || userId.equals(s(c, "nurseId"))) {
        consultTotal++;
        consult.merge(Store.orderTypeText(s(c, "orderTypeCode")), 1, Integer::sum);
      }
    }
    for (JsonObject p : st.table("prescriptions")) {
      if (userId.equals(s(p, "doctorId"))) {
        rxTotal++;
        rx.merge(Store.orderTypeText(s(p, "orderTypeCode")), 1, Integer::sum);
      }
    }
    JsonArray list = new JsonArray();
    list.add(stat("CONSULTATION", "", consultTotal));
    consult.forEach((k, v) -> list.add(stat("CONSULTATION", k, v)));
    list.add(stat("PRESCRIPTION", "", rxTotal));
    rx.forEach((k, v) -> list.add(stat("PRESCRIPTION", k, v)));
    JsonObject out = new JsonObject();
    out.add("statistics", list);
    return out;
  }

  private static JsonObject stat(String scene, String text, int n) {
    JsonObject o = new JsonObject();
    o.addProperty("scene", scene);
    o.addProperty("orderTypeText", text);
    o.addProperty("quantity", String.valueOf(n));
    return o;
  }

  /** Consultations filtered by the ids, statuses, dates and types the request carries. */
  private List<JsonObject> consultations(Req r, String defaultStatus) {
    String doctor = r.q("doctor-id");
    String nurse = r.q("nurse-id");
    String status = r.q("status") != null ? r.q("status") : defaultStatus;
    String completed = r.q("completed");
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject c : st.table("consultations")) {
      if (eq(doctor, s(c, "doctorId")) && eq(nurse, s(c, "nurseId"))
          && eq(r.q("patient-id"), s(c, "patientId"))
          && eq(r.q("order-header-id"), s(c, "orderHeaderId"))
          && inList(status, s(c, "statusCode")) && inList(r.q("order-type"), s(c, "orderTypeCode"))
          && (completed == null || Boolean.parseBoolean(completed) == b(c, "completed"))
          && Store.inRange(s(c, "createdDate"), r.q("start-date"), r.q("end-date"))) {
        rows.add(st.consultationView(c));
      }
    }
    newestFirst(rows, "createdDate");
    return rows;
  }

  private Reply acceptInquiry(Req r) {
    JsonObject c = st.need("consultations", "orderHeaderId", r.var(0), "问诊");
    if (!"PAYED".equals(s(c, "statusCode"))) {
      throw new HttpError(400, "该问诊不是待接诊状态");
    }
    c.addProperty("statusCode", "RECEIVED");
    c.addProperty("receivedDate", Store.now());
    c.addProperty("endTime", plusHours(24));
    return ok(st.consultationView(c));
  }

  private Reply saveEmr(Req r) {
    String id = r.var(0);
    JsonObject body = r.jsonBody();
    JsonObject e = st.find("emrs", "consultHeaderId", id);
    if (e == null) {
      e = new JsonObject();
      e.addProperty("id", st.nextId("emr-"));
      e.addProperty("consultHeaderId", id);
      st.table("emrs").add(e);
    }
    Store.copy(body, e, "chiefComplaint", "presentHistory", "allergicHistory", "healthExamination",
        "diagnosis", "comment");
    e.addProperty("diagnosisTime", Store.now());
    return ok(e);
  }

  private JsonObject evaluationView(JsonObject e) {
    JsonObject out = e.deepCopy();
    JsonObject c = st.consultationByHeader(s(e, "orderHeaderId"));
    if (c != null) {
      JsonObject d = st.user(s(c, "doctorId"));
      out.addProperty("orderTypeText", Store.orderTypeText(s(c, "orderTypeCode")));
      out.addProperty("doctorName", s(d, "realName"));
      out.addProperty("departmentName", s(d, "departmentText"));
      out.addProperty("organizationName", s(d, "organizationText"));
    }
    return out;
  }

  /** A prescription by orderHeaderId or by id. */
  private JsonObject prescription(String key) {
    JsonObject p = st.find("prescriptions", "orderHeaderId", key);
    if (p == null) {
      p = st.find("prescriptions", "id", key);
    }
    if (p == null) {
      throw new HttpError(404, "处方不存在: " + key);
    }
    return p;
  }

  private JsonObject newPrescription(Req r, JsonObject body) {
    String patientId = need(body, "patientId");
    st.need("patients", "id", patientId, "患者");
    JsonObject p = new JsonObject();
    p.addProperty("id", st.nextId("rx-"));
    p.addProperty("orderHeaderId", st.nextId("oh-"));
    p.addProperty("orderHeaderNumber", orderNumber("CF"));
    p.addProperty("orderTypeCode", s(body, "orderTypeCode", "STANDARD_PRESCRIPTION"));
    p.addProperty("statusCode", "CREATED");
    p.addProperty("doctorId", bodyActor(r, body));
    p.addProperty("patientId", patientId);
    p.addProperty("referenceOrderId", s(body, "referenceOrderId", ""));
    Store.copy(body, p, "chiefComplaint", "comment", "diagnosis", "medicineUseNotice", "presentHistory",
        "allergicHistory", "reason");
    p.add("items", body.has("items") && body.get("items").isJsonArray() ? body.get("items").deepCopy() : new JsonArray());
    p.addProperty("createdDate", Store.now());
    p.addProperty("expireDate", plusHours(72));
    st.table("prescriptions").add(p);
    return p;
  }

  private boolean linked(String userId, String patientId) {
    for (JsonObject x : st.table("relations")) {
      if (userId.equals(s(x, "doctorId")) && patientId.equals(s(x, "patientId"))) {
        return true;
      }
    }
    for (JsonObject c : st.table("consultations")) {
      if ((userId.equals(s(c, "doctorId")) || userId.equals(s(c, "nurseId"))) && patientId.equals(s(c, "patientId"))) {
        return true;
      }
    }
    return false;
  }

  private static boolean matches(JsonObject patient, String keywords) {
    return keywords == null || patient != null && (Store.contains(s(patient, "name"), keywords)
        || Store.contains(s(patient, "phone"), keywords) || Store.contains(s(patient, "username"), keywords));
  }

  private JsonObject relation(String doctorId, String patientId) {
    for (JsonObject x : st.table("relations")) {
      if (doctorId != null && doctorId.equals(s(x, "doctorId")) && patientId.equals(s(x, "patientId"))) {
        return x;
      }
    }
    return null;
  }

  private JsonObject group(JsonObject body) {
    return st.need("groups", "groupId", need(body, "groupId"), "分组");
  }

  /** The doctor's groups; the computed ungrouped one comes first (the app treats position 0 as it). */
  private JsonArray groups(String doctorId, String keywords) {
    JsonArray named = new JsonArray();
    List<String> grouped = new ArrayList<>();
    for (JsonObject g : st.table("groups")) {
      if (eq(doctorId, s(g, "doctorId"))) {
        grouped.addAll(strings(g, "patientIds"));
        named.add(groupView(s(g, "groupId"), s(g, "groupName"), strings(g, "patientIds"), keywords));
      }
    }
    List<String> rest = new ArrayList<>();
    for (JsonObject x : st.table("relations")) {
      String pid = s(x, "patientId");
      if (eq(doctorId, s(x, "doctorId")) && "AGREEMENT".equals(s(x, "relationStatusEnum"))
          && !grouped.contains(pid) && !rest.contains(pid)) {
        rest.add(pid);
      }
    }
    JsonArray out = new JsonArray();
    out.add(groupView("0", "未分组患者", rest, keywords));
    out.addAll(named);
    return out;
  }

  private JsonObject groupView(String id, String name, List<String> patientIds, String keywords) {
    JsonArray members = new JsonArray();
    for (String pid : patientIds) {
      JsonObject p = st.patient(pid);
      if (p == null || !matches(p, keywords)) {
        continue;
      }
      JsonObject m = new JsonObject();
      m.addProperty("patientId", pid);
      m.addProperty("patientUserRealName", s(p, "name"));
      m.addProperty("patientUserName", s(p, "username", s(p, "phone")));
      m.addProperty("patientGender", s(p, "gender"));
      m.addProperty("patientAge", String.valueOf(Store.age(s(p, "birthday"))));
      m.addProperty("patientAvatar", s(p, "avatar", ""));
      m.addProperty("patientPhone", s(p, "phone"));
      m.addProperty("groupName", name);
      members.add(m);
    }
    JsonObject g = new JsonObject();
    g.addProperty("groupId", id);
    g.addProperty("groupName", name);
    g.addProperty("size", members.size());
    g.add("relationListVMList", members);
    return g;
  }

  /** Creates a patient, or finds the one with the same identity card or phone. */
  private JsonObject upsertPatient(JsonObject body) {
    String card = s(body, "identityCard");
    String phone = need(body, "phone");
    JsonObject p = card == null || card.isEmpty() ? null : st.find("patients", "identityCard", card);
    if (p == null) {
      p = st.find("patients", "phone", phone);
    }
    if (p == null) {
      p = new JsonObject();
      p.addProperty("id", st.nextId("pat-"));
      p.addProperty("userId", st.nextId("im-"));
      p.addProperty("name", need(body, "name"));
      p.addProperty("gender", s(body, "gender", "MAN"));
      p.addProperty("identityCard", card);
      p.addProperty("phone", phone);
      p.addProperty("username", s(body, "userName", phone));
      p.addProperty("birthday", birthdayOf(card, s(body, "age")));
      p.addProperty("avatar", "");
      p.addProperty("createdDate", Store.now());
      st.table("patients").add(p);
    }
    return p;
  }

  /** Birthday from an 18-digit identity card, else from an age, else null (left out; the app reads a missing one as age 0). */
  private static String birthdayOf(String card, String age) {
    if (card != null && card.length() == 18 && card.substring(6, 14).matches("\\d{8}")) {
      return card.substring(6, 10) + "-" + card.substring(10, 12) + "-" + card.substring(12, 14);
    }
    long years = lng(age, -1);
    return years >= 0 ? LocalDate.now().minusYears(years).toString() : null;
  }

  private static void appointmentFields(JsonObject body, JsonObject a) {
    Store.copy(body, a, "content", "returnVisitTime", "remindTimeType", "remindDoctor", "remindPatient");
    if (body.has("patientId")) {
      Store.copy(body, a, "patientId");
    }
  }

  private void massFields(JsonObject body, JsonObject m) {
    m.addProperty("text", s(body, "text", ""));
    m.add("patientIds", Store.array(strings(body, "patientIds")));
    m.add("imagePaths", Store.array(strings(body, "imagePaths")));
    m.addProperty("remindTime", s(body, "remindTime", Store.now()));
  }

  private JsonObject massView(JsonObject m) {
    JsonObject out = m.deepCopy();
    List<String> names = new ArrayList<>();
    for (String pid : strings(m, "patientIds")) {
      String n = s(st.patient(pid), "name");
      names.add(n == null ? pid : n);
    }
    out.add("patientNames", Store.array(names));
    return out;
  }

  private void inspectionFields(JsonObject body, JsonObject i) {
    Store.copy(body, i, "patientDescribe", "diagnosis", "comment");
    if (body.has("inspectionIds")) {
      List<String> ids = new ArrayList<>();
      for (JsonElement e : body.getAsJsonArray("inspectionIds")) {
        String id = e.isJsonObject() ? s(e.getAsJsonObject(), "productId", s(e.getAsJsonObject(), "id")) : e.getAsString();
        JsonObject c = st.find("catalog", "id", id);
        if (c == null || !"INSPECTION".equals(s(c, "type"))) {
          throw new HttpError(400, "检查项目不存在: " + id);
        }
        ids.add(id);
      }
      i.add("productIds", Store.array(ids));
    }
  }

  private JsonObject registrationView(JsonObject g) {
    JsonObject p = st.patient(s(g, "patientId"));
    JsonObject d = st.user(s(g, "doctorId"));
    JsonObject area = st.find("departments", "id", s(g, "organizationAreaId"));
    JsonObject out = new JsonObject();
    out.addProperty("orderHeaderId", s(g, "orderHeaderId"));
    out.addProperty("patientName", s(p, "name"));
    out.addProperty("doctorName", s(d, "realName"));
    out.addProperty("patientPhone", s(p, "phone"));
    out.addProperty("patientIdCard", s(p, "identityCard"));
    out.addProperty("organizationAreaText", s(area, "text"));
    out.addProperty("departmentText", s(d, "departmentText"));
    out.addProperty("time", s(g, "time"));
    out.addProperty("registrationTime", s(g, "registrationDate"));
    DayOfWeek w;
    try {
      w = LocalDate.parse(s(g, "registrationDate")).getDayOfWeek();
      out.addProperty("week", w.name());
    } catch (RuntimeException e) {
      out.addProperty("week", "");
    }
    return out;
  }

  private Reply upload(Req r) {
    String ct = r.header("content-type");
    int at = ct == null ? -1 : ct.indexOf("boundary=");
    if (at < 0) {
      throw new HttpError(400, "需要 multipart/form-data");
    }
    String boundary = "--" + ct.substring(at + 9).replace("\"", "").split(";")[0].trim();
    byte[] data = null;
    String fileName = null;
    // Parts are split on the boundary in ISO-8859-1 so bytes map 1:1 to chars.
    String all = new String(r.rawBody, StandardCharsets.ISO_8859_1);
    for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
      int headEnd = part.indexOf("\r\n\r\n");
      if (headEnd < 0) {
        continue;
      }
      String head = part.substring(0, headEnd);
      if (!head.contains("name=\"file\"")) {
        continue;
      }
      String content = part.substring(headEnd + 4);
      if (content.endsWith("\r\n")) {
        content = content.substring(0, content.length() - 2);
      }
      data = content.getBytes(StandardCharsets.ISO_8859_1);
      int fn = head.indexOf("filename=\"");
      if (fn >= 0) {
        fileName = head.substring(fn + 10, head.indexOf('"', fn + 10));
      }
    }
    if (data == null) {
      throw new HttpError(400, "缺少文件");
    }
    if (data.length > 10 * 1024 * 1024) {
      throw new HttpError(413, "文件超过10M");
    }
    String ext = fileName != null && fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
    String name = Store.token() + ext;
    st.files.put(name, data);
    JsonObject out = new JsonObject();
    out.addProperty("path", r.baseUrl + "files/" + name);
    return ok(out);
  }

  // ---- schedules ----

  private JsonObject newSchedule(Req r, boolean cycle) {
    JsonObject body = r.jsonBody();
    JsonObject x = new JsonObject();
    x.addProperty("id", st.nextId("sch-"));
    x.addProperty("doctorId", bodyActor(r, body));
    x.addProperty("cycle", cycle);
    x.addProperty("start", need(body, "startTime"));
    x.addProperty("end", need(body, "endTime"));
    x.addProperty("source", s(body, "source", "DOCTOR"));
    x.addProperty("schedulingStatus", !body.has("schedulingStatus") || b(body, "schedulingStatus"));
    Store.copy(body, x, "departmentId", "departmentName", "doctorName", "organizationId", "organizationName");
    parseTime(s(x, "start"));
    parseTime(s(x, "end"));
    st.table("schedules").add(x);
    return x;
  }

  private Reply editSchedule(Req r) {
    JsonObject x = st.need("schedules", "id", r.var(0), "排班");
    if (s(x, "source", "").endsWith("HOSPITAL")) {
      throw new HttpError(403, "医院排班不可修改");
    }
    JsonObject body = r.jsonBody();
    if (s(body, "startTime") != null) {
      parseTime(s(body, "startTime"));
      x.addProperty("start", s(body, "startTime"));
    }
    if (s(body, "endTime") != null) {
      parseTime(s(body, "endTime"));
      x.addProperty("end", s(body, "endTime"));
    }
    if (body.has("schedulingStatus")) {
      x.addProperty("schedulingStatus", b(body, "schedulingStatus"));
    }
    return ok(x);
  }

  private Reply deleteSchedule(Req r) {
    JsonObject x = st.need("schedules", "id", r.var(0), "排班");
    if (s(x, "source", "").endsWith("HOSPITAL")) {
      throw new HttpError(403, "医院排班不可删除");
    }
    st.table("schedules").remove(x);
    return ok();
  }

  /** Parses "yyyy-MM-dd HH:mm[:ss]"; a bad value is a 400. */
  private static LocalDateTime parseTime(String t) {
    try {
      String v = t.trim();
      if (v.length() == 16) {
        v = v + ":00";
      }
      String[] dt = v.split(" ");
      String[] hms = dt[1].split(":");
      return LocalDate.parse(dt[0]).atTime(Integer.parseInt(hms[0]), Integer.parseInt(hms[1]),
          hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
    } catch (RuntimeException e) {
      throw new HttpError(400, "时间格式应为 yyyy-MM-dd HH:mm:ss: " + t);
    }
  }

  private JsonObject scheduleDetail(JsonObject x, LocalDate date) {
    LocalDateTime start = parseTime(s(x, "start"));
    LocalDateTime end = parseTime(s(x, "end"));
    JsonObject d = new JsonObject();
    d.addProperty("id", s(x, "id"));
    d.addProperty("startDate", date.toString());
    d.addProperty("startTime", String.format("%02d:%02d", start.getHour(), start.getMinute()));
    d.addProperty("endTime", String.format("%02d:%02d", end.getHour(), end.getMinute()));
    d.addProperty("week", WEEK_CN[date.getDayOfWeek().getValue() - 1]);
    d.addProperty("cycle", b(x, "cycle"));
    d.addProperty("source", s(x, "source", "DOCTOR"));
    d.addProperty("schedulingStatus", b(x, "schedulingStatus"));
    d.addProperty("doctorId", s(x, "doctorId"));
    d.addProperty("doctorName", s(x, "doctorName", st.userName(s(x, "doctorId"))));
    Store.copy(x, d, "departmentId", "departmentName", "organizationId", "organizationName");
    return d;
  }

  /** All schedules by date: one-off ones on their day, weekly ones on each day of the next two weeks. */
  private List<JsonObject> schedulesByDate(String doctorId) {
    Map<LocalDate, JsonArray> byDate = new java.util.TreeMap<>();
    LocalDate today = LocalDate.now();
    for (JsonObject x : st.table("schedules")) {
      if (!eq(doctorId, s(x, "doctorId"))) {
        continue;
      }
      LocalDate first = parseTime(s(x, "start")).toLocalDate();
      if (!b(x, "cycle")) {
        byDate.computeIfAbsent(first, k -> new JsonArray()).add(scheduleDetail(x, first));
        continue;
      }
      for (int i = 0; i < 14; i++) {
        LocalDate d = today.plusDays(i);
        if (d.getDayOfWeek() == first.getDayOfWeek() && !d.isBefore(first)) {
          byDate.computeIfAbsent(d, k -> new JsonArray()).add(scheduleDetail(x, d));
        }
      }
    }
    List<JsonObject> rows = new ArrayList<>();
    for (Map.Entry<LocalDate, JsonArray> e : byDate.entrySet()) {
      JsonObject row = new JsonObject();
      row.addProperty("date", e.getKey().toString());
      row.addProperty("week", WEEK_CN[e.getKey().getDayOfWeek().getValue() - 1]);
      row.add("schdulingShowDetails", e.getValue());
      rows.add(row);
    }
    return rows;
  }

  /** Weekly schedules grouped by weekday, Monday first. */
  private List<JsonObject> schedulesByWeek(String doctorId) {
    List<JsonObject> rows = new ArrayList<>();
    for (int w = 0; w < 7; w++) {
      JsonArray details = new JsonArray();
      for (JsonObject x : st.table("schedules")) {
        LocalDate first = parseTime(s(x, "start")).toLocalDate();
        if (eq(doctorId, s(x, "doctorId")) && b(x, "cycle") && first.getDayOfWeek().getValue() == w + 1) {
          details.add(scheduleDetail(x, first));
        }
      }
      if (details.size() > 0) {
        JsonObject row = new JsonObject();
        row.addProperty("week", WEEK_CN[w]);
        row.add("schdulingShowDetails", details);
        rows.add(row);
      }
    }
    return rows;
  }

  /** A QR code of the text, black on white, as PNG bytes. */
  private static byte[] qrPng(String text) {
    try {
      BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
      BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
      for (int y = 0; y < m.getHeight(); y++) {
        for (int x = 0; x < m.getWidth(); x++) {
          img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(img, "png", out);
      return out.toByteArray();
    } catch (WriterException | IOException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- image captcha ----

  private static final String[] DIGITS = {
      "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
      "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

  /** A 4-digit code drawn from a 3x5 pixel font, with some noise, as PNG bytes. */
  private byte[] captchaPng(String code) {
    int scale = 6;
    int w = code.length() * 4 * scale + scale;
    int h = 7 * scale;
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        img.setRGB(x, y, random.nextInt(10) == 0 ? 0xBBBBBB : 0xF4F4F4);
      }
    }
    for (int i = 0; i < code.length(); i++) {
      String glyph = DIGITS[code.charAt(i) - '0'];
      int color = 0x203080 + random.nextInt(0x40) * 0x10000;
      for (int gy = 0; gy < 5; gy++) {
        for (int gx = 0; gx < 3; gx++) {
          if (glyph.charAt(gy * 3 + gx) != '1') {
            continue;
          }
          for (int dy = 0; dy < scale; dy++) {
            for (int dx = 0; dx < scale; dx++) {
              img.setRGB(scale + (i * 4 + gx) * scale + dx, scale + gy * scale + dy, color);
            }
          }
        }
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, "png", out);
    } catch (IOException e) {
      throw new HttpError(500, "验证码生成失败");
    }
    return out.toByteArray();
  }
}
