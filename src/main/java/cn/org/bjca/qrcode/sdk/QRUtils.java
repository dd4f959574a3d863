package cn.org.bjca.qrcode.sdk;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Signing QR codes: "YWQ" + template id ("b" = sign data, "c" = batch sign by unique id) + ":" +
 * Base64 of the signed JSON text {uuid, data, content} + "." + Base64 of the issuer's signature.
 */
public class QRUtils {
    private static final Pattern FORMAT = Pattern.compile("^YWQ([a-z]):([A-Za-z0-9+/=]+)\\.([A-Za-z0-9+/=]+)$");

    public static boolean verifyQRFormat(String qrCode) throws Exception {
        return qrCode != null && FORMAT.matcher(qrCode.trim()).matches();
    }

    public static String getTemplateId(String qrCode) throws Exception {
        return parts(qrCode).group(1);
    }

    /** Checks that the template is known and the payload decodes. */
    public static void initQR(String qrCode) throws Exception {
        String template = getTemplateId(qrCode);
        if (!template.equals("b") && !template.equals("c")) {
            throw new IllegalArgumentException("unknown QR template " + template);
        }
        analyzeQR(qrCode);
    }

    public static QREntity analyzeQR(String qrCode) throws Exception {
        Matcher m = parts(qrCode);
        String text = new String(Base64.decode(m.group(2), Base64.DEFAULT), StandardCharsets.UTF_8);
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        return new QREntity(text, field(json, "uuid"), field(json, "data"), field(json, "content"), m.group(3));
    }

    private static Matcher parts(String qrCode) {
        Matcher m = FORMAT.matcher(qrCode == null ? "" : qrCode.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("not a signing QR code");
        }
        return m;
    }

    private static String field(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
