/*
 * Holds a schedule grouped by day: each day has a date, a weekday and a list of slots. The slot
 * type doubles as an outgoing body, with setters for what a caller fills in and getters for what
 * it reads back. Only the slot type is Serializable, so single slots can be passed on their own,
 * but the day and wrapper types cannot.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A schedule by day.
 */
public class SchedulBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String date;
        private String week;
        /**
         * Getters return this list itself, so editing a returned list edits the day it belongs to.
         */
        private List<SchdulingShowDetailsBean> schdulingShowDetails;

        public String getDate() {
            return date;
        }

        public List<SchdulingShowDetailsBean> getSchdulingShowDetails() {
            return schdulingShowDetails;
        }

        public String getWeek() {
            return week;
        }

        /**
         * One schedule slot; also the body sent to create or change one.
         */
        public static class SchdulingShowDetailsBean implements Serializable {

            /**
             * id, startDate and week have getters but no setters, so a slot built with new keeps
             * them null unless something outside this class fills them.
             */
            private String id;
            private String startDate;
            private String startTime;
            private String endTime;
            private String week;
            private String source;
            /**
             * Primitive booleans: a new slot starts with cycle and schedulingStatus false until a
             * setter changes them.
             */
            private boolean cycle;
            /**
             * doctor, department and organization fields are write-only, with setters and no
             * getters, so they only carry values outward.
             */
            private String doctorId;
            private String doctorName;
            private String departmentId;
            private String departmentName;
            private String organizationId;
            private String organizationName;
            /**
             * Has a setter but no getter, so callers cannot read this value back from a slot.
             */
            private boolean schedulingStatus;

            public String getEndTime() {
                return endTime;
            }

            public String getId() {
                return id;
            }

            public String getSource() {
                return source;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getWeek() {
                return week;
            }

            public boolean isCycle() {
                return cycle;
            }

            /**
             * The only field with both a getter and a setter.
             */
            public void setCycle(boolean cycle) {
                this.cycle = cycle;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setOrganizationId(String organizationId) {
                this.organizationId = organizationId;
            }

            public void setOrganizationName(String organizationName) {
                this.organizationName = organizationName;
            }

            public void setSchedulingStatus(boolean schedulingStatus) {
                this.schedulingStatus = schedulingStatus;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
