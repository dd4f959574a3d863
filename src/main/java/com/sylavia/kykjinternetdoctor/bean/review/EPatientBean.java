/*
 * Collects five fields of a new library patient through setters only; unlike AddPatientBean it has
 * no age or userName field.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Request body to create a patient in the patient library.
 */
public class EPatientBean {

    private String doctorId;
    private String name;
    private String gender;
    private String identityCard;
    private String phone;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
