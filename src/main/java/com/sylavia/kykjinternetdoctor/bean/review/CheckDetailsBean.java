/*
 * Holds one set of organization, doctor, department, patient, medical-history, order, channel and
 * status values, plus a list of nested line items, as a mutable data holder with no logic beyond
 * reading and writing fields. Every getter returns its field as stored, and every setter
 * overwrites its field with the argument unchanged. No value is validated, trimmed or converted,
 * and null is accepted for any reference field. Until a setter runs, reference fields read back as
 * null, patientAge as 0 and completed as false. The item list is held by reference, so a caller
 * that changes the list it read also changes this object.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field must be
 * filled afterwards through setters. equals and hashCode are not overridden, so two instances
 * holding identical values still compare unequal and hash by identity.
 */
public class CheckDetailsBean {

    /**
     * Id, code and text are three independent strings: setting one leaves the other two as they
     * were, and nothing here keeps them consistent. The department, title and channel groups below
     * follow the same pattern.
     */
    private String organizationId;
    private String organizationCode;
    private String organizationText;

    private String doctorId;
    private String doctorUsername;
    private String doctorName;
    /**
     * Fields declared as Object accept a value of any type. A caller must check the runtime type
     * before casting, and a wrong cast fails with ClassCastException in the caller, not in this
     * class.
     */
    private Object doctorAvatar;
    private String departmentId;
    private String departmentCode;
    private String departmentText;
    private Object doctorPositionalTitleId;
    private Object doctorPositionalTitleCode;
    private Object doctorPositionalTitleText;
    private Object doctorStandPositionalTitleId;
    private Object doctorStandPositionalTitleCode;
    private Object doctorStandPositionalTitleText;
    /**
     * patientSex is an Object while patientGender is a String; the two are stored separately with
     * no link between them.
     */
    private String patientId;
    private Object patientSex;
    private String patientGender;
    /**
     * A primitive int cannot hold null, so an age that was never set and an age of 0 read back the
     * same.
     */
    private int patientAge;
    private String patientUsername;
    private String patientName;
    private Object patientAvatar;
    private Object diagnosis;
    /**
     * The history fields are free-text strings. Null, empty and any other text are stored exactly
     * as given.
     */
    private String allergicHistory;
    private String pastHistory;
    private String personalHabit;
    private String obstericalHistory;
    private String familyHistory;
    private Object comment;
    private String patientUserId;
    /**
     * Dates are kept as plain strings. No format is parsed or enforced, so comparing or ordering
     * them is left to callers.
     */
    private String createdDate;
    private String createdBy;
    private String lastModifiedDate;
    private String lastModifiedBy;
    private Object ywqDoctorOpenId;
    private Object patientMedicalCardNumber;
    private Object patientMedicalCardId;
    /**
     * orderHeaderId and orderHeaderNumber are separate strings, and neither is derived from the
     * other here.
     */
    private String orderHeaderId;
    /**
     * A primitive boolean defaults to false, so an instance whose completed flag was never set
     * reads as not completed.
     */
    private boolean completed;
    private Object patientDescribe;
    private String orderHeaderNumber;
    private Object channelId;
    private Object channelCode;
    private Object channelText;
    /**
     * statusCode and statusText are set independently, so updating the code does not update the
     * text.
     */
    private String statusCode;
    private String statusText;
    private Object presentHistory;

    /**
     * This stays null until setInspectionIds is called, because no empty list is created by
     * default. Iterating the getter's result therefore needs a null check first.
     */
    private List<InspectionIdsBean> inspectionIds;

    /**
     * The getters from here through getInspectionIds only read fields and have no side effects.
     * Calling them in any order, or repeatedly, returns the same values until a setter runs.
     */
    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOrganizationText() {
        return organizationText;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorUsername() {
        return doctorUsername;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Object getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentText() {
        return departmentText;
    }

    public Object getDoctorPositionalTitleId() {
        return doctorPositionalTitleId;
    }

    public Object getDoctorPositionalTitleCode() {
        return doctorPositionalTitleCode;
    }

    public Object getDoctorPositionalTitleText() {
        return doctorPositionalTitleText;
    }

    public Object getDoctorStandPositionalTitleId() {
        return doctorStandPositionalTitleId;
    }

    public Object getDoctorStandPositionalTitleCode() {
        return doctorStandPositionalTitleCode;
    }

    public Object getDoctorStandPositionalTitleText() {
        return doctorStandPositionalTitleText;
    }

    public String getPatientId() {
        return patientId;
    }

    public Object getPatientSex() {
        return patientSex;
    }

    public String getPatientGender() {
        return patientGender;
    }

    /**
     * Returns 0 both when the age was set to 0 and when it was never set.
     */
    public int getPatientAge() {
        return patientAge;
    }

    public String getPatientUsername() {
        return patientUsername;
    }

    public String getPatientName() {
        return patientName;
    }

    public Object getPatientAvatar() {
        return patientAvatar;
    }

    public Object getDiagnosis() {
        return diagnosis;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public String getPersonalHabit() {
        return personalHabit;
    }

    public String getObstericalHistory() {
        return obstericalHistory;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public Object getComment() {
        return comment;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public Object getYwqDoctorOpenId() {
        return ywqDoctorOpenId;
    }

    public Object getPatientMedicalCardNumber() {
        return patientMedicalCardNumber;
    }

    public Object getPatientMedicalCardId() {
        return patientMedicalCardId;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    /**
     * Uses the is prefix instead of get, which is the JavaBeans form for a primitive boolean; the
     * property name is still completed.
     */
    public boolean isCompleted() {
        return completed;
    }

    public Object getPatientDescribe() {
        return patientDescribe;
    }

    public String getOrderHeaderNumber() {
        return orderHeaderNumber;
    }

    public Object getChannelId() {
        return channelId;
    }

    public Object getChannelCode() {
        return channelCode;
    }

    public Object getChannelText() {
        return channelText;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public Object getPresentHistory() {
        return presentHistory;
    }

    /**
     * Returns the same list instance that was passed to setInspectionIds, not a copy. Adding,
     * removing or replacing items through the returned list alters this bean.
     */
    public List<InspectionIdsBean> getInspectionIds() {
        return inspectionIds;
    }

    /**
     * The setters from here on each overwrite one field and return void, so calls cannot be
     * chained. Each can be called any number of times, and the last write wins.
     */
    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOrganizationText(String organizationText) {
        this.organizationText = organizationText;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUsername(String doctorUsername) {
        this.doctorUsername = doctorUsername;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorAvatar(Object doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setDepartmentText(String departmentText) {
        this.departmentText = departmentText;
    }

    public void setDoctorPositionalTitleId(Object doctorPositionalTitleId) {
        this.doctorPositionalTitleId = doctorPositionalTitleId;
    }

    public void setDoctorPositionalTitleCode(Object doctorPositionalTitleCode) {
        this.doctorPositionalTitleCode = doctorPositionalTitleCode;
    }

    public void setDoctorPositionalTitleText(Object doctorPositionalTitleText) {
        this.doctorPositionalTitleText = doctorPositionalTitleText;
    }

    public void setDoctorStandPositionalTitleId(Object doctorStandPositionalTitleId) {
        this.doctorStandPositionalTitleId = doctorStandPositionalTitleId;
    }

    public void setDoctorStandPositionalTitleCode(Object doctorStandPositionalTitleCode) {
        this.doctorStandPositionalTitleCode = doctorStandPositionalTitleCode;
    }

    public void setDoctorStandPositionalTitleText(Object doctorStandPositionalTitleText) {
        this.doctorStandPositionalTitleText = doctorStandPositionalTitleText;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientSex(Object patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    /**
     * Accepts any int, including negative values, because no range check is made.
     */
    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientUsername(String patientUsername) {
        this.patientUsername = patientUsername;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientAvatar(Object patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public void setDiagnosis(Object diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public void setPersonalHabit(String personalHabit) {
        this.personalHabit = personalHabit;
    }

    public void setObstericalHistory(String obstericalHistory) {
        this.obstericalHistory = obstericalHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setYwqDoctorOpenId(Object ywqDoctorOpenId) {
        this.ywqDoctorOpenId = ywqDoctorOpenId;
    }

    public void setPatientMedicalCardNumber(Object patientMedicalCardNumber) {
        this.patientMedicalCardNumber = patientMedicalCardNumber;
    }

    public void setPatientMedicalCardId(Object patientMedicalCardId) {
        this.patientMedicalCardId = patientMedicalCardId;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setPatientDescribe(Object patientDescribe) {
        this.patientDescribe = patientDescribe;
    }

    public void setOrderHeaderNumber(String orderHeaderNumber) {
        this.orderHeaderNumber = orderHeaderNumber;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public void setChannelCode(Object channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelText(Object channelText) {
        this.channelText = channelText;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setPresentHistory(Object presentHistory) {
        this.presentHistory = presentHistory;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * appear here, and passing null leaves the bean with no item list at all.
     */
    public void setInspectionIds(List<InspectionIdsBean> inspectionIds) {
        this.inspectionIds = inspectionIds;
    }

    /**
     * A static nested type, so instances are created without any enclosing CheckDetailsBean. Each
     * instance is one entry of the inspectionIds list and, like the outer class, only stores and
     * returns values, with default null, false or 0 until set.
     */
    public static class InspectionIdsBean {
        private String headerId;
        private String productId;
        private String productCode;
        private String productText;
        /**
         * quantity is a String, so any arithmetic on it needs a parse first; a non-numeric value
         * is stored without complaint.
         */
        private String quantity;
        /**
         * amount is an Object, so its runtime type depends entirely on what the caller assigns.
         */
        private Object amount;
        private String orderItemTypeId;
        private String orderItemTypeCode;
        private String orderItemTypeText;
        /**
         * A primitive boolean, so an entry never given a value reads as free == false.
         */
        private boolean free;
        private String id;
        private String createdDate;

        public String getHeaderId() {
            return headerId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductText() {
            return productText;
        }

        public String getQuantity() {
            return quantity;
        }

        public Object getAmount() {
            return amount;
        }

        public String getOrderItemTypeId() {
            return orderItemTypeId;
        }

        public String getOrderItemTypeCode() {
            return orderItemTypeCode;
        }

        public String getOrderItemTypeText() {
            return orderItemTypeText;
        }

        public boolean isFree() {
            return free;
        }

        public String getId() {
            return id;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setHeaderId(String headerId) {
            this.headerId = headerId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductText(String productText) {
            this.productText = productText;
        }

        /**
         * Stores the text as given; "3", "" and null are all accepted.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public void setOrderItemTypeId(String orderItemTypeId) {
            this.orderItemTypeId = orderItemTypeId;
        }

        public void setOrderItemTypeCode(String orderItemTypeCode) {
            this.orderItemTypeCode = orderItemTypeCode;
        }

        public void setOrderItemTypeText(String orderItemTypeText) {
            this.orderItemTypeText = orderItemTypeText;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }
}
