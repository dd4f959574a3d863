/*
 * Holds a record tying several ids (its own id, order header id, order number, doctor and patient)
 * to texts, time strings and two remind flags. Each field has a plain getter and setter with no
 * validation; strings start null and both flags start false.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Shares several field names with ReviewOrderPat.ContentBean, namely doctorId, patientId, content,
 * returnVisitTime, remindTime, remindTimeType and the two remind flags. It is a separate type and
 * not Parcelable, so moving values between the two means copying them field by field.
 */
public class ReviewTintBean {
    private String id;
    private String doctorCustomContext;
    private String orderHeaderId;
    private String orderNumber;
    private String doctorId;
    private String patientId;
    /**
     * message and content are separate strings; setting one leaves the other unchanged.
     */
    private String message;
    private boolean remindDoctor;
    private boolean remindPatient;
    /**
     * remindTimeType, returnVisitTime and remindTime are kept as raw strings with no format check,
     * so any text, including null or empty, is accepted.
     */
    private String remindTimeType;
    private String content;
    private String returnVisitTime;
    private String remindTime;

    public String getContent() {
        return content;
    }

    public String getDoctorCustomContext() {
        return doctorCustomContext;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getRemindTimeType() {
        return remindTimeType;
    }

    public String getReturnVisitTime() {
        return returnVisitTime;
    }

    public boolean isRemindDoctor() {
        return remindDoctor;
    }

    public boolean isRemindPatient() {
        return remindPatient;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctorCustomContext(String doctorCustomContext) {
        this.doctorCustomContext = doctorCustomContext;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setRemindDoctor(boolean remindDoctor) {
        this.remindDoctor = remindDoctor;
    }

    public void setRemindPatient(boolean remindPatient) {
        this.remindPatient = remindPatient;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindTimeType(String remindTimeType) {
        this.remindTimeType = remindTimeType;
    }

    public void setReturnVisitTime(String returnVisitTime) {
        this.returnVisitTime = returnVisitTime;
    }
}
