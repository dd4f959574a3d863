/*
 * Holds one page of records as plain mutable data: a list of ContentBean entries, page counters, a
 * PageableBean describing the requested page, and sort flags. Each ContentBean carries its own
 * list of InspectionIdsBean items, so the data nests three levels deep, from the outer object down
 * to single line items. No method computes or checks anything. Every getter returns its field as
 * stored and every setter overwrites it, so the values are only as consistent as whatever fills
 * them in. No class here declares a constructor, so each keeps Java's implicit public no-argument
 * constructor and starts with null references, zero ints and false booleans until its setters run.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

public class ChangeCheckBean {

    /**
     * The list passed to setContent is kept by reference and returned by getContent, so adding to
     * or removing from the returned list changes this object's content. The field stays null until
     * it is set, and an empty list is stored like any other.
     */
    private List<ContentBean> content;
    /**
     * first and last are independent flags. Nothing here derives them from number and totalPages,
     * so both can be true, as for a single page, or they can contradict each other if they are set
     * that way.
     */
    private boolean first;
    private boolean last;
    /**
     * number is stored exactly as given. This class does not fix whether counting starts at zero
     * or one, so callers must agree with whoever supplies the data.
     */
    private int number;
    /**
     * numberOfElements is not tied to content.size(). After the list is changed through
     * getContent, this counter keeps its old value unless setNumberOfElements is also called.
     */
    private int numberOfElements;
    /**
     * pageable repeats paging data (pageNumber, pageSize) next to number and size. The two copies
     * are not kept in step, so updating one leaves the other unchanged.
     */
    private PageableBean pageable;
    private int size;
    /**
     * The outer sort uses SortBean while PageableBean uses SortBeanX. The two have identical
     * fields but are distinct types, so one cannot be assigned where the other is expected.
     */
    private SortBean sort;
    /**
     * totalElements, size and totalPages are separate stored ints. With totalElements 45 and size
     * 10, a consistent totalPages would be 5 (45 divided by 10, rounded up), but this class
     * neither computes nor checks that. A size of 0 raises no error here because no division is
     * done.
     */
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

    public SortBean getSort() {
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

    /**
     * Passing null is accepted and simply clears the reference, after which getContent returns
     * null.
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

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(SortBean sort) {
        this.sort = sort;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * PageableBean is a static nested class, so it can be created on its own through its implicit
     * no-argument constructor, without an enclosing ChangeCheckBean instance.
     */
    public static class PageableBean {
        /**
         * offset is stored independently of the page fields. With pageNumber 2 and pageSize 10, a
         * matching zero-based offset would be 20, but nothing here works it out from the other
         * two.
         */
        private int offset;
        private int pageNumber;
        private int pageSize;
        /**
         * paged and unpaged are two separate booleans and are not kept opposite, so both false,
         * their default, is a reachable state.
         */
        private boolean paged;
        private SortBeanX sort;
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

        public SortBeanX getSort() {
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

        public void setSort(SortBeanX sort) {
            this.sort = sort;
        }

        public void setUnpaged(boolean unpaged) {
            this.unpaged = unpaged;
        }

        /**
         * SortBeanX holds only two flags saying whether sorting applies, not which keys or
         * directions. The flags are independent, so sorted and unsorted can both be false or both
         * be true.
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
    }

    /**
     * SortBean has the same two independent flags as SortBeanX, both false until set. It is a
     * separate type, so a value of one cannot be passed where the other is declared.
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

    /**
     * ContentBean is one record in the page. Its String, Object, int and boolean fields pass
     * through getters and setters without trimming, parsing or null checks.
     */
    public static class ContentBean {
        private String allergicHistory;
        /**
         * Fields typed Object, such as the channel fields, accept any value. Code reading them
         * must check the runtime type before casting, or it gets a ClassCastException when the
         * guess is wrong.
         */
        private Object channelCode;
        private Object channelId;
        private Object channelText;
        private String comment;
        /**
         * completed is a primitive boolean, so a record whose flag was never set reads back as
         * false, the same as one explicitly marked not completed.
         */
        private boolean completed;
        private String createdBy;
        /**
         * Dates are kept as raw text, with no format parsed or checked. Comparing or ordering them
         * as strings only works if every value uses the same layout.
         */
        private String createdDate;
        /**
         * The department, organization and doctor title values each come as separate code, id and
         * text fields. Nothing here looks one up from another, so all of them must be set together
         * to stay consistent.
         */
        private String departmentCode;
        private String departmentId;
        private String departmentText;
        private String diagnosis;
        private Object doctorAvatar;
        private String doctorId;
        private String doctorName;
        private Object doctorPositionalTitleCode;
        private Object doctorPositionalTitleId;
        private Object doctorPositionalTitleText;
        private Object doctorStandPositionalTitleCode;
        private Object doctorStandPositionalTitleId;
        private Object doctorStandPositionalTitleText;
        private String doctorUsername;
        private String familyHistory;
        /**
         * inspectionIds holds the nested line items by reference, like content on the outer class.
         * It is null until set, so code that loops over it should check for null first.
         */
        private List<InspectionIdsBean> inspectionIds;
        private String lastModifiedBy;
        private String lastModifiedDate;
        private String obstericalHistory;
        private String orderHeaderId;
        private String orderHeaderNumber;
        private String organizationCode;
        private String organizationId;
        private String organizationText;
        private String pastHistory;
        /**
         * patientAge is a primitive int, so an unset age and an age of 0 both read back as 0 and
         * cannot be told apart from this field alone.
         */
        private int patientAge;
        private Object patientAvatar;
        private String patientDescribe;
        /**
         * patientGender, a String, and patientSex, an Object, are independent fields. Setting one
         * never updates the other.
         */
        private String patientGender;
        private String patientId;
        /**
         * The medical card id and number are Object-typed and stored apart from patientId and
         * patientUserId. None of these identifiers is validated or linked here.
         */
        private Object patientMedicalCardId;
        private Object patientMedicalCardNumber;
        private String patientName;
        private Object patientSex;
        private String patientUserId;
        private String patientUsername;
        private String personalHabit;
        private Object presentHistory;
        /**
         * statusCode and statusText are stored separately and not kept in step, so changing the
         * code leaves the text as it was.
         */
        private String statusCode;
        private String statusText;
        private Object ywqDoctorOpenId;

        public String getAllergicHistory() {
            return allergicHistory;
        }

        public Object getChannelCode() {
            return channelCode;
        }

        public Object getChannelId() {
            return channelId;
        }

        public Object getChannelText() {
            return channelText;
        }

        public String getComment() {
            return comment;
        }

        public String getCreatedBy() {
            return createdBy;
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

        public Object getDoctorAvatar() {
            return doctorAvatar;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public Object getDoctorPositionalTitleCode() {
            return doctorPositionalTitleCode;
        }

        public Object getDoctorPositionalTitleId() {
            return doctorPositionalTitleId;
        }

        public Object getDoctorPositionalTitleText() {
            return doctorPositionalTitleText;
        }

        public Object getDoctorStandPositionalTitleCode() {
            return doctorStandPositionalTitleCode;
        }

        public Object getDoctorStandPositionalTitleId() {
            return doctorStandPositionalTitleId;
        }

        public Object getDoctorStandPositionalTitleText() {
            return doctorStandPositionalTitleText;
        }

        public String getDoctorUsername() {
            return doctorUsername;
        }

        public String getFamilyHistory() {
            return familyHistory;
        }

        public List<InspectionIdsBean> getInspectionIds() {
            return inspectionIds;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public String getObstericalHistory() {
            return obstericalHistory;
        }

        public String getOrderHeaderId() {
            return orderHeaderId;
        }

        public String getOrderHeaderNumber() {
            return orderHeaderNumber;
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

        public String getPastHistory() {
            return pastHistory;
        }

        public int getPatientAge() {
            return patientAge;
        }

        public Object getPatientAvatar() {
            return patientAvatar;
        }

        public String getPatientDescribe() {
            return patientDescribe;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public String getPatientId() {
            return patientId;
        }

        public Object getPatientMedicalCardId() {
            return patientMedicalCardId;
        }

        public Object getPatientMedicalCardNumber() {
            return patientMedicalCardNumber;
        }

        public String getPatientName() {
            return patientName;
        }

        public Object getPatientSex() {
            return patientSex;
        }

        public String getPatientUserId() {
            return patientUserId;
        }

        public String getPatientUsername() {
            return patientUsername;
        }

        public String getPersonalHabit() {
            return personalHabit;
        }

        public Object getPresentHistory() {
            return presentHistory;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusText() {
            return statusText;
        }

        public Object getYwqDoctorOpenId() {
            return ywqDoctorOpenId;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setAllergicHistory(String allergicHistory) {
            this.allergicHistory = allergicHistory;
        }

        public void setChannelCode(Object channelCode) {
            this.channelCode = channelCode;
        }

        public void setChannelId(Object channelId) {
            this.channelId = channelId;
        }

        public void setChannelText(Object channelText) {
            this.channelText = channelText;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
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

        public void setDoctorAvatar(Object doctorAvatar) {
            this.doctorAvatar = doctorAvatar;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorPositionalTitleCode(Object doctorPositionalTitleCode) {
            this.doctorPositionalTitleCode = doctorPositionalTitleCode;
        }

        public void setDoctorPositionalTitleId(Object doctorPositionalTitleId) {
            this.doctorPositionalTitleId = doctorPositionalTitleId;
        }

        public void setDoctorPositionalTitleText(Object doctorPositionalTitleText) {
            this.doctorPositionalTitleText = doctorPositionalTitleText;
        }

        public void setDoctorStandPositionalTitleCode(Object doctorStandPositionalTitleCode) {
            this.doctorStandPositionalTitleCode = doctorStandPositionalTitleCode;
        }

        public void setDoctorStandPositionalTitleId(Object doctorStandPositionalTitleId) {
            this.doctorStandPositionalTitleId = doctorStandPositionalTitleId;
        }

        public void setDoctorStandPositionalTitleText(Object doctorStandPositionalTitleText) {
            this.doctorStandPositionalTitleText = doctorStandPositionalTitleText;
        }

        public void setDoctorUsername(String doctorUsername) {
            this.doctorUsername = doctorUsername;
        }

        public void setFamilyHistory(String familyHistory) {
            this.familyHistory = familyHistory;
        }

        public void setInspectionIds(List<InspectionIdsBean> inspectionIds) {
            this.inspectionIds = inspectionIds;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public void setObstericalHistory(String obstericalHistory) {
            this.obstericalHistory = obstericalHistory;
        }

        public void setOrderHeaderId(String orderHeaderId) {
            this.orderHeaderId = orderHeaderId;
        }

        public void setOrderHeaderNumber(String orderHeaderNumber) {
            this.orderHeaderNumber = orderHeaderNumber;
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

        public void setPastHistory(String pastHistory) {
            this.pastHistory = pastHistory;
        }

        /**
         * The setter takes any int, including negative values, with no range check.
         */
        public void setPatientAge(int patientAge) {
            this.patientAge = patientAge;
        }

        public void setPatientAvatar(Object patientAvatar) {
            this.patientAvatar = patientAvatar;
        }

        public void setPatientDescribe(String patientDescribe) {
            this.patientDescribe = patientDescribe;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setPatientMedicalCardId(Object patientMedicalCardId) {
            this.patientMedicalCardId = patientMedicalCardId;
        }

        public void setPatientMedicalCardNumber(Object patientMedicalCardNumber) {
            this.patientMedicalCardNumber = patientMedicalCardNumber;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientSex(Object patientSex) {
            this.patientSex = patientSex;
        }

        public void setPatientUserId(String patientUserId) {
            this.patientUserId = patientUserId;
        }

        public void setPatientUsername(String patientUsername) {
            this.patientUsername = patientUsername;
        }

        public void setPersonalHabit(String personalHabit) {
            this.personalHabit = personalHabit;
        }

        public void setPresentHistory(Object presentHistory) {
            this.presentHistory = presentHistory;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setYwqDoctorOpenId(Object ywqDoctorOpenId) {
            this.ywqDoctorOpenId = ywqDoctorOpenId;
        }

        /**
         * InspectionIdsBean is one entry of a record's inspectionIds list. It is static, so it can
         * be built without a ContentBean instance, and like the other classes it only stores
         * values.
         */
        public static class InspectionIdsBean {
            /**
             * amount is typed Object, so it holds whatever was set, such as a number, a string or
             * null, and nothing here converts it. The separate free flag is not derived from
             * amount.
             */
            private Object amount;
            private String createdDate;
            private boolean free;
            /**
             * headerId is plain text and is not checked against the enclosing record's
             * orderHeaderId. An item is linked to its record only by the values matching.
             */
            private String headerId;
            private String id;
            /**
             * Like the department fields on ContentBean, the order item type and the product each
             * come as separate code, id and text values, with no lookup between them.
             */
            private String orderItemTypeCode;
            private String orderItemTypeId;
            private String orderItemTypeText;
            private String productCode;
            private String productId;
            private String productText;
            /**
             * quantity is a primitive int defaulting to 0. Negative or zero values are stored
             * unchanged because setQuantity does no range check.
             */
            private int quantity;

            public Object getAmount() {
                return amount;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public String getHeaderId() {
                return headerId;
            }

            public String getId() {
                return id;
            }

            public String getOrderItemTypeCode() {
                return orderItemTypeCode;
            }

            public String getOrderItemTypeId() {
                return orderItemTypeId;
            }

            public String getOrderItemTypeText() {
                return orderItemTypeText;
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

            public int getQuantity() {
                return quantity;
            }

            public boolean isFree() {
                return free;
            }

            public void setAmount(Object amount) {
                this.amount = amount;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public void setHeaderId(String headerId) {
                this.headerId = headerId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrderItemTypeCode(String orderItemTypeCode) {
                this.orderItemTypeCode = orderItemTypeCode;
            }

            public void setOrderItemTypeId(String orderItemTypeId) {
                this.orderItemTypeId = orderItemTypeId;
            }

            public void setOrderItemTypeText(String orderItemTypeText) {
                this.orderItemTypeText = orderItemTypeText;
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

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
