/*
 * Exercises start-up, the privacy agreement, login and the home tabs under Robolectric. The
 * helpers seed shared preferences before a screen opens, so each test decides whether the
 * agreement popup and the first-use guides appear. They read the started activities and the
 * visible fragment to check where control went. Preferences and the IM manager's logged-in user
 * persist between launches inside one test, so in a01 the order of launches and preference edits
 * decides what each boot-page launch does.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BootPageActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.fragment.common.MineFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.WorkbenchFragment;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewSerF;
import com.sylavia.kykjinternetdoctor.nurse.fragment.NurseWorkbenchFragment;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.MainPharmacistActivity;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs A01-A05, A13, A14: start, agreement, login and the home screen. */
public class JobsAStartTest extends AppTest {

    /**
     * The Robolectric application, used as the Context for every preference write in this class.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String pref(String key) {
        // A missing key reads as the empty string, so an assertion against "" passes whether the
        // value was cleared to empty or removed.
        return SharedPrefsUtil.getPrefs().getString(key, "");
    }

    /** Logs in through the login screen; guides says whether the first-use guides are still due. */
    private static Activity login(String phone, String password, boolean guides) {
        // False here skips the agreement popup; a02 shows the popup appears when this key is unset
        // and is written false once agreed.
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        // Both the workbench and the Mine guide flags follow the one argument; a13 passes true and
        // checks each flag turns false after its guide is finished.
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstWorkKey, guides);
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstMineKey, guides);
        // Set before every login through this helper, as a04's field test also does before
        // launching the login screen.
        LoginActivity.passwordResetDone = true;
        return logIn(phone, password);
    }

    private static Intent next() {
        // Each call takes the next queued start intent off the application shadow, so a second
        // call returns the one after it, and null means nothing was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment shown(Activity activity) {
        // Returns the first visible fragment in the manager's order, or null when none is visible,
        // so a tab assertion is meaningful only while a single tab fragment shows.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /** The window gains focus, as the platform tells it; returns the latest popup (the agreement). */
    private static PopupWindow focus(Activity activity) {
        // The test calls the focus callback itself, in place of the platform, because the login
        // screen shows the agreement popup on focus; the popup is then read as the latest one the
        // application shadow knows.
        activity.onWindowFocusChanged(true);
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The overlay a first-use guide lays over the window, or null. */
    private static ViewGroup guideMask(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The topmost decor child is taken as the overlay, and it is recognised by a substring of
        // its class name rather than by type.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last.getClass().getName().contains("GuideController") ? (ViewGroup) last : null;
    }

    @Test
    public void a01_laterLaunchLogsIntoImAndOpensTheHomeOfTheRole() {
        // First launch: tapping the second boot page, following it and logging in leaves a saved
        // session for the later launches to use.
        Activity boot = launch(BootPageActivity.class, null);
        ((ViewPager) boot.findViewById(R.id.viewPager)).getChildAt(1).performClick();
        settle();
        follow();
        login("13800000001", "Doctor@123", false);
        // Logging out of IM here means the assertion on the login user after the relaunch proves
        // the boot page logged in again from the saved session.
        TIMManager.getInstance().logout(new TIMCallBack() {
            public void onError(int code, String desc) {}
            public void onSuccess() {}
        });

        launch(BootPageActivity.class, null);
        assertTrue(follow() instanceof MainActivity);
        assertEquals("doc-1", TIMManager.getInstance().getLoginUser());

        // Only the saved role changes, so the boot page picks the pharmacist home; the started
        // intent is checked by class name instead of following it.
        SharedPrefsUtil.putValue(app(), "role", "pharmacist");
        launch(BootPageActivity.class, null);
        assertEquals(MainPharmacistActivity.class.getName(), next().getComponent().getClassName());

        // An empty user signature makes the IM login fail: a toast, the user id cleared, login again.
        SharedPrefsUtil.putValue(app(), "role", "doctor");
        SharedPrefsUtil.putValue(app(), "User_sign", "");
        launch(BootPageActivity.class, null);
        assertEquals("腾讯云登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", pref("userid"));
    }

    @Test
    public void a02_privacyAgreementBlocksTouchesUntilAgreed() {
        // Without the agreement flag, gaining focus shows the popup.
        Activity login = launch(LoginActivity.class, null);
        PopupWindow dialog = focus(login);
        assertTrue(dialog.isShowing());
        assertTrue(text(login).length() > 0);
        assertTrue(((TextView) dialog.getContentView().findViewById(R.id.title)).getText().toString().contains("隐私政策"));
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        // True means the touch was consumed while the agreement shows, so it does not reach the
        // screen beneath.
        assertTrue(login.dispatchTouchEvent(down));

        dialog.getContentView().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // The default passed is true, so reading false proves the confirm button wrote the flag.
        assertFalse((Boolean) SharedPrefsUtil.getValue(app(), "intoPrivateIsFirst", true));
        // A second focus yields the same popup object, so no new agreement popup was created after
        // agreeing.
        assertTrue(focus(login) == dialog);
    }

    @Test
    public void a02_disagreeClosesTheScreenAndTheLinksOpenTheTwoDocuments() {
        Activity login = launch(LoginActivity.class, null);
        PopupWindow dialog = focus(login);
        // links() has already checked that the first span covers the user agreement text, so index
        // 0 opens that document and index 1 the privacy policy.
        ClickableSpan[] links = links(dialog);
        assertEquals(2, links.length);
        // Tapping a link hides the popup and opens a page; focusing the login screen again brings
        // the agreement back, because it has not been accepted.
        links[0].onClick(dialog.getContentView());
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(text(follow()).contains("用户协议"));

        dialog = focus(login);
        links(dialog)[1].onClick(dialog.getContentView());
        settle();
        assertTrue(text(follow()).contains("隐私政策"));

        dialog = focus(login);
        // Declining finishes the login screen.
        dialog.getContentView().findViewById(R.id.btn_cancel).performClick();
        settle();
        assertTrue(login.isFinishing());
    }

    private static ClickableSpan[] links(PopupWindow dialog) {
        // The cast needs the content text to carry spans; checking the first span's exact text
        // fixes the span order before callers index into the array.
        Spanned content = (Spanned) ((TextView) dialog.getContentView().findViewById(R.id.content_tv)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("《用户协议》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        return links;
    }

    @Test
    public void a03_loginLinksShowTheUserAgreementAndPrivacyPolicyAndBackCloses() {
        // Skips the agreement so the two links on the login screen can be tapped.
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        Activity login = launch(LoginActivity.class, null);
        click(login, R.id.login_tv_register);
        Activity page = follow();
        assertTrue(text(page).contains("用户协议"));
        WebView web = findWebView(page.getWindow().getDecorView());
        // The loaded URL is checked by substring only, so the test does not depend on the host.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("registration-agreement"));
        click(page, R.id.back);
        assertTrue(page.isFinishing());

        click(login, R.id.tv_disclaimer);
        page = follow();
        assertTrue(text(page).contains("隐私政策"));
        assertTrue(shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl().contains("privacy"));
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void a04_loginSavesTheSessionAndOpensTheHomeOfEachRole() {
        // A nurse login lands on the shared MainActivity but shows the nurse workbench fragment,
        // and stores role, type key, phone, user id, token and profile.
        Activity home = login("13800000002", "Nurse@123", false);
        assertTrue(home instanceof MainActivity);
        assertTrue(shown(home) instanceof NurseWorkbenchFragment);
        assertEquals("nurse", pref("role"));
        assertEquals("nurse-id", pref(AppKeys.patternTypeKey));
        assertEquals("13800000002", pref("phone"));
        assertEquals("nurse-1", pref("userid"));
        // The token's value is not fixed by the test, so only its presence is checked.
        assertFalse(pref("token").isEmpty());
        assertTrue(pref(AppKeys.mineInformationKey).contains("陈晓燕"));
        assertEquals("nurse-1", TIMManager.getInstance().getLoginUser());

        // The pharmacist role opens a different home activity altogether.
        assertTrue(login("13800000003", "Pharma@123", false) instanceof MainPharmacistActivity);
        assertEquals("pharmacist", pref("role"));
    }

    @Test
    public void a04_loginChecksItsFieldsAndShowsTheServersRefusal() {
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        LoginActivity.passwordResetDone = true;
        Activity login = launch(LoginActivity.class, null);
        // Each row gives phone, password and the expected toast: empty phone, empty password, a
        // five-character password, a ten-digit phone, then a well-formed login that is refused.
        String[][] cases = {
            {"", "Doctor@123", "手机号不能为空"},
            {"13800000001", "", "密码不能为空"},
            {"13800000001", "12345", "密码长度必须大于6位且前后不能填空格"},
            {"1380000000", "Doctor@123", "手机号码长度不正确"},
            {"13800000001", "Wrong@123", "用户名或密码错误"},
        };
        for (String[] c : cases) {
            type(login, R.id.login_et_phone, c[0]);
            type(login, R.id.login_et_password, c[1]);
            click(login, R.id.login_btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Checked on every round, so any of the five cases starting a screen fails the test.
            assertNull(next());
        }
    }

    @Test
    public void a05_eyeIconShowsAndHidesThePassword() {
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        Activity login = launch(LoginActivity.class, null);
        // The eye icon toggles the input type: the first tap gives plain text, the second brings
        // back the password variation.
        EditText password = login.findViewById(R.id.login_et_password);
        type(login, R.id.login_et_password, "Doctor@123");
        click(login, R.id.login_iv_tips);
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        click(login, R.id.login_iv_tips);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void a13_firstUseGuidesHoldClicksUntilTheyAreFinished() {
        // With the guides due, the workbench shows a two-step guide overlay.
        Activity home = login("13800000001", "Doctor@123", true);
        ViewGroup mask = guideMask(home);
        assertTrue(mask != null);
        // A tap under the overlay starts nothing while the guide is up.
        click(home, R.id.history);
        assertNull(next());
        mask.getChildAt(0).performClick();
        settle();
        // Looked up afresh for the second guide step instead of reusing the first overlay
        // reference.
        mask = guideMask(home);
        mask.getChildAt(0).performClick();
        settle();
        assertNull(guideMask(home));
        assertFalse(SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstWorkKey, true));
        click(home, R.id.history);
        // Once both steps are done, the history button opens the container screen with key 1014.
        assertEquals(1014, next().getIntExtra("container_key", 0));

        click(home, R.id.tab_mine);
        mask = guideMask(home);
        // Clicks a view by its raw resource id; the Mine guide needs a single tap, and until then
        // this click opens nothing.
        click(home, 2131231241);
        assertNull(next());
        mask.getChildAt(0).performClick();
        settle();
        assertNull(guideMask(home));
        assertFalse(SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstMineKey, true));
        click(home, 2131231241);
        assertEquals(2005, next().getIntExtra("container_key", 0));
    }

    @Test
    public void a14_homeTabsSwitchBetweenWorkbenchFollowUpAndMine() {
        // With the guides already done, the workbench is the first visible tab.
        Activity home = login("13800000001", "Doctor@123", false);
        assertTrue(shown(home) instanceof WorkbenchFragment);
        TextView badge = home.findViewById(R.id.tab_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge must hold a positive whole number with no leading zero, such as "3" but not
        // "0" or "03".
        assertTrue(badge.getText().toString().matches("[1-9]\\d*"));
        click(home, R.id.tab_review);
        assertTrue(shown(home) instanceof ReviewSerF);
        assertTrue(home.findViewById(R.id.tab_review).isSelected());
        click(home, R.id.tab_mine);
        assertTrue(shown(home) instanceof MineFragment);
        assertTrue(text(home).contains("李建国"));
        assertTrue(text(home).contains("示例互联网医院 / 内科"));
        click(home, R.id.tab_workbench);
        assertTrue(shown(home) instanceof WorkbenchFragment);
    }
}
