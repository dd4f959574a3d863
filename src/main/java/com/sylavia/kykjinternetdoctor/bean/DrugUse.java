/*
 * Holds one medicine line as the doctor edits it: codes such as dosageUnitCode, frequencyCode and
 * usageCod sit beside display texts such as dosageUnitText, frequencyText and usageText. It also
 * holds name, standard and a free Map of extra strings. Every value passes through its getter and
 * setter unchanged, so a code and its text stay in step only if whoever sets them keeps them so.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.Map;

public class DrugUse {
    private String comment;//医嘱
    private String doctorDefinedFrequency;//用量频率
    /**
     * doctorDefinedUsage, like doctorDefinedFrequency, sits beside a code field, and nothing here
     * decides which of the pair is used.
     */
    private String doctorDefinedUsage;
    private String dosageUnitCode;//剂量单位
    private String dosageUnitText;//剂量单位名称
    /**
     * drugNum, durationDays, shippingQuantity and takeQuantity are strings, so a quantity of 2 is
     * stored as "2" and must be parsed before any arithmetic.
     */
    private String drugNum;
    private String durationDays;
    private String frequencyCode;//频率（每天几次）
    private String frequencyText;//频率名称
    /**
     * map starts null. setMap keeps the caller's map reference and getMap returns that same
     * reference, so both sides see the same entries and later puts on either are visible to the
     * other.
     */
    private Map<String ,String> map;
    private String medicineId;//药品Id
    private String takeTypeText;
    private String name;//药品名称
    private String shippingQuantity;
    private String shippingUnitText;
    private String standard;//药品规格
    private String takeQuantity;//用量
    /**
     * The field and its accessors are spelled usageCod, while CreateVm.ItemsBean uses usageCode,
     * so copying between the two must match the names by hand.
     */
    private String usageCod;//用法
    private String usageText;//用法名称
    private String useType;//使用类型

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

    public String getDurationDays() {
        return durationDays;
    }

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public String getFrequencyText() {
        return frequencyText;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public String getName() {
        return name;
    }

    public String getShippingQuantity() {
        return shippingQuantity;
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

    public String getTakeTypeText() {
        return takeTypeText;
    }

    /**
     * Returns the usageCod field under its own spelling, the only accessor pair here whose name
     * differs from the matching item classes.
     */
    public String getUsageCod() {
        return usageCod;
    }

    public String getUsageText() {
        return usageText;
    }

    public String getUseType() {
        return useType;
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

    public void setDurationDays(String durationDays) {
        this.durationDays = durationDays;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }

    public void setFrequencyText(String frequencyText) {
        this.frequencyText = frequencyText;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShippingQuantity(String shippingQuantity) {
        this.shippingQuantity = shippingQuantity;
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

    public void setTakeTypeText(String takeTypeText) {
        this.takeTypeText = takeTypeText;
    }

    public void setUsageCod(String usageCod) {
        this.usageCod = usageCod;
    }

    public void setUsageText(String usageText) {
        this.usageText = usageText;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
