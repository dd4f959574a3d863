package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Reply with the new patient id.
 */
public class AddPatBean {

    private String id;

    public String getId() {
        return id;
    }
}
