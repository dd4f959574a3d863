package com.sylavia.kykjinternetdoctor.bean;

/**
 * Result of the certificate download; status "0" is success.
 */
public class YwqBean {

    private String status;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
