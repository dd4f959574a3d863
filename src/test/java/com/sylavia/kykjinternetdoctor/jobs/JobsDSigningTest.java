/*
 * Drives the certificate, stamp and signing screens through Robolectric as one logged-in doctor,
 * and checks both the toasts shown and the order state read back through api. The helpers build on
 * each other: views walks a view tree, press and enterPin use it to find buttons and text fields,
 * and certificateScreen and drawStamp chain tap, enterPin and awaitToast to reach a downloaded
 * certificate with a saved stamp. Screens are reached by container key (1034 for the certificate
 * list) or by following the last started activity, and toasts are polled rather than read once.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.api;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.next;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.open;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.openNext;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ImageActivity;
import com.sylavia.kykjinternetdoctor.bean.PreSuccessBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs D12, D14, D19-D22: the CA certificate, its stamp and PIN, and signing prescriptions. */
public class JobsDSigningTest extends AppTest {

    /**
     * PIN set when the certificate is downloaded and typed again whenever signing or the PIN
     * exemption asks for it; the test that resets the PIN uses a different value from then on.
     */
    private static final String PIN = "246810";

    /**
     * Runs before each test: the SDK's static LocalDataManager field is cleared first, then login
     * is reused from a fresh JobsDPrescribeTest so both classes start from the same doctor
     * session.
     */
    @Before
    public void loginAsDoctor() throws Exception {
        // the SDK keeps the first Application it saw; each test has a new one
        java.lang.reflect.Field app = cn.org.bjca.sdk.core.manage.LocalDataManager.class.getDeclaredField("mContextRef");
        // setAccessible lets reflection write the field whatever its declared access; passing null
        // as the target works because set(null, ...) only succeeds on a static field.
        app.setAccessible(true);
        app.set(null, null);
        new JobsDPrescribeTest().loginAsDoctor();
    }

    /** Idles until the toast reads as expected (the signing SDK answers from its own threads). */
    static void awaitToast(String expected) {
        // At most 40 rounds of settle, stopping early once the toast matches; writing
        // expected.equals(toast()) keeps a null toast from throwing. If the text never arrives,
        // the assertion after the loop reports the last toast seen.
        for (int i = 0; i < 40 && !expected.equals(toast()); i++) {
            settle();
        }
        assertEquals(expected, toast());
    }

    /**
     * Depth-first collection of every view in the tree rooted at v, v included, that is an
     * instance of type, appended to out in tree order; out is returned so callers can pass a new
     * list inline.
     */
    static List<View> views(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Clicks the first Button in the window whose text equals label exactly, then settles; with no
     * match it fails with the whole screen's text, so a wrong label or an unexpected screen shows
     * in the message.
     */
    static void press(Activity a, String label) {
        for (View b : views(a.getWindow().getDecorView(), Button.class, new ArrayList<>())) {
            if (label.equals(((Button) b).getText().toString())) {
                b.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + text(a));
    }

    /** Answers the SDK's PIN screen: the PIN in every field, then "确定". */
    static void enterPin(String pin) {
        // The PIN screen must be the activity started last; the check on its text fails early when
        // some other screen was opened instead.
        Activity pinScreen = follow();
        assertTrue(text(pinScreen), text(pinScreen).contains("密码"));
        // Every EditText gets the same PIN, so one call covers a screen that asks once and one
        // that also asks for a confirmation.
        for (View e : views(pinScreen.getWindow().getDecorView(), EditText.class, new ArrayList<>())) {
            ((EditText) e).setText(pin);
        }
        press(pinScreen, "确定");
    }

    /**
     * The certificate menu is the AdapterView lv; its row count shows the certificate's state, as
     * the tests below check: 1 row before download, 4 after it, 6 once a stamp is saved.
     */
    static AdapterView<?> menu(Activity certs) {
        return certs.findViewById(R.id.lv);
    }

    static String row(Activity certs, int i) {
        // Each adapter item is a Map whose "txt" entry is the row's label; String.valueOf turns a
        // missing entry into the text "null" instead of throwing.
        return String.valueOf(((java.util.Map<?, ?>) menu(certs).getAdapter().getItem(i)).get("txt"));
    }

    static void tap(Activity certs, int i) {
        AdapterView<?> lv = menu(certs);
        // Builds row i's view from the adapter and passes it with position and id i to
        // performItemClick, firing the item click listener without laying out the list.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        settle();
    }

    /** D19: downloads a certificate on the certificate screen, setting the PIN. */
    static Activity certificateScreen() {
        // A one-row menu means no certificate yet, so that row is checked to be the download
        // entry, tapped, and the PIN set; with more rows the screen is returned as it is.
        Activity certs = open(1034);
        if (menu(certs).getAdapter().getCount() == 1) {
            assertEquals("下载证书", row(certs, 0));
            tap(certs, 0);
            enterPin(PIN);
            awaitToast("证书下载成功");
        }
        return certs;
    }

    /** D21: draws on the stamp pad and saves it. */
    static void drawStamp(Activity certs, int row) {
        // The stamp pad is found by its class's simple name "SignPad"; get() fails the test when
        // the screen has no such view.
        tap(certs, row);
        Activity pad = follow();
        View signPad = views(pad.getWindow().getDecorView(), View.class, new ArrayList<>()).stream()
                .filter(v -> v.getClass().getSimpleName().equals("SignPad")).findFirst().get();
        // A down at (5,5) and a move to (40,30) ten milliseconds later draw a stroke, so saving
        // has something to save; no ACTION_UP is sent.
        long t = SystemClock.uptimeMillis();
        signPad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        signPad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        press(pad, "保存");
        awaitToast("设置成功");
    }

    /**
     * Signing with no certificate toasts and leads to the certificate screen (key 1034); after the
     * download the menu has four rows with the stamp entry at index 1, and the refused signing
     * left the order CREATED on the server.
     */
    @Test
    public void d12d19SigningWithoutACertificateLeadsToItsDownload() throws Exception {
        String id = JobsDRecordsTest.newPrescription("pat-1", "咳嗽三天");
        Activity sign = open(JobsDRecordsTest.signing);
        assertTrue(text(sign), text(sign).contains("赵一鸣"));
        click(sign, R.id.signature);
        assertEquals("请先下载证件并设置你的签名", toast());
        Activity certs = openNext(1034);
        assertEquals("下载证书", row(certs, 0));
        tap(certs, 0);
        enterPin(PIN);
        awaitToast("证书下载成功");
        assertEquals(4, menu(certs).getAdapter().getCount());
        assertEquals("设置签章", row(certs, 1));
        assertTrue(api("patient-orders/" + id).contains("CREATED"));
    }

    /**
     * Row 0 after download opens the certificate info; after the stamp is drawn a newly opened
     * screen has six rows, and row 1 then starts ImageActivity with the stamp's path in the
     * "imageUil" extra.
     */
    @Test
    public void d20d21StampIsSetAndShownWithTheCertificate() {
        Activity certs = certificateScreen();
        tap(certs, 0);
        Activity info = follow();
        assertTrue(text(info), text(info).contains("我的证书"));
        drawStamp(certs, 1);
        Activity again = open(1034);
        assertEquals(6, menu(again).getAdapter().getCount());
        assertEquals("我的签章", row(again, 1));
        tap(again, 1);
        Intent image = next();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // The extra must name an existing file, so the stamp has to have been written to disk.
        assertTrue(new java.io.File(image.getStringExtra("imageUil")).isFile());
    }

    /**
     * On the six-row menu row 2 brings up a popup whose "first" item starts the PIN exemption;
     * once exempt, signing needs no PIN screen, returns to MainActivity and leaves the order
     * SIGNED.
     */
    @Test
    public void d12d22SignedWithPinThenWithoutPinOnceExempt() throws Exception {
        Activity certs = certificateScreen();
        drawStamp(certs, 1);
        certs = open(1034);
        // D22: sign without PIN for a day
        tap(certs, 2);
        // The popup is taken from the application's shadow as the latest shown popup window, as it
        // is not part of the activity's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.first).performClick();
        settle();
        enterPin(PIN);
        awaitToast("开启免密成功");

        String id = JobsDRecordsTest.newPrescription("pat-1", "发热一天");
        Activity sign = open(JobsDRecordsTest.signing);
        click(sign, R.id.signature);
        awaitToast("签名成功");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(api("patient-orders/" + id).contains("SIGNED"));
    }

    /**
     * On the four-row menu, before any stamp, row 2 goes straight to a PIN screen that sets the
     * new PIN and row 3 reports the certificate as current. The prescription is then signed from
     * its details screen, voided with a reason, and reissued through the form under key 1001.
     */
    @Test
    public void d14d15d16d22ExistingPrescriptionIsSignedAfterAPinResetThenVoidedAndReissued() throws Exception {
        Activity certs = certificateScreen();
        // D22: reset the PIN, then the certificate is already the newest
        tap(certs, 2);
        enterPin("135790");
        settle();
        tap(certs, 3);
        awaitToast("证书已是最新");
        drawStamp(certs, 1);

        String id = JobsDRecordsTest.newPrescription("pat-2", "腹泻两天");
        Activity detail = JobsDRecordsTest.details(id);
        click(detail, R.id.tv_signature);
        // Signing from the details screen asks for the PIN, so the reset value is typed here and
        // for the rest of this test.
        enterPin("135790");
        awaitToast("签名成功");
        assertTrue(api("patient-orders/" + id).contains("SIGNED"));

        // D15: a signed prescription offers 作废 instead of 签名; voiding needs a reason
        detail = JobsDRecordsTest.details(id);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_signature).getVisibility());
        // re_p on a signed prescription opens the void dialog as a popup; confirming with an empty
        // reason must be refused with a toast before a reason is typed and confirm pressed again.
        click(detail, R.id.re_p);
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("必须填写原因", toast());
        ((TextView) dialog.findViewById(R.id.aet_content)).setText("剂量有误");
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(text(detail).contains("处方已作废"));
        // After voiding, the signature button stays hidden and the server holds the order as
        // INVALID.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_signature).getVisibility());
        assertTrue(api("patient-orders/" + id).contains("INVALID"));
        // D16: reissued with its old data
        click(detail, R.id.re_p);
        Activity form = openNext(1001);
        assertEquals("腹泻两天", ((TextView) form.findViewById(R.id.suit)).getText().toString());
        type(form, R.id.result, "急性肠炎");
        click(form, R.id.check);
        // A null next intent means the form refused to submit; the toast in the message then says
        // why. The PreSuccessBean in the "bean" extra carries the new order's id, whose server
        // record must hold the new diagnosis.
        Intent reissued = next();
        assertNotNull("not reissued: " + toast(), reissued);
        String newId = reissued.<PreSuccessBean>getParcelableExtra("bean").getOrderHeaderId();
        assertTrue(api("patient-orders/" + newId).contains("急性肠炎"));
    }

    /**
     * The error toast ends in a code that is not fixed, so the loop polls up to 40 settles for any
     * toast containing "code:" before checking the fixed prefix; the screen must neither finish
     * nor start MainActivity, and a retry with the right PIN succeeds.
     */
    @Test
    public void d12WrongPinFailsTheSignatureAndStaysOnTheScreenForARetry() throws Exception {
        Activity certs = certificateScreen();
        drawStamp(certs, 1);
        JobsDRecordsTest.newPrescription("pat-3", "乏力一周");
        Activity sign = open(JobsDRecordsTest.signing);
        click(sign, R.id.signature);
        enterPin("000000");
        for (int i = 0; i < 40 && (toast() == null || !toast().contains("code:")); i++) {
            settle();
        }
        assertTrue(toast(), toast().startsWith("证书密码错误,code: "));
        assertTrue(!sign.isFinishing());
        Intent started = next();
        // No started intent, or one for a screen other than MainActivity, both count as staying on
        // the screen.
        assertTrue(started == null || !MainActivity.class.getName().equals(started.getComponent().getClassName()));
        click(sign, R.id.signature);
        enterPin(PIN);
        awaitToast("签名成功");
    }

    /**
     * The PIN screen is rebuilt from its intent with an ActivityController so it can be recreated
     * before any field is filled; the PIN typed afterwards must still sign and leave the order
     * SIGNED.
     */
    @Test
    public void d12PinScreenTurnedBeforeThePinIsTypedStillSigns() throws Exception {
        Activity certs = certificateScreen();
        drawStamp(certs, 1);
        String id = JobsDRecordsTest.newPrescription("pat-3", "乏力一周");
        Activity sign = open(JobsDRecordsTest.signing);
        click(sign, R.id.signature);
        // next() takes the PIN screen's intent; its activity class is loaded by name from the
        // intent's component.
        Intent asked = next();
        ActivityController<? extends Activity> pinScreen = Robolectric.buildActivity(
                Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked).setup();
        // recreate() destroys and rebuilds the activity, and pinScreen.get() returns the new
        // instance, so the fields are filled on the rebuilt screen.
        pinScreen.recreate();
        settle();
        for (View e : views(pinScreen.get().getWindow().getDecorView(), EditText.class, new ArrayList<>())) {
            ((EditText) e).setText(PIN);
        }
        press(pinScreen.get(), "确定");
        awaitToast("签名成功");
        assertTrue(api("patient-orders/" + id).contains("SIGNED"));
    }
}
