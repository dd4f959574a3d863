/*
 * Holds six free-text medical-record fields as a mutable bean. Each private String has one getter
 * that returns it and one setter that replaces it, with no checks, defaults or links between
 * fields.
 */
package com.sylavia.kykjinternetdoctor.bean;

public class EBean {

    /**
     * Every field starts as null until its setter runs, so readers must handle null for any field
     * not yet set.
     */
    private String allergicHistory;
    private String chiefComplaint;
    private String comment;
    private String diagnosis;
    private String healthExamination;
    private String presentHistory;

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getComment() {
        return comment;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getHealthExamination() {
        return healthExamination;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    /**
     * Setters accept null and empty strings alike and simply overwrite the earlier value.
     */
    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setHealthExamination(String healthExamination) {
        this.healthExamination = healthExamination;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }
}
