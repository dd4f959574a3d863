/*
 * Holds one page of patient entries, together with the total entry count and the page count. Each
 * entry carries a patient's id, name, contact and identity fields, all as strings.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.ArrayList;

/**
 * One page of the doctor's patients.
 */
public class PatientsListBean {

    /**
     * Declared as ArrayList rather than List, so getContent hands out the concrete list, which can
     * be passed wherever an ArrayList is required.
     */
    private ArrayList<ContentBean> content;
    /**
     * Counts entries across all pages, while totalPages counts pages, so the two differ whenever a
     * page holds more than one entry.
     */
    private int totalElements;
    private int totalPages;

    public ArrayList<ContentBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean {

        private String avatar;
        private String birthday;
        private String createdDate;
        private String gender;
        private String id;
        private String identityCard;
        private String name;
        private String phone;

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
