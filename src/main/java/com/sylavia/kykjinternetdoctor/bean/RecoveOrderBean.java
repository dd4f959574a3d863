/*
 * Holds an order id paired with a whole number of hours, as a mutable holder with one getter and
 * one setter per field and no validation.
 */
package com.sylavia.kykjinternetdoctor.bean;

public class RecoveOrderBean {

    private int hours;
    private String orderHeaderId;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }
}
