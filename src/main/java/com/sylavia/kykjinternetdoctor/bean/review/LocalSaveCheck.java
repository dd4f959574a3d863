/*
 * Holds one locally saved check entry: three free strings (dosage, remark, suit) and a list of
 * ReviewInspect.InspectItem, each read and written through a plain getter and setter with no
 * validation.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import com.sylavia.kykjinternetdoctor.fragment.review.ReviewInspect;

import java.util.List;

public class LocalSaveCheck {

    private String dosage;
    /**
     * Kept by reference, so getList hands back the very list passed to setList and edits through
     * either are shared.
     */
    private List<ReviewInspect.InspectItem> list;
    private String remark;
    private String suit;

    public String getDosage() {
        return dosage;
    }

    public List<ReviewInspect.InspectItem> getList() {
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

    public void setList(List<ReviewInspect.InspectItem> list) {
        this.list = list;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }
}
