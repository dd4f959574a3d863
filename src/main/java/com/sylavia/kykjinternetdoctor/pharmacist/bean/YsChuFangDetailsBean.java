/*
 * Models one record with patient, doctor, department, pharmacy, order, status and signature
 * fields, plus a list of line items held by the nested ItemsBean. Every accessor reads or writes a
 * single field with no validation, conversion or copying. Numeric fields start at 0.0, completed
 * starts false, and every String and the items list start null until their setters run. Callers
 * reach the line items only through getItems, which returns the stored list itself, so the record
 * and whoever holds that list share one mutable collection.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.bean;

import java.util.List;

public class YsChuFangDetailsBean {
    /**
     * A primitive double, so an unset amount reads as 0.0 and cannot be told apart from a real
     * zero. Binary floating point cannot hold some decimal values such as 0.1 exactly, so any
     * total built from these amounts can be off by tiny fractions.
     */
    private double amount;
    private String comment;
    /**
     * Starts false and is the only boolean here. Its getter is isCompleted rather than
     * getCompleted, following the JavaBeans naming rule for boolean properties.
     */
    private boolean completed;
    /**
     * Kept as raw text that no method parses or compares. Sorting records by this String matches
     * time order only if every value uses one fixed-width layout.
     */
    private String createdDate;
    private String departmentCode;
    private String departmentId;
    private String departmentText;
    private String diagnosis;
    private String doctorId;
    private String doctorName;
    /**
     * Also unparsed text, so deciding whether the record has lapsed is left to a caller that
     * parses this value itself.
     */
    private String expireDate;
    private String id;
    /**
     * Null until setItems is called. A null list and an empty list are different states, so code
     * that loops over getItems() must check for null first.
     */
    private List<ItemsBean> items;
    private String medicineUseNotice;
    private String orderHeaderId;
    private String orderHeaderNumber;
    private String organizationCode;
    private String organizationId;
    private String organizationText;
    /**
     * A String rather than a number, so a value like "35" needs parsing before any arithmetic, and
     * non-numeric text is accepted without complaint.
     */
    private String patientAge;
    private String patientGender;
    private String patientId;
    private String patientName;
    private String pharmacistRejectReason;
    private String pharmacyAddress;
    private String pharmacyCode;
    private String pharmacyName;
    private String pharmacyPhone;
    private String purchaserId;
    private String referenceOrderId;
    /**
     * statusCode and statusText are set separately and nothing keeps them in step, so changing one
     * without the other leaves them disagreeing.
     */
    private String statusCode;
    private String statusText;
    /**
     * Held as a String, like the pharmacist counterpart below, and the class neither decodes nor
     * checks its content.
     */
    private String ywqDoctorSignPicture;
    private String ywqPharmacistSignPicture;

    public double getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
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
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this record's items. Returns null if setItems was never called or was last
     * given null.
     */
    public List<ItemsBean> getItems() {
        return items;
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

    public String getPharmacistRejectReason() {
        return pharmacistRejectReason;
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

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Accepts any double, including negative values, NaN and infinity, because no range check is
     * made.
     */
    public void setAmount(double amount) {
        this.amount = amount;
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
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here. Passing null clears the items.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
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

    public void setPharmacistRejectReason(String pharmacistRejectReason) {
        this.pharmacistRejectReason = pharmacistRejectReason;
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
     * A static nested class, so it can be created as new YsChuFangDetailsBean.ItemsBean() without
     * an outer instance. An item holds no reference back to the record whose list contains it.
     */
    public static class ItemsBean {
        /**
         * Each item has its own amount, separate from the outer record's amount. No code here sums
         * item amounts into the record total or checks that they agree.
         */
        private double amount;
        private String comment;
        /**
         * Stored apart from frequencyCode and frequencyText, just as doctorDefinedUsage is apart
         * from usageCode and usageText. All of these are independent strings, so the caller
         * decides which to prefer when more than one is set.
         */
        private String doctorDefinedFrequency;
        private String doctorDefinedUsage;
        private String dosageUnitCode;
        private String dosageUnitText;
        /**
         * Stored as a String, unlike durationDays, shippingQuantity and takeQuantity, so no
         * numeric parsing or range check applies to it.
         */
        private String drugNum;
        /**
         * A double, so fractional values such as 7.5 can be stored. An unset value reads as 0.0.
         */
        private double durationDays;
        private String frequencyCode;
        private String frequencyText;
        private String id;
        private String medicineId;
        private String medicineManufacturer;
        /**
         * Separate from the name field below. Both are plain strings that may differ, and either
         * may be null.
         */
        private String medicineName;
        private String name;
        /**
         * Kept apart from shippingUnitCode and shippingUnitText, and the class never joins number
         * and unit. A caller that shows it must combine them, for example 2.0 with the unit text.
         */
        private double shippingQuantity;
        private String shippingUnitCode;
        private String shippingUnitText;
        private String standard;
        /**
         * Another primitive double that defaults to 0.0. No method computes it from durationDays
         * or shippingQuantity, or checks it against them.
         */
        private double takeQuantity;
        private String takeTypeText;
        private String usageCode;
        private String usageText;
        private String useType;

        public double getAmount() {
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

        public String getDrugNum() {
            return drugNum;
        }

        /**
         * Returns the raw double, so callers that need whole days must round it themselves; 7.5
         * stays 7.5 here.
         */
        public double getDurationDays() {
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

        public String getName() {
            return name;
        }

        public double getShippingQuantity() {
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

        public double getTakeQuantity() {
            return takeQuantity;
        }

        public String getTakeTypeText() {
            return takeTypeText;
        }

        public String getUsageCode() {
            return usageCode;
        }

        public String getUsageText() {
            return usageText;
        }

        public String getUseType() {
            return useType;
        }

        public void setAmount(double amount) {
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

        public void setDrugNum(String drugNum) {
            this.drugNum = drugNum;
        }

        /**
         * No check rejects negative or zero values, so 0.0 may mean either unset or explicitly
         * zero.
         */
        public void setDurationDays(double durationDays) {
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

        public void setName(String name) {
            this.name = name;
        }

        public void setShippingQuantity(double shippingQuantity) {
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

        public void setTakeQuantity(double takeQuantity) {
            this.takeQuantity = takeQuantity;
        }

        public void setTakeTypeText(String takeTypeText) {
            this.takeTypeText = takeTypeText;
        }

        public void setUsageCode(String usageCode) {
            this.usageCode = usageCode;
        }

        public void setUsageText(String usageText) {
            this.usageText = usageText;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }
    }
}
