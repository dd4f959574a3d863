/*
 * Holds a list of dictionary entries, each with a code, a display text and a value.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * Dictionary entries for drug frequency or usage.
 */
public class DrugUseType {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String code;
        private String text;
        private String value;

        public String getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only setter in the class: text is the one field a caller can overwrite, while code
         * and value keep what they were filled with.
         */
        public void setText(String text) {
            this.text = text;
        }
    }
}
