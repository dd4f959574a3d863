package com.sylavia.kykjinternetdoctor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import com.google.gson.Gson;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.AddDrug;
import com.sylavia.kykjinternetdoctor.bean.CommonExpresssionBean;
import com.sylavia.kykjinternetdoctor.bean.DoctorValuateBean;
import com.sylavia.kykjinternetdoctor.bean.DrugUseType;
import com.sylavia.kykjinternetdoctor.bean.HospitalLocationBean;
import com.sylavia.kykjinternetdoctor.bean.NetPatientBean;
import com.sylavia.kykjinternetdoctor.bean.PatientDetailsBean;
import com.sylavia.kykjinternetdoctor.bean.PatientsListBean;
import com.sylavia.kykjinternetdoctor.bean.PreMBean;
import com.sylavia.kykjinternetdoctor.bean.RevisitReminderBean;
import com.sylavia.kykjinternetdoctor.bean.SchedulBean;
import com.sylavia.kykjinternetdoctor.bean.ServiceMangerBean;
import com.sylavia.kykjinternetdoctor.bean.ServicePackageOrderBean;
import com.sylavia.kykjinternetdoctor.bean.TotalOrderBean;
import com.sylavia.kykjinternetdoctor.bean.UnitBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.RecordB;
import com.sylavia.kykjinternetdoctor.model.pharmacist.PrescriptionApi;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangBean;
import com.sylavia.kykjinternetdoctor.service.MedicalCardApi;
import com.sylavia.kykjinternetdoctor.service.ProductSalesApi;
import com.sylavia.kykjinternetdoctor.service.StaffApi;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Test;

/** Issue 5: each kind of reply the back-end stand-in sends, fetched by the app's own calls, fills the fields its screen reads. */
public class BeanRepliesTest extends AppTest {

    private static Gson gson() {
        return MyApplication.getInstance().getGson();
    }

    /** The reply body of a DoctorApiClient call, parsed into the screen's bean. */
    private static <T> T fetch(Class<T> bean, Consumer<com.sylavia.kykjinternetdoctor.http.request.RequestCallback> request) {
        List<String> answers = RequestLayerTest.call(request);
        assertTrue(answers.toString(), answers.size() == 1 && answers.get(0).startsWith("200 "));
        return gson().fromJson(answers.get(0).substring(4), bean);
    }

    /** The same for the service/*Api calls. */
    private static <T> T fetchText(Class<T> bean, Consumer<StringCallback> request) {
        String[] out = new String[1];
        request.accept(new StringCallback() {
            @Override
            public void onSuccess(String result) {
                out[0] = result;
            }

            @Override
            public void onFail(String error) {
                out[0] = "FAIL " + error;
            }
        });
        for (int i = 0; i < 20 && out[0] == null; i++) settle();
        assertNotNull(out[0]);
        assertFalse(out[0], out[0].startsWith("FAIL"));
        return gson().fromJson(out[0], bean);
    }

    private static void filled(String... values) {
        for (String v : values) {
            assertNotNull(v);
            assertFalse(v.isEmpty());
        }
    }

    @Test
    public void eachKindOfReplyFillsItsBean() {
        Activity a = RequestLayerTest.login("13800000001", "Doctor@123");
        DoctorApiClient api = DoctorApiClient.getInstance();

        TotalOrderBean totals = fetch(TotalOrderBean.class, cb -> api.getUserSettings(a, cb));
        filled(totals.getStatistics().get(0).getScene(), totals.getStatistics().get(0).getQuantity());

        DoctorValuateBean.ContentBean valuation = fetch(DoctorValuateBean.class, cb -> api.getMessages(a, cb)).getContent().get(0);
        filled(valuation.getPurchaserName(), valuation.getEvaluation(), valuation.getCreatedDate());
        assertTrue(valuation.getAttitude() > 0);

        WorkbenchBean consults = fetch(WorkbenchBean.class, cb -> api.getReviewPageByStatus(a, 1, cb, "", "", "", ""));
        assertTrue(consults.getTotalPages() > 0);
        filled(consults.getContent().get(0).getOrderHeaderId(), consults.getContent().get(0).getPatientName(),
                consults.getContent().get(0).getStatusText(), consults.getContent().get(0).getOrderTypeText());

        PreMBean.ContentBean rx = fetch(PreMBean.class, cb -> api.getPatientOrderPage(a, "", "1", cb, "", "", "", "")).getContent().get(0);
        filled(rx.getOrderHeaderId(), rx.getPatientName(), rx.getStatusText(), rx.getCreatedDate(), rx.getPatientGender());

        AddDrug.ContentBean drug = fetch(AddDrug.class, cb -> api.searchMedicines(a, "", "", "", cb, 1)).getContent().get(0);
        filled(drug.getId(), drug.getText(), drug.getStandard(), drug.getShippingUnitText());
        UnitBean asUnit = gson().fromJson(gson().toJson(drug), UnitBean.class);
        filled(asUnit.getUnitConversion().get(0).getUnit());
        assertTrue(asUnit.getUnitConversion().get(0).getQuantity() > 0);
        UnitBean unit = fetch(UnitBean.class, cb -> api.getStaffByUser(a, drug.getId(), cb));
        assertEquals(drug.getText(), unit.getText());
        filled(unit.getUnitConversion().get(0).getUnitText());

        DrugUseType.ContentBean frequency = fetch(DrugUseType.class, cb -> api.getFrequencyDictionary(a, cb)).getContent().get(0);
        filled(frequency.getCode(), frequency.getText(), frequency.getValue());
        Integer.parseInt(frequency.getValue());

        CommonExpresssionBean.ContentBean phrase = fetch(CommonExpresssionBean.class, cb -> api.getStatementList(a, "STATEMENT", cb)).getContent().get(0);
        filled(phrase.getId(), phrase.getOftenStatement());
        assertEquals("STATEMENT", phrase.getOftenStatementType());

        GroupBean[] groups = fetch(GroupBean[].class, cb -> api.searchPatientsByKeywords(a, "", cb));
        GroupBean group = groups[0];
        filled(group.getGroupId(), group.getGroupName(), group.getRelationListVMList().get(0).getPatientUserRealName());

        AddSearchReviewP.ContentBean agreed = fetch(AddSearchReviewP.class, cb -> api.getListByStatus(a, "AGREEMENT", 1, 20, cb)).getContent().get(0);
        filled(agreed.getPatientId(), agreed.getUserRealName(), agreed.getUsername());

        RevisitReminderBean.ContentBean reminder = fetch(RevisitReminderBean.class, cb -> api.getPatientOrders(a, "pat-1", cb)).getContent().get(0);
        filled(reminder.getId(), reminder.getOrderNumber(), reminder.getRemindTime(), reminder.getRemindTimeType());

        RecordB.ContentBean mass = fetch(RecordB.class, cb -> api.getPagedList(a, 1, 20, cb)).getContent().get(0);
        filled(mass.getRecordId(), mass.getText(), mass.getPatientNames().get(0));

        HospitalLocationBean.ContentBean area = fetch(HospitalLocationBean.class, cb -> api.getDepartments(a, cb)).getContent().get(0);
        filled(area.getId(), area.getText());

        SchedulBean.ContentBean day = fetch(SchedulBean.class, cb -> api.getRecentRecords(a, cb)).getContent().get(0);
        filled(day.getDate(), day.getWeek(), day.getSchdulingShowDetails().get(0).getStartTime(), day.getSchdulingShowDetails().get(0).getSource());

        ServicePackageOrderBean.ContentBean pack = fetch(ServicePackageOrderBean.class, cb -> api.getWorkerOrderPage(a, 1, cb, "", "", "", "PLATFORM")).getContent().get(0);
        filled(pack.getServerPackageName(), pack.getStatusText(), pack.getPatientName(), pack.getServerItemVms().get(0).getServerItemName(),
                pack.getServerItemVms().get(0).getServerTimeUtil());
        assertTrue(pack.getPrice() > 0);

        PatientsListBean patients = fetchText(PatientsListBean.class, cb -> new StaffApi().loadStaffList(a, 1, 20, cb));
        filled(patients.getContent().get(0).getId(), patients.getContent().get(0).getName(), patients.getContent().get(0).getBirthday());
        assertTrue(patients.getTotalElements() > 0);

        PatientDetailsBean patient = fetchText(PatientDetailsBean.class, cb -> new StaffApi().loadStaffDetail(a, "pat-1", cb));
        filled(patient.getName(), patient.getGender(), patient.getBirthday(), patient.getPastHistory().get(0));

        NetPatientBean.ContentBean visit = fetchText(NetPatientBean.class, cb -> new MedicalCardApi().loadPatientCards(a, "pat-1", "doc-1", 1, 20, cb)).getContent().get(0);
        filled(visit.getConsultHeaderId(), visit.getDiagnosis());
        assertNotNull(visit.getConsultationListVM().getReferences());

        ServiceMangerBean.ContentBean service = fetchText(ServiceMangerBean.class, cb -> new ProductSalesApi().listProductSalesScopes(a, cb)).getContent().get(0);
        filled(service.getProductCode(), service.getProductText(), service.getLongText());

        YsChuFangBean.ContentBean signed = fetchText(YsChuFangBean.class, cb -> new PrescriptionApi(a).getPrescriptionList(a, "SIGNED", "1", cb)).getContent().get(0);
        filled(signed.getOrderHeaderId(), signed.getDoctorName(), signed.getPatientName(), signed.getCreatedDate());
        assertEquals("SIGNED", signed.getStatusCode());
    }

    @Test
    public void beansThatTravelInABundleSurviveParcelling() {
        String item = "{\"serverItemName\":\"血压随访\",\"serverItemCount\":4,\"serverItemSurplusCount\":3,\"serverItemTime\":30,\"serverItemSurplusTime\":20,\"serverTimeUtil\":\"MINUTES\"}";
        Object[] beans = {
            gson().fromJson("{\"serverPackageName\":\"高血压管理包\",\"statusCode\":\"PAYED\",\"statusText\":\"进行中\",\"createDate\":\"2026-01-01 10:00:00\",\"endDate\":\"2026-03-01 10:00:00\",\"orderNumber\":\"FW1\",\"patientName\":\"赵一鸣\",\"gender\":\"MAN\",\"amount\":199.0,\"price\":199.5,\"patientAge\":\"58\",\"serverItemVms\":[" + item + "]}",
                    ServicePackageOrderBean.ContentBean.class),
            gson().fromJson("{\"productCode\":\"CONSULT\",\"productText\":\"图文问诊\",\"longText\":\"24小时\",\"available\":true,\"inventoryResetQuantity\":5}",
                    ServiceMangerBean.ContentBean.class),
            gson().fromJson("{\"content\":[{\"productCode\":\"CONSULT_FREE\",\"available\":false}]}", ServiceMangerBean.class),
            gson().fromJson("{\"patientId\":\"pat-1\",\"patientUserName\":\"13900000001\",\"patientUserRealName\":\"赵一鸣\",\"patientAge\":\"57\",\"patientGender\":\"MAN\",\"patientAvatar\":\"p.png\",\"patientPhone\":\"13900000001\",\"isSe\":1,\"groupName\":\"高血压\"}",
                    GroupBean.RelationListVMListBean.class),
            gson().fromJson("{\"recordId\":\"msg-1\",\"text\":\"注意保暖\",\"remindTime\":\"2026-01-01 10:00:00\",\"patientIds\":[\"pat-1\"],\"patientNames\":[\"赵一鸣\"],\"imagePaths\":[\"a.png\"]}",
                    RecordB.ContentBean.class),
            gson().fromJson("{\"id\":\"rel-1\",\"patientId\":\"pat-1\",\"username\":\"13900000001\",\"userRealName\":\"赵一鸣\",\"gender\":\"MAN\",\"avatar\":\"p.png\",\"phone\":\"13900000001\",\"returnVisitTime\":\"2026-01-01 09:00:00\",\"patientComment\":\"复诊\",\"patientAge\":57}",
                    AddSearchReviewP.ContentBean.class),
            gson().fromJson("{\"id\":\"sch-1\",\"startDate\":\"2026-01-01\",\"startTime\":\"08:30\",\"endTime\":\"11:30\",\"week\":\"星期四\",\"source\":\"DOCTOR\",\"cycle\":true,\"schedulingStatus\":true}",
                    SchedulBean.ContentBean.SchdulingShowDetailsBean.class),
            gson().fromJson("{\"id\":\"rmd-1\",\"orderHeaderId\":\"oh-rx4\",\"orderNumber\":\"CF4\",\"patientId\":\"pat-1\",\"remindTime\":\"2026-01-01 09:00:00\",\"remindTimeType\":\"SCHEDULE_TIME\",\"doctorCustomContext\":\"续方\",\"remindDoctor\":true,\"remindPatient\":false}",
                    RevisitReminderBean.ContentBean.class),
        };
        Bundle bundle = new Bundle();
        for (int i = 0; i < beans.length; i++) {
            if (beans[i] instanceof android.os.Parcelable) bundle.putParcelable("b" + i, (android.os.Parcelable) beans[i]);
            else bundle.putSerializable("b" + i, (Serializable) beans[i]);
        }
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        for (int i = 0; i < beans.length; i++) {
            Object copy = back.get("b" + i);
            assertEquals(beans[i].getClass(), copy.getClass());
            assertEquals(gson().toJson(beans[i]), gson().toJson(copy));
        }
    }
}
