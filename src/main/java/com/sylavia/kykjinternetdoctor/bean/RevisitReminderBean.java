/*
 * Holds the list of follow-up reminder entries. Only the nested entry type is Serializable, so
 * single entries can travel on their own, but the wrapper itself cannot.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The follow-up reminders.
 */
public class RevisitReminderBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * A follow-up reminder (the reminder fields of review.ReviewTintBean). Serializable because it
     * travels in a Bundle; a subclass of ReviewTintBean would lose those fields there.
     */
    public static class ContentBean implements Serializable {

        private String id;
        private String orderHeaderId;
        private String orderNumber;
        private String patientId;
        /**
         * remindTime and remindTimeType are separate raw strings; nothing here combines or checks
         * them.
         */
        private String remindTime;
        private String remindTimeType;
        private String doctorCustomContext;
        /**
         * Both reminder flags are primitive booleans, so an entry that never had them filled reads
         * as false, never null.
         */
        private boolean remindDoctor;
        private boolean remindPatient;

        public String getDoctorCustomContext() {
            return doctorCustomContext;
        }

        public String getId() {
            return id;
        }

        public String getOrderHeaderId() {
            return orderHeaderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public String getRemindTimeType() {
            return remindTimeType;
        }

        public boolean isRemindDoctor() {
            return remindDoctor;
        }

        public boolean isRemindPatient() {
            return remindPatient;
        }
    }
}
