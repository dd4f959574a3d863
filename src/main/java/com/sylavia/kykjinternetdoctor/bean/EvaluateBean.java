/*
 * Stores one evaluation entry: two integer scores, an audited flag, free-text evaluation and the
 * names and ids tied to it, each behind a plain getter and setter. Fields are independent, so no
 * call order is required, and nothing checks ranges or formats.
 */
package com.sylavia.kykjinternetdoctor.bean;

public class EvaluateBean {

    /**
     * The int scores default to 0 when never set, and no bound is enforced, so negative or very
     * large values pass through unchanged.
     */
    private int attitude;
    /**
     * Defaults to false; its getter follows the boolean convention as isAudited rather than
     * getAudited.
     */
    private boolean audited;
    private String createdDate;
    private String departmentName;
    private String doctorName;
    private String evaluation;
    private String id;
    /**
     * Typed as Object rather than String, so callers must check the runtime type or cast before
     * using it as text; it may also be null.
     */
    private Object nurseName;
    private String orderHeaderId;
    private String orderTypeText;
    private String organizationName;
    /**
     * Handled the same way as attitude: an unchecked int that reads 0 until set.
     */
    private int promptness;
    private String purchaserName;
    private String userAvatar;
    private String userId;
    private String username;

    public int getAttitude() {
        return attitude;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getId() {
        return id;
    }

    public Object getNurseName() {
        return nurseName;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    public String getOrderTypeText() {
        return orderTypeText;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getPromptness() {
        return promptness;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAudited() {
        return audited;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any object, so a later cast to String in a caller fails if something other than a
     * String was stored.
     */
    public void setNurseName(Object nurseName) {
        this.nurseName = nurseName;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public void setOrderTypeText(String orderTypeText) {
        this.orderTypeText = orderTypeText;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPromptness(int promptness) {
        this.promptness = promptness;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
