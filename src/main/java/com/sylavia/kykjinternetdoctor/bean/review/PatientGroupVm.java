/*
 * Carries a doctor id, a group id and name, and a list of patient ids as plain fields; every id
 * here is a String, including groupId, unlike the int groupId in PatientBean.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

public class PatientGroupVm {

    private String doctorId;
    private String groupId;
    private String groupName;
    /**
     * Kept by reference and null until set.
     */
    private List<String> patientIds;

    public String getDoctorId() {
        return doctorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getPatientIds() {
        return patientIds;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPatientIds(List<String> patientIds) {
        this.patientIds = patientIds;
    }
}
