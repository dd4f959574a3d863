package com.sylavia.kykjinternetdoctor.bean;

/**
 * Reply of an outpatient registration order.
 */
public class OrderRegBean {

    private String orderHeaderId;

    public String getOrderHeaderId() {
        return orderHeaderId;
    }
}
