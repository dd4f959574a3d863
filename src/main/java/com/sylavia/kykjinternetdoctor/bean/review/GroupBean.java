/*
 * Maps a patient group and carries screen selection state on it. The group has an id, a name, a
 * size, a member list and a boolean se that only setSe changes. Each member holds patient fields
 * and an int isSe. Members can be written to a Parcel to pass between components, and the read and
 * write orders must match field by field.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A patient group with its members; se is a selection flag of the screen.
 */
public class GroupBean {

    private String groupId;
    private String groupName;
    /**
     * Nothing here keeps size equal to the length of relationListVMList, so the two can differ.
     */
    private int size;
    private List<RelationListVMListBean> relationListVMList;
    /**
     * A boolean that starts false, unlike a member's int isSe.
     */
    private boolean se;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RelationListVMListBean> getRelationListVMList() {
        return relationListVMList;
    }

    public int getSize() {
        return size;
    }

    public boolean isSe() {
        return se;
    }

    public void setSe(boolean se) {
        this.se = se;
    }

    /**
     * A group member; isSe is 1 while selected.
     */
    public static class RelationListVMListBean implements Parcelable {

        private String patientId;
        private String patientUserName;
        private String patientUserRealName;
        private String patientGender;
        private String patientAge;
        private String patientAvatar;
        private String patientPhone;
        private String groupName;
        /**
         * isSe starts at 0 and goes through a Parcel as an int, so a member's selection survives a
         * round-trip.
         */
        private int isSe;

        public RelationListVMListBean() {
        }

        /**
         * Reads eight strings and then the int isSe, the order writeToParcel uses. A field added
         * to one method must go at the same place in the other.
         */
        protected RelationListVMListBean(Parcel in) {
            patientId = in.readString();
            patientUserName = in.readString();
            patientUserRealName = in.readString();
            patientGender = in.readString();
            patientAge = in.readString();
            patientAvatar = in.readString();
            patientPhone = in.readString();
            groupName = in.readString();
            isSe = in.readInt();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild members from a
         * Parcel.
         */
        public static final Creator<RelationListVMListBean> CREATOR = new Creator<RelationListVMListBean>() {
            @Override
            public RelationListVMListBean createFromParcel(Parcel in) {
                return new RelationListVMListBean(in);
            }

            @Override
            public RelationListVMListBean[] newArray(int size) {
                return new RelationListVMListBean[size];
            }
        };

        public String getGroupName() {
            return groupName;
        }

        public int getIsSe() {
            return isSe;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientAvatar() {
            return patientAvatar;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public String getPatientUserName() {
            return patientUserName;
        }

        public String getPatientUserRealName() {
            return patientUserRealName;
        }

        public void setIsSe(int isSe) {
            this.isSe = isSe;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order the Parcel constructor reads: patientId first, groupName eighth,
         * isSe ninth; the flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(patientId);
            dest.writeString(patientUserName);
            dest.writeString(patientUserRealName);
            dest.writeString(patientGender);
            dest.writeString(patientAge);
            dest.writeString(patientAvatar);
            dest.writeString(patientPhone);
            dest.writeString(groupName);
            dest.writeInt(isSe);
        }
    }
}
