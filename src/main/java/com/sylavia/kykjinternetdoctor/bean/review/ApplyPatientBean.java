/*
 * Holds one patient's application: identity fields, the request and reject reasons, the last visit
 * date, the card number, the relation status and a list of attachment strings. It has getters only
 * and no setters, so nothing in it changes after it is built.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

/**
 * One patient's application.
 */
public class ApplyPatientBean {

    private String avatar;
    private String gender;
    private String username;
    private String userRealName;
    private String realName;
    private String requestReason;
    private String rejectReason;
    private String lastVisitDate;
    private String medicalCardNumber;
    /**
     * patientAge is a string here, while AddSearchReviewP keeps it as an int, so a screen that
     * shows both must convert one of them.
     */
    private String patientAge;
    private String relationStatusEnum;
    private List<String> requestAccessory;

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public String getMedicalCardNumber() {
        return medicalCardNumber;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getRealName() {
        return realName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRelationStatusEnum() {
        return relationStatusEnum;
    }

    public List<String> getRequestAccessory() {
        return requestAccessory;
    }

    public String getRequestReason() {
        return requestReason;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getUsername() {
        return username;
    }
}
