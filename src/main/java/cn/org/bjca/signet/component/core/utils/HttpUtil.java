/*
 * Posts a JSON body to a path under the stored SERVER_URL and maps the reply onto a bean of the
 * given type. Each outcome checked here becomes a SignetApiException: no address set gives
 * CLIENT_ERROR, and I/O errors, including a bad URL and timeouts, give 0x81000001. A status other
 * than 200 gives 0x81000002, and a body that cannot be read into the type gives 0x81000003.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.component.core.exceptions.SignetApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON POSTs to the signet server, whose base URL SignetSDKInstance keeps (SERVER_URL).
 */
public class HttpUtil {
    /**
     * Milliseconds, applied to both the connect and the read timeout.
     */
    private static final int TIMEOUT = 20000;

    public static <T> T postRequest(Context context, String path, String json, Class<T> type)
            throws SignetApiException {
        String base = ShareStoreUtil.getInfo(context, "SERVER_URL");
        if (StringUtil.isEmpty(base)) {
            throw new SignetApiException("签名服务地址未设置");
        }
        // Ensures exactly one slash between base and path: a base ending in /svc followed by
        // m2/signjob gives /svc/m2/signjob.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base + path).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("utf-8"));
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new SignetApiException("0x81000002", "签名服务返回 HTTP " + code);
            }
            String body = readAll(conn.getInputStream());
            T result = JsonUtil.json2Object(body, type);
            if (result == null) {
                throw new SignetApiException("0x81000003", "签名服务应答无法解析");
            }
            return result;
        } catch (IOException e) {
            throw new SignetApiException("0x81000001", "网络异常：" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("utf-8");
    }
}
