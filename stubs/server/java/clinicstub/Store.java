/*
 * Stand-in for the clinic's remote back end, which can't be had: the in-memory data store of the
 * stub server. Tables are lists of Gson JSON objects loaded from seed.json; this file also holds
 * tokens, captcha codes and the views that join the tables into the shapes the app reads.
 */
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private final Map<String, List<JsonObject>> tables = new HashMap<>();
  /** access token -> user id. */
  final Map<String, String> accessTokens = new HashMap<>();
  /** refresh token -> user id. */
  final Map<String, String> refreshTokens = new HashMap<>();
  /** image captcha uuid -> code. */
  final Map<String, String> imageCaptchas = new HashMap<>();
  /** phone -> last SMS code sent. */
  final Map<String, String> smsCodes = new HashMap<>();
  /** uploaded file name -> bytes. */
  final Map<String, byte[]> files = new HashMap<>();
  private static final Pattern RELATIVE = Pattern.compile("\\{today([+-]\\d+)?\\}(.*)");
  private long seq = 10000;

  static Store load(String path) {
    Store s = new Store();
    String text;
    try {
      text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException("cannot read seed file " + path
          + " (run from the project root or set -Dkykj.seed)", e);
    }
    JsonObject root = new JsonParser().parse(text).getAsJsonObject();
    for (Map.Entry<String, JsonElement> e : root.entrySet()) {
      if (!e.getValue().isJsonArray()) {
        continue;
      }
      List<JsonObject> rows = s.table(e.getKey());
      for (JsonElement row : e.getValue().getAsJsonArray()) {
        rows.add(relativeDates(row).getAsJsonObject());
      }
    }
    return s;
  }

  /**
   * Seed strings "{today}", "{today+N}" or "{today-N}" (days), optionally followed by more text
   * such as " 09:00:00", become dates relative to the day the server starts.
   */
  private static JsonElement relativeDates(JsonElement e) {
    if (e.isJsonObject()) {
      for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
        m.setValue(relativeDates(m.getValue()));
      }
    } else if (e.isJsonArray()) {
      JsonArray a = e.getAsJsonArray();
      for (int i = 0; i < a.size(); i++) {
        a.set(i, relativeDates(a.get(i)));
      }
    } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
      Matcher m = RELATIVE.matcher(e.getAsString());
      if (m.matches()) {
        long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
        return new JsonPrimitive(LocalDate.now().plusDays(days) + m.group(2));
      }
    }
    return e;
  }

  List<JsonObject> table(String name) {
    return tables.computeIfAbsent(name, k -> new ArrayList<>());
  }

  String nextId(String prefix) {
    return prefix + (++seq);
  }

  static String now() {
    return LocalDateTime.now().format(TIME);
  }

  static String token() {
    return UUID.randomUUID().toString().replace("-", "");
  }

  // ---- small JSON helpers ----

  static String s(JsonObject o, String key) {
    if (o == null) {
      return null;
    }
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static String s(JsonObject o, String key, String dflt) {
    String v = s(o, key);
    return v == null ? dflt : v;
  }

  static boolean b(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  static double num(JsonObject o, String key) {
    String v = s(o, key);
    if (v == null || v.isEmpty()) {
      return 0;
    }
    try {
      return Double.parseDouble(v);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static List<String> strings(JsonObject o, String key) {
    List<String> out = new ArrayList<>();
    JsonElement e = o == null ? null : o.get(key);
    if (e != null && e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) {
        if (x.isJsonPrimitive()) {
          out.add(x.getAsString());
        } else if (x.isJsonObject()) {
          String id = s(x.getAsJsonObject(), "id");
          if (id != null) {
            out.add(id);
          }
        }
      }
    } else if (e != null && e.isJsonPrimitive()) {
      out.add(e.getAsString());
    }
    return out;
  }

  static JsonArray array(List<String> values) {
    JsonArray a = new JsonArray();
    for (String v : values) {
      a.add(v);
    }
    return a;
  }

  static List<String> csv(String value) {
    List<String> out = new ArrayList<>();
    if (value != null) {
      for (String p : value.split(",")) {
        if (!p.trim().isEmpty()) {
          out.add(p.trim());
        }
      }
    }
    return out;
  }

  static boolean contains(String haystack, String needle) {
    return haystack != null && needle != null && haystack.contains(needle);
  }

  JsonObject find(String table, String key, String value) {
    if (value == null) {
      return null;
    }
    for (JsonObject o : table(table)) {
      if (value.equals(s(o, key))) {
        return o;
      }
    }
    return null;
  }

  JsonObject need(String table, String key, String value, String what) {
    JsonObject o = find(table, key, value);
    if (o == null) {
      throw new ClinicServer.HttpError(404, what + "不存在: " + value);
    }
    return o;
  }

  /** Copies the given keys from src into dst when present. */
  static void copy(JsonObject src, JsonObject dst, String... keys) {
    for (String k : keys) {
      if (src.has(k)) {
        dst.add(k, src.get(k).deepCopy());
      }
    }
  }

  /** True if date text (yyyy-MM-dd...) lies within [start,end]; each bound may be null. */
  static boolean inRange(String value, String start, String end) {
    if (value == null) {
      return start == null && end == null;
    }
    if (start != null && cmp(value, start) < 0) {
      return false;
    }
    return end == null || cmp(value, end) <= 0;
  }

  private static int cmp(String value, String bound) {
    String v = bound.length() <= 10 && value.length() > bound.length() ? value.substring(0, bound.length()) : value;
    return v.compareTo(bound);
  }

  static int age(String birthday) {
    if (birthday == null || birthday.length() < 10) {
      return 0;
    }
    try {
      return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
    } catch (RuntimeException e) {
      return 0;
    }
  }

  // ---- lookups ----

  JsonObject user(String id) {
    return find("users", "id", id);
  }

  JsonObject patient(String id) {
    return find("patients", "id", id);
  }

  String userName(String id) {
    return s(user(id), "realName");
  }

  JsonObject consultationByHeader(String orderHeaderId) {
    return find("consultations", "orderHeaderId", orderHeaderId);
  }

  String dictText(String type, String code) {
    for (JsonObject d : table("dictionary")) {
      if (type.equals(s(d, "type")) && code != null && code.equals(s(d, "code"))) {
        return s(d, "text");
      }
    }
    return null;
  }

  static String consultStatusText(String code) {
    if (code == null) {
      return "";
    }
    switch (code) {
      case "PAYED": return "待接诊";
      case "RECEIVED": return "问诊中";
      case "DOCTOR_COMPLETED":
      case "AUTO_COMPLETED": return "已完成";
      case "OVER_TIME": return "已超时";
      case "REFUNDED": return "已退款";
      default: return code;
    }
  }

  static String orderStatusText(String code) {
    if (code == null) {
      return "";
    }
    switch (code) {
      case "CREATED": return "未签章";
      case "SIGNED": return "待审方";
      case "REJECTED": return "未通过";
      case "AUDITED": return "已审核";
      case "PAYED": return "已付款";
      case "PUSH_FAILED": return "推送失败";
      case "PUSH_SUCCEED": return "已推送";
      case "SHIPPED": return "已发货";
      case "REFUNDED": return "已退款";
      case "EXPIRED": return "已过期";
      case "INVALID": return "已作废";
      default: return code;
    }
  }

  static String orderTypeText(String code) {
    if (code == null) {
      return "";
    }
    switch (code) {
      case "CONSULT": return "图文问诊";
      case "CONSULT_FREE": return "免费义诊";
      case "RETURN_VISIT": return "复诊";
      case "STANDARD_PRESCRIPTION": return "互联网复诊处方";
      case "RETURN_VISIT_PRESCRIPTION": return "复诊处方";
      case "E_PRESCRIPTION": return "自助电子处方";
      case "INSPECTION": return "检查";
      case "REGISTRATION": return "门诊挂号";
      default: return code;
    }
  }

  static boolean prescriptionDone(String status) {
    return Arrays.asList("AUDITED", "PAYED", "PUSH_FAILED", "PUSH_SUCCEED", "SHIPPED", "REFUNDED",
        "EXPIRED", "INVALID").contains(status);
  }

  // ---- views ----

  /** Patient fields under the names the consultation/prescription beans use. */
  private void patientInto(JsonObject out, String patientId, boolean ageAsNumber) {
    JsonObject p = patient(patientId);
    if (p == null) {
      return;
    }
    out.addProperty("patientName", s(p, "name"));
    out.addProperty("patientAvatar", s(p, "avatar", ""));
    if (ageAsNumber) {
      out.addProperty("patientAge", age(s(p, "birthday")));
    } else {
      out.addProperty("patientAge", String.valueOf(age(s(p, "birthday"))));
    }
    out.addProperty("patientGender", s(p, "gender"));
    out.addProperty("genderType", s(p, "gender"));
    out.addProperty("patientUsername", s(p, "username", s(p, "phone")));
    out.addProperty("patientUserId", s(p, "userId"));
  }

  private void doctorInto(JsonObject out, String doctorId) {
    JsonObject d = user(doctorId);
    if (d == null) {
      return;
    }
    out.addProperty("doctorName", s(d, "realName"));
    out.addProperty("doctorAvatar", s(d, "avatar", ""));
    for (String k : new String[] {"organizationId", "organizationCode", "organizationText",
        "departmentId", "departmentCode", "departmentText"}) {
      if (!out.has(k) && d.has(k)) {
        out.add(k, d.get(k).deepCopy());
      }
    }
  }

  JsonArray references(String orderHeaderId) {
    JsonArray refs = new JsonArray();
    if (orderHeaderId == null) {
      return refs;
    }
    for (JsonObject p : table("prescriptions")) {
      if (orderHeaderId.equals(s(p, "referenceOrderId"))) {
        refs.add(reference(p, "PRESCRIPTION"));
      }
    }
    for (JsonObject i : table("inspections")) {
      if (orderHeaderId.equals(s(i, "referenceOrderId"))) {
        refs.add(reference(i, "INSPECTION"));
      }
    }
    return refs;
  }

  private static JsonObject reference(JsonObject order, String scene) {
    JsonObject r = new JsonObject();
    String status = s(order, "statusCode");
    r.addProperty("orderHeaderId", s(order, "orderHeaderId"));
    r.addProperty("scene", scene);
    r.addProperty("orderTypeCode", s(order, "orderTypeCode"));
    r.addProperty("orderTypeText", orderTypeText(s(order, "orderTypeCode")));
    r.addProperty("orderStatusCode", status);
    r.addProperty("statusCode", status);
    r.addProperty("orderStatusText", orderStatusText(status));
    r.addProperty("completed", prescriptionDone(status));
    return r;
  }

  JsonObject consultationView(JsonObject c) {
    JsonObject out = c.deepCopy();
    patientInto(out, s(c, "patientId"), false);
    doctorInto(out, s(c, "doctorId"));
    if (s(c, "nurseId") != null) {
      out.addProperty("nurseName", userName(s(c, "nurseId")));
    }
    out.addProperty("statusText", consultStatusText(s(c, "statusCode")));
    out.addProperty("orderTypeText", orderTypeText(s(c, "orderTypeCode")));
    out.addProperty("hasEvaluate", find("evaluations", "orderHeaderId", s(c, "orderHeaderId")) != null);
    out.add("references", references(s(c, "orderHeaderId")));
    return out;
  }

  JsonObject medicine(String id) {
    JsonObject m = find("catalog", "id", id);
    return m != null && "MEDICINE".equals(s(m, "type")) ? m : null;
  }

  /** Fills item names and texts from the catalog and the dictionary; returns the item amount. */
  double enrichItem(JsonObject item) {
    if (s(item, "id") == null) {
      item.addProperty("id", nextId("item-"));
    }
    JsonObject m = medicine(s(item, "medicineId"));
    double amount = 0;
    if (m != null) {
      item.addProperty("medicineName", s(m, "text"));
      item.addProperty("standard", s(m, "standard"));
      item.addProperty("medicineManufacturer", s(m, "manufacturer"));
      item.addProperty("shippingUnitCode", s(m, "shippingUnitCode"));
      item.addProperty("shippingUnitText", s(m, "shippingUnitText"));
      String unit = s(item, "dosageUnitCode");
      if (m.has("unitConversion") && unit != null) {
        for (JsonElement u : m.getAsJsonArray("unitConversion")) {
          if (unit.equals(s(u.getAsJsonObject(), "unit"))) {
            item.addProperty("dosageUnitText", s(u.getAsJsonObject(), "unitText"));
          }
        }
      }
      amount = num(m, "price") * num(item, "shippingQuantity");
      item.addProperty("amount", String.format("%.2f", amount));
    }
    String usage = dictText("USAGE", s(item, "usageCode"));
    if (usage != null) {
      item.addProperty("usageText", usage);
    }
    String freq = dictText("FREQUENCY", s(item, "frequencyCode"));
    if (freq != null) {
      item.addProperty("frequencyText", freq);
    }
    return amount;
  }

  JsonObject prescriptionView(JsonObject p) {
    JsonObject out = p.deepCopy();
    patientInto(out, s(p, "patientId"), true);
    doctorInto(out, s(p, "doctorId"));
    out.addProperty("statusText", orderStatusText(s(p, "statusCode")));
    out.addProperty("orderTypeText", orderTypeText(s(p, "orderTypeCode")));
    out.addProperty("completed", prescriptionDone(s(p, "statusCode")));
    out.addProperty("sourceOrderHeaderId", s(p, "referenceOrderId", ""));
    if (s(p, "pharmacistId") != null) {
      out.addProperty("pharmacistName", userName(s(p, "pharmacistId")));
    }
    double total = 0;
    JsonArray items = out.has("items") ? out.getAsJsonArray("items") : new JsonArray();
    for (JsonElement e : items) {
      total += enrichItem(e.getAsJsonObject());
    }
    out.add("items", items);
    out.addProperty("amount", String.format("%.2f", total));
    return out;
  }

  JsonObject inspectionView(JsonObject i) {
    JsonObject out = i.deepCopy();
    patientInto(out, s(i, "patientId"), true);
    doctorInto(out, s(i, "doctorId"));
    out.addProperty("statusText", orderStatusText(s(i, "statusCode")));
    JsonArray items = new JsonArray();
    for (String pid : strings(i, "productIds")) {
      JsonObject c = find("catalog", "id", pid);
      JsonObject it = new JsonObject();
      it.addProperty("id", s(i, "orderHeaderId") + "-" + pid);
      it.addProperty("headerId", s(i, "orderHeaderId"));
      it.addProperty("productId", pid);
      it.addProperty("productCode", s(c, "productCode", pid));
      it.addProperty("productText", s(c, "text"));
      it.addProperty("quantity", 1);
      it.addProperty("amount", num(c, "price"));
      it.addProperty("free", num(c, "price") == 0);
      it.addProperty("orderItemTypeCode", "INSPECTION");
      it.addProperty("createdDate", s(i, "createdDate"));
      items.add(it);
    }
    out.add("inspectionIds", items);
    out.remove("productIds");
    return out;
  }

  /** Earliest appointment of this doctor and patient not yet passed, or null. */
  String nextVisit(String doctorId, String patientId) {
    String best = null;
    String now = now();
    for (JsonObject a : table("appointments")) {
      String t = s(a, "returnVisitTime");
      if (doctorId != null && doctorId.equals(s(a, "doctorId")) && patientId != null
          && patientId.equals(s(a, "patientId")) && t != null && t.compareTo(now) >= 0
          && (best == null || t.compareTo(best) < 0)) {
        best = t;
      }
    }
    return best;
  }

  String lastVisit(String patientId) {
    String last = null;
    for (JsonObject c : table("consultations")) {
      String t = s(c, "createdDate");
      if (patientId != null && patientId.equals(s(c, "patientId")) && t != null
          && (last == null || t.compareTo(last) > 0)) {
        last = t;
      }
    }
    return last;
  }

  JsonObject relationView(JsonObject r) {
    JsonObject out = r.deepCopy();
    JsonObject p = patient(s(r, "patientId"));
    if (p != null) {
      out.addProperty("userRealName", s(p, "name"));
      out.addProperty("username", s(p, "username", s(p, "phone")));
      out.addProperty("avatar", s(p, "avatar", ""));
      out.addProperty("gender", s(p, "gender"));
      out.addProperty("patientAge", age(s(p, "birthday")));
      out.addProperty("phone", s(p, "phone"));
      out.addProperty("patientUserId", s(p, "userId"));
      JsonObject card = find("medicalCards", "patientId", s(p, "id"));
      if (card != null) {
        out.addProperty("medicalCardNumber", s(card, "cardNumber"));
      }
    }
    out.addProperty("returnVisitTime", nextVisit(s(r, "doctorId"), s(r, "patientId")));
    out.addProperty("lastVisitDate", lastVisit(s(r, "patientId")));
    out.addProperty("realName", userName(s(r, "doctorId")));
    if (!out.has("requestAccessory") || out.get("requestAccessory").isJsonNull()) {
      out.add("requestAccessory", new JsonArray());
    }
    return out;
  }

  /** Patient list row (PatientsListBean) or detail (PatientDetailsBean). */
  JsonObject patientView(JsonObject p) {
    JsonObject out = p.deepCopy();
    out.addProperty("username", s(p, "username", s(p, "phone")));
    out.addProperty("age", age(s(p, "birthday")));
    out.addProperty("lastVisitDate", lastVisit(s(p, "id")));
    return out;
  }

  JsonObject appointmentView(JsonObject a) {
    JsonObject out = a.deepCopy();
    patientInto(out, s(a, "patientId"), true);
    doctorInto(out, s(a, "doctorId"));
    out.addProperty("remindTime", s(a, "returnVisitTime"));
    return out;
  }
}
