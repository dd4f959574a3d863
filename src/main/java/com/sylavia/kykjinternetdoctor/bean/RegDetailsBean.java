/*
 * Holds registration entries, each combining patient, doctor, department and area texts with its
 * timing fields.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * An outpatient registration detail.
 */
public class RegDetailsBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String patientName;
        private String patientPhone;
        private String patientIdCard;
        private String doctorName;
        private String departmentText;
        private String organizationAreaText;
        /**
         * registrationTime, time and week are all kept as raw strings; nothing here parses or
         * checks them, so any formatting happens in the caller.
         */
        private String registrationTime;
        private String time;
        private String week;

        public String getDepartmentText() {
            return departmentText;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getOrganizationAreaText() {
            return organizationAreaText;
        }

        public String getPatientIdCard() {
            return patientIdCard;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public String getRegistrationTime() {
            return registrationTime;
        }

        public String getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }
    }
}
