/*
 * Holds a flat set of organization, doctor, department, patient, history, order, channel and
 * status values under its own id field. Each getter returns a field as stored, and each setter
 * replaces it unchanged. It shares most field names and types with CheckDetailsBean, but it adds
 * id and has no createdBy, lastModifiedDate, lastModifiedBy or item list. It also types
 * presentHistory as String rather than Object. The two classes have no common parent, and nothing
 * here converts one into the other.
 */
package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Only the implicit no-argument constructor exists, so instances are built empty and then filled
 * through setters. equals and hashCode are inherited from Object, so comparison is by identity
 * rather than by field values.
 */
public class ConfirmChockBean {

    /**
     * id is null until setId is called, and no other method reads or fills it.
     */
    private String id;
    private String organizationId;
    private String organizationCode;
    private String organizationText;
    private String doctorId;
    private String doctorUsername;
    private String doctorName;
    /**
     * Object-typed fields accept any value, so readers must check the runtime type before casting
     * it to something specific.
     */
    private Object doctorAvatar;
    private String departmentId;
    private String departmentCode;
    private String departmentText;
    private Object doctorPositionalTitleId;
    private Object doctorPositionalTitleCode;
    private Object doctorPositionalTitleText;
    private Object doctorStandPositionalTitleId;
    private Object doctorStandPositionalTitleCode;
    private Object doctorStandPositionalTitleText;
    private String patientId;
    private Object patientSex;
    private String patientGender;
    /**
     * A primitive int, so the default is 0 and null cannot be represented.
     */
    private int patientAge;
    private String patientUsername;
    private String patientName;
    private Object patientAvatar;
    /**
     * diagnosis and comment are typed Object, while the history fields that follow are Strings.
     * Text read from the Object fields needs a cast or toString.
     */
    private Object diagnosis;
    private String allergicHistory;
    private String pastHistory;
    private String personalHabit;
    private String obstericalHistory;
    private String familyHistory;
    private Object comment;
    private String patientUserId;
    /**
     * This is the only date kept here, as an unparsed string whose format is not checked.
     */
    private String createdDate;
    private Object ywqDoctorOpenId;
    private Object patientMedicalCardNumber;
    private Object patientMedicalCardId;
    private String orderHeaderId;
    /**
     * Defaults to false until setCompleted(true) is called.
     */
    private boolean completed;
    private Object patientDescribe;
    private String orderHeaderNumber;
    private Object channelId;
    private Object channelCode;
    private Object channelText;
    private String statusCode;
    private String statusText;
    /**
     * Typed String here, so assigning the result of CheckDetailsBean.getPresentHistory, which
     * returns Object, needs a cast or conversion first.
     */
    private String presentHistory;

    /**
     * The getters below read one field each and change nothing, so their order of calls does not
     * matter.
     */
    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOrganizationText() {
        return organizationText;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorUsername() {
        return doctorUsername;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Object getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentText() {
        return departmentText;
    }

    public Object getDoctorPositionalTitleId() {
        return doctorPositionalTitleId;
    }

    public Object getDoctorPositionalTitleCode() {
        return doctorPositionalTitleCode;
    }

    public Object getDoctorPositionalTitleText() {
        return doctorPositionalTitleText;
    }

    public Object getDoctorStandPositionalTitleId() {
        return doctorStandPositionalTitleId;
    }

    public Object getDoctorStandPositionalTitleCode() {
        return doctorStandPositionalTitleCode;
    }

    public Object getDoctorStandPositionalTitleText() {
        return doctorStandPositionalTitleText;
    }

    public String getPatientId() {
        return patientId;
    }

    public Object getPatientSex() {
        return patientSex;
    }

    public String getPatientGender() {
        return patientGender;
    }

    /**
     * Returns 0 for an age that was never set, the same value as an explicit age of 0.
     */
    public int getPatientAge() {
        return patientAge;
    }

    public String getPatientUsername() {
        return patientUsername;
    }

    public String getPatientName() {
        return patientName;
    }

    public Object getPatientAvatar() {
        return patientAvatar;
    }

    public Object getDiagnosis() {
        return diagnosis;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public String getPersonalHabit() {
        return personalHabit;
    }

    public String getObstericalHistory() {
        return obstericalHistory;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public Object getComment() {
        return comment;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Object getYwqDoctorOpenId() {
        return ywqDoctorOpenId;
    }

    public Object getPatientMedicalCardNumber() {
        return patientMedicalCardNumber;
    }

    public Object getPatientMedicalCardId() {
        return patientMedicalCardId;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    /**
     * Uses the JavaBeans is prefix for a boolean, so the property name is completed.
     */
    public boolean isCompleted() {
        return completed;
    }

    public Object getPatientDescribe() {
        return patientDescribe;
    }

    public String getOrderHeaderNumber() {
        return orderHeaderNumber;
    }

    public Object getChannelId() {
        return channelId;
    }

    public Object getChannelCode() {
        return channelCode;
    }

    public Object getChannelText() {
        return channelText;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    /**
     * The setters below each replace one field with the argument as given, null included, and
     * return void. When a setter is called twice, the later call wins.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOrganizationText(String organizationText) {
        this.organizationText = organizationText;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUsername(String doctorUsername) {
        this.doctorUsername = doctorUsername;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorAvatar(Object doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setDepartmentText(String departmentText) {
        this.departmentText = departmentText;
    }

    public void setDoctorPositionalTitleId(Object doctorPositionalTitleId) {
        this.doctorPositionalTitleId = doctorPositionalTitleId;
    }

    public void setDoctorPositionalTitleCode(Object doctorPositionalTitleCode) {
        this.doctorPositionalTitleCode = doctorPositionalTitleCode;
    }

    public void setDoctorPositionalTitleText(Object doctorPositionalTitleText) {
        this.doctorPositionalTitleText = doctorPositionalTitleText;
    }

    public void setDoctorStandPositionalTitleId(Object doctorStandPositionalTitleId) {
        this.doctorStandPositionalTitleId = doctorStandPositionalTitleId;
    }

    public void setDoctorStandPositionalTitleCode(Object doctorStandPositionalTitleCode) {
        this.doctorStandPositionalTitleCode = doctorStandPositionalTitleCode;
    }

    public void setDoctorStandPositionalTitleText(Object doctorStandPositionalTitleText) {
        this.doctorStandPositionalTitleText = doctorStandPositionalTitleText;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientSex(Object patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    /**
     * Any int is accepted, because no range check is applied.
     */
    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientUsername(String patientUsername) {
        this.patientUsername = patientUsername;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientAvatar(Object patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public void setDiagnosis(Object diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public void setPersonalHabit(String personalHabit) {
        this.personalHabit = personalHabit;
    }

    public void setObstericalHistory(String obstericalHistory) {
        this.obstericalHistory = obstericalHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setYwqDoctorOpenId(Object ywqDoctorOpenId) {
        this.ywqDoctorOpenId = ywqDoctorOpenId;
    }

    public void setPatientMedicalCardNumber(Object patientMedicalCardNumber) {
        this.patientMedicalCardNumber = patientMedicalCardNumber;
    }

    public void setPatientMedicalCardId(Object patientMedicalCardId) {
        this.patientMedicalCardId = patientMedicalCardId;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setPatientDescribe(Object patientDescribe) {
        this.patientDescribe = patientDescribe;
    }

    public void setOrderHeaderNumber(String orderHeaderNumber) {
        this.orderHeaderNumber = orderHeaderNumber;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public void setChannelCode(Object channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelText(Object channelText) {
        this.channelText = channelText;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Takes a String, unlike the Object-typed setter of the same name in CheckDetailsBean; null
     * clears the value.
     */
    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }
}
