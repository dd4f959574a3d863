/*
 * Carries one pharmacist's profile as plain mutable fields, each with a getter and a setter. No
 * method validates, converts or copies its argument, so every field starts null and returns
 * whatever string was last set.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.bean;

public class PharmacistInfoBean {
    private String avatar;
    private String code;
    private String id;
    /**
     * Stored as a String like every other field here, so digits, letters and leading zeros pass
     * through unchanged, and nothing checks its length or format.
     */
    private String identityCard;
    private String organizationId;
    private String organizationText;
    private String qualificationCode;
    /**
     * Set independently of qualificationCode, and the class keeps no link between the two values,
     * so a caller must set both when either changes.
     */
    private String qualificationType;
    private String realName;

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationText() {
        return organizationText;
    }

    public String getQualificationCode() {
        return qualificationCode;
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public String getRealName() {
        return realName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationText(String organizationText) {
        this.organizationText = organizationText;
    }

    public void setQualificationCode(String qualificationCode) {
        this.qualificationCode = qualificationCode;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
