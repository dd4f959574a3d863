/*
 * Holds the data for one template as sent or filled by the app: a text, an order type code, a
 * doctor id and a list of medicine items. The item type carries fewer fields than the other item
 * beans shown, with no item id, medicine name, shipping unit or manufacturer. Values pass through
 * the setters and getters unchanged, with no checks and no derived values.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

public class TempBean {

    private String text;
    private String orderTypeCode;
    private String doctorId;
    /**
     * Null until setItems is called; the stored reference is the caller's own list, so later edits
     * to that list change this bean.
     */
    private List<ItemsBean> items;

    public String getDoctorId() {
        return doctorId;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getText() {
        return text;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Each item references its medicine only by medicineId, so a display name has to come from
     * somewhere other than this bean.
     */
    public static class ItemsBean {

        private String medicineId;
        private String takeQuantity;
        /**
         * Take and shipping quantities and duration are text with no numeric check, so a caller
         * must parse them before doing any arithmetic.
         */
        private String shippingQuantity;
        private String durationDays;
        private String comment;
        private String dosageUnitCode;
        private String dosageUnitText;
        private String usageCode;
        private String usageText;
        private String doctorDefinedUsage;
        private String doctorDefinedFrequency;
        /**
         * A frequency code with no matching frequency text field, unlike dosage unit and usage,
         * which each keep both a code and a text.
         */
        private String frequencyCode;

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

        public void setUsageText(String usageText) {
            // Stores the usage text independently of usageCode; nothing here keeps the two in
            // step.
            this.usageText = usageText;
        }
    }
}
