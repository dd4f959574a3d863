/*
 * Holds the navigation helpers shared by the E-series test classes and the follow-up appointment
 * tests E01-E08. Each test logs in through the login screen, then moves on either by clicking and
 * following the next started activity or by opening ContainerActivity directly under a container
 * key. nextKey reads that key from the pending intent without consuming it, so a test can assert
 * where a click leads before following it. List rows are read by flattening every TextView of a
 * row view into text, and rows are found by what that text contains.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs E01-E08: follow-up appointments, from the workbench as the doctor reaches them. */
public class JobsEReviewTest extends AppTest {

    /** Logs the doctor in through LoginActivity (workbench and chat guides already seen) and returns the home. */
    static Activity login() {
        // Marks the workbench and chat first-use guides as seen; commit writes synchronously, so
        // both values are stored before logIn runs.
        SharedPrefsUtil.getPrefs().edit().putBoolean(AppKeys.isFirstWorkKey, false).putBoolean(AppKeys.chatFirstKey, false).commit();
        Activity home = logIn("13800000001", "Doctor@123");
        // Login must land on MainActivity; any other screen fails here.
        assertTrue(home instanceof MainActivity);
        return home;
    }

    static Activity open(int key, Bundle extras) {
        // A null bundle is replaced by an empty one; a passed bundle is changed in place, gaining
        // "container_key".
        Bundle b = extras == null ? new Bundle() : extras;
        b.putInt("container_key", key);
        return launch(ContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtras(b));
    }

    /** E01 from the workbench's appointment button. */
    private static Activity manager() {
        click(login(), R.id.my_income);
        return follow();
    }

    static int rows(Activity a) {
        // Counts the adapter's items, not the views on screen, so rows beyond the visible area
        // count too.
        return ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount();
    }

    /** The texts of every row of the list lv, one row a line. */
    static String rowText(Activity a) {
        // Each row's view is built from the adapter instead of read from laid-out children, so
        // every row is included; two rows with the single texts A and B give "A \nB \n".
        ListView lv = a.findViewById(R.id.lv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            collect(lv.getAdapter().getView(i, null, lv), sb);
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Flattens one view the same way as a single row of rowText, without the trailing newline.
     */
    static String rowTextOf(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /**
     * Depth-first, so texts follow the layout's child order; Buttons and EditTexts are TextViews
     * and are included too.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Taps row i of a patient list (the row's own click view). */
    private static void tapPatient(Activity a, int i) {
        ListView lv = a.findViewById(R.id.lv);
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.item1_layout).performClick();
        settle();
    }

    /**
     * Returns the first row whose flattened text contains name, so a name that is part of a longer
     * one also matches; with no match it fails listing every row.
     */
    private static int indexOf(Activity a, String name) {
        ListView lv = a.findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(lv.getAdapter().getView(i, null, lv), sb);
            if (sb.toString().contains(name)) return i;
        }
        throw new AssertionError(name + " not listed: " + rowText(a));
    }

    static void tapRow(Activity a, int i) {
        ListView lv = a.findViewById(R.id.lv);
        // Unlike tapPatient, this fires the ListView's item click listener, with position and id
        // both i.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        settle();
    }

    static PopupWindow popup() {
        // The latest popup shown anywhere in the application, taken from the application's shadow,
        // so no view reference is needed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void popupClick(int id) {
        popup().getContentView().findViewById(id).performClick();
        settle();
    }

    static int nextKey() {
        // Peeks, leaving the intent queued for follow(); -1 means nothing was started, and a
        // started intent whose extras lack the key reads 0.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? -1 : next.getExtras().getInt("container_key");
    }

    static String toast() {
        // Text of the latest toast, or null when none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** E04 for a patient of the agreed list (E02 row), from E01. */
    private static Activity visitsOf(Activity mgr, String name) {
        // group on the management screen opens the all-patients list (E02); the named patient's
        // row there opens E04.
        click(mgr, R.id.group);
        Activity all = follow();
        tapPatient(all, indexOf(all, name));
        return follow();
    }

    /** E05 from E04's "add": text, first day of the date wheel, submit. */
    private static void book(Activity visits, String content) {
        // right_tx on E04 opens E05; success is checked by both the toast and the form finishing.
        click(visits, R.id.right_tx);
        Activity tint = follow();
        type(tint, R.id.suit, content);
        click(tint, R.id.rl_date);
        popupClick(R.id.sure);
        click(tint, R.id.btn_submit);
        assertEquals("你已成功设置了提醒信息", toast());
        assertTrue(tint.isFinishing());
    }

    /**
     * Checks the title, at least two rows including both seeded patients and a masked phone, and
     * that the "(n人)" header equals the row count before and after refresh. Each {view id, key}
     * pair then checks that the button starts the screen under that key.
     */
    @Test
    public void e01_workbenchOpensAppointmentManagement() {
        Activity mgr = manager();
        String shown = text(mgr);
        assertTrue(shown, shown.contains("复诊管理"));
        assertTrue(rows(mgr) >= 2);
        String list = rowText(mgr);
        assertTrue(list, list.contains("赵一鸣") && list.contains("钱小梅") && list.contains("139****0001"));
        assertTrue(shown, shown.contains("(" + rows(mgr) + "人)"));
        int listed = rows(mgr);
        click(mgr, R.id.refresh); // reloads the list in place, without repeating rows
        assertEquals(listed, rows(mgr));
        assertTrue(text(mgr).contains("(" + listed + "人)"));
        int[][] buttons = {{R.id.right_tx, 1026}, {R.id.group, 1025}, {R.id.touping, 1027}, {R.id.apply, 1039}};
        for (int[] b : buttons) {
            mgr.findViewById(b[0]).performClick();
            assertEquals(b[1], nextKey());
            // follow() consumes the started intent, so the next button's nextKey sees its own
            // intent instead of this one.
            follow();
        }
    }

    @Test
    public void e02_allPatientsWithAnAgreedRelation() {
        Activity mgr = manager();
        click(mgr, R.id.group);
        Activity all = follow();
        assertTrue(text(all).contains("复诊患者"));
        String list = rowText(all);
        assertTrue(list, list.contains("赵一鸣") && list.contains("钱小梅"));
    }

    /**
     * Searching with the IME search action narrows the list to one row, which opens that patient's
     * visits.
     */
    @Test
    public void e03_searchAppointmentPatients() {
        Activity mgr = manager();
        click(mgr, R.id.touping);
        Activity search = follow();
        EditText box = search.findViewById(R.id.title);
        box.setText("钱小梅");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rows(search));
        assertTrue(rowText(search).contains("钱小梅"));
        tapPatient(search, 0);
        Activity visits = follow();
        assertTrue(text(visits).contains("钱小梅"));
    }

    /**
     * The header shows gender/age/masked phone; the expected visit date is computed at run time
     * with DateUtils.getDateAfter, so the check does not depend on the day it runs.
     */
    @Test
    public void e04_patientsBookedReturnVisits() {
        Activity mgr = manager();
        tapPatient(mgr, indexOf(mgr, "赵一鸣"));
        Activity visits = follow();
        String shown = text(visits);
        assertTrue(shown, shown.contains("预约复诊") && shown.contains("赵一鸣") && shown.contains("男/58/139****0001"));
        assertTrue(rowText(visits), rowText(visits).contains(com.sylavia.kykjinternetdoctor.util.DateUtils.getDateAfter("yyyy-MM-dd", 0, 7) + " 09:00"));
    }

    /**
     * Row count before booking is compared with a freshly opened list afterwards; exactly one more
     * row is expected.
     */
    @Test
    public void e05_bookAReturnVisit() {
        Activity mgr = manager();
        Activity visits = visitsOf(mgr, "赵一鸣");
        int before = rows(visits);
        book(visits, "复查血压 E05");
        Activity again = visitsOf(mgr, "赵一鸣");
        assertEquals(before + 1, rows(again));
    }

    /**
     * Content is checked before the date: with neither set the content toast shows, with content
     * only the date toast, and the form stays open.
     */
    @Test
    public void e05_contentAndDateAreRequired() {
        Activity mgr = manager();
        tapPatient(mgr, indexOf(mgr, "赵一鸣"));
        Activity visits = follow();
        click(visits, R.id.right_tx);
        Activity tint = follow();
        click(tint, R.id.btn_submit);
        assertEquals("请设置提醒内容", toast());
        type(tint, R.id.suit, "只写内容");
        click(tint, R.id.btn_submit);
        assertEquals("请选择复诊日期", toast());
        assertFalse(tint.isFinishing());
    }

    /**
     * Books a visit, opens it from a reopened list, edits it through the menu popup and delivers
     * the edit result to the details screen, which is then finished. After the edit is seen,
     * deleting leaves one row fewer than after booking, the count from before it.
     */
    @Test
    public void e06_detailsEditThenDelete() {
        Activity mgr = manager();
        Activity visits = visitsOf(mgr, "钱小梅");
        book(visits, "复查血糖 E06");
        visits = visitsOf(mgr, "钱小梅");
        int before = rows(visits);
        tapRow(visits, 0); // the new visit is the earliest one
        Activity details = follow();
        String shown = text(details);
        assertTrue(shown, shown.contains("预约复诊详情") && shown.contains("复查血糖 E06") && shown.contains("提前1天"));
        click(details, R.id.right_tx);
        popupClick(R.id.edit_text);
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity edit = follow();
        assertEquals("复查血糖 E06", ((TextView) edit.findViewById(R.id.suit)).getText().toString());
        type(edit, R.id.suit, "复查血糖 改");
        click(edit, R.id.btn_submit);
        assertEquals("你已成功修改了提醒信息", toast());
        shadowOf(details).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
        assertTrue(details.isFinishing());

        visits = visitsOf(mgr, "钱小梅");
        tapRow(visits, 0);
        details = follow();
        assertTrue(text(details).contains("复查血糖 改"));
        click(details, R.id.right_tx);
        popupClick(R.id.delete_text);
        assertEquals("删除成功", toast());
        assertTrue(details.isFinishing());
        assertEquals(before - 1, rows(visitsOf(mgr, "钱小梅")));
    }

    /**
     * right_tx toggles edit mode: its label turns to "完成" and the delete bar shows; a patient with
     * a booked visit is refused with a toast, and toggling again hides the bar.
     */
    @Test
    public void e02_editModeRefusesPatientsWithABookedVisit() {
        Activity mgr = manager();
        click(mgr, R.id.group);
        Activity all = follow();
        click(all, R.id.right_tx);
        assertEquals("完成", ((TextView) all.findViewById(R.id.right_tx)).getText().toString());
        assertEquals(View.VISIBLE, all.findViewById(R.id.delete).getVisibility());
        tapPatient(all, indexOf(all, "赵一鸣"));
        assertEquals("该患者当前有复诊预约，暂不能删除！", toast());
        click(all, R.id.right_tx);
        assertEquals(View.GONE, all.findViewById(R.id.delete).getVisibility());
    }

    /**
     * Opens the confirmation screen directly under key 1030; its bt_sure button must lead to key
     * 1018.
     */
    @Test
    public void e07_confirmPatientInformationLeadsToBooking() {
        login();
        Activity confirm = open(1030, null);
        assertTrue(text(confirm).contains("确认患者信息"));
        click(confirm, R.id.bt_sure);
        assertEquals(1018, nextKey());
        Activity tint = follow();
        assertTrue(text(tint).contains("复诊提醒"));
    }

    /**
     * The patient page (key 3016) gets the same kind of bean the group list passes; fz_apply opens
     * its return-visit list (key 3028), and the unpaid visit's row opens key 1029 showing that
     * visit's text.
     */
    @Test
    public void e08_unpaidReturnVisitFromThePatientsPage() {
        login();
        // The row the patients' group list hands on (ChildVH).
        GroupBean.RelationListVMListBean relation = new Gson().fromJson("{patientId:'pat-2',patientUserRealName:'钱小梅',"
                + "patientUserName:'13900000002',patientGender:'LADY',patientAge:'41'}", GroupBean.RelationListVMListBean.class);
        Bundle b = new Bundle();
        b.putParcelable("bean", relation);
        Activity patient = open(3016, b);
        click(patient, R.id.fz_apply);
        assertEquals(3028, nextKey());
        Activity visits = follow();
        String shown = text(visits);
        assertTrue(shown, shown.contains("复诊提醒") && shown.contains("钱小梅"));
        assertTrue(rowText(visits), rowText(visits).contains("复查糖化血红蛋白"));
        tapRow(visits, indexOf(visits, "复查糖化血红蛋白"));
        assertEquals(1029, nextKey());
        assertTrue(text(follow()).contains("复查糖化血红蛋白"));
    }
}
