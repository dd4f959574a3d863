package com.sylavia.kykjinternetdoctor.pharmacist.bean;

import java.util.List;

/**
 * One page of prescriptions for the pharmacist.
 */
public class YsChuFangBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * A prescription; the same fields as YsChuFangDetailsBean.
     */
    public static class ContentBean extends YsChuFangDetailsBean {
    }
}
