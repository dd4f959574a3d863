/*
 * Drives the doctor's workbench, chats, the video call, ending a consultation, history, records,
 * evaluations and pictures under Robolectric. call() reads and changes server state over HTTP with
 * the saved token, and tests that alter orders oh-c4 or oh-rx3 put them back in finally blocks.
 * workbench() logs in and clears the two guide steps; chat() builds on it to open a patient's
 * chat. unfold() lays lists out tall so every row exists as a child for row(), tap() and texts()
 * to search by shown text. Incoming patient messages are built by custom() and textMessage() and
 * passed to TIMManager.receiveMessage.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.activity.VideoActivity;
import com.sylavia.kykjinternetdoctor.chat.ui.ChatActivity;
import com.sylavia.kykjinternetdoctor.chat.ui.ImageViewActivity;
import com.sylavia.kykjinternetdoctor.custom.pup.CADialog;
import com.sylavia.kykjinternetdoctor.custom.pup.PassDialog;
import com.sylavia.kykjinternetdoctor.im.message.BaseMessage;
import com.sylavia.kykjinternetdoctor.service.PatientRecordApi;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs B01-B14: the workbench, accepting an inquiry, the chat and its cards, the video call, ending a
 * consultation, history, records, evaluations, pictures and new-message notices. The IM stand-in
 * (TIMManager.receiveMessage) stands for the patient writing.
 */
public class JobsBTest extends AppTest {

    /** Logs in through LoginActivity and returns the home screen it opens. */
    private static MainActivity login(String phone, String password) {
        // The cast throws if the login opens another home, such as the pharmacist's, so only
        // doctor logins go through here.
        return (MainActivity) logIn(phone, password);
    }

    /** Taps the first-use guide overlay on top of the screen, if one shows. */
    private static boolean tapGuide(Activity activity) {
        // The topmost decor child counts as a guide only when its class name contains "MaskView";
        // otherwise false is returned, which ends loops such as the one in b11b12.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        if (!top.getClass().getName().contains("MaskView")) return false;
        ((ViewGroup) top).getChildAt(0).performClick();
        settle();
        return true;
    }

    /** The doctor's workbench after the two guide steps. */
    private static MainActivity workbench() {
        MainActivity home = login("13800000001", "Doctor@123");
        // Fails if either of the two workbench guide steps does not show.
        assertTrue(tapGuide(home));
        assertTrue(tapGuide(home));
        return home;
    }

    /** Lays a list out tall enough to hold all its rows, as a long screen would. */
    private static ViewGroup unfold(Activity activity, int id) {
        ViewGroup list = activity.findViewById(id);
        // An adapter-backed list only creates children for rows that fit, so measuring exactly
        // 1080 by 6000 and laying out at that size makes every row reachable through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The tappable part of the workbench row of the patient. */
    private static View row(Activity home, String name) {
        // Matches the name view's exact text and returns the row's R.id.rl child, the part that
        // takes the tap; the error lists the screen text to help when nothing matches.
        ViewGroup list = unfold(home, R.id.lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.name);
            if (name.equals(n.getText().toString())) return list.getChildAt(i).findViewById(R.id.rl);
        }
        throw new AssertionError("no row " + name + " in " + text(home));
    }

    /** Taps the row of a list that shows the text, where the row takes taps. */
    private static void tap(View list, String shown) {
        // Takes the first row whose texts contain the wanted string, and taps its first view with
        // a click listener; a row that reacts only through an item-click listener makes this
        // throw.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains(shown)) {
                View target = clickable(row);
                if (target == null) throw new AssertionError("row " + shown + " takes no taps");
                target.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + shown);
    }

    private static View clickable(View v) {
        // Pre-order depth-first search: the view itself first, then its children in order; null
        // when none has a listener.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = clickable(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        // The latest popup anywhere in the application, not one tied to a given screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the chat of a row on the doctor's workbench, past the chat's first-use guide. */
    private static ChatActivity chat(String name) {
        // The chat's guide taps are not asserted, so this works whether the chat guide shows zero,
        // one or two steps.
        MainActivity home = workbench();
        row(home, name).performClick();
        settle();
        ChatActivity chat = (ChatActivity) follow();
        tapGuide(chat);
        tapGuide(chat);
        return chat;
    }

    /**
     * The JSON is stored as UTF-8 bytes in one custom element, the form b07 uses for a
     * prescription card.
     */
    private static TIMMessage custom(String json) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        return msg;
    }

    private static TIMMessage textMessage(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }

    /** A request to the back-end stand-in with the logged-in doctor's token. */
    private static String call(String method, String path, String json) throws Exception {
        // The path is appended straight to the kykj.baseUrl property, so that property has to end
        // with a separator, because the paths here do not start with one.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kykj.baseUrl") + path).openConnection();
        c.setRequestMethod(method);
        // The token is read from preferences at call time, so the header carries whatever the
        // latest login saved.
        c.setRequestProperty("Authorization", "Bearer " + SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "token", ""));
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Codes of 400 and above are read from the error stream, so a refused request returns its
        // body as text instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A10: what a screen does while the app is outdated (406) brings the update dialog, with the link, up on it. */
    private static void updateDialogShowsOn(Supplier<Activity> action) {
        // Raising the minimum version makes requests made during the action get the outdated
        // answer; clearing it in finally keeps the property from leaking into other tests even
        // when the action throws.
        System.setProperty("kykj.minVersion", "99.0.0");
        Activity screen;
        try {
            screen = action.get();
        } finally {
            System.clearProperty("kykj.minVersion");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's base context must be the screen the action returned, which proves the
        // dialog opened on that screen.
        assertSame(screen, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("files/app-release.apk"));
    }

    private static void press(View v, int action) {
        // Each press is a separate event at (10, 10) with zero times, recycled after dispatch; the
        // time between down and up comes from the caller, as in b03's sleep.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        settle();
    }

    private static void clickText(View v, String shown) {
        // Clicks every TextView whose text matches exactly, not just the first, and keeps walking
        // the rest of the tree.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(shown)) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), shown);
        }
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Collects each TextView's text, EditTexts included, in pre-order with a newline after
        // each, for substring checks.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void b01WorkbenchListsOpenConsultations() {
        MainActivity home = workbench();
        unfold(home, R.id.lv);
        String screen = text(home);
        assertTrue(screen, screen.contains("孙浩然"));
        assertTrue(screen, screen.contains("待接诊"));
        assertTrue(screen, screen.contains("钱小梅"));
        assertTrue(screen, screen.contains("问诊中"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_badge).getVisibility());
    }

    @Test
    public void b01PullingTheWorkbenchDownShowsTheListAsItIsNow() throws Exception {
        MainActivity home = workbench();
        assertTrue(texts(unfold(home, R.id.lv)).contains("周婉清"));
        // Completing oh-c4 on the server removes it from the open list without the screen knowing,
        // so only a refresh can show the change.
        call("POST", "consultations/actions/complete", "{\"orderHeaderId\":\"oh-c4\",\"diagnosis\":\"\"}");
        try {
            // The refresh listener is read from the layout's private field and called directly, in
            // place of a pull gesture.
            SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(home.findViewById(R.id.refresh), "mListener");
            pull.onRefresh();
            settle();
            assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
            String rows = texts(unfold(home, R.id.lv));
            assertFalse(rows, rows.contains("周婉清"));
            assertTrue(rows, rows.contains("孙浩然"));
        } finally {
            // gives the consultation back to the other tests of this JVM
            call("PUT", "order-headers", "{\"orderHeaderId\":\"oh-c4\",\"hours\":24}");
        }
    }

    @Test
    public void b02AcceptingAPaidInquiryOpensTheChat() throws Exception {
        MainActivity home = workbench();
        row(home, "孙浩然").performClick();
        settle();
        // Tapping a waiting inquiry shows an accept popup instead of opening the chat at once.
        PopupWindow accept = popup();
        assertTrue(accept.isShowing());
        accept.getContentView().findViewById(R.id.accept_inquiry).performClick();
        settle();
        Activity chat = follow();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(text(chat).contains("孙浩然"));
        // After acceptance, the server lists oh-c1 among doc-1's received orders.
        assertTrue(call("GET", "orders?doctor-id=doc-1&status=RECEIVED&page-size=50", null).contains("\"orderHeaderId\":\"oh-c1\""));
    }

    @Test
    public void b03ChatSendsTextToThePatient() {
        ChatActivity chat = chat("钱小梅");
        type(chat, R.id.editTextMessage, "请问咳嗽几天了？");
        click(chat, R.id.buttonSend);
        unfold(chat, R.id.message_list);
        String screen = text(chat);
        assertTrue(screen, screen.contains("请问咳嗽几天了？"));
    }

    @Test
    public void b04VideoCallFromTheChat() {
        ChatActivity chat = chat("钱小梅");
        // Granted before tapping, so the call screen does not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        click(chat, R.id.buttonUniversalFunction);
        Activity video = follow();
        assertTrue(video instanceof VideoActivity);
        assertTrue(text(video).contains("钱小梅"));
        // the patient's stream began: it replaces the header
        assertEquals(View.VISIBLE, video.findViewById(R.id.player).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.llHeader).getVisibility());
        // A record load made during the call, while the app is outdated, has to bring the update
        // dialog onto the video screen.
        updateDialogShowsOn(() -> {
            new PatientRecordApi().loadPatientRecord(video, "oh-c2", null);
            settle();
            return video;
        });
        click(video, R.id.iv_hang_up);
        assertEquals("通话已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }

    @Test
    public void b05EndingAConsultationWithADiagnosis() throws Exception {
        ChatActivity chat = chat("周婉清");
        click(chat, R.id.end_);
        View edit = popup().getContentView();
        // The first confirm has an empty diagnosis and is refused with a toast; the same editor is
        // then filled and confirmed again.
        edit.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("需要填写诊断结果", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.aet_content)).setText("慢性胃炎");
        edit.findViewById(R.id.btn_sure).performClick();
        settle();
        try {
            assertEquals("订单结束成功", ShadowToast.getTextOfLatestToast());
            assertTrue(chat.isFinishing());
            assertTrue(follow() instanceof MainActivity);
            // The server must now hold oh-c4 as doctor-completed with the diagnosis text.
            String done = call("GET", "order-headers?doctor-id=doc-1&status=DOCTOR_COMPLETED&page-size=50", null);
            assertTrue(done, done.contains("\"orderHeaderId\":\"oh-c4\"") && done.contains("慢性胃炎"));
        } finally {
            // gives the consultation back to the other tests of this JVM
            call("PUT", "order-headers", "{\"orderHeaderId\":\"oh-c4\",\"hours\":24}");
        }
    }

    @Test
    public void b05CorrectingAGivenDiagnosisSendsTheCorrection() throws Exception {
        // ended with a diagnosis and resumed: the editor shows the diagnosis given
        call("POST", "consultations/actions/complete", "{\"orderHeaderId\":\"oh-c4\",\"diagnosis\":\"慢性胃炎\"}");
        call("PUT", "order-headers", "{\"orderHeaderId\":\"oh-c4\",\"hours\":24}");
        try {
            ChatActivity chat = chat("周婉清");
            click(chat, R.id.end_);
            View edit = popup().getContentView();
            TextView diagnosis = edit.findViewById(R.id.aet_content);
            // The editor opens filled with the diagnosis given earlier.
            assertEquals("慢性胃炎", diagnosis.getText().toString());
            diagnosis.setText("慢性浅表性胃炎");
            edit.findViewById(R.id.btn_sure).performClick();
            settle();
            String done = call("GET", "order-headers?doctor-id=doc-1&status=DOCTOR_COMPLETED&page-size=50", null);
            assertTrue(done, done.contains("慢性浅表性胃炎"));
        } finally {
            // gives the consultation back, without a diagnosis, to the other tests of this JVM
            call("PUT", "order-headers", "{\"orderHeaderId\":\"oh-c4\",\"hours\":24}");
            // Completing with an empty diagnosis between the two reopens clears the diagnosis
            // before the order is handed back.
            call("POST", "consultations/actions/complete", "{\"orderHeaderId\":\"oh-c4\",\"diagnosis\":\"\"}");
            call("PUT", "order-headers", "{\"orderHeaderId\":\"oh-c4\",\"hours\":24}");
        }
    }

    @Test
    public void b06ChatWithAnUnsignedPrescriptionPromptsToSignIt() {
        ChatActivity chat = chat("钱小梅");
        PopupWindow prompt = popup();
        // An unsigned prescription on this patient's order brings up this dialog type on opening
        // the chat.
        assertTrue(prompt instanceof CADialog && prompt.isShowing());
        prompt.getContentView().findViewById(R.id.btn_tell).performClick();
        settle();
        Activity detail = follow();
        // The button opens the container screen with key 1015 for order oh-rx3.
        assertEquals(1015, detail.getIntent().getIntExtra("container_key", 0));
        assertEquals("oh-rx3", detail.getIntent().getStringExtra("orderHeaderId"));
    }

    @Test
    public void b06ChatWithARejectedPrescriptionOffersToOpenIt() throws Exception {
        // Logging in first lets the following calls carry this login's token.
        MainActivity home = login("13800000001", "Doctor@123");
        // the pharmacist turns the signed prescription down
        call("POST", "signatures/oh-rx3/action/signature", "{}");
        // The prescription is signed and then rejected, so the chat has to offer the rejected
        // prescription.
        call("PUT", "patient-orders/oh-rx3/action/reject", "{\"pharmacistRejectReason\":\"剂量需调整\"}");
        try {
            tapGuide(home);
            tapGuide(home);
            row(home, "钱小梅").performClick();
            settle();
            ChatActivity chat = (ChatActivity) follow();
            tapGuide(chat);
            tapGuide(chat);
            PopupWindow prompt = popup();
            // A rejected prescription shows a different dialog type than an unsigned one.
            assertTrue(prompt instanceof PassDialog && prompt.isShowing());
            prompt.getContentView().findViewById(R.id.btn_tell).performClick();
            settle();
            Activity detail = follow();
            assertEquals(1015, detail.getIntent().getIntExtra("container_key", 0));
            assertEquals("oh-rx3", detail.getIntent().getStringExtra("orderHeaderId"));
        } finally {
            // back to unsigned for the other tests of this JVM
            call("PUT", "patient-orders/oh-rx3", "{}");
        }
    }

    @Test
    public void b07PrescriptionCardInTheChatOpensThePrescription() {
        ChatActivity chat = chat("钱小梅");
        // Sent as if from im-pat-2, the patient of this chat; the row is found by the card's
        // sendMessage text.
        TIMManager.receiveMessage("im-pat-2", custom("{\"title\":\"处方单\",\"sendMessage\":\"急性咽炎\","
                + "\"messageType\":\"PRESCRIPTION\",\"orderId\":\"oh-rx3\"}"));
        settle();
        ViewGroup list = unfold(chat, R.id.message_list);
        tap(list, "急性咽炎");
        Activity detail = follow();
        assertEquals(1015, detail.getIntent().getIntExtra("container_key", 0));
        assertEquals("oh-rx3", detail.getIntent().getStringExtra("orderHeaderId"));
    }

    @Test
    public void b08b09HistoryRowOpensTheConsultationRecord() {
        // Received before the workbench opens, so the message is already in 赵一鸣's record when it
        // is viewed.
        TIMManager.receiveMessage("im-pat-1", textMessage("头晕好些了，谢谢医生"));
        MainActivity home = workbench();
        click(home, R.id.history);
        Activity history = follow();
        unfold(history, R.id.lv);
        String screen = text(history);
        assertTrue(screen, screen.contains("吴国栋"));
        tap(history.findViewById(R.id.lv), "赵一鸣");
        Activity record = follow();
        unfold(record, R.id.chat_doc_list_view);
        screen = text(record);
        assertTrue(screen, screen.contains("头晕好些了，谢谢医生"));
        // Tapping the row again while the app is outdated shows the dialog on the record screen
        // that follow() returns.
        updateDialogShowsOn(() -> {
            tap(unfold(history, R.id.lv), "赵一鸣");
            return follow();
        });
    }

    @Test
    public void b08ResendingAFailedMessageInTheRecordSendsIt() {
        // Sent through the conversation before any screen opens; the callbacks ignore the outcome,
        // and the test finds the message in the record by identity.
        TIMMessage failed = textMessage("请按时服药");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "im-pat-1")
                .sendMessage(failed, new TIMValueCallBack<TIMMessage>() {
                    @Override public void onError(int code, String desc) { }
                    @Override public void onSuccess(TIMMessage msg) { }
                });
        MainActivity home = workbench();
        click(home, R.id.history);
        Activity history = follow();
        tap(unfold(history, R.id.lv), "赵一鸣");
        Activity record = follow();
        ListView list = (ListView) unfold(record, R.id.chat_doc_list_view);
        int at = 0;
        while (((BaseMessage) list.getAdapter().getItem(at)).getMessage() != failed) at++;
        final int position = at;
        // Selects the context item with id 2, with menu info pointing at the found row and
        // position, as a long press would supply.
        record.onContextItemSelected(new RoboMenuItem(2) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(list.getChildAt(position), position, position);
            }
        });
        settle();
        // The same message object must now report a successful send.
        assertEquals(TIMMessageStatus.SendSucc, failed.status());
    }

    @Test
    public void b10QuickPrescriptionFromTheWorkbench() {
        MainActivity home = workbench();
        click(home, R.id.fast_p);
        Activity form = follow();
        // The quick-prescription button opens the container screen with key 1023.
        assertEquals(1023, form.getIntent().getIntExtra("container_key", 0));
        assertTrue(text(form).contains("填写患者信息"));
    }

    @Test
    public void b11b12EvaluationsListAndOneEvaluation() {
        MainActivity home = workbench();
        click(home, R.id.tab_mine);
        // Taps guide steps until none is left, whatever their number.
        while (tapGuide(home)) { }
        // Clicks a view on the Mine tab by its raw resource id.
        click(home, 2131231260);
        Activity evaluations = follow();
        unfold(evaluations, R.id.lv);
        String screen = text(evaluations);
        assertTrue(screen, screen.contains("医生很耐心，讲解清楚。"));
        tap(evaluations.findViewById(R.id.lv), "医生很耐心，讲解清楚。");
        Activity record = follow();
        click(record, R.id.patient_evaluate_layout);
        Activity one = follow();
        screen = text(one);
        assertTrue(screen, screen.contains("医生很耐心，讲解清楚。"));
    }

    @Test
    public void b14NewMessagesShowOnTheWorkbenchAndInTheOpenChat() {
        // Received before login, so the workbench row has to show it as the latest message.
        TIMManager.receiveMessage("im-pat-4", textMessage("胃还是疼"));
        MainActivity home = workbench();
        unfold(home, R.id.lv);
        assertTrue(text(home), text(home).contains("胃还是疼"));
        row(home, "周婉清").performClick();
        settle();
        ChatActivity chat = (ChatActivity) follow();
        tapGuide(chat);
        tapGuide(chat);
        // Received while the chat is open, so the chat has to add it to the list it already shows.
        TIMManager.receiveMessage("im-pat-4", textMessage("饭后更明显"));
        settle();
        unfold(chat, R.id.message_list);
        String screen = text(chat);
        assertTrue(screen, screen.contains("胃还是疼") && screen.contains("饭后更明显"));
    }

    @Test
    public void chatRulesDiagnosisEditorHiddenWithAPrescriptionAndVisitOnlyForReturnVisits() {
        ChatActivity chat = chat("钱小梅");
        click(chat, R.id.tv_addVisit);
        // Adding a return visit is refused with a toast for this consultation.
        assertEquals("该功能尚未开放", ShadowToast.getTextOfLatestToast());
        click(chat, R.id.end_);
        View edit = popup().getContentView();
        // For this consultation the diagnosis field in the end dialog is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.aet_content).getVisibility());
    }

    @Test
    public void chatLongPressSavesAMessageAsTheChiefComplaint() {
        ChatActivity chat = chat("钱小梅");
        type(chat, R.id.editTextMessage, "发热两天");
        click(chat, R.id.buttonSend);
        ViewGroup list = unfold(chat, R.id.message_list);
        // Keeps the last row that contains the sent text; if none matches, the long press throws.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("发热两天")) row = list.getChildAt(i);
        }
        assertTrue(row.performLongClick());
        settle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        String shown = "";
        for (int i = 0; i < items.getAdapter().getCount(); i++) shown += items.getAdapter().getItem(i) + ",";
        // The menu has to offer saving as the chief complaint and must not offer saving as the
        // present illness.
        assertTrue(shown, shown.contains("存为主诉") && !shown.contains("存为现病史"));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The adapter position of the matching item is clicked, since the menu builds its item
            // views itself.
            if (String.valueOf(items.getAdapter().getItem(i)).equals("存为主诉")) items.performItemClick(null, i, i);
        }
        settle();
        // The chosen text is stored under the preference key ZHUSU.
        assertEquals("发热两天", SharedPrefsUtil.getValue(chat, "ZHUSU", ""));
    }

    @Test
    public void b03VoiceHeldASecondIsSentAShortPressIsRefused() throws Exception {
        ChatActivity chat = chat("钱小梅");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        click(chat, R.id.buttonVoice);
        View hold = chat.findViewById(R.id.buttonPan);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // A down then up with no wait makes a recording too short to send, which gives the
        // short-audio toast.
        press(hold, MotionEvent.ACTION_DOWN);
        press(hold, MotionEvent.ACTION_UP);
        assertEquals(chat.getString(R.string.tip_audio_too_short), ShadowToast.getTextOfLatestToast());
        press(hold, MotionEvent.ACTION_DOWN);
        // Holding just over a second (1100 ms) makes the recording long enough to be sent.
        Thread.sleep(1100);
        press(hold, MotionEvent.ACTION_UP);
        // The newest message in im-pat-2's conversation must be a sound element.
        TIMMessage last = new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "im-pat-2")).getLastMsg();
        assertEquals(TIMElemType.Sound, last.getElement(0).getType());
    }

    @Test
    public void b09HistoryFilteredByStatus() {
        MainActivity home = workbench();
        click(home, R.id.history);
        Activity history = follow();
        click(history, R.id.isType_iv);
        ViewGroup choices = popup().getContentView().findViewById(R.id.lv);
        // The choice list lives in a popup that is never laid out here, so it is measured and laid
        // out by hand before its rows are read.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 2000);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (texts(choices.getChildAt(i)).contains("已逾期")) {
                ((ListView) choices).performItemClick(choices.getChildAt(i), i, i);
            }
        }
        settle();
        unfold(history, R.id.lv);
        String screen = text(history);
        assertTrue(screen, screen.contains("吴国栋"));
        // Filtering by this status keeps 吴国栋 and drops 赵一鸣.
        assertTrue(screen, !screen.contains("赵一鸣"));
    }

    @Test
    public void b13PictureFullScreenAndPictureSentInTheChat() throws Exception {
        // Writes a small 8-by-8 PNG into the cache so both the full-screen view and the picker
        // have a real file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("container_key", 2011).putExtra("uri", png.getPath());
        Activity full = launch(ContainerActivity.class, open);
        assertTrue(((ImageView) full.findViewById(R.id.img)).getDrawable() != null);

        ChatActivity chat = chat("钱小梅");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chat, R.id.imageView37);
        // The picker intent is read from the chat's own shadow and answered with a file URI, as if
        // the user had picked the picture.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle();
        Activity preview = follow();
        clickText(preview.getWindow().getDecorView(), "发送");
        assertTrue(preview.isFinishing());
        // The preview's result code and data are passed back to the chat by hand through its
        // shadow.
        shadowOf(chat).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        settle();
        TIMMessage last = new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "im-pat-2")).getLastMsg();
        assertEquals(TIMElemType.Image, last.getElement(0).getType());
        // the sent picture, tapped in the chat, opens full screen
        ViewGroup list = unfold(chat, R.id.message_list);
        // The newest message is the last child of the laid-out list, and its first clickable view
        // opens the picture.
        clickable(list.getChildAt(list.getChildCount() - 1)).performClick();
        settle();
        assertTrue(follow() instanceof ImageViewActivity);
    }
}
