/*
 * Describes a patient-list entry that can nest, since childList holds further PatientBean objects.
 * The type field tells kinds of entry apart through TYPE_C and TYPE_P, and the other fields are
 * plain values set and read through accessors.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

import java.util.List;

public class PatientBean {

    /**
     * These are the values for the type field; a new instance has type 0, which equals TYPE_C
     * until setType is called.
     */
    public static final int TYPE_C = 0;
    public static final int TYPE_P = 1;

    /**
     * Has no access modifier, so classes in this package can read or replace it directly without
     * the accessors; it starts null, not empty.
     */
    List<PatientBean> childList;
    private GroupBean groupBean;
    private int groupId;
    private String groupName;
    /**
     * Explicitly starts at 0, the same as the int default.
     */
    private int isSe = 0;
    private int itemId;
    private int type;
    private boolean isExpend;

    public List<PatientBean> getChildList() {
        return childList;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsSe() {
        return isSe;
    }

    public int getItemId() {
        return itemId;
    }

    public int getType() {
        return type;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setChildList(List<PatientBean> childList) {
        this.childList = childList;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsSe(int isSe) {
        this.isSe = isSe;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
