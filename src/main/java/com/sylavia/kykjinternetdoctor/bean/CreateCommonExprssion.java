/*
 * Holds three strings, a doctor id, a statement text and a statement type, through plain getters
 * and setters that store and return each value unchanged; all three start null.
 */
package com.sylavia.kykjinternetdoctor.bean;

public class CreateCommonExprssion {

    private String doctorId;
    private String oftenStatement;
    private String oftenStatementType;

    public String getDoctorId() {
        return doctorId;
    }

    public String getOftenStatement() {
        return oftenStatement;
    }

    public String getOftenStatementType() {
        return oftenStatementType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setOftenStatement(String oftenStatement) {
        this.oftenStatement = oftenStatement;
    }

    public void setOftenStatementType(String oftenStatementType) {
        this.oftenStatementType = oftenStatementType;
    }
}
