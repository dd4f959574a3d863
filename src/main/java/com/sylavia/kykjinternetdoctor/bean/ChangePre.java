/*
 * Carries one prescription's text fields together with a list of medicine lines, each line held in
 * the nested ItemsBean. Both classes are plain holders: values are set and read back unchanged,
 * and every field is kept as a String, numeric ones such as durationDays included.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

public class ChangePre {

    private String chiefComplaint;
    private String comment;
    private String diagnosis;
    private String medicineUseNotice;
    /**
     * items stays null, not empty, until setItems is called, so readers must check for null before
     * iterating.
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

    /**
     * Returns the stored list itself, so changes made through the result show up in this bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public String getMedicineUseNotice() {
        return medicineUseNotice;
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

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list are seen
     * here.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setMedicineUseNotice(String medicineUseNotice) {
        this.medicineUseNotice = medicineUseNotice;
    }

    /**
     * Holds one medicine line. Its ten fields match CreateVm.ItemsBean name for name, but the two
     * are separate types, so moving a line from one to the other means copying each field.
     */
    public static class ItemsBean {

        private String comment;
        private String doctorDefinedFrequency;
        private String doctorDefinedUsage;
        private String dosageUnitCode;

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

        /**
         * durationDays, shippingQuantity and takeQuantity are strings, so a value of 7 arrives as
         * "7" and must be parsed before any arithmetic.
         */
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

        /**
         * These six fields are declared after the getters that read them. Java allows that, so the
         * order has no effect.
         */
        private String durationDays;
        private String frequencyCode;
        private String medicineId;
        private String shippingQuantity;
        private String takeQuantity;
        private String usageCode;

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
