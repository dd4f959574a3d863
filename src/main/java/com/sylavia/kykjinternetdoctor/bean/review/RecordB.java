/*
 * Maps one page of group-message records. Each record reuses SendInfortionBean's fields through
 * its getters and setters and adds Parcel support, so a record can be passed between components.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of group-message records.
 */
public class RecordB {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * A group-message record; the fields of SendInfortionBean.
     */
    public static class ContentBean extends SendInfortionBean implements Parcelable {

        public ContentBean() {
        }

        /**
         * Reads three strings and then three string lists, in the order writeToParcel writes them;
         * createStringArrayList is the reading counterpart of writeStringList.
         */
        protected ContentBean(Parcel in) {
            setRecordId(in.readString());
            setText(in.readString());
            setRemindTime(in.readString());
            setPatientIds(in.createStringArrayList());
            setPatientNames(in.createStringArrayList());
            setImagePaths(in.createStringArrayList());
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Goes through the inherited getters, so only these six values travel. Any other field the
         * parent class may have is lost in a Parcel round-trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(getRecordId());
            dest.writeString(getText());
            dest.writeString(getRemindTime());
            dest.writeStringList(getPatientIds());
            dest.writeStringList(getPatientNames());
            dest.writeStringList(getImagePaths());
        }
    }
}
