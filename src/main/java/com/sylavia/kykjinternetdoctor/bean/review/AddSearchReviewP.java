/*
 * Maps one page of follow-up patients: the page items plus the total page count. Each item can be
 * written to an Android Parcel, so a list entry can be passed between components, for example as
 * an Intent extra. The write order in writeToParcel must match the read order in the Parcel
 * constructor field by field, or values land in the wrong fields.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of follow-up patients.
 */
public class AddSearchReviewP {

    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * An item round-trips through a Parcel with all ten fields. The setters let a screen build or
     * edit an item without a server reply.
     */
    public static class ContentBean implements Parcelable {

        private String id;
        private String patientId;
        private String username;
        private String userRealName;
        private String gender;
        private String avatar;
        private String phone;
        private String returnVisitTime;
        private String patientComment;
        private int patientAge;

        /**
         * Leaves every string null and patientAge at 0.
         */
        public ContentBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: nine strings, then the int
         * age. A field added to one method must go at the same place in the other, or each later
         * field is read from the wrong slot.
         */
        protected ContentBean(Parcel in) {
            id = in.readString();
            patientId = in.readString();
            username = in.readString();
            userRealName = in.readString();
            gender = in.readString();
            avatar = in.readString();
            phone = in.readString();
            returnVisitTime = in.readString();
            patientComment = in.readString();
            patientAge = in.readInt();
        }

        /**
         * Android rebuilds items through this public static field, which must be named CREATOR;
         * renaming it or making it non-static breaks unparceling.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public int getPatientAge() {
            return patientAge;
        }

        public String getPatientComment() {
            return patientComment;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPhone() {
            return phone;
        }

        public String getReturnVisitTime() {
            return returnVisitTime;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getUsername() {
            return username;
        }

        /**
         * id, phone, returnVisitTime and patientComment have no setter, so they are set only from
         * a reply or from a Parcel.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPatientAge(int patientAge) {
            this.patientAge = patientAge;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id first and patientAge last; the flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(patientId);
            dest.writeString(username);
            dest.writeString(userRealName);
            dest.writeString(gender);
            dest.writeString(avatar);
            dest.writeString(phone);
            dest.writeString(returnVisitTime);
            dest.writeString(patientComment);
            dest.writeInt(patientAge);
        }
    }
}
