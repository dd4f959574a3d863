/*
 * Robolectric tests that drive the follow-up patient screens through the UI and check what they
 * show, which toasts they raise and whether they finish. A test logs in, switches to the follow-up
 * tab, expands a group and opens a member's page, then acts on that page. The tests use helpers
 * that find a visible view by its exact text, climb from it to a clickable row, take the newest
 * popup window, add a patient by hand and read search results. Hand-added patients get a phone
 * number unique to each test, so each such test works on its own new member in the ungrouped
 * group.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.lwyqrc.qrc.QrcCaptureActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs C07-C11, C16, C19, C20: follow-up patients, their home page and its screens, adding them. */
public class JobsCFollowUpTest extends AppTest {

    /**
     * Logs the fixed doctor account in through AppTest and returns the activity shown after login.
     */
    private static Activity login() {
        return logIn("13800000001", "Doctor@123");
    }

    /**
     * The click must start an activity, because follow() returns that newly started screen.
     */
    private static Activity open(Activity a, int id) {
        click(a, id);
        return follow();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, so a
     * search for "血压" never matches "高血压".
     */
    private static View find(View v, String text) {
        // A hidden or gone view ends the search of its whole subtree, so text in collapsed or
        // hidden rows is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the nearest view with this id around the view showing this text, scrolling the follow-up list down to it. */
    private static void clickRow(Activity a, String text, int rowId) {
        // Searches the screen first, then scrolls the recycler list by half its height and
        // searches again, at most 10 times. With a 800 px list that is 400 px per step and 4000 px
        // at most. If the screen has no recyclerView, no scrolling happens and the assertion fails
        // at once.
        View v = find(a.getWindow().getDecorView(), text);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; v == null && list != null && i < 10; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            settle();
            v = find(a.getWindow().getDecorView(), text);
        }
        // On failure, the message includes the screen's whole text to show what was visible
        // instead.
        assertNotNull(text + " not shown:\n" + text(a), v);
        while (v.getId() != rowId && v.findViewById(rowId) == null) v = (View) v.getParent();
        (v.getId() == rowId ? v : v.findViewById(rowId)).performClick();
        // Lets the work queued by the click run before the caller reads the screen.
        settle();
    }

    /**
     * Takes the window added last to the shadow window manager, which is the popup or dialog
     * opened by the latest click.
     */
    private static View popup(Activity a) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** Follow-up tab: expands the group and opens the member with this account. */
    private static Activity followUpPage(Activity home, String group, String account) {
        // The group header toggles the group open, which puts its member rows on screen; the
        // member's cont view then starts the page that follow() returns.
        click(home, R.id.tab_review);
        clickRow(home, group, R.id.header);
        clickRow(home, account, R.id.cont);
        return follow();
    }

    /** E01 "apply" -> add a follow-up patient by hand; returns the next screen's intent. */
    private static Intent addByHand(String name, String phone) {
        // Derives an 18-character card number from a fixed 14-digit prefix and the last four
        // digits of the 11-digit phone. For "13977770008", substring(7) gives "0008", so the card
        // is "110101199001010008". Distinct phones therefore give distinct cards.
        return addByHand(name, phone, "11010119900101" + phone.substring(7));
    }

    private static Intent addByHand(String name, String phone, String card) {
        // Opens the container screen selected by key 1024, whose apply view starts the add form.
        Activity manager = launch(ContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("container_key", 1024));
        Activity add = open(manager, R.id.apply);
        type(add, R.id.tv_name, name);
        type(add, R.id.tv_IDNumber, card);
        // The sex field opens a popup window, and the male option is clicked inside it.
        click(add, R.id.rl_sex);
        popup(add).findViewById(R.id.tv_male).performClick();
        type(add, R.id.tv_age, "36");
        type(add, R.id.tv_PhoneNumber, phone);
        click(add, R.id.confirm);
        // A null intent means the form started nothing, so the latest toast, which carries the
        // form's error, becomes the assertion message.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** Follow-up search: the result rows' text, or the no-result text. */
    private static String searchFollowUp(Activity home, String keyword) {
        // The search view sits on the follow-up tab, so callers must have selected that tab on
        // home first.
        Activity search = open(home, R.id.touping);
        type(search, R.id.title, keyword);
        click(search, R.id.right_tx);
        return rows(search);
    }

    private static String rows(Activity search) {
        // When the no-data layout is visible, only its message view is read, so a search that
        // finds nothing returns one line such as "没找到患者\n".
        View lv = search.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE
                ? search.findViewById(R.id.tv_start) : search.findViewById(R.id.lv);
        StringBuilder sb = new StringBuilder();
        collect(lv, sb);
        return sb.toString();
    }

    /**
     * Appends the text of each visible TextView in depth-first order, one per line, so the rows'
     * texts read top to bottom.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    @Test
    public void c07_followUpHomeShowsProfileGroupAndRemark() {
        String shown = text(followUpPage(login(), "高血压", "13900000001"));
        // The page must show the header, the member's name, the sex prefix and the masked phone,
        // followed by the group and the remark.
        assertTrue(shown, shown.contains("复诊患者") && shown.contains("赵一鸣"));
        assertTrue(shown, shown.contains("男/") && shown.contains("139****0001"));
        assertTrue(shown, shown.contains("高血压") && shown.contains("血压控制一般"));
    }

    @Test
    public void c08_endingTheRelationRemovesThePatient() {
        Activity home = login();
        // A fresh patient is added so that ending the relation removes no seeded member;
        // hand-added patients land in the ungrouped group.
        addByHand("解除测试", "13977770008");
        Activity page = followUpPage(home, "未分组患者", "13977770008");
        // The right title button asks for confirmation in a popup before the relation ends.
        click(page, R.id.right_tx);
        popup(page).findViewById(R.id.confirm).performClick();
        settle();
        assertEquals("解除复诊成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // Once the relation has ended, the search finds nothing, which proves the patient left the
        // follow-up list.
        assertEquals("没找到患者\n", searchFollowUp(home, "13977770008"));
    }

    @Test
    public void c09_patientIsPutIntoAGroup() {
        Activity home = login();
        addByHand("分组测试", "13977770009");
        Activity page = followUpPage(home, "未分组患者", "13977770009");
        // A new patient's page shows no group name yet.
        assertFalse(text(page), text(page).contains("高血压"));
        Activity groups = open(page, R.id.group_set);
        assertTrue(text(groups), text(groups).contains("所在分组"));
        clickRow(groups, "高血压", R.id.rl_group);
        click(groups, R.id.right_tv);
        assertTrue(groups.isFinishing());
        // Relaunching with the page's own intent reloads the page, so the group name must come
        // from the stored data and not from the stale page.
        Activity again = launch(ContainerActivity.class, page.getIntent());
        assertTrue(text(again), text(again).contains("高血压"));
    }

    @Test
    public void c09_aGroupNamedWithPartOfThePatientsGroupStartsUnticked() {
        Activity home = login();
        click(home, R.id.tab_review);
        // Creates a group whose name is part of an existing group name; because find matches exact
        // text, the row found below is this new group.
        JobsCGroupsTest.createGroup(open(home, R.id.group_manage), "血压");
        Activity groups = open(followUpPage(home, "高血压", "13900000001"), R.id.group_set);
        View row = find(groups.getWindow().getDecorView(), "血压");
        while (row.findViewById(R.id.iv_selected) == null) row = (View) row.getParent();
        // The tick stays hidden, so membership is decided by the whole group name and not by a
        // substring.
        assertEquals(View.GONE, row.findViewById(R.id.iv_selected).getVisibility());
    }

    @Test
    public void c10_remarkIsSavedAndShown() {
        Activity home = login();
        addByHand("备注测试", "13977770010");
        Activity page = followUpPage(home, "未分组患者", "13977770010");
        Activity remark = open(page, R.id.remark_layout);
        // A remark made only of spaces is rejected, and the screen stays open.
        type(remark, R.id.input_et, "  ");
        click(remark, R.id.btn_save);
        assertEquals("请输入患者备注信息", ShadowToast.getTextOfLatestToast());
        assertFalse(remark.isFinishing());
        type(remark, R.id.input_et, "按时测血压");
        click(remark, R.id.btn_save);
        assertEquals("备注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isFinishing());
        Activity again = launch(ContainerActivity.class, page.getIntent());
        assertTrue(text(again), text(again).contains("按时测血压"));
    }

    @Test
    public void c11_inquiryRecordsOfThePatient() {
        Activity page = followUpPage(login(), "高血压", "13900000001");
        // The inquiry records screen lists this patient's records with their diagnosis.
        String shown = text(open(page, R.id.inquiry_records));
        assertTrue(shown, shown.contains("网络病历") && shown.contains("原发性高血压"));
    }

    @Test
    public void c16_searchFindsFollowUpPatientsOnceAndOpensTheirPage() {
        Activity home = login();
        click(home, R.id.tab_review);
        Activity search = open(home, R.id.touping);
        // This keyword is a prefix shared by two seeded phone numbers, so both members should be
        // listed.
        type(search, R.id.title, "1390000000");
        click(search, R.id.right_tx);
        String shown = rows(search);
        assertTrue(shown, shown.contains("岁/139****0001\n13900000001") && shown.contains("岁/139****0002\n13900000002"));
        // The first and last positions of the number coincide only if the member is listed once.
        assertEquals(shown, shown.indexOf("13900000001"), shown.lastIndexOf("13900000001"));
        clickRow(search, "13900000001", R.id.layout_member);
        Activity page = follow();
        assertTrue(text(page), text(page).contains("复诊患者") && text(page).contains("赵一鸣"));
        // The same search screen stays usable for a second query after a page was opened from it.
        type(search, R.id.title, "无此人");
        click(search, R.id.right_tx);
        assertEquals("没找到患者\n", rows(search));
    }

    @Test
    public void c19_scanningAPatientCodeAddsThePatient() {
        Activity home = login();
        click(home, R.id.tab_review);
        // Camera permission is granted first, so the click starts the scanner instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.right_tx);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QrcCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Hands the scanner's JSON result (name and id) back to home, which then starts the add
        // screen that follow() returns.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "{\"patientName\":\"吴国栋\",\"id\":\"pat-5\"}"));
        settle();
        Activity add = follow();
        String shown = text(add);
        assertTrue(shown, shown.contains("吴国栋") && shown.contains("139****0005"));
        click(add, R.id.inquiry_record);
        // The inquiry view passes the id read from the code as patientId.
        assertEquals("pat-5", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("patientId"));
        click(add, R.id.agreed);
        assertTrue(add.isFinishing());
        // After agreeing, the scanned patient can be found by name in the follow-up search.
        assertTrue(searchFollowUp(home, "吴国栋").contains("13900000005"));
    }

    @Test
    public void c20_addingByHandRelatesThePatientAndOpensTheAppointment() {
        Activity home = login();
        Intent next = addByHand("新增复诊", "13977770020");
        // After a successful hand add, the next screen is container key 1018 and carries the new
        // patient's id.
        assertEquals(1018, next.getIntExtra("container_key", 0));
        assertNotNull(next.getStringExtra("patientId"));
        click(home, R.id.tab_review);
        assertTrue(searchFollowUp(home, "13977770020").contains("男/36岁/139****0020"));
        // A 15-digit card holds no century: the age typed is what the patient gets.
        addByHand("旧证复诊", "13977770021", "110101900101021");
        // The listing must show the typed age of 36 even though this card holds a birth date.
        assertTrue(searchFollowUp(home, "13977770021").contains("男/36岁/139****0021"));
    }

    @Test
    public void c20_formChecksAndScanFillsAndLocksIt() {
        // Only the side effects of logging in are needed; the returned activity is not used.
        login();
        Activity add = launch(ContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("container_key", 1039));
        // On an empty form the name is checked first, so the name toast appears before any other.
        click(add, R.id.confirm);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_name, "甲");
        // A three-digit card number fails the card check once a name is present.
        type(add, R.id.tv_IDNumber, "123");
        click(add, R.id.confirm);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.scan_qrc);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Scanned text that is not patient JSON raises a toast and leaves the form as it is.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "hello"));
        settle();
        assertEquals("不是患者二维码", ShadowToast.getTextOfLatestToast());
        click(add, R.id.scan_qrc);
        scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The content starts with a byte order mark, and the form must still parse it and fill its
        // fields.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent",
                "\uFEFF{\"patientName\":\"孙浩然\",\"id\":\"pat-3\",\"gender\":\"MAN\",\"age\":\"34\","
                        + "\"identityCard\":\"110101199202201217\",\"phone\":\"13900000003\"}"));
        settle();
        assertEquals("孙浩然", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("男", ((TextView) add.findViewById(R.id.tv_sex)).getText().toString());
        // A phone number taken from a scan locks the phone field against edits.
        assertFalse(add.findViewById(R.id.tv_PhoneNumber).isEnabled());
    }
}
