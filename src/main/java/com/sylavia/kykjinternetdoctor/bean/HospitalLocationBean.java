/*
 * Holds the department entries, each a pair of an id and a display text, exposed through getters
 * only.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * The departments list.
 */
public class HospitalLocationBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
