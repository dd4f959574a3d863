/*
 * Collects what is sent for one record: a doctor id, a record id, a remind time and text, plus
 * lists of image paths, patient ids and patient names. Each is kept by reference with plain
 * accessors.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

public class SendInfortionBean {

    private String doctorId;
    private List<String> imagePaths;
    /**
     * patientIds and patientNames are set independently, and nothing keeps them the same length or
     * in matching order, so a caller pairing them by index must build them together.
     */
    private List<String> patientIds;
    private List<String> patientNames;
    private String recordId;
    private String remindTime;
    private String text;

    public String getDoctorId() {
        return doctorId;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public List<String> getPatientIds() {
        return patientIds;
    }

    public List<String> getPatientNames() {
        return patientNames;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getText() {
        return text;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setPatientIds(List<String> patientIds) {
        this.patientIds = patientIds;
    }

    public void setPatientNames(List<String> patientNames) {
        this.patientNames = patientNames;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setText(String text) {
        this.text = text;
    }
}
