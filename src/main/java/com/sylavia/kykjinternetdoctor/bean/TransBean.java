/*
 * Carries one prescription context as a mutable holder that callers fill through setters. All
 * eight fields have setters, but only six have getters. Every field is a string and stays null
 * until its setter is called.
 */
package com.sylavia.kykjinternetdoctor.bean;

/**
 * The prescription context handed to the diagnosis screen as JSON.
 */
public class TransBean {

    private String consultId;
    private String patientId;
    private String diagnosis;
    private String comment;
    private String orderTypeCode;
    private String referenceOrderId;
    /**
     * doctorId and organizationCode have setters but no getter in this class, so they can only be
     * read from the object's serialized form.
     */
    private String doctorId;
    private String organizationCode;

    public String getComment() {
        return comment;
    }

    public String getConsultId() {
        return consultId;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getReferenceOrderId() {
        return referenceOrderId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setReferenceOrderId(String referenceOrderId) {
        this.referenceOrderId = referenceOrderId;
    }
}
