/*
 * Checks the push, network and forced-logout paths. Tests feed the app the broadcasts and SDK
 * callbacks that the platform would deliver, then check which activity gets started, what was
 * logged and what stays in shared prefs. Logins here keep the ActivityController, so a test can
 * pause, stop or destroy the home and see how the app reacts in the background or once the home is
 * gone. Two tests point ApiUrls.APPLICATIONS at a closed local port so that one list request
 * fails; the @After hook puts the saved address back even if the test fails midway.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.MainPharmacistActivity;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMManager;
import cn.jpush.android.api.JPushInterface;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs K01-K05: push alias and broadcasts, the network watch, being forced offline. */
public class JobsKPushTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next() {
        // Takes the next intent recorded on the application's shadow and removes it. Null means
        // nothing was started since the last read, which the push tests rely on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app last asked for, as the platform would; the controller stays usable. */
    private static ActivityController<? extends Activity> start() {
        Intent intent = next();
        assertNotNull("no activity was started", intent);
        try {
            // setup() drives the activity through create, start and resume and makes it visible.
            // The controller is returned so the caller can later pause, stop or destroy the
            // activity.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            settle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen and starts the home it opens. */
    private static ActivityController<? extends Activity> login(String phone, String password) {
        // The same first-run flags as the other job tests are preset so the home opens straight
        // after login.
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstWorkKey, false);
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstMineKey, false);
        LoginActivity.passwordResetDone = true;
        Activity login = launch(LoginActivity.class, null);
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn_login);
        // The login screen records the home it opens; start() launches it and keeps its
        // controller.
        return start();
    }

    /** The push service hands the app a broadcast, as the platform delivers it. */
    private static void push(String action, Bundle extras) {
        // The app's package goes on the broadcast as its category; settle lets the receiver run
        // before the test checks the result.
        app().sendBroadcast(new Intent(action).addCategory(app().getPackageName()).putExtras(extras));
        settle();
    }

    /** A tapped notification carrying the extras JSON the server sends. */
    private static void open(String json) {
        Bundle b = new Bundle();
        b.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        b.putString(JPushInterface.EXTRA_EXTRA, json);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, b);
    }

    /** Whether the app logged a line under this tag containing text. */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /** The device's network of this type comes or goes: the active network changes and the platform broadcasts it. */
    private static void network(int type, boolean connected) {
        // The NetworkInfo is built with the given type, subtype 0 and available true, and its
        // state follows connected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the network goes, no active network is set, so the app sees none. The broadcast
        // still carries the info of the network that went.
        shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        settle();
    }

    /** The list address of screen 1026 while unreachable() has replaced it. */
    private static String applications;

    @After
    public void serverBack() {
        // applications is non-null only after unreachable(). A test that restores the address
        // itself leaves the field set; this hook then writes the same value back and clears the
        // field.
        if (applications != null) {
            ApiUrls.APPLICATIONS = applications;
            applications = null;
        }
    }

    /** The list request of screen 1026 can no longer reach the server (a closed port on its host). */
    private static void unreachable() throws IOException {
        int closed;
        // Binding port 0 picks a free port. Closing the socket straight away leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        URL base = new URL(ApiUrls.baseUrl);
        applications = ApiUrls.APPLICATIONS;
        // Keeps the protocol, host and path of baseUrl, swaps in the closed port and appends
        // applications/. For example, a base on port 8080 with path /api/ and free port 51234
        // gives the same host on port 51234 with path /api/applications/.
        ApiUrls.APPLICATIONS = new URL(base.getProtocol(), base.getHost(), closed, base.getPath() + "applications/").toString();
    }

    @Test
    public void k01_loginBindsThePushAliasAndTheReceiverTakesTheRegistration() {
        Activity home = login("13800000001", "Doctor@123").get();
        assertTrue(home instanceof MainActivity);
        // Logging in as the doctor binds the push alias read back from JPushInterface.
        assertEquals("doc_1", JPushInterface.getAlias());

        Bundle b = new Bundle();
        b.putString("cn.jpush.android.REGISTRATION_ID", "reg-1");
        // A registration broadcast carrying a registration id is taken by the receiver and logged
        // under JpushReceiver.
        push(JPushInterface.ACTION_REGISTRATION_ID, b);
        assertTrue(logged("JpushReceiver", "JPush 用户注册成功"));
    }

    @Test
    public void k02_aTappedConsultPushOpensTheHomeOrTheLoginScreen() {
        ActivityController<? extends Activity> home = login("13800000001", "Doctor@123");
        open("{\"messageType\":\"PAYED_CONSULT_PUSH\",\"dataId\":\"11\"}");
        // While the home is resumed, a tapped consult push starts nothing.
        assertNull("the home is in front", next());

        // Once the home is paused and stopped, the same push starts a new home showing the
        // workbench.
        home.pause().stop();
        open("{\"messageType\":\"PAYED_CONSULT_PUSH\",\"dataId\":\"11\"}");
        ActivityController<? extends Activity> again = start();
        assertTrue(again.get() instanceof MainActivity);
        assertTrue(text(again.get()).contains("工作台"));

        // Signed out (no user id) while the app is in the background: the login screen opens.
        again.pause().stop();
        SharedPrefsUtil.putValue(app(), "userid", "");
        open("{\"messageType\":\"CREATED_CONSULT_FREE_PUSH\",\"dataId\":\"12\"}");
        Activity login = follow();
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
    }

    @Test
    public void k02_theSignedPushOpensThePharmacistHomeAndOtherTypesOpenNothing() {
        ActivityController<? extends Activity> home = login("13800000003", "Pharma@123");
        assertTrue(home.get() instanceof MainPharmacistActivity);
        open("{\"messageType\":\"PRESCRIPTION_SIGNED_PUSH\",\"dataId\":\"5\"}");
        assertNull("the pharmacist home is in front", next());

        home.pause().stop();
        // While backgrounded, none of these types start a screen for the pharmacist; only
        // PRESCRIPTION_SIGNED_PUSH with a dataId does.
        for (String type : new String[] {"CREATED_PRESCRIPTION_PUSH", "PRESCRIPTION_AUDITED_PUSH",
                "NOTICE_PUSH", "DRUGS_LOGISTICS_PUSH", "UNKNOWN_PUSH"}) {
            open("{\"messageType\":\"" + type + "\",\"dataId\":\"5\"}");
            assertNull(type, next());
        }
        // Without dataId, or without the JSON extra, the type is not read.
        open("{\"messageType\":\"PRESCRIPTION_SIGNED_PUSH\"}");
        assertNull(next());
        open("");
        assertNull(next());

        open("{\"messageType\":\"PRESCRIPTION_SIGNED_PUSH\",\"dataId\":\"5\"}");
        // The same signed push that started nothing while the home was in front now starts the
        // pharmacist home again.
        assertTrue(follow() instanceof MainPharmacistActivity);
    }

    @Test
    public void k03_aReceivedNotificationIsTakenWithoutOpeningAScreen() {
        login("13800000001", "Doctor@123").pause().stop();
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新的问诊");
        b.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 8);
        b.putString(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"PAYED_CONSULT_PUSH\",\"dataId\":\"11\"}");
        // A received notification is only logged with its title; no screen is started even while
        // the app is in the background.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, b);
        assertTrue(logged("JpushReceiver", "title : 新的问诊"));
        assertNull(next());

        // A custom message is only logged.
        Bundle message = new Bundle();
        message.putString(JPushInterface.EXTRA_MESSAGE, "hello");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message);
        assertTrue(logged("JpushReceiver", "接受到推送下来的自定义消息"));
        assertNull(next());
    }

    @Test
    public void k04_everyScreenWatchesTheNetworkAndLogsItsChanges() {
        ActivityController<? extends Activity> home = login("13800000001", "Doctor@123");
        network(ConnectivityManager.TYPE_WIFI, false);
        assertTrue(logged("TAG", "WIFI网络断开"));
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertTrue(logged("TAG", "网络数据连上"));
        // The screen's own watch is dropped when it is destroyed.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Counts the receivers for CONNECTIVITY_ACTION before destroying the home; destroying it
        // must remove exactly one of them.
        int watching = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size();
        home.pause().stop().destroy();
        assertEquals(watching - 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
    }

    @Test
    public void k04_aListWithoutNetworkShowsNoNetworkUntilReloaded() throws IOException {
        login("13800000001", "Doctor@123");
        // No network plus an unreachable server: the list screen must show the no-network message
        // rather than an empty page.
        network(ConnectivityManager.TYPE_WIFI, false);
        unreachable();
        Activity screen = launch(ContainerActivity.class, new Intent().putExtra("container_key", 1026));
        assertTrue(text(screen).contains("网络连接失败，请检查网络"));

        // The address is restored by hand before the reload. Bringing Wi-Fi back and tapping
        // reload must then clear the message.
        ApiUrls.APPLICATIONS = applications;
        network(ConnectivityManager.TYPE_WIFI, true);
        click(screen, R.id.bt_reload);
        assertFalse(text(screen).contains("网络连接失败，请检查网络"));
    }

    @Test
    public void k04_withANetworkAFailedListShowsTheMessageAndTheEmptyPage() throws IOException {
        login("13800000001", "Doctor@123");
        network(ConnectivityManager.TYPE_WIFI, true);
        unreachable();
        // Toasts are reset so that the non-null toast checked below can only come from this
        // screen's failed request.
        ShadowToast.reset();
        Activity screen = launch(ContainerActivity.class, new Intent().putExtra("container_key", 1026));
        assertFalse(text(screen).contains("网络连接失败，请检查网络"));
        // With a network up, a failed request shows the empty page and a toast, but not the
        // no-network message.
        assertTrue(text(screen).contains("暂无数据"));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void k05_aDoctorLoggedInElsewhereIsSentBackToLogin() {
        Activity home = login("13800000001", "Doctor@123").get();
        // Being forced offline by the IM SDK shows a toast, clears the saved user id, finishes the
        // home and opens the login screen.
        TIMManager.forceOffline();
        settle();
        assertEquals("账号已在其它设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefsUtil.getPrefs().getString("userid", ""));
        assertTrue(home.isFinishing());
        Activity login = follow();
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
    }

    @Test
    public void k05_thePharmacistHomeAndAnExpiredSignatureAlsoEndTheLogin() {
        Activity home = login("13800000003", "Pharma@123").get();
        assertTrue(home instanceof MainPharmacistActivity);
        // A disconnect alone starts nothing and keeps the pharmacist home open.
        TIMManager.getInstance().getUserConfig().getConnectionListener().onDisconnected(6002, "lost");
        assertNull(next());
        assertFalse(home.isFinishing());

        // An expired user signature ends the login like a forced logout: a toast, the home
        // finishes and the login screen opens.
        TIMManager.getInstance().getUserConfig().getUserStatusListener().onUserSigExpired();
        settle();
        assertEquals("腾讯云登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertTrue(follow() instanceof LoginActivity);
    }
}
