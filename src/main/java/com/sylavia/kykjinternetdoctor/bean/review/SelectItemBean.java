/*
 * Maps one page of selectable items, each an id with its display text, plus the total page count a
 * caller checks to know whether more pages exist.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

/**
 * One page of selectable catalog items.
 */
public class SelectItemBean {

    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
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
