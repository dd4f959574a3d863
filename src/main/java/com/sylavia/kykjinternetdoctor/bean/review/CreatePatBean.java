package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Reply with the created patient id.
 */
public class CreatePatBean {

    private String id;

    public String getId() {
        return id;
    }
}
