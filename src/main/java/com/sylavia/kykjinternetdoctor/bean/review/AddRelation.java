/*
 * Holds the four string fields of a new doctor-patient relation; they are filled through setters,
 * and this class has no getter for any of them.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Request body to create a doctor-patient relation.
 */
public class AddRelation {

    private String doctorId;
    private String patientId;
    /**
     * Both enum fields are plain strings, and nothing here checks which values they hold.
     */
    private String relationTypeEnum;
    private String relationStatusEnum;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setRelationStatusEnum(String relationStatusEnum) {
        this.relationStatusEnum = relationStatusEnum;
    }

    public void setRelationTypeEnum(String relationTypeEnum) {
        this.relationTypeEnum = relationTypeEnum;
    }
}
