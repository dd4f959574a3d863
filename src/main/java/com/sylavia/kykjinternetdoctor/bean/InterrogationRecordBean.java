/*
 * Holds one short record entry with a date, diagnosis, ids, an order type code, a status code and
 * a nullable show flag, each behind a getter and setter.
 */
package com.sylavia.kykjinternetdoctor.bean;

public class InterrogationRecordBean {
    private String date;
    private String diagnosis;
    private String id;
    private String orderHeaderId;
    private String orderTypeCode;

    /**
     * A Boolean wrapper, so it starts null; using getShow() where a boolean is expected unboxes it
     * and throws NullPointerException until setShow has stored a value.
     */
    private Boolean isShow ;
    private String statusCode;

    public String getDate() {
        return date;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getId() {
        return id;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    /**
     * Named getShow rather than getIsShow, so JavaBeans-style tools see this property as show, not
     * isShow.
     */
    public Boolean getShow() {
        return isShow;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
