/*
 * Holds a list of phrase entries, each with an id, the phrase text and its type. There are no
 * setters, so the fields are only filled from outside this class.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * The doctor's common phrases. oftenStatementType is STATEMENT, DIAGNOSIS or OVER_QUANTITY.
 */
public class CommonExpresssionBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String oftenStatement;
        /**
         * Held as a plain String; nothing here checks it against the three types.
         */
        private String oftenStatementType;

        public String getId() {
            return id;
        }

        public String getOftenStatement() {
            return oftenStatement;
        }

        public String getOftenStatementType() {
            return oftenStatementType;
        }
    }
}
