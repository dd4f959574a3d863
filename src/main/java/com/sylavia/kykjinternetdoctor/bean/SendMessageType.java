/*
 * Holds one message's fields together with a list of DragListBean entries. Each entry carries a
 * medicine's identity, dosage, frequency, usage and shipping details. Every field is written and
 * read only through its matching setter and getter. No method computes, validates or converts
 * anything, so values come out exactly as they went in. Neither class declares a constructor, so
 * each gets Java's implicit no-argument one and starts with every reference field null. Calls may
 * come in any order, but a getter returns null for a field that was never set.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

public class SendMessageType {


    private String messageType;
    private String orderHeaderId;
    private String orderId;
    private String orderTypeCode;
    private String receiveMessage;
    private String sendMessage;
    private String title;
    /**
     * Stays null until setDragList is called. An empty list that is passed in is kept as an empty
     * list, not turned into null.
     */
    private List<DragListBean> dragList;

    /**
     * Returns the very list object held in the field, not a copy, so adding or removing entries
     * through the result changes this bean's list too.
     */
    public List<DragListBean> getDragList() {
        return dragList;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getReceiveMessage() {
        return receiveMessage;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setDragList(List<DragListBean> dragList) {
        this.dragList = dragList;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setReceiveMessage(String receiveMessage) {
        this.receiveMessage = receiveMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared static, so instances can be created without any SendMessageType object. An entry is
     * tied to a message only by being placed in its dragList.
     */
    public static class DragListBean {

        private String id;
        private String medicineId;
        private String medicineManufacturer;
        private String medicineName;
        private String standard;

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

        public String getStandard() {
            return standard;
        }

        /**
         * The only numeric field in either class. As a primitive double it cannot be null and
         * reads 0.0 until setAmount is called, so an unset amount looks the same as an explicit
         * zero.
         */
        private double amount;
        private String comment;
        private String doctorDefinedFrequency;
        private String doctorDefinedUsage;
        /**
         * The unit code and its text are separate strings. Nothing here keeps the two in step, so
         * setting one leaves the other unchanged; the same holds for the frequency, shipping-unit
         * and usage pairs.
         */
        private String dosageUnitCode;
        private String dosageUnitText;
        /**
         * Durations and quantities in this class are kept as text. Nothing checks that they parse
         * as numbers or fall in any range, so "7" and "seven" are stored alike.
         */
        private String durationDays;
        private String frequencyCode;
        private String frequencyText;

        private String shippingQuantity;
        private String shippingUnitCode;
        private String shippingUnitText;

        private String takeQuantity;
        private String usageCode;
        private String usageText;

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

        public String getDurationDays() {
            return durationDays;
        }

        public String getFrequencyCode() {
            return frequencyCode;
        }

        public String getFrequencyText() {
            return frequencyText;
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
         * Takes any double, including negative values, NaN and infinities, and stores it without a
         * check.
         */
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
