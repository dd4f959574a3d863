/*
 * Holds one order record as plain data: patient, doctor, organization, department, pharmacy,
 * status and payment fields, plus a nested logistics record and a list of medicine line items.
 * Values go in through the setters and come back unchanged through the getters. Nothing is
 * validated, parsed or derived. Nothing keeps related fields consistent, so statusCode, statusText
 * and completed can disagree if set that way. The two nested classes are static, so either can be
 * created and filled without an outer instance.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * Every field starts as null, or false for the two booleans, until its setter is called. A reader
 * must therefore expect null from any object getter on a partly filled instance.
 */
public class SignatureItemBean {

    /**
     * Nothing checks that id is present or unique; two instances with equal ids are still separate
     * objects with no equals override linking them.
     */
    private String id;
    private String createdDate;
    /**
     * The primitive booleans deleted and completed cannot be null, so an instance whose setter was
     * never called reads as false, not as unknown.
     */
    private boolean deleted;
    private String patientUsername;
    private String organizationId;
    private String doctorId;
    private String doctorName;
    private String patientId;
    private String patientName;
    /**
     * Age is kept as text, so any numeric comparison needs the caller to parse it first and handle
     * an empty or non-numeric value.
     */
    private String patientAge;
    /**
     * The payment time is stored as whatever string was set, with no parsing or format check, so
     * its format depends entirely on the producer.
     */
    private String payDateTime;
    private String departmentId;
    private String organizationCode;
    private String departmentCode;
    private String organizationText;
    private String departmentText;
    private String chiefComplaint;
    private String diagnosis;
    private String medicineUseNotice;
    /**
     * The code and its display text are two independent fields; changing one through its setter
     * leaves the other as it was.
     */
    private String statusCode;
    private String statusText;
    private boolean completed;
    private String payOrderId;
    private String referenceOrderId;
    private String sourceOrderHeaderId;
    private String orderHeaderNumber;
    private String orderTypeCode;
    private String patientGender;
    private String purchaserId;
    private String pharmacistRejectReason;
    /**
     * Stays null until setLogistics is called, so callers reading contact or express details must
     * check it first.
     */
    private LogisticsBean logistics;
    private String comment;
    private String pharmacyCode;
    private String pharmacyPhone;
    private String pharmacyName;
    private String pharmacyAddress;
    /**
     * Money values are strings, so arithmetic needs parsing. For example, "8.00" and "56.50"
     * become 8.0 and 56.5 only after Double.parseDouble, which throws NumberFormatException on an
     * empty or malformed string.
     */
    private String freight;
    private String amount;
    private String expireDate;
    /**
     * The two signature picture fields are opaque strings here; this class neither loads nor
     * checks what they hold.
     */
    private String ywqDoctorSignPicture;
    private String ywqPharmacistSignPicture;
    private String orderHeaderId;
    /**
     * Line items use the nested ItemsBean of this class, not the same-named nested types in the
     * other bean classes.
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

    public String getFreight() {
        return freight;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing elements through
     * it changes this bean; it is null if setItems was never called.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Returns the same LogisticsBean instance that was set, so edits to it are seen by every
     * holder of this bean.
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

    public String getOrderTypeCode() {
        return orderTypeCode;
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

    /**
     * The stored value is a String but is returned as Object, so a caller needing text must cast
     * it or call toString, and must handle null before doing either.
     */
    public Object getPayDateTime() {
        return payDateTime;
    }

    public String getPayOrderId() {
        return payOrderId;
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

    public String getSourceOrderHeaderId() {
        return sourceOrderHeaderId;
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

    /**
     * False both when the order was marked not completed and when setCompleted was never called;
     * the two cases look the same.
     */
    public boolean isCompleted() {
        return completed;
    }

    public boolean isDeleted() {
        return deleted;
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

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference as given, with no copy; later changes the caller makes to
     * that list show up here too.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Accepts null, which puts the bean back to having no logistics record.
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

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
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

    /**
     * The setter takes a String even though the matching getter returns Object, so values written
     * here come back typed as Object.
     */
    public void setPayDateTime(String payDateTime) {
        this.payDateTime = payDateTime;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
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

    public void setSourceOrderHeaderId(String sourceOrderHeaderId) {
        this.sourceOrderHeaderId = sourceOrderHeaderId;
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
     * Delivery details for the order; all five values are free text with no format check on phone
     * or address.
     */
    public static class LogisticsBean {

        private String contactPerson;
        private String contactPhone;
        private String expressCompany;
        private String expressNumber;
        private String shippingAddress;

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
     * One medicine line of the order. Most descriptors come as a code and text pair, such as
     * dosage unit, shipping unit, usage and frequency; each half is set on its own and never
     * derived from the other.
     */
    public static class ItemsBean {

        private String id;
        private String medicineId;
        private String medicineName;
        private String dosageUnitCode;
        private String shippingUnitCode;
        private String shippingUnitText;
        private String dosageUnitText;
        private String usageCode;
        private String usageText;
        private String frequencyCode;
        private String frequencyText;
        /**
         * The take quantity and the shipping quantity are separate strings; nothing here computes
         * one from the other or from durationDays.
         */
        private String takeQuantity;
        private String shippingQuantity;
        private String durationDays;
        /**
         * Free-text usage and frequency sit beside the coded ones; both can be filled at once, and
         * this class does not say which one wins.
         */
        private String doctorDefinedUsage;
        private String doctorDefinedFrequency;
        private String comment;
        private String medicineManufacturer;
        private String standard;
        /**
         * The per-line amount is independent of the outer order amount; nothing here sums the
         * lines into the order total.
         */
        private String amount;

        /**
         * This getter and setter pair comes before the others but behaves the same: it stores and
         * returns the string as given.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        /**
         * Stores the quantity as text without checking that it is numeric or positive.
         */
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

        /**
         * Usage text is stored apart from usageCode; setting one leaves the other unchanged.
         */
        public void setUsageText(String usageText) {
            this.usageText = usageText;
        }
    }
}
