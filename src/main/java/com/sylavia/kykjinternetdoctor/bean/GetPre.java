/*
 * Holds one order record with doctor, patient, pharmacy and medicine-item data as a mutable bean:
 * flat String fields, one completed flag, one nested LogisticsBean and a list of ItemsBean
 * entries. Each getter returns the stored value or reference directly and each setter replaces it.
 * The only structure is this nesting: a GetPre points to one logistics object and many item
 * objects, each itself a flat bean. No method computes, validates or cross-checks fields.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

public class GetPre {

    /**
     * The amount is kept as text, so no arithmetic or rounding happens here; callers that sum or
     * compare amounts must parse it first.
     */
    private String amount;
    private String chiefComplaint;
    private String comment;
    /**
     * A primitive flag that reads false until set, so an unset record cannot be told apart from
     * one explicitly marked not completed.
     */
    private boolean completed;
    /**
     * createdDate and expireDate are plain strings; no parsing or comparison is done, so any
     * expiry check belongs to callers and depends on the format they receive.
     */
    private String createdDate;
    /**
     * Department, organization and pharmacy data each come as separate code, id and text strings;
     * the bean does not keep them consistent, so updating one does not update the others.
     */
    private String departmentCode;
    private String departmentId;
    private String departmentText;
    private String diagnosis;
    private String doctorId;
    private String doctorName;
    private String expireDate;
    /**
     * The record id, orderHeaderId and orderHeaderNumber are three separate strings; the bean does
     * not derive one from another.
     */
    private String id;
    /**
     * Null until setLogistics runs; readers must check for null before reaching into the nested
     * shipping fields.
     */
    private LogisticsBean logistics;
    private String medicineUseNotice;
    private String orderHeaderId;
    private String orderHeaderNumber;
    private String organizationCode;
    private String organizationId;
    private String organizationText;
    /**
     * Patient age is text, not a number, so values such as an empty string are accepted as they
     * are.
     */
    private String patientAge;
    private String patientGender;
    /**
     * patientId and patientUsername are separate identifiers stored beside name, age and gender;
     * none is derived from another.
     */
    private String patientId;
    private String patientName;
    private String patientUsername;
    /**
     * payOrderId, purchaserId and referenceOrderId are independent id strings; nothing here links
     * them to other objects.
     */
    private String payOrderId;
    private String pharmacyAddress;
    private String pharmacyCode;
    private String pharmacyName;
    private String pharmacyPhone;
    private String purchaserId;
    private String referenceOrderId;
    /**
     * statusCode and statusText are set separately, so a caller that changes one must also set the
     * other to keep them matching.
     */
    private String statusCode;
    private String statusText;
    /**
     * Both sign picture fields are plain strings; the bean does not load, check or convert their
     * contents.
     */
    private String ywqDoctorSignPicture;
    private String ywqPharmacistSignPicture;
    /**
     * Null until setItems runs; the getter hands out this same list, so adding to or removing from
     * it in a caller changes this bean's items.
     */
    private List<ItemsBean> items;

    public String getAmount() {
        return amount;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, so bean tools see the property
     * as completed.
     */
    public boolean isCompleted() {
        return completed;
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

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored LogisticsBean itself, so setter calls on the result change this record's
     * logistics data.
     */
    public LogisticsBean getLogistics() {
        return logistics;
    }

    public String getMedicineUseNotice() {
        return medicineUseNotice;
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

    public String getPatientAge() {
        return patientAge;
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

    public String getPatientUsername() {
        return patientUsername;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPharmacyAddress() {
        return pharmacyAddress;
    }

    public String getPharmacyCode() {
        return pharmacyCode;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getPharmacyPhone() {
        return pharmacyPhone;
    }

    public String getPurchaserId() {
        return purchaserId;
    }

    public String getReferenceOrderId() {
        return referenceOrderId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getYwqDoctorSignPicture() {
        return ywqDoctorSignPicture;
    }

    public String getYwqPharmacistSignPicture() {
        return ywqPharmacistSignPicture;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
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

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the reference given, including null, and replaces any earlier logistics object.
     */
    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    public void setMedicineUseNotice(String medicineUseNotice) {
        this.medicineUseNotice = medicineUseNotice;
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

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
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

    public void setPatientUsername(String patientUsername) {
        this.patientUsername = patientUsername;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPharmacyAddress(String pharmacyAddress) {
        this.pharmacyAddress = pharmacyAddress;
    }

    public void setPharmacyCode(String pharmacyCode) {
        this.pharmacyCode = pharmacyCode;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public void setPharmacyPhone(String pharmacyPhone) {
        this.pharmacyPhone = pharmacyPhone;
    }

    public void setPurchaserId(String purchaserId) {
        this.purchaserId = purchaserId;
    }

    public void setReferenceOrderId(String referenceOrderId) {
        this.referenceOrderId = referenceOrderId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setYwqDoctorSignPicture(String ywqDoctorSignPicture) {
        this.ywqDoctorSignPicture = ywqDoctorSignPicture;
    }

    public void setYwqPharmacistSignPicture(String ywqPharmacistSignPicture) {
        this.ywqPharmacistSignPicture = ywqPharmacistSignPicture;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show up through getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A static nested class, so it can be created without a GetPre instance; it holds five
     * shipping and contact strings with no checks.
     */
    public static class LogisticsBean {

        /**
         * contactPerson and contactPhone are free text; no format check is made on the phone
         * value.
         */
        private String contactPerson;
        private String contactPhone;
        /**
         * Both express fields are set independently and either may be null while the other is
         * filled.
         */
        private String expressCompany;
        private String expressNumber;
        /**
         * The shipping address is one string, not split into parts.
         */
        private String shippingAddress;

        /**
         * These getters return the stored strings directly; each is null if its setter was never
         * called.
         */
        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }
    }

    /**
     * A static nested class describing one entry of items; like the outer bean it has only getters
     * and setters and holds no link back to the GetPre that contains it.
     */
    public static class ItemsBean {

        /**
         * Every item value, including amount and quantities, is a String, so any numeric use
         * requires parsing by the caller.
         */
        private String amount;
        private String comment;
        /**
         * The doctorDefined fields sit beside the coded frequency and usage fields; the bean keeps
         * both sets and does not choose between them.
         */
        private String doctorDefinedFrequency;
        private String doctorDefinedUsage;
        /**
         * Each Code field pairs with a Text field (dosage unit, frequency, shipping unit, usage);
         * the pairs are set separately and are not kept in step.
         */
        private String dosageUnitCode;
        private String dosageUnitText;
        /**
         * Duration is stored as text and is not checked against any range.
         */
        private String durationDays;
        private String frequencyCode;
        private String frequencyText;
        /**
         * Each item has its own id, independent of the outer record id.
         */
        private String id;
        /**
         * medicineId identifies the medicine only by string; name and manufacturer are stored
         * beside it independently.
         */
        private String medicineId;
        private String medicineManufacturer;
        private String medicineName;
        /**
         * shippingQuantity and takeQuantity are separate values; no relation between them is
         * computed here.
         */
        private String shippingQuantity;
        private String shippingUnitCode;
        private String shippingUnitText;
        /**
         * standard is a free-text string with no parsing.
         */
        private String standard;
        private String takeQuantity;
        private String usageCode;
        private String usageText;

        public String getAmount() {
            return amount;
        }

        public String getComment() {
            return comment;
        }

        public String getDoctorDefinedFrequency() {
            return doctorDefinedFrequency;
        }

        public String getDoctorDefinedUsage() {
            return doctorDefinedUsage;
        }

        public String getDosageUnitCode() {
            return dosageUnitCode;
        }

        public String getDosageUnitText() {
            return dosageUnitText;
        }

        public String getDurationDays() {
            return durationDays;
        }

        public String getFrequencyCode() {
            return frequencyCode;
        }

        public String getFrequencyText() {
            return frequencyText;
        }

        public String getId() {
            return id;
        }

        public String getMedicineId() {
            return medicineId;
        }

        public String getMedicineManufacturer() {
            return medicineManufacturer;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public String getShippingQuantity() {
            return shippingQuantity;
        }

        public String getShippingUnitCode() {
            return shippingUnitCode;
        }

        public String getShippingUnitText() {
            return shippingUnitText;
        }

        public String getStandard() {
            return standard;
        }

        public String getTakeQuantity() {
            return takeQuantity;
        }

        public String getUsageCode() {
            return usageCode;
        }

        public String getUsageText() {
            return usageText;
        }

        /**
         * Item setters, like the outer ones, store null or empty strings without complaint and
         * overwrite the old value.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDoctorDefinedFrequency(String doctorDefinedFrequency) {
            this.doctorDefinedFrequency = doctorDefinedFrequency;
        }

        public void setDoctorDefinedUsage(String doctorDefinedUsage) {
            this.doctorDefinedUsage = doctorDefinedUsage;
        }

        public void setDosageUnitCode(String dosageUnitCode) {
            this.dosageUnitCode = dosageUnitCode;
        }

        public void setDosageUnitText(String dosageUnitText) {
            this.dosageUnitText = dosageUnitText;
        }

        public void setDurationDays(String durationDays) {
            this.durationDays = durationDays;
        }

        public void setFrequencyCode(String frequencyCode) {
            this.frequencyCode = frequencyCode;
        }

        public void setFrequencyText(String frequencyText) {
            this.frequencyText = frequencyText;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMedicineId(String medicineId) {
            this.medicineId = medicineId;
        }

        public void setMedicineManufacturer(String medicineManufacturer) {
            this.medicineManufacturer = medicineManufacturer;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public void setShippingQuantity(String shippingQuantity) {
            this.shippingQuantity = shippingQuantity;
        }

        public void setShippingUnitCode(String shippingUnitCode) {
            this.shippingUnitCode = shippingUnitCode;
        }

        public void setShippingUnitText(String shippingUnitText) {
            this.shippingUnitText = shippingUnitText;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public void setTakeQuantity(String takeQuantity) {
            this.takeQuantity = takeQuantity;
        }

        public void setUsageCode(String usageCode) {
            this.usageCode = usageCode;
        }

        public void setUsageText(String usageText) {
            this.usageText = usageText;
        }
    }
}
