package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

/**
 * Pending applications; only their number is read.
 */
public class ApplyPatBean {

    private List<ReviewPatDetailsBean.ContentBean> content;

    public List<ReviewPatDetailsBean.ContentBean> getContent() {
        return content;
    }
}
