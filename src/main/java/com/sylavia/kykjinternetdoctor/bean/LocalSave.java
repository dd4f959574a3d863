/*
 * Groups a dosage, remark and suit string with a list of DrugUse entries as one saved set; getters
 * and setters pass values through unchanged.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * Describe: 本地缓存常用开方
 */
public class LocalSave {

    private String dosage;
    private String remark;
    private String suit;
    /**
     * The list reference is stored and returned as is, so changes made through getList alter this
     * object's entries.
     */
    private List<DrugUse> list;

    public String getDosage() {
        return dosage;
    }

    public List<DrugUse> getList() {
        return list;
    }

    public String getRemark() {
        return remark;
    }

    public String getSuit() {
        return suit;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setList(List<DrugUse> list) {
        this.list = list;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }
}
