/*
 * Holds one page of records together with its paging counts and flags, and lets the whole tree be
 * written to and rebuilt from an Android Parcel. The top-level object carries counts, flags and a
 * list of ContentBean entries, and each ContentBean carries its own list of ReferencesBean
 * entries. PageableBean, with its nested SortBean, and SortBeanX hold paging and sort flags.
 * Writing walks the tree depth first: each writeToParcel hands nested objects to writeParcelable
 * or writeTypedList, and each protected Parcel constructor, reached through its static CREATOR,
 * reads the same fields back in the same order. Nothing here computes or checks a value; the
 * getters return the stored fields and the setters overwrite them.
 */
package com.sylavia.kykjinternetdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level page object; it can be filled either field by field through the no-argument
 * constructor and the setters, or all at once from a Parcel through CREATOR. The class itself
 * never derives one field from another, so any consistency between the counts, the flags and the
 * content list depends entirely on whoever fills it.
 */
public class WorkbenchBean implements Parcelable {

    /**
     * Paging details nested as their own Parcelable; null until set, and a null value survives a
     * Parcel round trip as null because writeParcelable records a null marker instead of a class
     * name.
     */
    private PageableBean pageable;
    /**
     * Stored flag, not derived: nothing here compares number with totalPages, so last and first
     * can disagree with the counts if they are set that way.
     */
    private boolean last;
    private int totalPages;
    /**
     * Held as a plain int, so any total above Integer.MAX_VALUE cannot be represented here;
     * nothing checks it against totalPages or size.
     */
    private int totalElements;
    /**
     * Uses SortBeanX, not the SortBean nested in PageableBean; the two have the same fields but
     * are distinct types, so a SortBean cannot be passed to setSort.
     */
    private SortBeanX sort;
    private int numberOfElements;
    private boolean first;
    private int size;
    /**
     * Page index as given; no range check against totalPages is made anywhere in this class.
     */
    private int number;
    /**
     * May be null or empty; both round-trip through a Parcel, a null list coming back as null and
     * an empty list as an empty ArrayList.
     */
    private List<ContentBean> content;

    /**
     * Rebuilds the object by reading fields in exactly the order writeToParcel writes them. A
     * Parcel stores no field names, so reordering either side alone shifts every later read: for
     * example, swapping the reads of totalPages and totalElements would silently exchange their
     * values, and moving a byte read past an int read would misalign everything after it.
     */
    protected WorkbenchBean(Parcel in) {
        // The class loader lets readParcelable resolve the nested class named in the Parcel when
        // it is unmarshalled outside the loader that wrote it.
        pageable = in.readParcelable(PageableBean.class.getClassLoader());
        // Booleans travel as one byte; a true written as 1 reads back as 1 != 0, which is true,
        // and false written as 0 reads back as false.
        last = in.readByte() != 0;
        totalPages = in.readInt();
        totalElements = in.readInt();
        sort = in.readParcelable(SortBeanX.class.getClassLoader());
        numberOfElements = in.readInt();
        first = in.readByte() != 0;
        size = in.readInt();
        number = in.readInt();
        // Reads the element count written by writeTypedList, then builds each element with
        // ContentBean.CREATOR; a list written as null comes back as null, so callers of getContent
        // must still handle null.
        content = in.createTypedArrayList(ContentBean.CREATOR);
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unmarshals a
     * WorkbenchBean, so the field's name, static modifier and type cannot change without breaking
     * Parcel restoring.
     */
    public static final Creator<WorkbenchBean> CREATOR = new Creator<WorkbenchBean>() {
        @Override
        public WorkbenchBean createFromParcel(Parcel in) {
            return new WorkbenchBean(in);
        }

        @Override
        public WorkbenchBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null and is filled by the caller.
            return new WorkbenchBean[size];
        }
    };

    /**
     * Leaves every reference field null, every int zero and both flags false until setters are
     * called.
     */
    public WorkbenchBean() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object and
     * whatever writeToParcel writes later.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    /**
     * Returns the stored reference, possibly null when the object came from the no-argument
     * constructor and setPageable was never called.
     */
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

    /**
     * Reports the stored flag only; it is not computed from number.
     */
    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * Stores the given reference without copying, so the caller and this object share one list
     * afterwards.
     */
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

    /**
     * Accepts null, which writeToParcel then writes as a null marker and the Parcel constructor
     * reads back as null.
     */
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
     * Zero tells the framework the written content holds no file descriptors; none of the fields
     * are descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them; flags are passed on to
     * nested writeParcelable calls so nested objects see the same write flags as this one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the nested fields, which is what lets
        // readParcelable pick the right CREATOR when reading.
        dest.writeParcelable(pageable, flags);
        // Converts the flag to the byte form the constructor expects, 1 for true and 0 for false.
        dest.writeByte((byte) (last ? 1 : 0));
        dest.writeInt(totalPages);
        dest.writeInt(totalElements);
        // Uses the same class-name mechanism as pageable, so a null sort is written as a null
        // marker and restored as null.
        dest.writeParcelable(sort, flags);
        dest.writeInt(numberOfElements);
        dest.writeByte((byte) (first ? 1 : 0));
        dest.writeInt(size);
        dest.writeInt(number);
        // Writes the list size and then each element through its own writeToParcel, without class
        // names; the reader therefore has to supply the element type, which is why the constructor
        // passes ContentBean.CREATOR.
        dest.writeTypedList(content);
    }

    /**
     * Paging request details; like the outer class it only stores values and moves them through a
     * Parcel, with its own sort flags held in a nested SortBean.
     */
    public static class PageableBean implements Parcelable {

        /**
         * Nested SortBean, separate from the outer SortBeanX even though both hold the same two
         * flags.
         */
        private SortBean sort;
        private int pageSize;
        private int pageNumber;
        /**
         * Stored as received; nothing computes it from pageNumber and pageSize, and being an int
         * it is limited to Integer.MAX_VALUE.
         */
        private int offset;
        /**
         * paged and unpaged are two independent flags; nothing keeps them opposite, so both can be
         * true or both false.
         */
        private boolean paged;
        private boolean unpaged;

        /**
         * Leaves sort null, the three ints zero and both flags false.
         */
        public PageableBean() {
        }

        /**
         * Reads fields in the order writeToParcel writes them: sort, three ints, then two bytes;
         * changing one side alone misaligns every later value.
         */
        protected PageableBean(Parcel in) {
            // The class loader is needed so readParcelable can resolve SortBean from the class
            // name stored in the Parcel.
            sort = in.readParcelable(SortBean.class.getClassLoader());
            pageSize = in.readInt();
            pageNumber = in.readInt();
            offset = in.readInt();
            // Each flag is one byte; any nonzero byte reads as true.
            paged = in.readByte() != 0;
            unpaged = in.readByte() != 0;
        }

        /**
         * Required public static field that Android looks up by name to rebuild a PageableBean,
         * including when the outer constructor reads it with readParcelable.
         */
        public static final Creator<PageableBean> CREATOR = new Creator<PageableBean>() {
            @Override
            public PageableBean createFromParcel(Parcel in) {
                return new PageableBean(in);
            }

            @Override
            public PageableBean[] newArray(int size) {
                return new PageableBean[size];
            }
        };

        public int getOffset() {
            return offset;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns the stored SortBean, which is null unless it was set or read from a Parcel that
         * carried one.
         */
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

        /**
         * Changing paged does not change unpaged; callers that need the two to agree must set
         * both.
         */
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
         * No file descriptors are written, so zero is returned.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor's read order exactly; the nested sort is written first so
         * it is also read first.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the class name and then the SortBean's two bytes, or a null marker when sort
            // is null.
            dest.writeParcelable(sort, flags);
            dest.writeInt(pageSize);
            dest.writeInt(pageNumber);
            dest.writeInt(offset);
            // Encodes the flag as 1 or 0, matching the != 0 test on the read side.
            dest.writeByte((byte) (paged ? 1 : 0));
            dest.writeByte((byte) (unpaged ? 1 : 0));
        }

        /**
         * Holds the sorted and unsorted flags used inside PageableBean; its Parcel form is exactly
         * two bytes, sorted first.
         */
        public static class SortBean implements Parcelable {

            private boolean sorted;
            private boolean unsorted;

            /**
             * Both flags start false.
             */
            public SortBean() {
            }

            /**
             * Reads sorted and then unsorted; the order matters because both are single bytes with
             * nothing else to tell them apart.
             */
            protected SortBean(Parcel in) {
                sorted = in.readByte() != 0;
                unsorted = in.readByte() != 0;
            }

            /**
             * Android finds this field by name when readParcelable in PageableBean meets a
             * SortBean class name.
             */
            public static final Creator<SortBean> CREATOR = new Creator<SortBean>() {
                @Override
                public SortBean createFromParcel(Parcel in) {
                    return new SortBean(in);
                }

                @Override
                public SortBean[] newArray(int size) {
                    return new SortBean[size];
                }
            };

            public boolean isSorted() {
                return sorted;
            }

            public boolean isUnsorted() {
                return unsorted;
            }

            /**
             * Setting sorted leaves unsorted untouched; the two flags are kept independently.
             */
            public void setSorted(boolean sorted) {
                this.sorted = sorted;
            }

            public void setUnsorted(boolean unsorted) {
                this.unsorted = unsorted;
            }

            /**
             * Zero because only plain bytes are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes two bytes in the same order the constructor reads them; for example sorted
             * true and unsorted false write 1 then 0, which read back as true and false.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte) (sorted ? 1 : 0));
                dest.writeByte((byte) (unsorted ? 1 : 0));
            }
        }
    }

    /**
     * Holds the sort flags for the outer page; same two-byte layout as SortBean but a separate
     * type, so values of one cannot be assigned to fields of the other.
     */
    public static class SortBeanX implements Parcelable {

        private boolean sorted;
        private boolean unsorted;

        /**
         * Both flags start false.
         */
        public SortBeanX() {
        }

        /**
         * Reads sorted first and unsorted second, matching writeToParcel below.
         */
        protected SortBeanX(Parcel in) {
            sorted = in.readByte() != 0;
            unsorted = in.readByte() != 0;
        }

        /**
         * Looked up by name when the outer constructor calls readParcelable for the sort field.
         */
        public static final Creator<SortBeanX> CREATOR = new Creator<SortBeanX>() {
            @Override
            public SortBeanX createFromParcel(Parcel in) {
                return new SortBeanX(in);
            }

            @Override
            public SortBeanX[] newArray(int size) {
                return new SortBeanX[size];
            }
        };

        public boolean isSorted() {
            return sorted;
        }

        public boolean isUnsorted() {
            return unsorted;
        }

        public void setSorted(boolean sorted) {
            this.sorted = sorted;
        }

        /**
         * Independent of sorted; nothing here makes the two flags consistent.
         */
        public void setUnsorted(boolean unsorted) {
            this.unsorted = unsorted;
        }

        /**
         * Zero because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sorted then unsorted as 1 or 0 bytes, the order the constructor reads them back
         * in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (sorted ? 1 : 0));
            dest.writeByte((byte) (unsorted ? 1 : 0));
        }
    }

    /**
     * One record in the page: 57 string fields, two boolean flags and one list of ReferencesBean
     * entries. Values that look numeric or temporal, such as amount, patientAge and createdDate,
     * are kept as strings; nothing here parses them, so callers must handle null and unparseable
     * text themselves.
     */
    public static class ContentBean implements Parcelable {

        private String id;
        private String orderHeaderId;
        private String doctorId;
        private String doctorAvatar;
        private String doctorName;
        private String doctorPositionalTitleId;
        private String doctorPositionalTitleCode;
        private String doctorPositionalTitleText;
        private String doctorStandPositionalTitleId;
        private String doctorStandPositionalTitleCode;
        private String doctorStandPositionalTitleText;
        private String nurseId;
        private String nurseAvatar;
        private String nurseName;
        private String nursePositionalTitleId;
        private String nursePositionalTitleCode;
        private String nursePositionalTitleText;
        private String nurseStandPositionalTitleId;
        private String nurseStandPositionalTitleCode;
        private String nurseStandPositionalTitleText;
        private String orderTypeId;
        private String orderTypeCode;
        private String orderTypeText;
        private String productId;
        private String productCode;
        private String productText;
        private String patientId;
        private String patientName;
        private String patientAvatar;
        private String patientAge;
        private String genderType;
        private String statusText;
        private String statusCode;
        private String patientUserId;
        private String departmentId;
        private String departmentCode;
        private String departmentText;
        private String organizationId;
        private String organizationCode;
        private String organizationText;
        private String createdDate;
        private String endTime;
        /**
         * A primitive, so it defaults to false and can never be null, unlike the string fields
         * around it.
         */
        private boolean completed;
        private String orderHeaderNumber;
        /**
         * Also a primitive boolean; it is written to the Parcel as a byte between two strings.
         */
        private boolean hasEvaluate;
        /**
         * Kept as text exactly as given; no arithmetic links amount, coupontAmount and
         * originalAmount in this class.
         */
        private String amount;
        private String coupontAmount;
        private String originalAmount;

        /**
         * The channel and push or play address fields are plain strings stored as given; nothing
         * here checks their format.
         */
        private String channelCode;
        private String doctorPushUrl;
        private String nursePushUrl;
        private String patientPushUrl;
        private String doctorPlayUrl;
        private String nursePlayUrl;
        private String patientPlayUrl;
        private String payOrderId;

        private String patientUsername;
        private String diagnosis;
        private String resource;

        /**
         * List of nested references; may be null, and a null list survives a Parcel round trip as
         * null.
         */
        private List<ReferencesBean> references;

        /**
         * Leaves every string null, both flags false and references null.
         */
        public ContentBean() {
        }

        /**
         * Reads 57 strings, two bytes and one list in the exact order writeToParcel writes them.
         * The order follows the field declarations, with the two boolean bytes placed after
         * endTime and after orderHeaderNumber; inserting or moving a field on one side only shifts
         * every following string into the wrong field.
         */
        protected ContentBean(Parcel in) {
            id = in.readString();
            orderHeaderId = in.readString();
            doctorId = in.readString();
            doctorAvatar = in.readString();
            doctorName = in.readString();
            doctorPositionalTitleId = in.readString();
            doctorPositionalTitleCode = in.readString();
            doctorPositionalTitleText = in.readString();
            doctorStandPositionalTitleId = in.readString();
            doctorStandPositionalTitleCode = in.readString();
            doctorStandPositionalTitleText = in.readString();
            nurseId = in.readString();
            nurseAvatar = in.readString();
            nurseName = in.readString();
            nursePositionalTitleId = in.readString();
            nursePositionalTitleCode = in.readString();
            nursePositionalTitleText = in.readString();
            nurseStandPositionalTitleId = in.readString();
            nurseStandPositionalTitleCode = in.readString();
            nurseStandPositionalTitleText = in.readString();
            orderTypeId = in.readString();
            orderTypeCode = in.readString();
            orderTypeText = in.readString();
            productId = in.readString();
            productCode = in.readString();
            productText = in.readString();
            patientId = in.readString();
            patientName = in.readString();
            patientAvatar = in.readString();
            patientAge = in.readString();
            genderType = in.readString();
            statusText = in.readString();
            statusCode = in.readString();
            patientUserId = in.readString();
            departmentId = in.readString();
            departmentCode = in.readString();
            departmentText = in.readString();
            organizationId = in.readString();
            organizationCode = in.readString();
            organizationText = in.readString();
            createdDate = in.readString();
            endTime = in.readString();
            // Read as a byte at this position because writeToParcel writes completed right after
            // endTime; a 1 gives true and a 0 gives false.
            completed = in.readByte() != 0;
            orderHeaderNumber = in.readString();
            // Same byte convention for hasEvaluate, placed right after orderHeaderNumber on both
            // sides.
            hasEvaluate = in.readByte() != 0;
            amount = in.readString();
            coupontAmount = in.readString();
            originalAmount = in.readString();
            channelCode = in.readString();
            doctorPushUrl = in.readString();
            nursePushUrl = in.readString();
            patientPushUrl = in.readString();
            doctorPlayUrl = in.readString();
            nursePlayUrl = in.readString();
            patientPlayUrl = in.readString();
            payOrderId = in.readString();
            patientUsername = in.readString();
            diagnosis = in.readString();
            resource = in.readString();
            // Rebuilds each reference with ReferencesBean.CREATOR after reading the element count;
            // the list must stay last because writeToParcel writes it last.
            references = in.createTypedArrayList(ReferencesBean.CREATOR);
        }

        /**
         * Used both by Android directly and by the outer constructor's createTypedArrayList call
         * to rebuild each ContentBean.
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

        /**
         * The accessors below are arranged alphabetically, not in Parcel order; the Parcel order
         * is fixed only by the Parcel constructor and writeToParcel.
         */
        public String getAmount() {
            return amount;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getCoupontAmount() {
            return coupontAmount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getDepartmentCode() {
            return departmentCode;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentText() {
            return departmentText;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getDoctorAvatar() {
            return doctorAvatar;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorPlayUrl() {
            return doctorPlayUrl;
        }

        public String getDoctorPositionalTitleCode() {
            return doctorPositionalTitleCode;
        }

        public String getDoctorPositionalTitleId() {
            return doctorPositionalTitleId;
        }

        public String getDoctorPositionalTitleText() {
            return doctorPositionalTitleText;
        }

        public String getDoctorPushUrl() {
            return doctorPushUrl;
        }

        public String getDoctorStandPositionalTitleCode() {
            return doctorStandPositionalTitleCode;
        }

        public String getDoctorStandPositionalTitleId() {
            return doctorStandPositionalTitleId;
        }

        public String getDoctorStandPositionalTitleText() {
            return doctorStandPositionalTitleText;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getGenderType() {
            return genderType;
        }

        public String getId() {
            return id;
        }

        public String getNurseAvatar() {
            return nurseAvatar;
        }

        public String getNurseId() {
            return nurseId;
        }

        public String getNurseName() {
            return nurseName;
        }

        public String getNursePlayUrl() {
            return nursePlayUrl;
        }

        public String getNursePositionalTitleCode() {
            return nursePositionalTitleCode;
        }

        public String getNursePositionalTitleId() {
            return nursePositionalTitleId;
        }

        public String getNursePositionalTitleText() {
            return nursePositionalTitleText;
        }

        public String getNursePushUrl() {
            return nursePushUrl;
        }

        public String getNurseStandPositionalTitleCode() {
            return nurseStandPositionalTitleCode;
        }

        public String getNurseStandPositionalTitleId() {
            return nurseStandPositionalTitleId;
        }

        public String getNurseStandPositionalTitleText() {
            return nurseStandPositionalTitleText;
        }

        public String getOrderHeaderId() {
            return orderHeaderId;
        }

        public String getOrderHeaderNumber() {
            return orderHeaderNumber;
        }

        public String getOrderTypeCode() {
            return orderTypeCode;
        }

        public String getOrderTypeId() {
            return orderTypeId;
        }

        public String getOrderTypeText() {
            return orderTypeText;
        }

        public String getOrganizationCode() {
            return organizationCode;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public String getOrganizationText() {
            return organizationText;
        }

        public String getOriginalAmount() {
            return originalAmount;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientAvatar() {
            return patientAvatar;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientPlayUrl() {
            return patientPlayUrl;
        }

        public String getPatientPushUrl() {
            return patientPushUrl;
        }

        public String getPatientUserId() {
            return patientUserId;
        }

        public String getPatientUsername() {
            return patientUsername;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductText() {
            return productText;
        }

        /**
         * Returns the stored list itself, so edits through it change this record and what is
         * written to a Parcel afterwards.
         */
        public List<ReferencesBean> getReferences() {
            return references;
        }

        public String getResource() {
            return resource;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusText() {
            return statusText;
        }

        /**
         * Primitive flag, false unless set or read as a nonzero byte.
         */
        public boolean isCompleted() {
            return completed;
        }

        public boolean isHasEvaluate() {
            return hasEvaluate;
        }

        /**
         * Stores the text as given with no trimming or validation; null is accepted and
         * writeString writes it as null, which readString restores as null.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        /**
         * Sets the primitive flag that writeToParcel encodes as 1 or 0.
         */
        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public void setCoupontAmount(String coupontAmount) {
            this.coupontAmount = coupontAmount;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDepartmentCode(String departmentCode) {
            this.departmentCode = departmentCode;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentText(String departmentText) {
            this.departmentText = departmentText;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public void setDoctorAvatar(String doctorAvatar) {
            this.doctorAvatar = doctorAvatar;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorPlayUrl(String doctorPlayUrl) {
            this.doctorPlayUrl = doctorPlayUrl;
        }

        public void setDoctorPositionalTitleCode(String doctorPositionalTitleCode) {
            this.doctorPositionalTitleCode = doctorPositionalTitleCode;
        }

        public void setDoctorPositionalTitleId(String doctorPositionalTitleId) {
            this.doctorPositionalTitleId = doctorPositionalTitleId;
        }

        public void setDoctorPositionalTitleText(String doctorPositionalTitleText) {
            this.doctorPositionalTitleText = doctorPositionalTitleText;
        }

        public void setDoctorPushUrl(String doctorPushUrl) {
            this.doctorPushUrl = doctorPushUrl;
        }

        public void setDoctorStandPositionalTitleCode(String doctorStandPositionalTitleCode) {
            this.doctorStandPositionalTitleCode = doctorStandPositionalTitleCode;
        }

        public void setDoctorStandPositionalTitleId(String doctorStandPositionalTitleId) {
            this.doctorStandPositionalTitleId = doctorStandPositionalTitleId;
        }

        public void setDoctorStandPositionalTitleText(String doctorStandPositionalTitleText) {
            this.doctorStandPositionalTitleText = doctorStandPositionalTitleText;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGenderType(String genderType) {
            this.genderType = genderType;
        }

        public void setHasEvaluate(boolean hasEvaluate) {
            this.hasEvaluate = hasEvaluate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNurseAvatar(String nurseAvatar) {
            this.nurseAvatar = nurseAvatar;
        }

        public void setNurseId(String nurseId) {
            this.nurseId = nurseId;
        }

        public void setNurseName(String nurseName) {
            this.nurseName = nurseName;
        }

        public void setNursePlayUrl(String nursePlayUrl) {
            this.nursePlayUrl = nursePlayUrl;
        }

        public void setNursePositionalTitleCode(String nursePositionalTitleCode) {
            this.nursePositionalTitleCode = nursePositionalTitleCode;
        }

        public void setNursePositionalTitleId(String nursePositionalTitleId) {
            this.nursePositionalTitleId = nursePositionalTitleId;
        }

        public void setNursePositionalTitleText(String nursePositionalTitleText) {
            this.nursePositionalTitleText = nursePositionalTitleText;
        }

        public void setNursePushUrl(String nursePushUrl) {
            this.nursePushUrl = nursePushUrl;
        }

        public void setNurseStandPositionalTitleCode(String nurseStandPositionalTitleCode) {
            this.nurseStandPositionalTitleCode = nurseStandPositionalTitleCode;
        }

        public void setNurseStandPositionalTitleId(String nurseStandPositionalTitleId) {
            this.nurseStandPositionalTitleId = nurseStandPositionalTitleId;
        }

        public void setNurseStandPositionalTitleText(String nurseStandPositionalTitleText) {
            this.nurseStandPositionalTitleText = nurseStandPositionalTitleText;
        }

        public void setOrderHeaderId(String orderHeaderId) {
            this.orderHeaderId = orderHeaderId;
        }

        public void setOrderHeaderNumber(String orderHeaderNumber) {
            this.orderHeaderNumber = orderHeaderNumber;
        }

        public void setOrderTypeCode(String orderTypeCode) {
            this.orderTypeCode = orderTypeCode;
        }

        public void setOrderTypeId(String orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public void setOrderTypeText(String orderTypeText) {
            this.orderTypeText = orderTypeText;
        }

        public void setOrganizationCode(String organizationCode) {
            this.organizationCode = organizationCode;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public void setOrganizationText(String organizationText) {
            this.organizationText = organizationText;
        }

        public void setOriginalAmount(String originalAmount) {
            this.originalAmount = originalAmount;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public void setPatientAvatar(String patientAvatar) {
            this.patientAvatar = patientAvatar;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientPlayUrl(String patientPlayUrl) {
            this.patientPlayUrl = patientPlayUrl;
        }

        public void setPatientPushUrl(String patientPushUrl) {
            this.patientPushUrl = patientPushUrl;
        }

        public void setPatientUserId(String patientUserId) {
            this.patientUserId = patientUserId;
        }

        public void setPatientUsername(String patientUsername) {
            this.patientUsername = patientUsername;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductText(String productText) {
            this.productText = productText;
        }

        /**
         * Stores the given list without copying; passing null is allowed and is preserved through
         * a Parcel round trip.
         */
        public void setReferences(List<ReferencesBean> references) {
            this.references = references;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        /**
         * Zero because only strings, bytes and a typed list are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in exactly the order the Parcel constructor reads them. writeString marks
         * a null value so that readString returns null, so null string fields round-trip
         * unchanged; adding a field means adding it at the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orderHeaderId);
            dest.writeString(doctorId);
            dest.writeString(doctorAvatar);
            dest.writeString(doctorName);
            dest.writeString(doctorPositionalTitleId);
            dest.writeString(doctorPositionalTitleCode);
            dest.writeString(doctorPositionalTitleText);
            dest.writeString(doctorStandPositionalTitleId);
            dest.writeString(doctorStandPositionalTitleCode);
            dest.writeString(doctorStandPositionalTitleText);
            dest.writeString(nurseId);
            dest.writeString(nurseAvatar);
            dest.writeString(nurseName);
            dest.writeString(nursePositionalTitleId);
            dest.writeString(nursePositionalTitleCode);
            dest.writeString(nursePositionalTitleText);
            dest.writeString(nurseStandPositionalTitleId);
            dest.writeString(nurseStandPositionalTitleCode);
            dest.writeString(nurseStandPositionalTitleText);
            dest.writeString(orderTypeId);
            dest.writeString(orderTypeCode);
            dest.writeString(orderTypeText);
            dest.writeString(productId);
            dest.writeString(productCode);
            dest.writeString(productText);
            dest.writeString(patientId);
            dest.writeString(patientName);
            dest.writeString(patientAvatar);
            dest.writeString(patientAge);
            dest.writeString(genderType);
            dest.writeString(statusText);
            dest.writeString(statusCode);
            dest.writeString(patientUserId);
            dest.writeString(departmentId);
            dest.writeString(departmentCode);
            dest.writeString(departmentText);
            dest.writeString(organizationId);
            dest.writeString(organizationCode);
            dest.writeString(organizationText);
            dest.writeString(createdDate);
            dest.writeString(endTime);
            // Written as a single byte between endTime and orderHeaderNumber, matching the read
            // position in the constructor.
            dest.writeByte((byte) (completed ? 1 : 0));
            dest.writeString(orderHeaderNumber);
            // Same byte encoding for hasEvaluate, kept between orderHeaderNumber and amount.
            dest.writeByte((byte) (hasEvaluate ? 1 : 0));
            dest.writeString(amount);
            dest.writeString(coupontAmount);
            dest.writeString(originalAmount);
            dest.writeString(channelCode);
            dest.writeString(doctorPushUrl);
            dest.writeString(nursePushUrl);
            dest.writeString(patientPushUrl);
            dest.writeString(doctorPlayUrl);
            dest.writeString(nursePlayUrl);
            dest.writeString(patientPlayUrl);
            dest.writeString(payOrderId);
            dest.writeString(patientUsername);
            dest.writeString(diagnosis);
            dest.writeString(resource);
            // Writes the list size and each element's own fields with no class names, which is why
            // the reader must supply ReferencesBean.CREATOR.
            dest.writeTypedList(references);
        }

        /**
         * Linked entry attached to a ContentBean; it keeps statusCode and orderStatusCode as
         * separate fields, and no code here relates one to the other.
         */
        public static class ReferencesBean implements Parcelable {

            private String orderHeaderId;
            private String orderTypeCode;
            private String orderStatusCode;
            private String statusCode;
            private String orderStatusText;
            private String orderTypeText;
            private String scene;
            private boolean completed;

            /**
             * Leaves every string null and completed false.
             */
            public ReferencesBean() {
            }

            /**
             * Reads seven strings and then one byte, the order writeToParcel writes them in.
             */
            protected ReferencesBean(Parcel in) {
                orderHeaderId = in.readString();
                orderTypeCode = in.readString();
                orderStatusCode = in.readString();
                statusCode = in.readString();
                orderStatusText = in.readString();
                orderTypeText = in.readString();
                scene = in.readString();
                // The single boolean is read last because it is written last; any nonzero byte
                // gives true.
                completed = in.readByte() != 0;
            }

            /**
             * Rebuilds each element when ContentBean's constructor calls createTypedArrayList with
             * this creator.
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

            /**
             * The getters return the stored values as they are; none are derived.
             */
            public String getOrderHeaderId() {
                return orderHeaderId;
            }

            public String getOrderStatusCode() {
                return orderStatusCode;
            }

            public String getOrderStatusText() {
                return orderStatusText;
            }

            public String getOrderTypeCode() {
                return orderTypeCode;
            }

            public String getOrderTypeText() {
                return orderTypeText;
            }

            public String getScene() {
                return scene;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public boolean isCompleted() {
                return completed;
            }

            /**
             * The setters overwrite the stored values without validation; null strings are
             * accepted and kept through a Parcel round trip.
             */
            public void setCompleted(boolean completed) {
                this.completed = completed;
            }

            public void setOrderHeaderId(String orderHeaderId) {
                this.orderHeaderId = orderHeaderId;
            }

            public void setOrderStatusCode(String orderStatusCode) {
                this.orderStatusCode = orderStatusCode;
            }

            public void setOrderStatusText(String orderStatusText) {
                this.orderStatusText = orderStatusText;
            }

            public void setOrderTypeCode(String orderTypeCode) {
                this.orderTypeCode = orderTypeCode;
            }

            public void setOrderTypeText(String orderTypeText) {
                this.orderTypeText = orderTypeText;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            /**
             * Zero because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes seven strings and then one byte, mirroring the read order of the Parcel
             * constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(orderHeaderId);
                dest.writeString(orderTypeCode);
                dest.writeString(orderStatusCode);
                dest.writeString(statusCode);
                dest.writeString(orderStatusText);
                dest.writeString(orderTypeText);
                dest.writeString(scene);
                // Encodes completed as 1 or 0; for example true writes 1, which the constructor
                // reads back as true.
                dest.writeByte((byte) (completed ? 1 : 0));
            }
        }
    }
}
