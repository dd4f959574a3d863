/*
 * Holds a patient's profile: identity and contact fields as strings, plus five histories kept as
 * lists of strings. There are getters only, and each getter returns the stored reference itself,
 * so a caller that changes a returned list changes this bean.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * A patient profile with its histories.
 */
public class PatientDetailsBean {

    private String avatar;
    private String birthday;
    private String gender;
    private String identityCard;
    private String lastVisitDate;
    private String name;
    private String phone;
    private String username;
    /**
     * Each history list stays null when it was never filled, so a caller must check for null
     * before iterating.
     */
    private List<String> pastHistory;
    private List<String> allergicHistory;
    private List<String> obstericalHistory;
    private List<String> familyHistory;
    private List<String> personalHabit;

    public List<String> getAllergicHistory() {
        return allergicHistory;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<String> getFamilyHistory() {
        return familyHistory;
    }

    public String getGender() {
        return gender;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public String getName() {
        return name;
    }

    public List<String> getObstericalHistory() {
        return obstericalHistory;
    }

    public List<String> getPastHistory() {
        return pastHistory;
    }

    public List<String> getPersonalHabit() {
        return personalHabit;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }
}
