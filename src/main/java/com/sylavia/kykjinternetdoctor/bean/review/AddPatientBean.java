/*
 * Collects the fields of a new follow-up patient through setters only, with no getters, so the
 * object is filled and then sent whole.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Request body to add a follow-up patient.
 */
public class AddPatientBean {

    private String doctorId;
    private String name;
    private String gender;
    private String identityCard;
    private String phone;
    /**
     * Age is a string here, not a number, so a caller passes it already formatted as text.
     */
    private String age;
    private String userName;

    public void setAge(String age) {
        this.age = age;
    }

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

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
