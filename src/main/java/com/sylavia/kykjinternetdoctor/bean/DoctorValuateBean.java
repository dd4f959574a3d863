package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * One page of patient evaluations.
 */
public class DoctorValuateBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * An evaluation; the same fields as EvaluateBean.
     */
    public static class ContentBean extends EvaluateBean {
    }
}
