/*
 * Carries the identifiers and time values for one patient send as plain strings. Each field has a
 * getter and a setter with no logic between them. Every field starts null under the implicit
 * no-argument constructor, and a getter returns exactly what was last set.
 */
package com.sylavia.kykjinternetdoctor.bean;

public class SendPatientBean {


    private String doctorId;

    private String nurseId;

    private String orderTypeCode;

    private String organizationAreaId;

    private String patientId;

    private String productCode;

    /**
     * The date and time are held as raw strings, so no format is parsed or enforced here. Whatever
     * text is set is returned unchanged, and the two fields are never checked against each other.
     */
    private String registrationDate;

    private String time;


    public String getDoctorId() {
        return doctorId;
    }

    public String getNurseId() {
        return nurseId;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getOrganizationAreaId() {
        return organizationAreaId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getTime() {
        return time;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setNurseId(String nurseId) {
        this.nurseId = nurseId;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setOrganizationAreaId(String organizationAreaId) {
        this.organizationAreaId = organizationAreaId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
