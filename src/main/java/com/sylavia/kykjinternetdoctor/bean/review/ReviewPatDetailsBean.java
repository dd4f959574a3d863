/*
 * Maps one page of applications: the items and the total page count, with each item read only
 * through getters. ApplyPatBean reuses ContentBean for its list of pending applications.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

/**
 * One page of a patient's applications.
 */
public class ReviewPatDetailsBean {

    private List<ContentBean> content;
    /**
     * A caller compares its page counter with totalPages to know whether more pages exist.
     */
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean {

        private String id;
        private String patientId;
        private String avatar;
        private String userRealName;
        private String requestReason;
        private String returnVisitTime;
        /**
         * relationStatusEnum is a plain string, and nothing here checks it against a fixed set.
         */
        private String relationStatusEnum;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getRelationStatusEnum() {
            return relationStatusEnum;
        }

        public String getRequestReason() {
            return requestReason;
        }

        public String getReturnVisitTime() {
            return returnVisitTime;
        }

        public String getUserRealName() {
            return userRealName;
        }
    }
}
