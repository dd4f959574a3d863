/*
 * Covers a prescription's detail screen, re-prescribing from it, and the prescription lists,
 * reusing JobsDPrescribeTest's static helpers and its login. newPrescription writes a real order
 * through the form, keeps the signing intent in a static field and returns the new order's id,
 * which details then opens. The tests check the shown text, the visibility of buttons and the
 * screen the app starts next, which they read through next().
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.addDrug;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.api;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.clickRow;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.next;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.open;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.openNext;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.prescriptionForm;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.rowText;
import static com.sylavia.kykjinternetdoctor.jobs.JobsDPrescribeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.PreSuccessBean;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs D13, D16-D18: a prescription's details, re-prescribing and the lists (voiding, D15, follows signing in JobsDSigningTest). */
public class JobsDRecordsTest extends AppTest {

    @Before
    public void loginAsDoctor() throws Exception {
        // Runs the other class's setup, which switches clicks back on, empties DrugUseCache and
        // logs in.
        new JobsDPrescribeTest().loginAsDoctor();
    }

    /** The signing screen the last newPrescription opened. */
    static Intent signing;

    /** Writes a prescription through the form (D03) and returns its order id. */
    static String newPrescription(String patId, String complaint) throws Exception {
        // Goes through the same steps as the D03 test, with a fixed drug and diagnosis and the
        // given complaint.
        Activity form = prescriptionForm(patId);
        addDrug(form, "二甲双胍", "7");
        type(form, R.id.suit, complaint);
        type(form, R.id.result, "2型糖尿病");
        click(form, R.id.check);
        Intent sign = next();
        assertNotNull("not submitted: " + toast(), sign);
        // Each call overwrites signing with the latest signing intent.
        signing = sign;
        // The new order's id is read from the PreSuccessBean parcelable carried by the signing
        // intent.
        return sign.<PreSuccessBean>getParcelableExtra("bean").getOrderHeaderId();
    }

    static Activity details(String orderHeaderId) {
        // Opens the detail screen directly by order id, without going through a list.
        return open(new Intent().putExtra("container_key", 1015).putExtra("orderHeaderId", orderHeaderId));
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void d13d17RejectedPrescriptionsAreListedAndShowTheirReason() {
        Activity list = open(1012);
        assertTrue(text(list).contains("处方管理"));
        // Position 2 of the status popup is checked to be the not-passed label before it is
        // clicked, so the test fails early if the options change.
        click(list, R.id.rl_status);
        AdapterView<?> sorts = latestPopup().getContentView().findViewById(R.id.lv);
        View row = sorts.getAdapter().getView(2, null, sorts);
        assertEquals("未通过", ((TextView) row.findViewById(R.id.tx)).getText().toString());
        sorts.performItemClick(row, 2, 2);
        settle();
        AdapterView<?> gv = list.findViewById(R.id.gv);
        assertTrue(gv.getAdapter().getCount() > 0);
        // Every row of the filtered list must show the not-passed status.
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            assertTrue(rowText(gv, i), rowText(gv, i).contains("未通过"));
        }
        // Clicking a row's frame opens the detail screen, which must show the review reason.
        clickRow(gv, 0, R.id.custom_frame_layout);
        Activity detail = openNext(1015);
        String shown = text(detail);
        assertTrue(shown, shown.contains("审方不通过..."));
        String diagnosis = ((TextView) detail.findViewById(R.id.diagnose)).getText().toString();
        // Re-prescribing must open a form whose diagnosis equals the one shown on the detail
        // screen.
        click(detail, R.id.tv_recreate);
        Activity form = openNext(1001);
        assertEquals(diagnosis, ((TextView) form.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void d16ReprescribingKeepsTheComplaintTypedBeforeLeaving() {
        Activity detail = details("oh-rx5");
        click(detail, R.id.tv_recreate);
        // The form is built by hand here, not through open, so that its controller can later be
        // used to destroy it.
        ActivityController<ContainerActivity> form = Robolectric.buildActivity(ContainerActivity.class, next()).setup();
        settle();
        type(form.get(), R.id.suit, "胃痛三天，饭后加重");
        // left with the back key: the form is saved as a draft
        form.pause().stop().destroy();
        click(detail, R.id.tv_recreate);
        Activity again = openNext(1001);
        assertEquals("胃痛三天，饭后加重", ((TextView) again.findViewById(R.id.suit)).getText().toString());
    }

    @Test
    public void d13NewPrescriptionShowsItsPatientDrugsAndSignButton() throws Exception {
        String id = newPrescription("pat-1", "头痛两天");
        Activity detail = details(id);
        String shown = text(detail);
        assertTrue(shown, shown.contains("赵一鸣") && shown.contains("2型糖尿病") && shown.contains("修改"));
        // An unsigned new prescription shows edit and sign but none of the re-prescribe, reason or
        // void labels.
        assertTrue(shown, !shown.contains("重新开具") && !shown.contains("原因") && !shown.contains("作废"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_signature).getVisibility());
        assertTrue(rowText(detail.findViewById(R.id.lv), 0).contains("盐酸二甲双胍片"));
    }

    @Test
    public void d13ConsultationLinkOfAPrescriptionWithoutConsultationLeavesTheDetailsOpen() {
        Activity detail = details("oh-rx5");
        click(detail, R.id.tv_watch_his);
        // A prescription without a consultation starts nothing when the link is tapped, and the
        // detail screen stays open.
        assertEquals(null, next());
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void d18OnePatientsPrescriptionsOpenTheirDetails() {
        // The first list of one patient's prescriptions opens rows with key 1015; the second list
        // further down opens them with key 3027.
        Activity list = open(new Intent().putExtra("container_key", 2020).putExtra("patientId", "pat-1"));
        AdapterView<?> gv = list.findViewById(R.id.gv);
        assertTrue(gv.getAdapter().getCount() > 0);
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            assertTrue(rowText(gv, i), rowText(gv, i).contains("赵一鸣"));
        }
        clickRow(gv, 0, R.id.custom_frame_layout);
        Activity detail = openNext(1015);
        assertTrue(text(detail).contains("赵一鸣"));

        Activity list2 = open(new Intent().putExtra("container_key", 3026).putExtra("patientId", "pat-1"));
        AdapterView<?> gv2 = list2.findViewById(R.id.gv);
        assertTrue(gv2.getAdapter().getCount() > 0);
        clickRow(gv2, 0, R.id.custom_frame_layout);
        Activity detail2 = openNext(3027);
        assertTrue(text(detail2).contains("赵一鸣"));
    }

    @Test
    public void d18AnUnsignedPrescriptionOfThePatientOpensInTheFormToEdit() throws Exception {
        String id = newPrescription("pat-1", "咳嗽三天");
        Activity detail = open(new Intent().putExtra("container_key", 3027).putExtra("orderHeaderId", id));
        // On the key-3027 detail screen the right-hand button opens the prescription form for the
        // same order id, so the prescription can be edited.
        click(detail, R.id.right_tx);
        assertEquals(id, openNext(1001).getIntent().getStringExtra("orderHeaderId"));
    }
}
