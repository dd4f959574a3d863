/*
 * Exercises the prescribing screens: the new-patient form, patient search and QR reading, the drug
 * catalog and usage screen, submitting and validating a prescription, common phrases and
 * templates. Each screen is a ContainerActivity chosen by its container_key extra; open builds one
 * with Robolectric and keeps its controller so that back can run it through the lifecycle again,
 * the way returning to it does. Navigation is checked through next(), which takes the next intent
 * the app started, and results are checked through toasts, the DrugUseCache singleton and direct
 * GETs to the back end with the logged-in token. The @Before method resets shared state and logs
 * in, and JobsDRecordsTest reuses it together with the static helpers.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs D01-D11: patient, prescription form, drugs, usage, phrases and templates. */
public class JobsDPrescribeTest extends AppTest {

    @Before
    public void loginAsDoctor() throws Exception {
        // butterknife re-enables clicks by a post that a test may leave unrun on the old looper
        java.lang.reflect.Field on = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        on.setAccessible(true);
        // setBoolean is given null because the field is static.
        on.setBoolean(null, true);
        // DrugUseCache is a singleton that outlives each test, so it is emptied here; the checks
        // on its size in later tests count on an empty start.
        DrugUseCache.getInstance().getDrugUses().clear();
        Activity login = launch(LoginActivity.class, null);
        type(login, R.id.login_et_phone, "13800000001");
        type(login, R.id.login_et_password, "Doctor@123");
        click(login, R.id.login_btn_login);
        // Logging in must start another activity; if none was started, the latest toast goes into
        // the failure message.
        assertNotNull("login failed: " + ShadowToast.getTextOfLatestToast(), next());
    }

    static Intent next() {
        // getNextStartedActivity takes the intent off the queue, so each call returns a later
        // start and null once none is left; tests use that null to mean the app started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Maps each activity built by open(Intent) to its controller so that back() can drive that
     * activity's lifecycle.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    static Activity open(Intent i) {
        // setup() runs create, start and resume, and settle() then lets posted work, such as
        // answers to network calls, finish before the activity is used.
        ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class, i).setup();
        settle();
        controllers.put(c.get(), c);
        return c.get();
    }

    /** Brings a screen back to the front, as returning to it does. */
    static void back(Activity a) {
        // Pause, stop, restart, start and resume make the screen act as if the user returned to
        // it, so it reloads state such as the DrugUseCache list; the activity must have come from
        // open(Intent), or the map lookup returns null and the call fails.
        controllers.get(a).pause().stop().restart().start().resume();
        settle();
    }

    static Activity open(int key) {
        // Screens are chosen only by the container_key extra; openNext treats a missing key as 0.
        return open(new Intent().putExtra("container_key", key));
    }

    /** Opens the screen the app asked for last, checking it is the expected ContainerActivity key. */
    static Activity openNext(int key) {
        Intent i = next();
        assertNotNull("nothing started; toast: " + ShadowToast.getTextOfLatestToast(), i);
        // Checks the started intent's container_key, which fails the test if the app moved to any
        // screen other than the expected one.
        assertEquals(key, i.getIntExtra("container_key", 0));
        return open(i);
    }

    static void search(Activity a, String text) {
        TextView t = a.findViewById(R.id.title);
        t.setText(text);
        // Calling onEditorAction with the search action runs the screen's search listener, as the
        // keyboard's search key would.
        t.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Builds row i of a list or grid and clicks its view with the given id (or the row itself). */
    static void clickRow(AdapterView<?> list, int i, int id) {
        // The row is built fresh with no view to reuse and is never attached to the list;
        // listeners set on it while it is built still fire.
        View row = list.getAdapter().getView(i, null, list);
        if (id == 0) {
            // An id of 0 means click the whole row; the position is also passed as the row id.
            list.performItemClick(row, i, i);
        } else {
            row.findViewById(id).performClick();
        }
        settle();
    }

    static String rowText(AdapterView<?> list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        StringBuilder sb = new StringBuilder();
        collectText(row, sb);
        return sb.toString();
    }

    private static void collectText(View v, StringBuilder sb) {
        // Collects the text of every TextView in the row depth-first, one per line, so rowText can
        // be searched for any label in that row.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectText(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    static PopupWindow popup(Object owner, String field) throws Exception {
        // getDeclaredField looks only at the owner's own runtime class, so the popup field must be
        // declared there and not in a superclass.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (PopupWindow) f.get(owner);
    }

    static Object fragment(Activity a) {
        // The first fragment of the container's fragment manager is taken to be the screen's
        // content.
        return ((ContainerActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    /** GETs a back-end path as the logged-in user. */
    static String api(String path) throws Exception {
        // The path is appended to the kykj.baseUrl system property as it is, and the token saved
        // by the login is sent as a Bearer header, or an empty token if none was saved.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kykj.baseUrl") + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "token", ""));
        // The "\A" delimiter makes the Scanner read the whole body as one token, and an empty body
        // returns ""; an error status makes getInputStream throw, which fails the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- D01 / D02 ----

    @Test
    public void d01NewPatientIsCreatedAndOpensThePrescriptionForm() throws Exception {
        Activity form = open(1023);
        type(form, R.id.tv_name, "钱多多");
        type(form, R.id.tv_IDNumber, "110101199001011234");
        type(form, R.id.tv_age, "36");
        type(form, R.id.tv_phoneNumber, "13911112222");
        click(form, R.id.confirm);
        // With every other field filled, a missing sex is what the form refuses.
        assertEquals("请选择性别", toast());
        click(form, R.id.rl_sex);
        // The sex picker is taken to be the latest popup window the application showed.
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.man).performClick();
        click(form, R.id.confirm);
        Intent i = next();
        assertEquals(1001, i.getIntExtra("container_key", 0));
        // The intent that opens the prescription form carries the new patient's id, and the
        // patient is then fetched from the back end to check that the name and the MAN gender were
        // stored.
        String patient = api("patients/" + i.getStringExtra("patID"));
        assertTrue(patient, patient.contains("钱多多") && patient.contains("\"MAN\""));
    }

    @Test
    public void d02PatientFoundByPhoneFillsTheForm() {
        Activity form = open(1023);
        click(form, R.id.right_tx);
        // Robolectric only records a start for a result, so the test opens the search screen from
        // that request itself and later passes the search screen's result back with receiveResult.
        Intent req = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity searchScreen = open(req);
        search(searchScreen, "13900000001");
        AdapterView<?> lv = searchScreen.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        clickRow(lv, 0, 0);
        // The search screen sets result code 200 rather than RESULT_OK, and the same code is
        // passed back to the form.
        assertEquals(200, shadowOf(searchScreen).getResultCode());
        shadowOf(form).receiveResult(req, 200, shadowOf(searchScreen).getResultIntent());
        settle();
        assertTrue(text(form), text(form).contains("赵一鸣"));
        assertEquals("男", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
        click(form, R.id.confirm);
        assertEquals("pat-1", next().getStringExtra("patID"));
    }

    @Test
    public void d01FormRefusesABadIdCardAndReadsOnlyPatientCodes() {
        Activity form = open(1023);
        type(form, R.id.tv_name, "孙小美");
        type(form, R.id.tv_IDNumber, "12345");
        click(form, R.id.confirm);
        assertEquals("请输入正确的身份证号码", toast());
        // The camera permission is granted first so that the scan button starts the scanner rather
        // than asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(form, R.id.scanQrc);
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        // A scan that is not a patient code is refused with a toast and fills nothing in.
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://example.org/x"));
        settle();
        assertEquals("不是患者二维码", toast());
        click(form, R.id.scanQrc);
        scan = shadowOf(form).getNextStartedActivityForResult().intent;
        // A JSON patient code fills the form: LADY is shown as the female label, and the name
        // field is locked against editing.
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent",
                "{\"patientName\":\"李二丫\",\"id\":\"pat-2\",\"gender\":\"LADY\",\"age\":\"40\","
                        + "\"identityCard\":\"110101198501011224\",\"phone\":\"13900000002\"}"));
        settle();
        assertEquals("女", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
        assertTrue(!form.findViewById(R.id.tv_name).isEnabled());
        click(form, R.id.confirm);
        assertEquals("pat-2", next().getStringExtra("patID"));
    }

    // ---- D03-D08 ----

    /** D04 as the form's "add" reaches it: searches the catalog and taps "添加" on the first row. */
    static Activity usageFor(Activity drugSearch, String keyword) {
        search(drugSearch, keyword);
        AdapterView<?> lv = drugSearch.findViewById(R.id.lv);
        // Checks that the search found at least one drug before row 0 is clicked.
        assertTrue("no drug found", lv.getAdapter().getCount() > 0);
        // Tapping the add view on row 0 must start the usage screen, which openNext opens.
        clickRow(lv, 0, R.id.add);
        return openNext(1003);
    }

    /** Picks item i of a usage or frequency popup and confirms it. */
    static void pick(Activity usage, String popupField, int anchor, int i) throws Exception {
        click(usage, anchor);
        // The popup object is read from a private field of the usage fragment whose name is passed
        // in.
        PopupWindow p = popup(fragment(usage), popupField);
        AdapterView<?> gv = p.getContentView().findViewById(R.id.gv);
        // Selects grid item i by clicking its label, and the popup's confirm button then applies
        // the choice.
        clickRow(gv, i, R.id.tvLabel);
        p.getContentView().findViewById(R.id.confirm).performClick();
        settle();
    }

    /** D05-D07: unit, dose, days, how it is taken and how often, then "确定". */
    static void fillUsage(Activity usage, String days) throws Exception {
        // Picks the first unit option, a dose of 1 and the given days, then method item 0 and
        // frequency item 1.
        clickRow(usage.findViewById(R.id.gv), 0, R.id.frame_unit);
        type(usage, R.id.num_1, "1");
        type(usage, R.id.num_use_days, days);
        pick(usage, "methodPopup", R.id.use_type, 0);
        pick(usage, "frequencyPopup", R.id.frequency, 1);
        click(usage, R.id.submit);
    }

    static Activity prescriptionForm(String patId) {
        return open(new Intent().putExtra("container_key", 1001).putExtra("patID", patId));
    }

    /** Adds a drug to the open prescription form through its "添加" button. */
    static void addDrug(Activity form, String keyword, String days) throws Exception {
        // The form's add button must lead to the drug search screen, and from there usageFor
        // reaches the usage screen.
        click(form, R.id.add);
        Activity drugs = openNext(1002);
        fillUsage(usageFor(drugs, keyword), days);
        // The form is brought back to the front so that it rebuilds its drug list from
        // DrugUseCache.
        back(form);
    }

    @Test
    public void d04DrugSearchAddsADrugThatThenShowsAsAdded() throws Exception {
        // Opens the drug search directly with an order type instead of coming from a prescription
        // form.
        Activity drugs = open(new Intent().putExtra("container_key", 1002).putExtra("orderTypeCode", "E_PRESCRIPTION"));
        Activity usage = usageFor(drugs, "氨氯地平");
        assertTrue(text(usage), text(usage).contains("苯磺酸氨氯地平片"));
        fillUsage(usage, "7");
        assertEquals("药品添加成功", toast());
        // After a successful submit, the usage screen finishes itself.
        assertTrue(usage.isFinishing());
        back(drugs);
        // The search list is shown again after returning, so its first row must now carry the
        // already-added marker.
        assertTrue(rowText(drugs.findViewById(R.id.lv), 0).contains("已添加"));
    }

    @Test
    public void d05To07UsageComputesTheQuantityFromDoseDaysAndFrequency() throws Exception {
        Activity drugs = open(new Intent().putExtra("container_key", 1002).putExtra("orderTypeCode", "E_PRESCRIPTION"));
        Activity usage = usageFor(drugs, "氨氯地平");
        clickRow(usage.findViewById(R.id.gv), 0, R.id.frame_unit);
        type(usage, R.id.num_1, "1");
        type(usage, R.id.num_use_days, "28");
        pick(usage, "methodPopup", R.id.use_type, 0);
        assertEquals("口服", ((TextView) usage.findViewById(R.id.use_method)).getText().toString());
        pick(usage, "frequencyPopup", R.id.frequency, 1);
        // Item 1 of the frequency popup must be BID, which gives the 2-a-day figure in the
        // quantity worked out below.
        assertEquals("BID", ((TextView) usage.findViewById(R.id.time)).getText().toString());
        // 1 tablet x 2 a day x 28 days = 56 tablets = 2 boxes of 28
        assertEquals("2", ((TextView) usage.findViewById(R.id.num)).getText().toString());
        click(usage, R.id.submit);
        // Exactly one entry in the cache shows that the submit stored the drug once, with the
        // computed quantity and the frequency code.
        assertEquals(1, DrugUseCache.getInstance().getDrugUses().size());
        assertEquals("2", DrugUseCache.getInstance().getDrugUses().get(0).getShippingQuantity());
        assertEquals("BID", DrugUseCache.getInstance().getDrugUses().get(0).getFrequencyCode());
    }

    @Test
    public void d08CustomUsageIsTypedOnItsOwnScreen() throws Exception {
        Activity drugs = open(new Intent().putExtra("container_key", 1002).putExtra("orderTypeCode", "E_PRESCRIPTION"));
        Activity usage = usageFor(drugs, "二甲双胍");
        click(usage, R.id.use_type);
        popup(fragment(usage), "methodPopup").getContentView().findViewById(R.id.custom).performClick();
        settle();
        Activity custom = openNext(1004);
        assertTrue(text(custom).contains("自定义用法"));
        click(custom, R.id.confirm);
        assertEquals("内容不能空", toast());
        type(custom, R.id.edit, "饭后温水送服");
        click(custom, R.id.confirm);
        assertTrue(custom.isFinishing());
        assertEquals("饭后温水送服", ((TextView) usage.findViewById(R.id.use_method)).getText().toString());
    }

    @Test
    public void d05UsageRefusesAMissingUnitOrDose() throws Exception {
        Activity drugs = open(new Intent().putExtra("container_key", 1002).putExtra("orderTypeCode", "E_PRESCRIPTION"));
        Activity usage = usageFor(drugs, "氨氯地平");
        // Only the quantity is typed, so the submit must be refused for the missing single dose.
        type(usage, R.id.num, "1");
        click(usage, R.id.submit);
        assertEquals("请填写单次剂量", toast());
        type(usage, R.id.num_1, "1");
        type(usage, R.id.num_use_days, "7");
        pick(usage, "methodPopup", R.id.use_type, 0);
        pick(usage, "frequencyPopup", R.id.frequency, 0);
        // A unit was never picked in this test, so the second submit is refused for a missing
        // required choice and nothing reaches the cache.
        click(usage, R.id.submit);
        assertEquals("请选择必选项", toast());
        assertEquals(0, DrugUseCache.getInstance().getDrugUses().size());
    }

    @Test
    public void d03PrescriptionIsCreatedAndOpensSigning() throws Exception {
        Activity form = prescriptionForm("pat-3");
        addDrug(form, "二甲双胍", "7");
        assertTrue(rowText(form.findViewById(R.id.lv), 0).contains("盐酸二甲双胍片"));
        // A non-empty adapter is not enough, so the check also needs the list to have laid out at
        // least one child view.
        assertTrue("the added drug's row is not laid out", form.<AdapterView<?>>findViewById(R.id.lv).getChildCount() > 0);
        type(form, R.id.suit, "口渴多饮一月");
        type(form, R.id.result, "2型糖尿病");
        // Submitting must start the screen with key 1016, and the back end must then list an order
        // with the typed complaint and the drug code.
        click(form, R.id.check);
        Intent sign = next();
        assertNotNull("not submitted: " + toast(), sign);
        assertEquals(1016, sign.getIntExtra("container_key", 0));
        String list = api("patient-orders?patient-id=pat-3");
        assertTrue(list, list.contains("口渴多饮一月") && list.contains("med-2"));
    }

    @Test
    public void d03FormRefusesMissingComplaintDiagnosisOrOverlongReason() throws Exception {
        Activity form = prescriptionForm("pat-3");
        addDrug(form, "二甲双胍", "10");
        // Ten days is over the 7-day limit, so a reason is asked for first; the order of the three
        // toasts that follow is the order in which the form checks its fields.
        click(form, R.id.check);
        assertEquals("处方已超过7日用量，请注明理由", toast());
        type(form, R.id.over_standard, "慢病");
        click(form, R.id.check);
        assertEquals("主诉还未填写", toast());
        type(form, R.id.suit, "口渴");
        click(form, R.id.check);
        assertEquals("诊断还未填写", toast());
        // None of the refused submits may start a screen.
        assertEquals(null, next());
    }

    // ---- D09-D11 ----

    @Test
    public void d09CommonPhraseIsAddedAndPickedIntoTheDiagnosis() {
        Activity form = prescriptionForm("pat-1");
        // Tapping this field must open the common-phrase screen.
        click(form, R.id.tv_d);
        Activity phrases = openNext(1036);
        AdapterView<?> gv = phrases.findViewById(R.id.gv);
        assertTrue(rowText(gv, 0).contains("原发性高血压"));
        click(phrases, R.id.add);
        Activity custom = openNext(1004);
        type(custom, R.id.edit, "高血压病2级");
        click(custom, R.id.confirm);
        assertEquals("添加成功", toast());
        // The new phrase must show at row 0 of the same adapter, without reopening the phrase
        // screen.
        assertTrue(rowText(gv, 0).contains("高血压病2级"));
        // Using a phrase closes the phrase screen and writes the phrase into the form's diagnosis
        // field at once, without a back() call.
        clickRow(gv, 0, R.id.tvEdit);
        assertTrue(phrases.isFinishing());
        assertEquals("高血压病2级", ((TextView) form.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void d09CheckedPhrasesAreDeleted() throws Exception {
        // The type extra "over" opens the phrases kept for over-quantity reasons, the same list
        // the back end returns for OVER_QUANTITY.
        Activity phrases = open(new Intent().putExtra("container_key", 1036).putExtra("type", "over"));
        AdapterView<?> gv = phrases.findViewById(R.id.gv);
        int before = gv.getAdapter().getCount();
        // Checks the box on row 0, and the right-hand button and then delete remove it, leaving
        // one row fewer.
        clickRow(gv, 0, R.id.cbSelect);
        click(phrases, R.id.right_tx);
        gv.getAdapter().getView(0, null, gv);
        click(phrases, R.id.delete);
        assertEquals("删除成功", toast());
        assertEquals(before - 1, gv.getAdapter().getCount());
        // The back end must no longer list the deleted phrase, which the test expects to have been
        // row 0.
        assertTrue(!api("statements?statement-type=OVER_QUANTITY").contains("慢性病长期用药"));
    }

    @Test
    public void d10d11DrugsSavedAsATemplateAreReusedFromTheTemplateList() throws Exception {
        Activity form = prescriptionForm("pat-1");
        addDrug(form, "氨氯地平", "7");
        click(form, R.id.template);
        // The template name is typed into the latest dialog, and its check button saves the form's
        // drugs as a template.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_temp)).setText("降压一号");
        dialog.findViewById(R.id.check).performClick();
        settle();
        assertEquals("模板保存成功", toast());
        // The cache is emptied so that any drug the form shows afterwards can only have come from
        // the template.
        DrugUseCache.getInstance().getDrugUses().clear();
        back(form);
        click(form, R.id.right_tx);
        Activity templates = openNext(1006);
        AdapterView<?> gv = templates.findViewById(R.id.gv);
        assertTrue(rowText(gv, 0).contains("降压一号"));
        clickRow(gv, 0, R.id.tv_use);
        // Using a template shows a popup, and its accept button applies the template and closes
        // the template list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.accept_inquiry).performClick();
        settle();
        assertTrue(templates.isFinishing());
        back(form);
        // Exactly one row shows that the template's single drug was added once.
        assertEquals(1, form.<AdapterView<?>>findViewById(R.id.lv).getAdapter().getCount());
        assertTrue(rowText(form.findViewById(R.id.lv), 0).contains("苯磺酸氨氯地平片"));
    }

    @Test
    public void d10PastPrescriptionFillsTheForm() {
        Activity form = prescriptionForm("pat-1");
        Activity templates = open(new Intent().putExtra("container_key", 1006)
                .putExtra("orderTypeCode", "STANDARD_PRESCRIPTION").putExtra("patID", "pat-1"));
        // This radio button switches the list to the patient's past prescriptions.
        click(templates, R.id.rb2);
        AdapterView<?> gv = templates.findViewById(R.id.gv);
        assertTrue(rowText(gv, 0), rowText(gv, 0).contains("头晕一周"));
        clickRow(gv, 0, R.id.tv_use);
        // The form is brought back to the front so that it picks up the complaint, the diagnosis
        // and the drugs copied from the past prescription.
        back(form);
        assertEquals("头晕一周", ((TextView) form.findViewById(R.id.suit)).getText().toString());
        assertEquals("原发性高血压", ((TextView) form.findViewById(R.id.result)).getText().toString());
        assertTrue(form.<AdapterView<?>>findViewById(R.id.lv).getAdapter().getCount() > 0);
    }
}
