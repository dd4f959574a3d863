package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * One page of prescriptions.
 */
public class PreMBean {

    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * A prescription; the same fields as SignatureItemBean.
     */
    public static class ContentBean extends SignatureItemBean {
    }
}
