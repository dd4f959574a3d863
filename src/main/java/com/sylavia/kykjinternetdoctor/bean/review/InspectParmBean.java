/*
 * Collects an inspection order request: the doctor and patient ids, order type, reference order,
 * the patient's description, diagnosis, comment and the chosen inspection ids. patientId is the
 * only field with a getter, so it is the one value a caller can read back.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

/**
 * Request body of an inspection order.
 */
public class InspectParmBean {

    private String doctorId;
    private String patientId;
    private String orderTypeCode;
    private String referenceOrderId;
    private String patientDescribe;
    private String diagnosis;
    private String comment;
    /**
     * The setter stores the list reference it is given, so later changes to that list also show
     * here.
     */
    private List<String> inspectionIds;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setInspectionIds(List<String> inspectionIds) {
        this.inspectionIds = inspectionIds;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setPatientDescribe(String patientDescribe) {
        this.patientDescribe = patientDescribe;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setReferenceOrderId(String referenceOrderId) {
        this.referenceOrderId = referenceOrderId;
    }
}
