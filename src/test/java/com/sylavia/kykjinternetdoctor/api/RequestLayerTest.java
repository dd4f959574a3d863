package com.sylavia.kykjinternetdoctor.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 6: the kinds of request no job test sends the same way, through DoctorApiClient against the
 * back-end stand-in. Covered elsewhere: query GETs, JSON POST/PUT and DELETE (schedules, JobsFGScheduleTest),
 * the server's message on a refusal and 406 (JobsAStartTest a04, JobsAAccountTest a07/a10), and the
 * 401 refresh on the service/*Api stack (JobsAAccountTest a09).
 */
public class RequestLayerTest extends AppTest {

    /** Logs in the second doctor, whose data no job test lists, through the login screen. */
    static Activity login(String phone, String password) {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "intoPrivateIsFirst", false);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), AppKeys.isFirstWorkKey, false);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), AppKeys.isFirstMineKey, false);
        LoginActivity.passwordResetDone = true;
        return logIn(phone, password);
    }

    /** Every callback a DoctorApiClient call made, as "200 body" or "FAIL code message", once it made one. */
    static List<String> call(Consumer<RequestCallback> request) {
        List<String> out = new ArrayList<>();
        request.accept(new RequestCallback() {
            @Override
            public void onSuccess(int code, String data) {
                out.add(code + " " + data);
            }

            @Override
            public void onFailure(int code, String message) {
                out.add("FAIL " + code + " " + message);
            }
        });
        for (int i = 0; i < 20 && out.isEmpty(); i++) settle();
        settle();
        return out;
    }

    private static String pref(String key) {
        return SharedPrefsUtil.getPrefs().getString(key, "");
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return body.toByteArray();
    }

    private static void expireAccessTokens() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kykj.baseUrl") + "debug/expire-access-tokens").openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void uploadSendsTheFileAsAMultipartFormAndTheServerKeepsItsBytes() throws Exception {
        Activity home = login("13800000004", "Doctor@456");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        File file = File.createTempFile("visit", ".png");
        Files.write(file.toPath(), bytes);

        List<String> answers = call(cb -> DoctorApiClient.getInstance().uploadReturnVisitFile(home, file, cb));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("200 "));
        String path = new JSONObject(answers.get(0).substring(4)).getString("path");
        assertTrue(path, path.endsWith(".png"));
        assertArrayEquals(bytes, get(path));
    }

    @Test
    public void aStaleTokenIsRefreshedAndTheJsonBodyReplayedOnce() throws Exception {
        Activity home = login("13800000004", "Doctor@456");
        String token = pref("token");
        String userId = pref("userid");
        String name = "刷新后分组" + System.nanoTime();
        expireAccessTokens();

        List<String> answers = call(cb -> DoctorApiClient.getInstance().putDoctorItem(home,
                "{\"groupName\":\"" + name + "\",\"doctorId\":\"" + userId + "\"}", cb));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("200 ") && answers.get(0).contains("groupId"));
        assertNotEquals(token, pref("token"));

        String groups = call(cb -> DoctorApiClient.getInstance().searchPatientsByKeywords(home, "", cb)).get(0);
        JSONArray array = new JSONArray(groups.substring(4));
        int found = 0;
        for (int i = 0; i < array.length(); i++) {
            if (name.equals(array.getJSONObject(i).getString("groupName"))) found++;
        }
        assertEquals(1, found);
    }

    @Test
    public void aStaleTokenWithNoRefreshTokenFailsAsAnExpiredLogin() throws Exception {
        Activity home = login("13800000004", "Doctor@456");
        expireAccessTokens();
        SharedPrefsUtil.putValue(home, "RefreshToken", "");
        List<String> answers = call(cb -> DoctorApiClient.getInstance().getUserProfile(home, cb));
        assertEquals(1, answers.size());
        assertEquals("FAIL -1 登录已过期，请重新登录", answers.get(0));
    }
}
