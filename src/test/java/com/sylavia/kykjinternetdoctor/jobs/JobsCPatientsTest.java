/*
 * Drives the doctor app's patient screens under Robolectric: it logs in as a test doctor, opens
 * the mine tab, closes the first-use guide and then walks from screen to screen by following each
 * activity the app starts. The helpers nest: login, open and row each return the activity that
 * follow() picks up, so a chain such as row(row(myPatients(), ...), ...) reaches deeper screens
 * one click at a time. Each test reads a screen's visible text with text() and checks it for the
 * list, the search, the profile, the health information, the electronic record page and an
 * outpatient record.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Jobs C01-C06: my patients, their search, profile, medical information, hospital record, outpatient record. */
public class JobsCPatientsTest extends AppTest {

    /**
     * Logs in with the fixed test doctor account and returns the home activity that the login
     * leads to.
     */
    private static Activity login() {
        return logIn("13800000001", "Doctor@123");
    }

    private static Activity open(Activity a, int id) {
        // Only works for clicks that start a new activity, because follow() returns the activity
        // the click started.
        click(a, id);
        return follow();
    }

    private static Activity row(Activity a, int listId, int position) {
        ListView lv = a.findViewById(listId);
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // reuse, and the row's id comes from the list itself; settle() then lets posted work
        // finish before follow() looks for the started activity.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getItemIdAtPosition(position));
        settle();
        return follow();
    }

    /** Mine tab -> my patients. */
    private static Activity myPatients() {
        Activity home = login();
        click(home, R.id.tab_mine);
        // Must come after the tab click, since the guide overlay is expected to be on top at that
        // point; dismissGuide fails the test if it is not.
        dismissGuide(home);
        return open(home, R.id.rl_my_patient);
    }

    @Test
    public void c01_myPatientsListsTheDoctorsPatients() {
        String shown = text(myPatients());
        assertTrue(shown, shown.contains("我的患者"));
        // The list must show the phone number masked and the date the patient was added.
        assertTrue(shown, shown.contains("赵一鸣") && shown.contains("139****0001") && shown.contains("2025-08-01"));
        assertTrue(shown, shown.contains("钱小梅") && shown.contains("女/"));
    }

    @Test
    public void c02_searchFindsByNameAndOpensTheProfile() {
        Activity search = open(myPatients(), R.id.rightImg);
        // The results are shown in the same activity, so text(search) is read again after the
        // search click rather than after a follow().
        type(search, R.id.title, "赵");
        click(search, R.id.right_tx);
        String shown = text(search);
        assertTrue(shown, shown.contains("赵一鸣"));
        // The second patient must be filtered out by the one-character name search.
        assertFalse(shown, shown.contains("钱小梅"));
        String profile = text(row(search, R.id.lv, 0));
        assertTrue(profile, profile.contains("赵一鸣") && profile.contains("男/"));
    }

    @Test
    public void c02_emptyKeywordSendsNothingAndUnknownNameShowsBlankPage() {
        Activity search = open(myPatients(), R.id.rightImg);
        // Searching with an empty field must leave the list with no adapter at all, meaning no
        // request was made and no result list was built.
        click(search, R.id.right_tx);
        assertNull(((ListView) search.findViewById(R.id.lv)).getAdapter());
        type(search, R.id.title, "无此人");
        click(search, R.id.right_tx);
        // An unknown name must make the view with this resource id visible and set an adapter that
        // is empty, which tells a finished search with no hits apart from no search at all.
        assertEquals(View.VISIBLE, search.findViewById(2131230796).getVisibility());
        assertEquals(0, ((ListView) search.findViewById(R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void c03_profileShowsPatientAndInquiryRecords() {
        String shown = text(row(myPatients(), R.id.lv, 0));
        assertTrue(shown, shown.contains("患者资料") && shown.contains("赵一鸣"));
        assertTrue(shown, shown.contains("男/") && shown.contains("139****0001"));
        assertTrue(shown, shown.contains("原发性高血压"));
    }

    @Test
    public void c04_medicalInformationShowsHistories() {
        Activity info = open(row(myPatients(), R.id.lv, 0), R.id.rl_add);
        String shown = text(info);
        assertTrue(shown, shown.contains("健康信息") && shown.contains("赵一鸣"));
        assertTrue(shown, shown.contains("高血压") && shown.contains("青霉素") && shown.contains("父亲高血压") && shown.contains("吸烟"));
    }

    @Test
    public void c05_hospitalRecordLoadsTheHospitalPageWithTheCard() {
        Activity emr = open(row(myPatients(), R.id.lv, 0), R.id.rl_seek);
        assertTrue(text(emr), text(emr).contains("电子病历"));
        WebView web = findWebView(emr.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://medical-records-demohosp.records.example", shadow.getLastLoadedUrl());
        // Robolectric does not run the page's WebViewClient on its own, so onPageFinished is
        // called by hand to make the screen run its script; that script must carry the patient's
        // medical card key and value.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("'medical_card','MC0000000101'"));
    }

    @Test
    public void c06_outpatientRecordShowsTheVisit() {
        // The first row of the patient list opens the profile, and the first row of the profile's
        // list opens one outpatient record.
        Activity record = row(row(myPatients(), R.id.lv, 0), R.id.lv, 0);
        String shown = text(record);
        assertTrue(shown, shown.contains("病历详情"));
        assertTrue(shown, shown.contains("头晕一周") && shown.contains("原发性高血压") && shown.contains("低盐饮食，监测血压"));
        assertTrue(shown, shown.contains("赵一鸣"));
        // 钱小梅's oldest record has a prescription and an inspection
        Activity profile = row(myPatients(), R.id.lv, 1);
        // count - 1 picks the last row of the second patient's record list, which the test expects
        // to be that patient's oldest record.
        shown = text(row(profile, R.id.lv, ((ListView) profile.findViewById(R.id.lv)).getCount() - 1));
        assertTrue(shown, shown.contains("钱小梅") && shown.contains("血糖控制复诊"));
    }

    /** Closes a first-use guide overlay with the back key, as a user may. */
    private static void dismissGuide(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The last child of the decor view is the top-most view in the window, where the guide
        // overlay is expected to sit.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(top.getClass().getName(), top.getClass().getName().endsWith("MaskView"));
        // A down event and then an up event are sent, the same pair a real back-key press sends.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static WebView findWebView(View v) {
        // Searches depth-first and returns the first WebView it finds, or null if the tree has
        // none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
