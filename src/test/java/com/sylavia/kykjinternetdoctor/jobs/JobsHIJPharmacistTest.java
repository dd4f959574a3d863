/*
 * Drives the pharmacist's side of the app end to end. Each test first seeds a prescription the
 * doctor has written and signed, using the backend's HTTP API at the kykj.baseUrl system property.
 * It then logs in as the pharmacist through the UI and walks the screens. It checks both what the
 * views show and the order status read back from the server. Raw HTTP helpers build and query
 * orders; view helpers reach into RecyclerView adapters, the signing SDK's PIN screen and the
 * signature pad by type or position. The certificate test also reads the signing SDK's static
 * state and asks the server at bjca.serverUrl whether the signature was stored.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.org.bjca.sdk.core.inner.manage.BatchSignManage;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.MainPharmacistActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsChuFangActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsContactUsActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsMannerActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsNoPassActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsPassActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.fragment.YsMineActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangBean;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs I01-I08: the pharmacist's review of prescriptions, profile, settings and contact. */
public class JobsHIJPharmacistTest extends AppTest {

    /**
     * Logs in as the pharmacist through the shared logIn helper. Before that it presets the
     * privacy-first flag to false and marks the password reset as done, as the login flow reads
     * them.
     */
    private static Activity login() {
        // butterknife re-enables clicks by a post that an earlier test may leave unrun
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "intoPrivateIsFirst", false);
        LoginActivity.passwordResetDone = true;
        return logIn("13800000003", "Pharma@123");
    }

    /**
     * Sends one request and returns the body as UTF-8 text whatever the status, so callers get the
     * server's error JSON too. The path is appended to kykj.baseUrl as it stands; callers pass
     * paths without a leading slash, so the base must end with one. A null token sends no
     * Authorization header. A null json sends no body and no Content-Type.
     */
    private static String http(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kykj.baseUrl") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // For 4xx and 5xx codes HttpURLConnection.getInputStream throws, so the error stream is
        // read instead.
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The error stream can be null when no body came back; the method then returns an
            // empty body.
            if (in != null) in.transferTo(body);
        }
        return body.toString("UTF-8");
    }

    /**
     * Returns the value of the last "key":"value" pair, because the leading .* is greedy. For
     * example, with key statusCode, {"id":"a","statusCode":"SIGNED"} gives SIGNED. If the key is
     * missing, or its value is not a quoted string, the regex does not match and the whole json
     * comes back unchanged. The key goes into the regex unescaped.
     */
    private static String field(String json, String key) {
        return json.replaceAll("(?s).*\"" + key + "\":\"([^\"]*)\".*", "$1");
    }

    /** A prescription the doctor has written and signed, waiting for review; returns its order id. */
    private static String signedPrescription(String diagnosis) throws Exception {
        // The doctor logs in through the API rather than the UI, because only the doctor can write
        // and sign the prescription the pharmacist then reviews.
        String token = field(http("POST", "auth/login", null, "{\"username\":\"13800000001\",\"password\":\"Doctor@123\"}"), "access_token");
        // The diagnosis is spliced into the JSON unescaped, so it must not contain quotes or
        // backslashes; items is left empty.
        String id = field(http("POST", "patient-orders", token,
                "{\"patientId\":\"pat-1\",\"doctorId\":\"doc-1\",\"diagnosis\":\"" + diagnosis + "\",\"items\":[]}"), "orderHeaderId");
        // The response is ignored; later assertions that the order shows as SIGNED confirm this
        // step worked.
        http("POST", "signatures/" + id + "/action/signature/", token, "{}");
        return id;
    }

    /**
     * Uses the token that the app's own login saved in shared prefs, so call this only after
     * login().
     */
    private static String status(String id) throws Exception {
        String token = SharedPrefsUtil.getPrefs().getString("token", "");
        return field(http("GET", "patient-orders/" + id, token, null), "statusCode");
    }

    /**
     * Reads the data list held by the list's BaseQuickAdapter rather than the views on screen. The
     * unchecked cast holds only for lists whose adapter is of that type.
     */
    @SuppressWarnings("unchecked")
    private static List<YsChuFangBean.ContentBean> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return ((BaseQuickAdapter<YsChuFangBean.ContentBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Searches only the list with id mRv, the list on the management screen used in i04.
     */
    private static boolean has(Activity activity, String orderHeaderId) {
        for (YsChuFangBean.ContentBean row : rows(activity, R.id.mRv)) {
            if (orderHeaderId.equals(row.getOrderHeaderId())) return true;
        }
        return false;
    }

    /** Taps the row of a prescription list that shows the order. */
    private static void openRow(Activity activity, int listId, String orderHeaderId) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and laying out the list on a tall 1080 by 8000 area binds view holders for
        // every row that fits. findViewHolderForAdapterPosition returns null for a row that was
        // never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<YsChuFangBean.ContentBean> rows = rows(activity, listId);
        for (int i = 0; i < rows.size(); i++) {
            if (orderHeaderId.equals(rows.get(i).getOrderHeaderId())) {
                // The click goes to the row's medicine_detail view. settle lets work posted by the
                // click run before the caller follows the screen it started.
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.medicine_detail).performClick();
                settle();
                return;
            }
        }
        // A missing order fails with the screen's whole text in the message, showing what the list
        // held instead.
        throw new AssertionError("no row " + orderHeaderId + " in " + text(activity));
    }

    /** Starts the activity the screen asked for last (screens that start others on their own shadow). */
    private static Activity followFrom(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // No intent recorded on this activity's own shadow means the start was recorded elsewhere,
        // so the shared follow() takes over.
        if (next == null) return follow();
        try {
            // The class is loaded by the name in the intent's component and launched with that
            // same intent, so its extras reach the new screen.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Button button(Activity activity, String label) {
        return find(activity.getWindow().getDecorView(), Button.class, label);
    }

    /**
     * Searches the view tree depth first and returns the first view of cls. When a label is given,
     * the view's text must also match exactly; that check casts to TextView, so cls must be a
     * TextView type. Returns null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> cls, String label) {
        if (cls.isInstance(v) && (label == null || label.equals(((android.widget.TextView) v).getText().toString()))) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), cls, label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Fills the SDK's PIN screen and confirms it. */
    private static void pin(Activity pinScreen, String pin) {
        assertTrue(pinScreen instanceof SignetCoreApiActivity);
        // The PIN screen is walked by position: every EditText directly under the first child of
        // the content root gets the PIN.
        ViewGroup root = (ViewGroup) ((ViewGroup) pinScreen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof EditText) ((EditText) root.getChildAt(i)).setText(pin);
        }
        button(pinScreen, "确定").performClick();
        // Settles at most ten times while the PIN screen is still open, so a screen that never
        // finishes cannot hang the test. One more settle afterwards lets the result reach the
        // screen that asked for the PIN.
        for (int i = 0; i < 10 && !pinScreen.isFinishing(); i++) settle();
        settle();
    }

    private static void draw(View pad) {
        // One stroke of down, move and up, 10 ms apart, from (20,20) to (120,80). Both points fall
        // inside the 600 by 300 layout that i02 gives the pad.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 80, 0));
    }

    @Test
    public void i02_approveWithTheCertificateAfterGettingOne() throws Exception {
        // the SDK keeps the first application it sees, as on a device; each test has its own
        ReflectionHelpers.setStaticField(LocalDataManager.class, "mContextRef", null);
        // With no certificate, the first tap on the review action must ask for one instead of
        // signing.
        BJCASDK.getInstance().clearCert(RuntimeEnvironment.getApplication());
        String id = signedPrescription("审方签名测试");
        Activity home = login();
        openRow(home, R.id.rv, id);
        Activity rx = follow();
        assertTrue(rx instanceof YsChuFangActivity);
        assertTrue(text(rx).contains("审方签名测试"));
        click(rx, R.id.tv_action);
        assertEquals("请先下载证件并设置你的签名", ShadowToast.getTextOfLatestToast());
        Activity certs = follow();
        // The certificate screen is a container chosen by container_key 1034, the same value the
        // profile's certificate row starts in i06.
        assertEquals(1034, certs.getIntent().getIntExtra("container_key", 0));
        ListView lv = certs.findViewById(R.id.lv);
        // Row 0 starts the certificate download; it asks for the PIN on the SDK's screen and ends
        // with a success toast.
        lv.performItemClick(null, 0, 0);
        settle();
        pin(follow(), "123456");
        assertEquals("证书下载成功", ShadowToast.getTextOfLatestToast());
        // Row 1 opens the signature stamp screen. The certificate screen starts it itself, hence
        // followFrom(certs).
        lv.performItemClick(null, 1, 1);
        settle();
        Activity stamp = followFrom(certs);
        // The pad is the second child of the stamp screen's root, reached by position. Laying it
        // out gives it a size, so the touch points in draw() land inside it.
        View pad = ((ViewGroup) ((ViewGroup) stamp.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        pad.layout(0, 0, 600, 300);
        draw(pad);
        button(stamp, "保存").performClick();
        // Saving is bounded like the PIN wait: up to ten settles until the stamp screen finishes.
        for (int i = 0; i < 10 && !stamp.isFinishing(); i++) settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        click(rx, R.id.tv_action);
        // A wrong PIN must neither give the success toast nor close the review screen; the next
        // tap tries again with the right PIN.
        pin(followFrom(rx), "000000");
        assertTrue(!"签名成功".equals(ShadowToast.getTextOfLatestToast()) && !rx.isFinishing());
        click(rx, R.id.tv_action);
        pin(followFrom(rx), "123456");
        assertEquals("签名成功", ShadowToast.getTextOfLatestToast());
        // The SDK keeps the ids it signed in a static list. The first id is checked against the
        // signing server, whose answer must contain "signed":true once spaces are removed.
        List<String> signed = ReflectionHelpers.getStaticField(BatchSignManage.class, "uniqueIds");
        URL check = new URL(System.getProperty("bjca.serverUrl") + "ywx/signed?uniqueId=" + signed.get(0));
        try (InputStream in = check.openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(answer, answer.replace(" ", "").contains("\"signed\":true"));
        }
        assertTrue(rx.isFinishing());
        // On success the review screen finishes with result code 101, and the server now holds the
        // order as AUDITED.
        assertEquals(101, shadowOf(rx).getResultCode());
        assertEquals("AUDITED", status(id));
    }

    /**
     * Every row on the home list must carry status SIGNED, so orders already handled must not
     * appear there. The order seeded here must be among the rows.
     */
    @Test
    public void i01_homeListsThePrescriptionsWaitingForReview() throws Exception {
        String id = signedPrescription("首页待审测试");
        Activity home = login();
        assertTrue(home instanceof MainPharmacistActivity);
        assertEquals(View.GONE, home.findViewById(R.id.blank_page).getVisibility());
        List<YsChuFangBean.ContentBean> rows = rows(home, R.id.rv);
        boolean found = false;
        for (YsChuFangBean.ContentBean row : rows) {
            assertEquals("SIGNED", row.getStatusCode());
            found |= id.equals(row.getOrderHeaderId());
        }
        assertTrue(found);
        assertTrue(text(home).contains("赵一鸣"));
        // The two bottom icons open the management list and the profile screen.
        click(home, R.id.iv_manner);
        assertTrue(follow() instanceof YsMannerActivity);
        click(home, R.id.iv_mine);
        assertTrue(follow() instanceof YsMineActivity);
    }

    @Test
    public void i03_rejectWithAReasonOfTenToTwoHundredCharacters() throws Exception {
        String id = signedPrescription("驳回测试");
        Activity home = login();
        openRow(home, R.id.rv, id);
        Activity rx = follow();
        click(rx, R.id.tv_pass);
        // The intent is peeked rather than taken, so follow() can still start the screen and
        // receiveResult can later answer this same request.
        Intent passIntent = shadowOf(rx).peekNextStartedActivityForResult().intent;
        Activity pass = follow();
        assertTrue(pass instanceof YsPassActivity);
        click(pass, R.id.tv_submit);
        assertEquals("请填写不通过原因", ShadowToast.getTextOfLatestToast());
        type(pass, R.id.et_content, "剂量偏大请调整");
        // The counter shows the typed length over 200; the reason here is 7 characters long.
        assertEquals("7/200", ((TextView) pass.findViewById(R.id.tv_count)).getText().toString());
        click(pass, R.id.tv_submit);
        assertEquals("请至少输入10个字", ShadowToast.getTextOfLatestToast());
        // 201 copies of one character, one over the limit.
        type(pass, R.id.et_content, new String(new char[201]).replace('\0', '长'));
        click(pass, R.id.tv_submit);
        assertEquals("最多输入200个字", ShadowToast.getTextOfLatestToast());
        // Reasons that are too short or too long never reach the server; the order is still
        // SIGNED.
        assertEquals("SIGNED", status(id));
        // This reason is 16 characters, inside the 10 to 200 range, so the submit goes through and
        // the order becomes REJECTED.
        type(pass, R.id.et_content, "剂量偏大，请调整后重新提交处方。");
        click(pass, R.id.tv_submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pass.isFinishing());
        assertEquals(101, shadowOf(pass).getResultCode());
        assertEquals("REJECTED", status(id));
        // Handing result 101 from the pass screen back to the review screen makes it finish with
        // 101 as well.
        shadowOf(rx).receiveResult(passIntent, 101, null);
        assertTrue(rx.isFinishing());
        assertEquals(101, shadowOf(rx).getResultCode());
    }

    /**
     * oh-rx5 and oh-rx4 are orders already on the server. The tabs below show oh-rx5 as rejected
     * and oh-rx4 as passed; the freshly signed order sits under the waiting tab.
     */
    @Test
    public void i04_handledPrescriptionsByStatus() throws Exception {
        String id = signedPrescription("管理列表测试");
        Activity home = login();
        click(home, R.id.iv_manner);
        Activity manner = follow();
        assertTrue(has(manner, id));
        click(manner, R.id.tv_noPass);
        assertTrue(has(manner, "oh-rx5") && !has(manner, id) && !has(manner, "oh-rx4"));
        click(manner, R.id.tv_pass);
        assertTrue(has(manner, "oh-rx4") && !has(manner, "oh-rx5"));
        click(manner, R.id.tv_wait);
        // Which screen a row opens depends on the tab. The waiting tab opens the review screen;
        // the not-passed tab opens the rejected-details screen.
        openRow(manner, R.id.mRv, id);
        assertTrue(followFrom(manner) instanceof YsChuFangActivity);
        click(manner, R.id.tv_noPass);
        openRow(manner, R.id.mRv, "oh-rx5");
        assertTrue(followFrom(manner) instanceof YsNoPassActivity);
    }

    @Test
    public void i05_aRejectedPrescriptionShowsItsReasonAndLabel() {
        login();
        // The details screen is launched directly, with only the orderHeaderId extra.
        Activity details = launch(YsNoPassActivity.class, new Intent().putExtra("orderHeaderId", "oh-rx5"));
        String shown = text(details);
        assertTrue(shown, shown.contains("用药疗程超过规定天数") && shown.contains("示例互联网医院处方笺"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_label).getVisibility());
        // mTvMore toggles between its expanded and collapsed labels on each click.
        click(details, R.id.mTvMore);
        assertEquals("收起", ((TextView) details.findViewById(R.id.mTvMore)).getText().toString());
        click(details, R.id.mTvMore);
        assertEquals("展开", ((TextView) details.findViewById(R.id.mTvMore)).getText().toString());
        // An audited order shows neither the rejected label nor the reason block.
        Activity audited = launch(YsNoPassActivity.class, new Intent().putExtra("orderHeaderId", "oh-rx4"));
        assertEquals(View.GONE, audited.findViewById(R.id.iv_label).getVisibility());
        assertEquals(View.GONE, audited.findViewById(R.id.mLlReason).getVisibility());
    }

    @Test
    public void i06_profileShowsThePharmacistAndItsRows() {
        Activity home = login();
        click(home, R.id.iv_mine);
        Activity mine = follow();
        assertTrue(text(mine).contains("王丽华\n示例互联网医院"));
        click(mine, R.id.rl_ca);
        // The certificate row starts container 1034, the same screen i02 reaches from the review
        // action. Its intent is read from the application's shadow.
        assertEquals(1034, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("container_key", 0));
        click(mine, R.id.rl_manner);
        assertTrue(follow() instanceof YsMannerActivity);
        click(mine, R.id.rl_service);
        assertTrue(follow() instanceof YsContactUsActivity);
    }

    @Test
    public void i07_settingsFromTheProfileLogOut() {
        Activity home = login();
        click(home, R.id.iv_mine);
        Activity mine = follow();
        click(mine, R.id.rl_setting);
        Activity settings = follow();
        // Settings is container 1005, the same key the doctor's settings test checks.
        assertEquals(1005, settings.getIntent().getIntExtra("container_key", 0));
        assertTrue(text(settings).contains("设置"));
        click(settings, R.id.btn_logout);
        assertTrue(follow() instanceof LoginActivity);
        // Logging out returns to the login screen and clears the saved user id.
        assertEquals("", SharedPrefsUtil.getPrefs().getString("userid", ""));
    }

    @Test
    public void i08_contactCopiesTheAccountOrDials() {
        Activity home = login();
        click(home, R.id.iv_mine);
        click(follow(), R.id.rl_service);
        Activity contact = follow();
        click(contact, R.id.ll_wx);
        // The account row copies its text to the system clipboard and confirms with a toast. The
        // phone row starts an ACTION_DIAL intent, which opens the dialer without placing a call.
        ClipboardManager clip = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(contact, R.id.ll_phone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
