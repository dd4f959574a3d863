/*
 * Carries the same six record texts as EBean plus an id, a consult header id and a diagnosis time,
 * all as Strings behind plain getters and setters. No method reads or changes more than one field,
 * so the order of setter calls never matters.
 */
package com.sylavia.kykjinternetdoctor.bean;

/**
 * Describe: 病历信息
 */
public class EpBean {

    private String allergicHistory;
    private String chiefComplaint;
    private String comment;
    /**
     * Links this record to a consult header only by its id string; nothing here loads or checks
     * the object it refers to.
     */
    private String consultHeaderId;
    private String diagnosis;
    /**
     * The time is kept as text with no parsing, so its format is whatever the setter was given.
     */
    private String diagnosisTime;
    private String healthExamination;
    private String id;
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

    public String getConsultHeaderId() {
        return consultHeaderId;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public String getHealthExamination() {
        return healthExamination;
    }

    public String getId() {
        return id;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConsultHeaderId(String consultHeaderId) {
        this.consultHeaderId = consultHeaderId;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public void setHealthExamination(String healthExamination) {
        this.healthExamination = healthExamination;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }
}
