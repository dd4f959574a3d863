/*
 * Holds the single reason text for a rejection; it has only a setter.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Request body {"rejectReason"}.
 */
public class RejectReasonBean {

    private String rejectReason;

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
