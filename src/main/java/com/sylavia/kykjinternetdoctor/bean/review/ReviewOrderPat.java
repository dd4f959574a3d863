/*
 * Holds one page of records together with its paging metadata. The content list carries the
 * ContentBean records, while number, size, numberOfElements, totalElements, totalPages, first and
 * last describe the page, and PageableBean and SortBeanX carry paging and sort flags. Only
 * ContentBean implements Parcelable, so single records can go through an Android Parcel or Bundle
 * while the page wrapper cannot. Every value comes in through a setter; nothing here computes or
 * cross-checks them.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable itself, so to put results into a Parcel, send the ContentBean items rather than
 * this wrapper.
 */
public class ReviewOrderPat {

    /**
     * Null until setContent is called; numberOfElements is a separate field and is not derived
     * from this list's size, so the two can disagree if they are set inconsistently.
     */
    private List<ContentBean> content;
    /**
     * first and last are stored flags, not computed from number and totalPages, so they are only
     * as accurate as whatever set them.
     */
    private boolean first;
    private boolean last;
    /**
     * Stored with no range check, and nothing ties number, size and totalPages together, so for
     * example number 3 with totalPages 2 is accepted as is.
     */
    private int number;
    private int numberOfElements;
    private PageableBean pageable;
    private int size;
    private SortBeanX sort;
    private int totalElements;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public int getSize() {
        return size;
    }

    public SortBeanX getSort() {
        return sort;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(SortBeanX sort) {
        this.sort = sort;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Pairs accessors for one record with a Parcelable implementation whose Parcel constructor and
     * writeToParcel must mirror each other.
     */
    public static class ContentBean implements Parcelable {

        private String id;
        private String doctorId;
        private String patientId;
        private String content;
        private int patientAge;
        private String patientAvatar;
        private String patientGender;
        private String returnVisitTime;
        private boolean remindDoctor;
        private boolean remindPatient;
        private String remindTimeType;
        private String patientName;
        private String patientUserId;
        private String doctorName;
        private String organizationText;
        private String departmentText;
        private String patientUsername;
        private String remindTime;

        /**
         * This is the only constructor, so a ContentBean can be built only from a Parcel, and code
         * outside this package or its subclasses must go through CREATOR. Reads must follow the
         * order in writeToParcel exactly, because a Parcel holds no field names and each read
         * takes the next value. Adding a string after patientAge in writeToParcel but not here
         * would make patientAvatar receive that string and shift every later field by one.
         */
        protected ContentBean(Parcel in) {
            id = in.readString();
            doctorId = in.readString();
            patientId = in.readString();
            content = in.readString();
            // patientAge is the only int, read with readInt to match writeInt; reading it as a
            // string would misread everything after it.
            patientAge = in.readInt();
            patientAvatar = in.readString();
            patientGender = in.readString();
            returnVisitTime = in.readString();
            // Booleans travel as one byte each: true is written as 1 and false as 0, and any
            // nonzero byte reads back as true.
            remindDoctor = in.readByte() != 0;
            remindPatient = in.readByte() != 0;
            remindTimeType = in.readString();
            patientName = in.readString();
            patientUserId = in.readString();
            doctorName = in.readString();
            organizationText = in.readString();
            departmentText = in.readString();
            patientUsername = in.readString();
            remindTime = in.readString();
        }

        /**
         * Android finds this field by its exact name to rebuild ContentBean objects from a Parcel,
         * so it must stay public static final and keep the name CREATOR.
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

        public String getContent() {
            return content;
        }

        public String getDepartmentText() {
            return departmentText;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getId() {
            return id;
        }

        public String getOrganizationText() {
            return organizationText;
        }

        public int getPatientAge() {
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

        public String getPatientName() {
            return patientName;
        }

        public String getPatientUserId() {
            return patientUserId;
        }

        public String getPatientUsername() {
            return patientUsername;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public String getRemindTimeType() {
            return remindTimeType;
        }

        public String getReturnVisitTime() {
            return returnVisitTime;
        }

        public boolean isRemindDoctor() {
            return remindDoctor;
        }

        public boolean isRemindPatient() {
            return remindPatient;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDepartmentText(String departmentText) {
            this.departmentText = departmentText;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrganizationText(String organizationText) {
            this.organizationText = organizationText;
        }

        public void setPatientAge(int patientAge) {
            this.patientAge = patientAge;
        }

        public void setPatientAvatar(String patientAvatar) {
            this.patientAvatar = patientAvatar;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientUserId(String patientUserId) {
            this.patientUserId = patientUserId;
        }

        public void setPatientUsername(String patientUsername) {
            this.patientUsername = patientUsername;
        }

        public void setRemindDoctor(boolean remindDoctor) {
            this.remindDoctor = remindDoctor;
        }

        public void setRemindPatient(boolean remindPatient) {
            this.remindPatient = remindPatient;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public void setRemindTimeType(String remindTimeType) {
            this.remindTimeType = remindTimeType;
        }

        public void setReturnVisitTime(String returnVisitTime) {
            this.returnVisitTime = returnVisitTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(doctorId);
            dest.writeString(patientId);
            dest.writeString(content);
            dest.writeInt(patientAge);
            dest.writeString(patientAvatar);
            dest.writeString(patientGender);
            dest.writeString(returnVisitTime);
            // Encodes the boolean as byte 1 or 0, the form the constructor decodes with a nonzero
            // test.
            dest.writeByte((byte) (remindDoctor ? 1 : 0));
            dest.writeByte((byte) (remindPatient ? 1 : 0));
            dest.writeString(remindTimeType);
            dest.writeString(patientName);
            dest.writeString(patientUserId);
            dest.writeString(doctorName);
            dest.writeString(organizationText);
            dest.writeString(departmentText);
            dest.writeString(patientUsername);
            dest.writeString(remindTime);
        }
    }

    /**
     * Holds two independent flags; nothing forces sorted and unsorted to be opposites, so both can
     * be true or both false. It has the same fields as PageableBean.SortBean but is a separate
     * type, so an instance of one cannot be assigned to the other.
     */
    public static class SortBeanX {

        private boolean sorted;
        private boolean unsorted;

        public boolean isSorted() {
            return sorted;
        }

        public boolean isUnsorted() {
            return unsorted;
        }

        public void setSorted(boolean sorted) {
            this.sorted = sorted;
        }

        public void setUnsorted(boolean unsorted) {
            this.unsorted = unsorted;
        }
    }

    /**
     * Stores paging values as given: offset is not computed from pageNumber and pageSize, and
     * paged and unpaged are independent flags.
     */
    public static class PageableBean {

        private int offset;
        private int pageNumber;
        private int pageSize;
        private boolean paged;
        private SortBean sort;
        private boolean unpaged;

        public int getOffset() {
            return offset;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public SortBean getSort() {
            return sort;
        }

        public boolean isPaged() {
            return paged;
        }

        public boolean isUnpaged() {
            return unpaged;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPaged(boolean paged) {
            this.paged = paged;
        }

        public void setSort(SortBean sort) {
            this.sort = sort;
        }

        public void setUnpaged(boolean unpaged) {
            this.unpaged = unpaged;
        }

        /**
         * Type of PageableBean.sort; it holds the same two independent flags as SortBeanX.
         */
        public static class SortBean {

            private boolean sorted;
            private boolean unsorted;

            public boolean isSorted() {
                return sorted;
            }

            public boolean isUnsorted() {
                return unsorted;
            }

            public void setSorted(boolean sorted) {
                this.sorted = sorted;
            }

            public void setUnsorted(boolean unsorted) {
                this.unsorted = unsorted;
            }
        }
    }
}
