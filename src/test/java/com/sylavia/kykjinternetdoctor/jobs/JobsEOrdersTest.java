/*
 * Exercises the inspection request, outpatient registration and revisit reminder screens that the
 * doctor reaches from a running consultation's chat and from a patient's page. Each navigation
 * step is checked by reading the container key of the next started activity with nextKey before
 * following it, and results of picker or edit screens are handed back by hand with receiveResult.
 * RecyclerView lists are measured and laid out at 1080 by 4000 pixels so their rows exist as
 * children before rows are matched by their text. Login, the row-text helpers and popup lookup
 * come from JobsEReviewTest.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static com.sylavia.kykjinternetdoctor.jobs.JobsEReviewTest.login;
import static com.sylavia.kykjinternetdoctor.jobs.JobsEReviewTest.nextKey;
import static com.sylavia.kykjinternetdoctor.jobs.JobsEReviewTest.popup;
import static com.sylavia.kykjinternetdoctor.jobs.JobsEReviewTest.rowText;
import static com.sylavia.kykjinternetdoctor.jobs.JobsEReviewTest.rowTextOf;
import static com.sylavia.kykjinternetdoctor.jobs.JobsEReviewTest.rows;
import static com.sylavia.kykjinternetdoctor.jobs.JobsEReviewTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.InquiryRacyAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs E09-E14: inspections, outpatient registrations and revisit reminders, from the chat and the patient page. */
public class JobsEOrdersTest extends AppTest {

    /**
     * Depth-first search returning the first view in the tree, v included, that is an instance of
     * cls, or null when none is; callers use the result directly, so a missing view surfaces as a
     * NullPointerException.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Logs in and opens the chat of the patient's running consultation from the workbench list. */
    private static Activity chat(String name) {
        // Takes the first RecyclerView on the home screen and checks it holds the consultation
        // adapter, so a different list found first fails here and not in the row scan.
        Activity home = login();
        RecyclerView rv = find(home.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(rv.getAdapter() instanceof InquiryRacyAdapter);
        // Robolectric performs no layout on its own here; without this explicit measure and layout
        // the RecyclerView has no child rows to scan.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row matches when its text contains the name followed by a space (rowTextOf ends
            // each text with one) and the in-consultation status, so a consultation in another
            // state is skipped.
            if (rowTextOf(rv.getChildAt(i)).contains(name + " ") && rowTextOf(rv.getChildAt(i)).contains("问诊中")) {
                rv.getChildAt(i).findViewById(R.id.rl).performClick();
                settle();
                return follow();
            }
        }
        throw new AssertionError("no running consultation of " + name);
    }

    /** E11 from E09's "add": ticks the named items and saves; hands the result back to E09. */
    private static void pickItems(Activity inspect, String... names) {
        // The add button must start the picker under key 1019; its intent is peeked, leaving it
        // for follow(), and kept so the picker's result can later be delivered against it.
        click(inspect, R.id.add);
        assertEquals(1019, nextKey());
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity pick = follow();
        ListView lv = pick.findViewById(R.id.lv);
        for (String name : names) {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                View row = lv.getAdapter().getView(i, null, lv);
                // Rows whose text starts with the name plus a space get their tvAction view
                // clicked; a row that only mentions the name further on is not ticked.
                if (rowTextOf(row).startsWith(name + " ")) row.findViewById(R.id.tvAction).performClick();
            }
        }
        // right_tx saves the picks as the picker's result, which is passed to the inspection
        // screen by hand with receiveResult and then settled so the list shows the items.
        click(pick, R.id.right_tx);
        shadowOf(inspect).receiveResult(picker, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        settle();
    }

    /**
     * Creates an inspection request from the chat (key 1020); a second visit to the chat opens its
     * details (key 1021) instead, and editing from there reopens the form (key 1020) on the stored
     * request while the details close.
     */
    @Test
    public void e09_e10_requestAnInspectionThenViewAndEditIt() {
        Activity chat = chat("钱小梅");
        click(chat, R.id.tv_addcheckapply);
        assertEquals(1020, nextKey());
        Activity inspect = follow();
        assertTrue(text(inspect).contains("检验检查"));
        pickItems(inspect, "血常规", "肝功能");
        // rowText ends each text with a space and each row with a newline, hence the "item \n"
        // shape of the expected string.
        assertEquals("血常规 \n肝功能 \n", rowText(inspect));
        type(inspect, R.id.suit, "乏力一周");
        type(inspect, R.id.result, "疲劳待查");
        type(inspect, R.id.remark, "空腹");
        click(inspect, R.id.submit);
        assertTrue(inspect.isFinishing());

        // E10: the chat now opens the created request instead of a new one.
        chat = chat("钱小梅");
        click(chat, R.id.tv_addcheckapply);
        assertEquals(1021, nextKey());
        Activity details = follow();
        String shown = text(details);
        assertTrue(shown, shown.contains("检验检查单详情") && shown.contains("钱小梅") && shown.contains("疲劳待查") && shown.contains("空腹"));
        assertEquals("血常规 \n肝功能 \n", rowText(details));

        // "edit" opens E09 on the same request, loaded from the server.
        click(details, R.id.right_tx);
        assertEquals(1020, nextKey());
        assertTrue(details.isFinishing());
        Activity edit = follow();
        assertEquals("乏力一周", ((android.widget.TextView) edit.findViewById(R.id.suit)).getText().toString());
        type(edit, R.id.result, "贫血待查");
        click(edit, R.id.submit);
        assertTrue(edit.isFinishing());
        chat = chat("钱小梅");
        click(chat, R.id.tv_addcheckapply);
        assertTrue(text(follow()).contains("贫血待查"));
    }

    /**
     * Submission checks the complaint, then the diagnosis, then the item list, one toast at a time
     * in that order; the half-filled form is closed and the next request for the same patient must
     * show the typed text again.
     */
    @Test
    public void e09_requiredFieldsAndDraftKeptPerPatient() {
        Activity chat = chat("周婉清");
        click(chat, R.id.tv_addcheckapply);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The form is built with a controller instead of follow() so the test can take it through
        // pause, stop and destroy itself after pressing back.
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, open).setup();
        settle();
        Activity inspect = screen.get();
        click(inspect, R.id.submit);
        assertEquals("请填写患者主诉", toast());
        type(inspect, R.id.suit, "胃痛");
        click(inspect, R.id.submit);
        assertEquals("请填写医生诊断结果", toast());
        type(inspect, R.id.result, "慢性胃炎");
        click(inspect, R.id.submit);
        assertEquals("请添加项目", toast());
        assertFalse(inspect.isFinishing());
        click(inspect, R.id.back);
        screen.pause().stop().destroy();
        // The draft kept under the patient comes back on the next request for the same patient.
        click(chat, R.id.tv_addcheckapply);
        Activity again = follow();
        assertEquals("胃痛", ((android.widget.TextView) again.findViewById(R.id.suit)).getText().toString());
        assertEquals("慢性胃炎", ((android.widget.TextView) again.findViewById(R.id.result)).getText().toString());
    }

    /**
     * The picker starts with four rows; the IME search action narrows them to one, and ticking it
     * labels the row as added. Saving returns RESULT_OK with two JSON arrays, the picked ids under
     * "result" and their names under "resultTxt".
     */
    @Test
    public void e11_searchAndPickInspectionItems() {
        Activity chat = chat("周婉清");
        click(chat, R.id.tv_addcheckapply);
        Activity inspect = follow();
        click(inspect, R.id.add);
        Activity pick = follow();
        assertEquals(4, rows(pick));
        EditText box = pick.findViewById(R.id.title);
        box.setText("胸部");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rows(pick));
        ListView lv = pick.findViewById(R.id.lv);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvAction).performClick();
        // The row view is rebuilt from the adapter after the click, so the added label comes from
        // the adapter's data and not from the clicked view.
        assertTrue(rowTextOf(lv.getAdapter().getView(0, null, lv)).contains("已添加"));
        click(pick, R.id.right_tx);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("[\"ins-4\"]", shadowOf(pick).getResultIntent().getStringExtra("result"));
        assertEquals("[\"胸部X线\"]", shadowOf(pick).getResultIntent().getStringExtra("resultTxt"));
    }

    /**
     * In a plain consultation's chat the return-visit button only toasts and starts nothing
     * (nextKey -1), while the follow-up button opens the registration form (key 1022) with seven
     * day rows. Submission checks the date first and the campus second; after booking, the chat
     * holds a card that opens the registration details (key 1032).
     */
    @Test
    public void e12_e13_bookAnOutpatientRegistrationThenViewIt() {
        Activity chat = chat("钱小梅");
        // A plain consultation's chat books no return visit (E05 opens only from return-visit orders).
        click(chat, R.id.tv_addVisit);
        assertEquals("该功能尚未开放", toast());
        assertEquals(-1, nextKey());
        click(chat, R.id.tv_addFollowupReminder);
        assertEquals(1022, nextKey());
        Activity reg = follow();
        assertTrue(text(reg).contains("门诊挂号"));
        assertEquals(7, rows(reg));
        click(reg, R.id.submit);
        assertEquals("请选择就诊日期", toast());
        ListView lv = reg.findViewById(R.id.lv);
        // Picks the afternoon slot of the third day row, index 2.
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.afternoon).performClick();
        click(reg, R.id.submit);
        assertEquals("请选择就诊院区", toast());
        // back_one brings up the campus choice as a popup with two entries, and index 1 is picked;
        // the chosen campus name must then show on the form.
        click(reg, R.id.back_one);
        ListView campuses = find(popup().getContentView(), ListView.class);
        assertEquals(2, campuses.getAdapter().getCount());
        campuses.performItemClick(campuses.getAdapter().getView(1, null, campuses), 1, 1);
        settle();
        assertTrue(text(reg).contains("东院区"));
        click(reg, R.id.submit);
        assertEquals("发送成功!", toast());
        assertTrue(reg.isFinishing());

        // E13: the registration card the chat shows opens the registration's details.
        ListView messages = chat.findViewById(R.id.message_list);
        View card = null;
        // Keeps the last message row whose text contains the card title, so with several such
        // cards the one listed last is used; its layout_details view gets the click.
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            View row = messages.getAdapter().getView(i, null, messages);
            if (rowTextOf(row).contains("门诊挂号单")) card = row;
        }
        assertTrue(text(chat), card != null);
        card.findViewById(R.id.layout_details).performClick();
        settle();
        assertEquals(1032, nextKey());
        Activity details = follow();
        String shown = text(details);
        assertTrue(shown, shown.contains("门诊挂号详情") && shown.contains("钱小梅") && shown.contains("东院区") && shown.contains("下午"));
    }

    /**
     * A slot is picked, then next_one and back_one are pressed (back_one also brings up the campus
     * popup, as above); with the campus chosen, submission still asks for a date and the form
     * stays open.
     */
    @Test
    public void e12_aSlotOfTheWeekLeftIsNotBooked() {
        Activity chat = chat("钱小梅");
        click(chat, R.id.tv_addFollowupReminder);
        Activity reg = follow();
        ListView lv = reg.findViewById(R.id.lv);
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.afternoon).performClick();
        click(reg, R.id.next_one);
        click(reg, R.id.back_one);
        ListView campuses = find(popup().getContentView(), ListView.class);
        campuses.performItemClick(campuses.getAdapter().getView(1, null, campuses), 1, 1);
        settle();
        click(reg, R.id.submit);
        assertEquals("请选择就诊日期", toast());
        assertFalse(reg.isFinishing());
    }

    /** E14's list, from the patient page (C07) of 赵一鸣. */
    private static Activity reminders() {
        // Gson's fromJson reads leniently, so unquoted keys and single quotes are accepted; the
        // row is passed under "bean" to the patient page at key 3016, whose yy_remind button must
        // lead to key 3020.
        GroupBean.RelationListVMListBean relation = new Gson().fromJson("{patientId:'pat-1',patientUserRealName:'赵一鸣',"
                + "patientUserName:'13900000001',patientGender:'MAN',patientAge:'58'}", GroupBean.RelationListVMListBean.class);
        Bundle b = new Bundle();
        b.putParcelable("bean", relation);
        Activity patient = JobsEReviewTest.open(3016, b);
        click(patient, R.id.yy_remind);
        assertEquals(3020, nextKey());
        return follow();
    }

    /** Taps the reminder row whose text contains the given words. */
    private static void tapReminder(Activity list, String words) {
        RecyclerView rv = list.findViewById(R.id.rv);
        // Same explicit measure and layout as chat(), so the reminder RecyclerView has child rows;
        // a match is clicked on its rl_group view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rowTextOf(rv.getChildAt(i)).contains(words)) {
                rv.getChildAt(i).findViewById(R.id.rl_group).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError(words + " not listed: " + text(list));
    }

    /**
     * A reminder opens its details (key 3022); the edit entry of the menu popup opens the edit
     * screen prefilled with the text and the linked prescription number. Saving toasts success,
     * the details screen is checked as finished once the result is delivered to it, and a reopened
     * list shows the new text.
     */
    @Test
    public void e14_revisitReminderDetailsAndEdit() {
        login();
        Activity list = reminders();
        String shown = text(list);
        assertTrue(shown, shown.contains("续方提醒") && shown.contains("赵一鸣") && shown.contains("记得测量血压后再来续方"));
        tapReminder(list, "记得测量血压后再来续方");
        assertEquals(3022, nextKey());
        Activity detail = follow();
        shown = text(detail);
        assertTrue(shown, shown.contains("用药提醒详情") && shown.contains("日程发生时") && shown.contains("自己 、赵一鸣"));
        click(detail, R.id.right);
        JobsEReviewTest.popupClick(R.id.tv_edit);
        // Peeked before follow() so the edit screen's result can be delivered against the intent
        // that started it.
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity edit = follow();
        assertEquals("记得测量血压后再来续方", ((TextView) edit.findViewById(R.id.suit)).getText().toString());
        assertEquals("CF000000000004", ((TextView) edit.findViewById(R.id.select_date)).getText().toString());
        type(edit, R.id.suit, "测量血压后再来续方");
        click(edit, R.id.btn_submit);
        assertEquals("你已成功更新了提醒信息", toast());
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
        assertTrue(detail.isFinishing());
        assertTrue(text(reminders()).contains("测量血压后再来续方"));
    }

    /**
     * The new-reminder form (key 3025) is built with a controller so it can be paused and resumed
     * after the prescription is chosen; the linked number is read only after that resume and must
     * start with "NO.CF". Content and date are then checked in that order, the reminder saved, and
     * finally deleted from its details menu.
     */
    @Test
    public void e14_newReminderNeedsTextAndDateThenDelete() {
        login();
        Activity list = reminders();
        click(list, R.id.rl_btn);
        assertEquals(3025, nextKey());
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle();
        Activity create = screen.get();
        // The linked prescription: the patient's prescriptions (3026), one of them (3027), "use it".
        click(create, R.id.rl_date);
        assertEquals(3026, nextKey());
        Activity records = follow();
        android.widget.AbsListView grid = find(records.getWindow().getDecorView(), android.widget.GridView.class);
        // Clicks the first tile's custom_frame_layout in the prescriptions grid, which must open
        // key 3027; that screen's tv_signature then makes the choice.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.custom_frame_layout).performClick();
        settle();
        assertEquals(3027, nextKey());
        click(follow(), R.id.tv_signature);
        screen.pause().resume();
        settle();
        String linked = ((TextView) create.findViewById(R.id.select_date)).getText().toString();
        assertTrue(linked, linked.startsWith("NO.CF"));
        click(create, R.id.btn_submit);
        assertEquals("请设置提醒内容", toast());
        type(create, R.id.suit, "E14 新提醒");
        click(create, R.id.btn_submit);
        assertEquals("请选择复诊日期", toast());
        click(create, R.id.rl_review_time);
        // Confirms the date popup without turning its wheel, which is enough for the date check to
        // pass.
        JobsEReviewTest.popupClick(R.id.sure);
        click(create, R.id.btn_submit);
        assertEquals("你已成功设置了提醒信息", toast());
        assertTrue(create.isFinishing());

        // The list is reopened through the patient page to find the new reminder; after deletion a
        // list opened again must no longer show it.
        list = reminders();
        tapReminder(list, "E14 新提醒");
        Activity detail = follow();
        click(detail, R.id.right);
        JobsEReviewTest.popupClick(R.id.tv_delete);
        assertEquals("删除成功", toast());
        assertTrue(detail.isFinishing());
        assertFalse(text(reminders()).contains("E14 新提醒"));
    }
}
