/*
 * Holds six string fields read through getters only. With no setters, the values come only from
 * how the object is built, such as by parsing.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Patient data read from a QR code or a create reply.
 */
public class ScanBean {

    private String id;
    private String patientName;
    private String gender;
    private String age;
    private String identityCard;
    private String phone;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPhone() {
        return phone;
    }
}
