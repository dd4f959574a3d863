/*
 * Gathers everything for one order request: patient and doctor ids, clinical text, a type code,
 * links to a prescription header and to a referenced order, and a list of medicine lines in the
 * nested ItemsBean. It has the five fields of ChangePre plus doctorId, orderTypeCode, patientId,
 * prescriptionHeaderId, reason and referenceOrderId, and its line items carry the same ten fields.
 * Nothing here validates, converts or requires any field, so any field that is never set stays
 * null.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

public class CreateVm {

    /**
     * All ids and codes are Strings, so an id of 42 is held as "42" and no numeric check is made
     * here.
     */
    private String chiefComplaint;
    private String comment;
    private String diagnosis;
    private String doctorId;
    private String medicineUseNotice;
    private String orderTypeCode;
    private String patientId;
    private String prescriptionHeaderId;
    private String reason;
    private String referenceOrderId;
    /**
     * items is null until setItems runs, so an order with no lines shows null instead of an empty
     * list unless the caller sets one.
     */
    private List<ItemsBean> items;

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getComment() {
        return comment;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDoctorId() {
        return doctorId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through the result change this request.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public String getMedicineUseNotice() {
        return medicineUseNotice;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPrescriptionHeaderId() {
        return prescriptionHeaderId;
    }

    public String getReason() {
        return reason;
    }

    public String getReferenceOrderId() {
        return referenceOrderId;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Stores the given reference, so the caller and this bean then share one list.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setMedicineUseNotice(String medicineUseNotice) {
        this.medicineUseNotice = medicineUseNotice;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPrescriptionHeaderId(String prescriptionHeaderId) {
        this.prescriptionHeaderId = prescriptionHeaderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReferenceOrderId(String referenceOrderId) {
        this.referenceOrderId = referenceOrderId;
    }

    /**
     * Holds one medicine line of the order. It has the same ten String fields as
     * ChangePre.ItemsBean but is a distinct class, so lines cannot pass between the two types
     * without copying field by field.
     */
    public static class ItemsBean {

        private String comment;
        private String doctorDefinedFrequency;
        private String doctorDefinedUsage;
        private String dosageUnitCode;
        /**
         * durationDays, shippingQuantity and takeQuantity are text. For example, a three-day
         * course is stored as "3", so any sum or comparison needs parsing first.
         */
        private String durationDays;
        private String frequencyCode;
        private String medicineId;
        private String shippingQuantity;
        private String takeQuantity;
        private String usageCode;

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

        public String getDurationDays() {
            return durationDays;
        }

        public String getFrequencyCode() {
            return frequencyCode;
        }

        public String getMedicineId() {
            return medicineId;
        }

        public String getShippingQuantity() {
            return shippingQuantity;
        }

        public String getTakeQuantity() {
            return takeQuantity;
        }

        public String getUsageCode() {
            return usageCode;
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

        public void setDurationDays(String durationDays) {
            this.durationDays = durationDays;
        }

        public void setFrequencyCode(String frequencyCode) {
            this.frequencyCode = frequencyCode;
        }

        public void setMedicineId(String medicineId) {
            this.medicineId = medicineId;
        }

        public void setShippingQuantity(String shippingQuantity) {
            this.shippingQuantity = shippingQuantity;
        }

        public void setTakeQuantity(String takeQuantity) {
            this.takeQuantity = takeQuantity;
        }

        public void setUsageCode(String usageCode) {
            this.usageCode = usageCode;
        }
    }
}
