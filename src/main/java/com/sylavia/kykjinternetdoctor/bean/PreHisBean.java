package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * One page of past prescriptions.
 */
public class PreHisBean {

    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * A past prescription with its drug items (ItemsBean is SignatureItemBean.ItemsBean).
     */
    public static class ContentBean extends SignatureItemBean {
    }
}
