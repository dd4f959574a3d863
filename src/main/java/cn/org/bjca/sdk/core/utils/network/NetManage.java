/*
 * Sends each business-server call on a new thread: post sends Gson JSON, postForm sends a
 * URL-encoded form, and get puts the same form on the query string. call() opens the
 * HttpURLConnection, writes the body if there is one and parses a 200 reply as a NetBean. A
 * non-200 code, an empty reply, an I/O error or unparsable JSON each become a NetBean with status
 * "2001". The result is always posted to the listener on the main thread.
 */
package cn.org.bjca.sdk.core.utils.network;

import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Calls to the business server on a worker thread: post sends JSON, postForm a form, get a query
 * string. The reply is read as a NetBean and handed to the listener on the main thread; a call that
 * does not get through answers status "2001".
 */
public class NetManage {
    /**
     * Milliseconds, applied separately to connecting and to reading, so one call can wait up to
     * about 40 seconds.
     */
    private static final int TIMEOUT = 20000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(String url, Map<String, Object> params, INet listener) {
        request("POST", url, "application/json; charset=utf-8", new Gson().toJson(params), listener);
    }

    public static void postForm(String url, Map<String, Object> params, INet listener) {
        request("POST", url, "application/x-www-form-urlencoded; charset=utf-8", form(params), listener);
    }

    /**
     * Empty params give the bare URL with no "?".
     */
    public static void get(String url, Map<String, Object> params, INet listener) {
        String query = form(params);
        request("GET", query.isEmpty() ? url : url + "?" + query, null, null, listener);
    }

    /**
     * Encodes keys and values in UTF-8 and joins them in the map's iteration order; a null value
     * becomes an empty one. For example {"a":"x y","b":null} gives "a=x+y&b=".
     */
    private static String form(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        } catch (IOException e) {
            // URLEncoder throws only for an unsupported charset, and Java platforms must support
            // UTF-8.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * A new thread per call; the listener is invoked on the main looper whatever the outcome,
     * because call() returns a NetBean instead of throwing.
     */
    private static void request(final String method, final String url, final String contentType, final String body,
                                final INet listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final NetBean result = call(method, url, contentType, body);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.callback(result);
                    }
                });
            }
        }).start();
    }

    private static NetBean call(String method, String url, String contentType, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            // Only post and postForm pass a body; get passes null, so no output stream is opened
            // for it.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // For example a 500 reply gives status "2001" with the message "网络异常（HTTP 500）".
            if (code != HttpURLConnection.HTTP_OK) {
                return new NetBean("2001", "网络异常（HTTP " + code + "）");
            }
            // Gson returns null for an empty body, which is answered as "2001" on the next line.
            NetBean bean = new Gson().fromJson(read(conn.getInputStream()), NetBean.class);
            return bean != null ? bean : new NetBean("2001", "服务器应答为空");
        } catch (IOException | JsonSyntaxException e) {
            return new NetBean("2001", "网络异常：" + e.getMessage());
        } finally {
            // Runs on every path, including the early non-200 return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // Reads until the stream signals its end with -1; with a 4096-byte buffer read does not
        // return 0.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
