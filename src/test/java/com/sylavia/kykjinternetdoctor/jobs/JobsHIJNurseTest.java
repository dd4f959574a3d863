/*
 * Robolectric tests for the nurse account. login resets the shared flags and logs in as the nurse,
 * tapGuide dismisses the first-use overlay on the workbench, and rows lays the list out tall so
 * that every row is bound before the screen text is read. The tests cover the workbench inquiries,
 * pull-to-refresh, the history link, and the nurse's variants of the Mine tab, help page and
 * profile.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs J01-J02: the nurse's workbench and the nurse's variants of shared screens. */
public class JobsHIJNurseTest extends AppTest {

    private static Activity login(boolean firstUse) {
        // butterknife re-enables clicks by a post that an earlier test may leave unrun
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "intoPrivateIsFirst", false);
        // firstUse is stored under the workbench first-use key: j01 sets it true to get the guide,
        // and j02 sets it false.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), AppKeys.isFirstWorkKey, firstUse);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), AppKeys.isFirstMineKey, false);
        LoginActivity.passwordResetDone = true;
        return logIn("13800000002", "Nurse@123");
    }

    /** Taps the first-use guide overlay on top of the screen. */
    private static void tapGuide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay is expected to be the last child of the decor view, the one drawn on top,
        // and its type is checked by class name.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(top.getClass().getName().contains("MaskView"));
        ((ViewGroup) top).getChildAt(0).performClick();
        settle();
    }

    /** The visible rows of the workbench list, laid out tall enough to hold them all. */
    private static String rows(Activity home) {
        View list = home.findViewById(R.id.lv);
        // An exact height of 6000 pixels lets the list bind all its rows before text reads the
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return text(home);
    }

    @Test
    public void j01_workbenchListsTheNursesOpenInquiriesAfterTheGuide() {
        Activity home = login(true);
        assertTrue(home instanceof MainActivity);
        tapGuide(home);
        assertEquals(false, SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstWorkKey, true));
        String shown = rows(home);
        assertTrue(shown, shown.contains("周婉清") && shown.contains("吴国栋") && !shown.contains("孙浩然"));
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, in place of a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(home.findViewById(R.id.refresh), "mListener");
        pull.onRefresh();
        settle();
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
        click(home, R.id.history);
        // The history tap is checked through the container_key of the next started intent, without
        // opening that screen.
        assertEquals(1014, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("container_key", 0));
    }

    @Test
    public void j02_nurseWordingHelpPageAndProfileRows() {
        Activity home = login(false);
        String shown = rows(home);
        assertTrue(shown, shown.contains("咨询中") && shown.contains("待回复") && !shown.contains("待接诊"));
        click(home, R.id.tab_mine);
        // rl_cf must be hidden on the nurse's Mine tab.
        assertEquals(View.GONE, home.findViewById(R.id.rl_cf).getVisibility());
        click(home, R.id.rl_feedback);
        Activity help = follow();
        // The help page's WebView is the first child of the reload container, and its last loaded
        // URL must be the nurse's help page.
        WebView web = (WebView) ((ViewGroup) help.findViewById(R.id.mo_ywqmodule_btn_reload)).getChildAt(0);
        assertEquals("https://help-feedback.example/instructions-html-nurse/help-feedback.html", shadowOf(web).getLastLoadedUrl());
        click(home, R.id.rl_bg);
        Activity info = follow();
        assertEquals(2005, info.getIntent().getIntExtra("container_key", 0));
        // The nurse's profile screen hides the rl_ca row.
        assertEquals(View.GONE, info.findViewById(R.id.rl_ca).getVisibility());
    }
}
