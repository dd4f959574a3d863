/*
 * Holds the service product entries and carries them between Android components as a Parcel. Each
 * Parcelable type writes its fields in writeToParcel and reads them back in its Parcel
 * constructor, which its CREATOR calls. The wrapper writes its list as a typed list, and each
 * entry does its own field-level work.
 */
package com.sylavia.kykjinternetdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Service products and their on/off state.
 */
public class ServiceMangerBean implements Parcelable {

    private List<ContentBean> content;

    public ServiceMangerBean() {
    }

    /**
     * Reads the list back through ContentBean.CREATOR, which rebuilds each entry in turn; this
     * must mirror writeTypedList in writeToParcel.
     */
    protected ServiceMangerBean(Parcel in) {
        content = in.createTypedArrayList(ContentBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the object, so it must stay public,
     * static and final.
     */
    public static final Creator<ServiceMangerBean> CREATOR = new Creator<ServiceMangerBean>() {
        @Override
        public ServiceMangerBean createFromParcel(Parcel in) {
            return new ServiceMangerBean(in);
        }

        @Override
        public ServiceMangerBean[] newArray(int size) {
            return new ServiceMangerBean[size];
        }
    };

    public List<ContentBean> getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each entry through its own writeToParcel.
        dest.writeTypedList(content);
    }

    /**
     * One service product: a code, a short and a long text, an on/off flag and an inventory reset
     * quantity.
     */
    public static class ContentBean implements Parcelable {

        private String productCode;
        private String productText;
        private String longText;
        private boolean available;
        private int inventoryResetQuantity;

        public ContentBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other shifts every later field, since a Parcel has no field names.
         */
        protected ContentBean(Parcel in) {
            productCode = in.readString();
            productText = in.readString();
            longText = in.readString();
            // A Parcel here has no boolean read, so the flag is read as a byte and any non-zero
            // value means true.
            available = in.readByte() != 0;
            inventoryResetQuantity = in.readInt();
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

        public int getInventoryResetQuantity() {
            return inventoryResetQuantity;
        }

        public String getLongText() {
            return longText;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductText() {
            return productText;
        }

        public boolean isAvailable() {
            return available;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productCode);
            dest.writeString(productText);
            dest.writeString(longText);
            // Writes the flag as 1 or 0 so the constructor's non-zero test restores it.
            dest.writeByte((byte) (available ? 1 : 0));
            dest.writeInt(inventoryResetQuantity);
        }
    }
}
