/*
 * Holds one page of service-package orders and the page count. Each order entry, and each service
 * item inside it, is Parcelable, so an order can be passed between components as a Parcel. The
 * page wrapper is not Parcelable, so only single entries travel that way. Each nested type writes
 * its fields in writeToParcel and rebuilds them in a Parcel constructor, which its CREATOR calls.
 * Reading depends purely on position, so the two methods of each type must list the same fields in
 * the same order.
 */
package com.sylavia.kykjinternetdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of service-package orders.
 */
public class ServicePackageOrderBean {

    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean implements Parcelable {

        private String serverPackageName;
        private String statusCode;
        private String statusText;
        private String createDate;
        private String endDate;
        private String orderNumber;
        private String patientName;
        private String gender;
        private String patientAge;
        /**
         * Boxed Doubles rather than primitives, so an unset amount or price stays null instead of
         * 0.0.
         */
        private Double amount;
        private Double price;
        private List<ReferencesBean> serverItemVms;

        public ContentBean() {
        }

        /**
         * Reads the nine strings, then the two Doubles, then the item list, in the same order
         * writeToParcel writes them. One field added to only one side misaligns every read after
         * it.
         */
        protected ContentBean(Parcel in) {
            serverPackageName = in.readString();
            statusCode = in.readString();
            statusText = in.readString();
            createDate = in.readString();
            endDate = in.readString();
            orderNumber = in.readString();
            patientName = in.readString();
            gender = in.readString();
            patientAge = in.readString();
            // readValue restores a null or a Double, which matches writeValue and keeps null
            // amounts null; a plain readDouble could not carry null.
            amount = (Double) in.readValue(Double.class.getClassLoader());
            price = (Double) in.readValue(Double.class.getClassLoader());
            // Rebuilds each service item through ReferencesBean.CREATOR, the counterpart of
            // writeTypedList below.
            serverItemVms = in.createTypedArrayList(ReferencesBean.CREATOR);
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

        public Double getAmount() {
            return amount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getGender() {
            return gender;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientName() {
            return patientName;
        }

        public Double getPrice() {
            return price;
        }

        public List<ReferencesBean> getServerItemVms() {
            return serverItemVms;
        }

        public String getServerPackageName() {
            return serverPackageName;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusText() {
            return statusText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(serverPackageName);
            dest.writeString(statusCode);
            dest.writeString(statusText);
            dest.writeString(createDate);
            dest.writeString(endDate);
            dest.writeString(orderNumber);
            dest.writeString(patientName);
            dest.writeString(gender);
            dest.writeString(patientAge);
            // writeValue records the value's type along with it, so a null amount or price
            // survives the round trip.
            dest.writeValue(amount);
            dest.writeValue(price);
            dest.writeTypedList(serverItemVms);
        }

        /**
         * One service item of a package: counted uses, or time in serverTimeUtil units.
         */
        public static class ReferencesBean implements Parcelable {

            /**
             * Count fields hold total and remaining uses, and time fields hold total and remaining
             * time; both are primitive ints, so an unfilled one reads 0.
             */
            private String serverItemName;
            private int serverItemCount;
            private int serverItemSurplusCount;
            private int serverItemTime;
            private int serverItemSurplusTime;
            private String serverTimeUtil;

            public ReferencesBean() {
            }

            /**
             * Reads the name, the four ints, then the unit string, mirroring writeToParcel field
             * for field.
             */
            protected ReferencesBean(Parcel in) {
                serverItemName = in.readString();
                serverItemCount = in.readInt();
                serverItemSurplusCount = in.readInt();
                serverItemTime = in.readInt();
                serverItemSurplusTime = in.readInt();
                serverTimeUtil = in.readString();
            }

            /**
             * Called by createTypedArrayList in the order constructor to rebuild each item.
             */
            public static final Creator<ReferencesBean> CREATOR = new Creator<ReferencesBean>() {
                @Override
                public ReferencesBean createFromParcel(Parcel in) {
                    return new ReferencesBean(in);
                }

                @Override
                public ReferencesBean[] newArray(int size) {
                    return new ReferencesBean[size];
                }
            };

            public int getServerItemCount() {
                return serverItemCount;
            }

            public String getServerItemName() {
                return serverItemName;
            }

            public int getServerItemSurplusCount() {
                return serverItemSurplusCount;
            }

            public int getServerItemSurplusTime() {
                return serverItemSurplusTime;
            }

            public int getServerItemTime() {
                return serverItemTime;
            }

            public String getServerTimeUtil() {
                return serverTimeUtil;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Field order here must stay in step with the Parcel constructor above.
                dest.writeString(serverItemName);
                dest.writeInt(serverItemCount);
                dest.writeInt(serverItemSurplusCount);
                dest.writeInt(serverItemTime);
                dest.writeInt(serverItemSurplusTime);
                dest.writeString(serverTimeUtil);
            }
        }
    }
}
