/*
 * Robolectric tests for the follow-up service home, group management, choosing group members,
 * patient applications and group messages, all driven through the UI after a login that also
 * selects the follow-up tab. Found rows are clicked by climbing from a view with exact text to the
 * nearest view with a given id, and popups are taken as the newest window. When a chooser is
 * launched, its result code and intent are handed back to the opener by hand with receiveResult.
 * createGroup has package access and is also used by the follow-up test class.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs C12-C15, C17, C18: the follow-up service home, groups, choosing patients, applications. */
public class JobsCGroupsTest extends AppTest {

    /**
     * Besides logging in, this switches home to the follow-up tab, so every test here starts on
     * that tab.
     */
    private static Activity login() {
        Activity home = logIn("13800000001", "Doctor@123");
        click(home, R.id.tab_review);
        return home;
    }

    private static Activity open(Activity a, int id) {
        click(a, id);
        return follow();
    }

    /**
     * Exact, visible-only text match in depth-first order; hidden subtrees are skipped.
     */
    private static View find(View v, String text) {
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

    /** Clicks the nearest view with this id around the view showing this text. */
    private static void clickRow(View root, String text, int rowId) {
        // Unlike the scrolling version in the follow-up tests, this never scrolls, so the text
        // must already be on screen.
        View v = find(root, text);
        assertNotNull(text + " not shown", v);
        while (v.getId() != rowId && v.findViewById(rowId) == null) v = (View) v.getParent();
        (v.getId() == rowId ? v : v.findViewById(rowId)).performClick();
        settle();
    }

    /**
     * Searches the whole window of the activity.
     */
    private static void clickRow(Activity a, String text, int rowId) {
        clickRow(a.getWindow().getDecorView(), text, rowId);
    }

    /**
     * The newest window in the shadow window manager is the popup opened by the latest click.
     */
    private static View popup(Activity a) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** Group management -> "+添加组" -> name -> confirm; returns the group editor. */
    static Activity createGroup(Activity manage, String name) {
        // The right title button opens a dialog; the name goes into its remark field, and
        // confirming starts the group editor that follow() returns.
        click(manage, R.id.right_tx);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.remark)).setText(name);
        dialog.findViewById(R.id.dialog_sure).performClick();
        settle();
        return follow();
    }

    @Test
    public void c12_followUpHomeShowsGroupsMembersAndPendingApplications() {
        Activity home = login();
        String shown = text(home);
        assertTrue(shown, shown.contains("复诊服务") && shown.contains("未分组患者") && shown.contains("高血压"));
        // Clicking the header twice expands the group, which shows its member, and then collapses
        // it, which hides the member.
        clickRow(home, "高血压", R.id.header);
        assertTrue(text(home), text(home).contains("13900000001"));
        clickRow(home, "高血压", R.id.header);
        assertFalse(text(home), text(home).contains("13900000001"));
        // Group management is the container screen with key 2014.
        assertEquals(2014, open(home, R.id.group_manage).getIntent().getIntExtra("container_key", 0));
    }

    @Test
    public void c13_groupIsCreatedAndOpensTheEditor() {
        Activity manage = open(login(), R.id.group_manage);
        assertTrue(text(manage), text(manage).contains("未分组患者") && text(manage).contains("高血压"));
        click(manage, R.id.right_tx);
        // Confirming with an empty name only raises a toast, so the dialog is still open and is
        // cancelled before the real creation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals("请先填写分组名", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        Activity editor = createGroup(manage, "新建分组");
        // A newly created group opens its editor with key "create".
        assertEquals("create", editor.getIntent().getStringExtra("key"));
        assertTrue(text(editor), text(editor).contains("添加分组") && text(editor).contains("新建分组"));
        // The ungrouped default group refuses edits with a toast.
        clickRow(manage, "未分组患者", R.id.item_layout);
        assertEquals("默认分组不支持修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void c14_c15_groupMembersAreChosenRenamedRemovedAndTheGroupDisbanded() {
        Activity home = login();
        Activity manage = open(home, R.id.group_manage);
        Activity editor = createGroup(manage, "随访一组");
        click(editor, R.id.add);
        // The add button's intent is launched by hand as the chooser, and the same intent is later
        // used to return its result.
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity chooser = launch(ContainerActivity.class, choose);
        assertTrue(text(chooser), text(chooser).contains("添加成员"));
        clickRow(chooser, "高血压", R.id.header);
        clickRow(chooser, "13900000001", R.id.cont);
        // Selecting one member sets the counter prefix to "1/".
        assertEquals("1/", ((TextView) chooser.findViewById(R.id.num_tv)).getText().toString());
        click(chooser, R.id.tv_sure);
        // Passes the chooser's result back to the editor, which then adds the chosen members.
        shadowOf(editor).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(editor), text(editor).contains("赵一鸣"));

        // The first edit click opens the name for editing, and the second one saves the new name.
        click(editor, R.id.edit);
        type(editor, R.id.focusable, "随访二组");
        click(editor, R.id.edit);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());

        // Each member's row has its own remove button, so this one removes only the member found
        // by text.
        clickRow(editor, "赵一鸣", R.id.remove);
        assertEquals("已成功移出该小组", ShadowToast.getTextOfLatestToast());
        assertFalse(text(editor), text(editor).contains("赵一鸣"));

        // Group management is reopened so that it lists the renamed group.
        Activity manage2 = open(home, R.id.group_manage);
        assertTrue(text(manage2), text(manage2).contains("随访二组"));
        clickRow(manage2, "随访二组", R.id.item_layout);
        Activity edit = follow();
        assertTrue(text(edit), text(edit).contains("编辑分组") && text(edit).contains("随访二组"));
        click(edit, R.id.right_tx);
        // Disbanding waits for confirmation in a popup.
        popup(edit).findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("该组已被解散", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertFalse(text(open(home, R.id.group_manage)).contains("随访二组"));
    }

    @Test
    public void c15_selectAllChoosesEveryPatientOfTheOtherGroups() {
        Activity manage = open(login(), R.id.group_manage);
        clickRow(manage, "高血压", R.id.item_layout);
        Activity editor = follow();
        click(editor, R.id.add);
        Activity chooser = follow();
        // The chooser for a group leaves out that group's own members.
        assertFalse(text(chooser), text(chooser).contains("高血压"));
        String total = ((TextView) chooser.findViewById(R.id.total_tv)).getText().toString();
        // Select-all must make the chosen count equal the total count shown.
        click(chooser, R.id.ly);
        assertEquals(total + "/", ((TextView) chooser.findViewById(R.id.num_tv)).getText().toString());
        click(chooser, R.id.tv_sure);
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(result.getStringExtra("patientIds"), result.getStringExtra("patientIds").contains("pat-2"));
        // The result has one entry in bean for each patient counted in the total.
        assertEquals(Integer.parseInt(total), result.getParcelableArrayListExtra("bean").size());
    }

    @Test
    public void c17_c18_applicationIsReviewedAndAccepted() {
        Activity home = login();
        String badge = ((TextView) home.findViewById(R.id.news)).getText().toString();
        // The application badge must be visible and show a positive whole number without leading
        // zeros.
        assertTrue(badge, home.findViewById(R.id.news).isShown() && badge.matches("[1-9][0-9]*"));
        Activity list = open(home, R.id.apply_for);
        String shown = text(list);
        assertTrue(shown, shown.contains("患者申请") && shown.contains("孙浩然") && shown.contains("上次问诊后咳嗽未好，申请复诊"));
        clickRow(list, "孙浩然", R.id.layout_detail);
        Activity detail = follow();
        assertTrue(text(detail), text(detail).contains("孙浩然") && text(detail).contains("139****0003"));
        click(detail, R.id.diagnose);
        // The diagnose view passes this applicant's id as patientId.
        assertEquals("pat-3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("patientId"));
        click(detail, R.id.agreed);
        assertTrue(text(detail), text(detail).contains("已同意"));
        // Once the application is decided, the accept and reject buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.confirm_button).getVisibility());
        // Relaunching with the detail's intent shows the decision as stored, not as the old screen
        // shows it.
        Activity again = launch(ContainerActivity.class, detail.getIntent());
        assertTrue(text(again), text(again).contains("已同意"));
    }

    @Test
    public void c18_applicationIsRejectedWithAReason() {
        Activity list = open(login(), R.id.apply_for);
        clickRow(list, "周婉清", R.id.layout_detail);
        Activity detail = follow();
        click(detail, R.id.reject);
        // The reject button opens a popup; the reason is typed there and sent with its sure
        // button.
        View pup = popup(detail);
        ((TextView) pup.findViewById(R.id.aet_content)).setText("请先到门诊就诊");
        pup.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.confirm_button).getVisibility());
        Activity again = launch(ContainerActivity.class, detail.getIntent());
        assertTrue(text(again), text(again).contains("请先到门诊就诊"));
    }

    @Test
    public void c21_c22_groupMessageIsSentToAllListedAndDeleted() {
        // Both screens are opened through numeric view ids.
        Activity records = open(login(), 2131231107);
        Activity message = open(records, 2131230864);
        click(message, R.id.llyt_patientnum);
        // Takes the intent the message screen started for a result, so the chooser's reply can be
        // returned to it.
        Intent choose = shadowOf(message).getNextStartedActivityForResult().intent;
        Activity chooser = launch(ContainerActivity.class, choose);
        // Selects every listed patient before confirming.
        click(chooser, R.id.ly);
        click(chooser, R.id.tv_sure);
        shadowOf(message).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        type(message, R.id.remark, "春季流感高发，请注意防护。");
        click(message, R.id.btn_commit);
        assertEquals("消息发送成功", ShadowToast.getTextOfLatestToast());
        Activity listed = launch(ContainerActivity.class, records.getIntent());
        // The record shows the recipient summary on one line and the message text on the next.
        assertTrue(text(listed), text(listed).contains("发送给赵一鸣、钱小梅等\n春季流感高发，请注意防护。"));
        // C22: the sent message is opened and deleted (its screen and menu are not on C21's way)
        clickRow(listed, "春季流感高发，请注意防护。", R.id.record_layout);
        Activity detail = follow();
        click(detail, 2131231235);
        ((AdapterView<?>) popup(detail).findViewById(R.id.lv)).performItemClick(null, 0, 0);
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A fresh record list no longer holds the deleted message.
        assertFalse(text(launch(ContainerActivity.class, records.getIntent())).contains("春季流感高发"));
    }
}
