/*
 * Drives the app's account screens under Robolectric against a back end reached over HTTP at the
 * kykj.baseUrl system property, and checks toasts, started intents, stored preferences and shown
 * text. Most tests first mark the privacy prompt and guides as seen, log in, and walk from the
 * home screen's Mine tab to one of its rows. The image and SMS codes that a user would read are
 * fetched from debug routes, and access tokens are expired the same way. Tests that change a
 * seeded password set it back in a finally block through the password-change call, so later logins
 * with the seed passwords still work.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.ForgetPasswordActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMManager;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs A06-A12: password recovery and change, logout, token refresh, forced update, profile and QR code. */
public class JobsAAccountTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String pref(String key) {
        // A missing key reads as "", so the logout and refresh checks compare a cleared value with
        // "".
        return SharedPrefsUtil.getPrefs().getString(key, "");
    }

    /** Logs in through the login screen as a returning user (agreement and guides done). */
    private static Activity login(String phone, String password) {
        // Marks the privacy prompt and both guides as already seen before the login screen is
        // launched; the privacy key is a literal string here, not an AppKeys constant.
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstWorkKey, false);
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstMineKey, false);
        // This static flag is never reset in this class, so it stays set for later tests in the
        // same JVM.
        LoginActivity.passwordResetDone = true;
        return logIn(phone, password);
    }

    /** Home -> Mine tab -> a row of the Mine page; returns the screen it opens. */
    private static Activity mineRow(Activity home, int row) {
        // Both ids are clicked through the home activity, so the row must belong to the Mine page
        // that the tab shows inside home.
        click(home, R.id.tab_mine);
        click(home, row);
        return follow();
    }

    private static Intent next() {
        // Robolectric removes the intent it returns from its queue of started activities, so null
        // means nothing further was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Settles at most 20 times and stops as soon as the condition holds; the final assertTrue
        // checks once more, so a condition that never comes true fails instead of hanging.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) settle();
        assertTrue(condition.getAsBoolean());
    }

    /** A direct call to the back-end stand-in (debug routes and restoring the seed passwords). */
    private static String http(String method, String path, String json) throws Exception {
        // The path is appended as is, so the base must end with "/" and paths have no leading
        // slash; if the property is unset, the URL starts with "null" and the constructor throws.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kykj.baseUrl") + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // For a status of 400 or more, getInputStream throws, so the error stream is read instead;
        // it can be null when there is no body.
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) in.transferTo(body);
        }
        // The answer is "<status> <body>", for example "200 {...}", which is why callers test
        // startsWith("200").
        return code + " " + body.toString("UTF-8");
    }

    private static String code(String answer) {
        // Because of the leading greedy .*, this takes the last quoted "code" value, so 200
        // {"code":"0427"} gives 0427; with no match the whole answer comes back unchanged and
        // fails a four-digit check.
        return answer.replaceAll(".*\"code\":\"(\\w+)\".*", "$1");
    }

    private static void setPassword(String phone, String from, String to) throws Exception {
        // Sends no token, so the account is named by username; the answer is ignored, so a refused
        // restore does not fail the test. Values must not contain quotes, since the JSON is built
        // by concatenation.
        http("POST", "account/password/change",
                "{\"username\":\"" + phone + "\",\"oldPassword\":\"" + from + "\",\"newPassword\":\"" + to + "\"}");
    }

    @Test
    public void a06_forgottenPasswordIsResetWithImageAndSmsCodes() throws Exception {
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        LoginActivity.passwordResetDone = true;
        Activity login = launch(LoginActivity.class, null);
        click(login, R.id.tv_forget_psw);
        Activity page = follow();
        // The page stores a uuid preference for its captcha; the wait ends once the debug route
        // reports a four-digit code for that uuid. http0 is used because the lambda cannot throw
        // checked exceptions.
        waitFor(() -> !pref("uuid").isEmpty() && code(http0("GET", "debug/captcha?uuid=" + pref("uuid"))).matches("\\d{4}"));
        String image = code(http("GET", "debug/captcha?uuid=" + pref("uuid"), null));
        type(page, R.id.et_phone, "13800000004");
        type(page, R.id.et_image_code, image);
        // The button only enables once the phone number is complete and an image code is typed, as
        // the third a06 test shows.
        assertTrue(page.findViewById(R.id.btn_code).isEnabled());
        click(page, R.id.btn_code);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String sms = code(http("GET", "debug/sms?phone=13800000004", null));
        type(page, R.id.et_phone_code, sms);
        type(page, R.id.et_new_password, "Reset@789");
        // From here the password may have changed, so finally always tries to set it back; if the
        // reset never happened, the restore has the wrong old password and fails quietly, leaving
        // the seed password.
        try {
            click(page, R.id.btn_sure);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            // Logging in over HTTP shows that the server stored the new password, not only that
            // the screen reported success.
            assertTrue(http("POST", "auth/login", "{\"username\":\"13800000004\",\"password\":\"Reset@789\"}").startsWith("200"));
        } finally {
            setPassword("13800000004", "Reset@789", "Doctor@456");
        }
    }

    @Test
    public void a06_aWrongImageCodeIsReported() throws Exception {
        // Container key 2010 opens a page with the same ids as the forgotten-password screen,
        // without going through login.
        Activity page = launch(ContainerActivity.class, new Intent(app(), ContainerActivity.class).putExtra("container_key", 2010));
        waitFor(() -> !pref("uuid").isEmpty() && code(http0("GET", "debug/captcha?uuid=" + pref("uuid"))).matches("\\d{4}"));
        String image = code(http("GET", "debug/captcha?uuid=" + pref("uuid"), null));
        type(page, R.id.et_phone, "13800000004");
        // Picks a code that cannot match: 0000, or 1111 when the real code is 0000.
        type(page, R.id.et_image_code, image.equals("0000") ? "1111" : "0000");
        click(page, R.id.btn_code);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Any failure gives "", and code("") stays "", which fails the four-digit match, so waitFor
     * simply settles again.
     */
    private static String http0(String method, String path) {
        try {
            return http(method, path, null);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void a06_codeButtonWaitsForPhoneAndImageCodeAndShortPasswordsAreRefused() {
        Activity page = launch(ContainerActivity.class, new Intent(app(), ContainerActivity.class).putExtra("container_key", 2010));
        // Ten digits keep the code button disabled even though an image code is present; the
        // eleventh digit below enables it.
        type(page, R.id.et_phone, "1380000000");
        type(page, R.id.et_image_code, "1234");
        assertFalse(page.findViewById(R.id.btn_code).isEnabled());
        type(page, R.id.et_phone, "13800000004");
        assertTrue(page.findViewById(R.id.btn_code).isEnabled());
        type(page, R.id.et_phone_code, "123456");
        // Four characters still enable the confirm button, so the length rule only shows up on
        // click, as the toast checked next.
        type(page, R.id.et_new_password, "Ab@1");
        assertTrue(page.findViewById(R.id.btn_sure).isEnabled());
        click(page, R.id.btn_sure);
        assertEquals("密码长度需不小于6位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a07_passwordIsChangedFromSettingsAndTheLoginScreenOpens() throws Exception {
        Activity home = login("13800000004", "Doctor@456");
        Activity settings = mineRow(home, R.id.rl_set);
        click(settings, R.id.change_password);
        Activity page = follow();
        // The change-password entry in settings opens ForgetPasswordActivity, which has an
        // old-password box and two new-password boxes.
        assertTrue(page instanceof ForgetPasswordActivity);
        type(page, R.id.et_oldPassword, "Doctor@456");
        type(page, R.id.et_newPassword1, "Change@789");
        type(page, R.id.et_newPassword2, "Change@789");
        try {
            click(page, R.id.btn_sure);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertTrue(follow() instanceof LoginActivity);
            assertTrue(http("POST", "auth/login", "{\"username\":\"13800000004\",\"password\":\"Change@789\"}").startsWith("200"));
        } finally {
            setPassword("13800000004", "Change@789", "Doctor@456");
        }
    }

    @Test
    public void a07_unequalNewPasswordsAndAWrongOldPasswordAreRefused() {
        login("13800000004", "Doctor@456");
        Activity page = launch(ForgetPasswordActivity.class, null);
        type(page, R.id.et_oldPassword, "Doctor@456");
        type(page, R.id.et_newPassword1, "Change@789");
        type(page, R.id.et_newPassword2, "Change@788");
        click(page, R.id.btn_sure);
        assertEquals("两次输入的新密码不同，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch empties the first new-password box, so it is typed again below.
        assertEquals("", ((TextView) page.findViewById(R.id.et_newPassword1)).getText().toString());

        type(page, R.id.et_oldPassword, "Wrong@456");
        type(page, R.id.et_newPassword1, "Change@789");
        type(page, R.id.et_newPassword2, "Change@789");
        click(page, R.id.btn_sure);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // Unlike a successful change, which starts the login screen, a refused one starts nothing.
        assertNull(next());
    }

    @Test
    public void a07_equalNewPasswordsUnderSixCharactersAreKeptAndNotCalledUnequal() {
        login("13800000004", "Doctor@456");
        Activity page = launch(ForgetPasswordActivity.class, null);
        type(page, R.id.et_oldPassword, "Doctor@456");
        type(page, R.id.et_newPassword1, "Ab@12");
        type(page, R.id.et_newPassword2, "Ab@12");
        // Clears earlier toasts, so the null below proves that this click showed none.
        ShadowToast.reset();
        click(page, R.id.btn_sure);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Equal five-character passwords keep both boxes filled, so the mismatch branch, which
        // clears them, did not run.
        assertEquals("Ab@12", ((TextView) page.findViewById(R.id.et_newPassword1)).getText().toString());
        assertEquals("Ab@12", ((TextView) page.findViewById(R.id.et_newPassword2)).getText().toString());
        assertNull(next());
    }

    @Test
    public void a08_logoutClearsTheLoginAndOpensTheLoginScreen() {
        Activity home = login("13800000001", "Doctor@123");
        Activity settings = mineRow(home, R.id.rl_set);
        click(settings, R.id.btn_logout);
        assertTrue(follow() instanceof LoginActivity);
        // Logout must leave the stored user id, the refresh token and the IM SDK's login user
        // empty, and finish the home screen.
        assertEquals("", pref("userid"));
        assertEquals("", pref("RefreshToken"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertTrue(home.isFinishing());
    }

    @Test
    public void a09_anExpiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        Activity home = login("13800000001", "Doctor@123");
        String token = pref("token");
        // Drops the server's access tokens, so the next authorised call is refused and must go
        // through the refresh token.
        http("POST", "debug/expire-access-tokens", null);
        Activity patients = mineRow(home, R.id.rl_my_patient);
        // The patient list still loads and the stored token changed, so the refused call was
        // replayed after a refresh, with no screen started.
        assertTrue(text(patients).contains("赵一鸣"));
        assertNotEquals(token, pref("token"));
        assertNull(next());

        // A refresh the server refuses ends the login.
        http("POST", "debug/expire-access-tokens", null);
        // With a refresh token the server does not know, the refresh is refused as well.
        SharedPrefsUtil.putValue(app(), "RefreshToken", "stale");
        mineRow(home, R.id.rl_my_patient);
        // The user id is cleared only after the refused refresh comes back, so this waits; the
        // next started screen must then be the login screen.
        waitFor(() -> pref("userid").isEmpty());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void a10_anOutdatedVersionGetsTheUpdateDialogOnLoginAndContainerScreens() {
        // 99.0.0 becomes the lowest accepted version, so the app's requests are expected to be
        // refused as outdated; finally clears it so that later tests are not refused.
        System.setProperty("kykj.minVersion", "99.0.0");
        try {
            SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
            LoginActivity.passwordResetDone = true;
            Activity login = launch(LoginActivity.class, null);
            type(login, R.id.login_et_phone, "13800000001");
            type(login, R.id.login_et_password, "Doctor@123");
            click(login, R.id.login_btn_login);
            assertEquals("请更新版本", ShadowToast.getTextOfLatestToast());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            String message = shadowOf(dialog).getMessage().toString();
            assertTrue(message, message.contains("files/app-release.apk"));
            // The positive button must start an ACTION_VIEW intent for the download address;
            // settle() lets the click's work run first.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().endsWith("files/app-release.apk"));

            click(login, R.id.tv_forget_psw);
            Activity page = follow();
            type(page, R.id.et_phone, "13800000004");
            // Any image code will do, because the update dialog is expected here in place of a
            // captcha check.
            type(page, R.id.et_image_code, "1234");
            click(page, R.id.btn_code);
            AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertNotSame(dialog, second);
            // The second dialog is a new one, shown for the forgotten-password page; an
            // AlertDialog wraps its activity in a theme wrapper, hence getBaseContext.
            assertSame(page, ((ContextWrapper) second.getContext()).getBaseContext());
            assertTrue(second.isShowing());
            assertTrue(shadowOf(second).getMessage().toString().contains("files/app-release.apk"));
        } finally {
            System.clearProperty("kykj.minVersion");
        }
    }

    @Test
    public void a11_profileShowsTheSavedAccount() {
        Activity home = login("13800000001", "Doctor@123");
        Activity profile = mineRow(home, R.id.rl_bg);
        String shown = text(profile);
        // Passing the shown text as the message makes a failure print what the screen held.
        assertTrue(shown, shown.contains("个人信息"));
        assertTrue(shown.contains("李建国"));
        assertTrue(shown.contains("主治医师"));
        assertTrue(shown.contains("示例互联网医院 / 内科"));
        assertTrue(shown.contains("擅长高血压"));
    }

    @Test
    public void a12_qrCodeCardShowsTheDoctor() {
        Activity home = login("13800000004", "Doctor@456");
        // The QR card row sits on the profile page that the rl_bg row opens.
        click(mineRow(home, R.id.rl_bg), R.id.rl_qr_code);
        Activity qr = follow();
        String shown = text(qr);
        assertTrue(shown, shown.contains("二维码名片"));
        assertTrue(shown.contains("周文华"));
        assertTrue(shown.contains("主任医师|儿科"));
        assertTrue(shown.contains("示例互联网医院"));
        // The QR picture arrives after the screen opens, so the test waits until the image view
        // holds a BitmapDrawable.
        waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
    }
}
