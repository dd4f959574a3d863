/*
 * Carries one prescription order's patient, doctor, department, organization, pharmacy and signing
 * details as mutable fields, each with a getter and setter, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the int, double, boolean and String fields
 * into a Parcel in a fixed sequence. CREATOR rebuilds an instance through the protected
 * constructor, which reads them back in that same sequence. Fields typed as Object are neither
 * written nor read, so an instance rebuilt from a parcel has every one of them null while the rest
 * keep their values. Nothing is validated or defaulted, so any String may be null and numbers may
 * take any value.
 */
package com.sylavia.kykjinternetdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel, so code outside this package and its subclasses obtains
 * instances through CREATOR rather than by calling new.
 */
public class PreSuccessBean implements Parcelable {

    /**
     * Travels first in the parcel, through writeInt and readInt, and is 0 when never set.
     */
    private int patientAge;
    private String diagnosis;
    private String organizationId;
    private String doctorUsername;
    /**
     * A double, so a fractional amount such as 12.5 survives writeDouble and readDouble unchanged,
     * though decimal values like 0.1 are held only as binary approximations.
     */
    private double amount;
    private String orderHeaderId;
    /**
     * Like every field declared as Object here, it is left out of writeToParcel and the Parcel
     * constructor, so it is null on any instance rebuilt from a parcel.
     */
    private Object channelId;
    private String patientId;
    private String chiefComplaint;
    private Object doctorAvatar;
    private String patientName;
    private Object doctorStandPositionalTitleId;
    private String orderHeaderNumber;
    private String createdDate;
    private String departmentText;
    private String patientGender;
    private Object doctorStandPositionalTitleCode;
    private String patientUsername;
    private String presentHistory;
    private Object channelText;
    private String organizationCode;
    private String doctorId;
    private String organizationText;
    private String comment;
    /**
     * Typed as Object, so it accepts a value of any type, which callers must cast; it is not
     * parceled.
     */
    private Object ywqDoctorPrescriptionId;
    private String obstericalHistory;
    private String doctorPositionalTitleText;
    private String pastHistory;
    private String doctorPositionalTitleId;
    private Object processType;
    private Object ywqPharmacistSignStamp;
    private Object ywqDoctorSignTime;
    private String statusText;
    private String statusCode;
    private String doctorPositionalTitleCode;
    private String id;
    private String allergicHistory;
    private Object doctorStandPositionalTitleText;
    /**
     * Declared among the middle fields but written and read last in the parcel, because the parcel
     * position, not the declaration order, is what the reader and writer must agree on.
     */
    private String ywqDoctorOpenId;
    private String doctorName;
    private String patientUserId;
    /**
     * Sent through the parcel as a single byte rather than as a boolean.
     */
    private boolean completed;
    private String patientUserRealName;
    private String personalHabit;
    private String familyHistory;
    private String departmentId;
    private String departmentCode;
    /**
     * Every field from here to the end of the list is an Object and takes no part in parceling, so
     * all of them come back null from CREATOR.
     */
    private Object pharmacistName;
    private Object pharmacyPhone;
    private Object reExamination;
    private Object pharmacistRejectReason;
    private Object ywqPharmacistSignTime;
    private Object ywqDoctorSignData;
    private Object ywqPharmacistPrescriptionId;
    private Object ywqPharmacistOpenId;
    private Object pharmacyId;
    private Object pharmacistId;
    private Object ywqPharmacistSignPicture;
    private Object pharmacyCode;
    private Object ywqDoctorSignPicture;
    private Object patientAvatar;
    private Object ywqPharmacistSignData;
    private Object ywqDoctorSignStamp;
    private Object pharmacyName;
    private Object pharmacyAddress;

    /**
     * Reads values in exactly the order writeToParcel writes them, because Parcel entries carry no
     * names. Reading one out of place shifts every later read onto the wrong field, and a type
     * mismatch, such as readDouble where a String was written, misreads the bytes. Object-typed
     * fields are not read and stay null.
     */
    protected PreSuccessBean(Parcel in) {
        patientAge = in.readInt();
        diagnosis = in.readString();
        organizationId = in.readString();
        doctorUsername = in.readString();
        // The fifth value is a double, matching writeDouble(amount) at the same position in
        // writeToParcel.
        amount = in.readDouble();
        orderHeaderId = in.readString();
        patientId = in.readString();
        chiefComplaint = in.readString();
        patientName = in.readString();
        orderHeaderNumber = in.readString();
        createdDate = in.readString();
        departmentText = in.readString();
        patientGender = in.readString();
        patientUsername = in.readString();
        presentHistory = in.readString();
        organizationCode = in.readString();
        doctorId = in.readString();
        organizationText = in.readString();
        comment = in.readString();
        obstericalHistory = in.readString();
        doctorPositionalTitleText = in.readString();
        pastHistory = in.readString();
        doctorPositionalTitleId = in.readString();
        statusText = in.readString();
        statusCode = in.readString();
        doctorPositionalTitleCode = in.readString();
        id = in.readString();
        allergicHistory = in.readString();
        doctorName = in.readString();
        patientUserId = in.readString();
        // Any nonzero byte counts as true. writeToParcel only ever emits 1 or 0.
        completed = in.readByte() != 0;
        patientUserRealName = in.readString();
        personalHabit = in.readString();
        familyHistory = in.readString();
        departmentId = in.readString();
        departmentCode = in.readString();
        // The last read matches the last write. A new parceled field must be added at the same
        // position in both this constructor and writeToParcel.
        ywqDoctorOpenId = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type. Without it, the
     * platform cannot read the object back from an Intent or Bundle.
     */
    public static final Creator<PreSuccessBean> CREATOR = new Creator<PreSuccessBean>() {
        @Override
        public PreSuccessBean createFromParcel(Parcel in) {
            // Each call builds a fresh instance and advances the parcel's read position past the
            // 37 values consumed.
            return new PreSuccessBean(in);
        }

        @Override
        public PreSuccessBean[] newArray(int size) {
            // The array starts with every element null, and the platform fills it afterwards.
            return new PreSuccessBean[size];
        }
    };

    public int getPatientAge() {
        return patientAge;
    }

    /**
     * There is no range check, so a negative age is stored and parceled as given.
     */
    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getDoctorUsername() {
        return doctorUsername;
    }

    public void setDoctorUsername(String doctorUsername) {
        this.doctorUsername = doctorUsername;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * There is no check here either, so negative or NaN amounts are stored and sent as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderHeaderId() {
        return orderHeaderId;
    }

    public void setOrderHeaderId(String orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    /**
     * Returns whatever was set, of any type, and callers must cast it. After a parcel round trip
     * it is null.
     */
    public Object getChannelId() {
        return channelId;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    /**
     * Returns null on a copy made by CREATOR, because the avatar is not parceled.
     */
    public Object getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(Object doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public Object getDoctorStandPositionalTitleId() {
        return doctorStandPositionalTitleId;
    }

    public void setDoctorStandPositionalTitleId(Object doctorStandPositionalTitleId) {
        this.doctorStandPositionalTitleId = doctorStandPositionalTitleId;
    }

    public String getOrderHeaderNumber() {
        return orderHeaderNumber;
    }

    public void setOrderHeaderNumber(String orderHeaderNumber) {
        this.orderHeaderNumber = orderHeaderNumber;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDepartmentText() {
        return departmentText;
    }

    public void setDepartmentText(String departmentText) {
        this.departmentText = departmentText;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public Object getDoctorStandPositionalTitleCode() {
        return doctorStandPositionalTitleCode;
    }

    public void setDoctorStandPositionalTitleCode(Object doctorStandPositionalTitleCode) {
        this.doctorStandPositionalTitleCode = doctorStandPositionalTitleCode;
    }

    public String getPatientUsername() {
        return patientUsername;
    }

    public void setPatientUsername(String patientUsername) {
        this.patientUsername = patientUsername;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public Object getChannelText() {
        return channelText;
    }

    public void setChannelText(Object channelText) {
        this.channelText = channelText;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getOrganizationText() {
        return organizationText;
    }

    public void setOrganizationText(String organizationText) {
        this.organizationText = organizationText;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The value is untyped and not parceled, so it is null after unparceling unless it is set
     * again.
     */
    public Object getYwqDoctorPrescriptionId() {
        return ywqDoctorPrescriptionId;
    }

    public void setYwqDoctorPrescriptionId(Object ywqDoctorPrescriptionId) {
        this.ywqDoctorPrescriptionId = ywqDoctorPrescriptionId;
    }

    public String getObstericalHistory() {
        return obstericalHistory;
    }

    public void setObstericalHistory(String obstericalHistory) {
        this.obstericalHistory = obstericalHistory;
    }

    public String getDoctorPositionalTitleText() {
        return doctorPositionalTitleText;
    }

    public void setDoctorPositionalTitleText(String doctorPositionalTitleText) {
        this.doctorPositionalTitleText = doctorPositionalTitleText;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public String getDoctorPositionalTitleId() {
        return doctorPositionalTitleId;
    }

    public void setDoctorPositionalTitleId(String doctorPositionalTitleId) {
        this.doctorPositionalTitleId = doctorPositionalTitleId;
    }

    /**
     * Holds whatever object was assigned. A parcelled copy loses it and returns null.
     */
    public Object getProcessType() {
        return processType;
    }

    public void setProcessType(Object processType) {
        this.processType = processType;
    }

    public Object getYwqPharmacistSignStamp() {
        return ywqPharmacistSignStamp;
    }

    public void setYwqPharmacistSignStamp(Object ywqPharmacistSignStamp) {
        this.ywqPharmacistSignStamp = ywqPharmacistSignStamp;
    }

    /**
     * Untyped and not parceled. Callers must check for null, especially on instances received
     * through an Intent.
     */
    public Object getYwqDoctorSignTime() {
        return ywqDoctorSignTime;
    }

    public void setYwqDoctorSignTime(Object ywqDoctorSignTime) {
        this.ywqDoctorSignTime = ywqDoctorSignTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getDoctorPositionalTitleCode() {
        return doctorPositionalTitleCode;
    }

    public void setDoctorPositionalTitleCode(String doctorPositionalTitleCode) {
        this.doctorPositionalTitleCode = doctorPositionalTitleCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public Object getDoctorStandPositionalTitleText() {
        return doctorStandPositionalTitleText;
    }

    public void setDoctorStandPositionalTitleText(Object doctorStandPositionalTitleText) {
        this.doctorStandPositionalTitleText = doctorStandPositionalTitleText;
    }

    public String getYwqDoctorOpenId() {
        return ywqDoctorOpenId;
    }

    public void setYwqDoctorOpenId(String ywqDoctorOpenId) {
        this.ywqDoctorOpenId = ywqDoctorOpenId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    /**
     * Reports false until it is set to true, or until the instance is read from a parcel whose
     * byte at this position is nonzero.
     */
    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getPatientUserRealName() {
        return patientUserRealName;
    }

    public void setPatientUserRealName(String patientUserRealName) {
        this.patientUserRealName = patientUserRealName;
    }

    public String getPersonalHabit() {
        return personalHabit;
    }

    public void setPersonalHabit(String personalHabit) {
        this.personalHabit = personalHabit;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public Object getPharmacistName() {
        return pharmacistName;
    }

    public void setPharmacistName(Object pharmacistName) {
        this.pharmacistName = pharmacistName;
    }

    public Object getPharmacyPhone() {
        return pharmacyPhone;
    }

    public void setPharmacyPhone(Object pharmacyPhone) {
        this.pharmacyPhone = pharmacyPhone;
    }

    public Object getReExamination() {
        return reExamination;
    }

    public void setReExamination(Object reExamination) {
        this.reExamination = reExamination;
    }

    /**
     * Not carried through the parcel, so it reads null on a rebuilt copy even if the sender had
     * set it.
     */
    public Object getPharmacistRejectReason() {
        return pharmacistRejectReason;
    }

    public void setPharmacistRejectReason(Object pharmacistRejectReason) {
        this.pharmacistRejectReason = pharmacistRejectReason;
    }

    public Object getYwqPharmacistSignTime() {
        return ywqPharmacistSignTime;
    }

    public void setYwqPharmacistSignTime(Object ywqPharmacistSignTime) {
        this.ywqPharmacistSignTime = ywqPharmacistSignTime;
    }

    public Object getYwqDoctorSignData() {
        return ywqDoctorSignData;
    }

    public void setYwqDoctorSignData(Object ywqDoctorSignData) {
        this.ywqDoctorSignData = ywqDoctorSignData;
    }

    public Object getYwqPharmacistPrescriptionId() {
        return ywqPharmacistPrescriptionId;
    }

    public void setYwqPharmacistPrescriptionId(Object ywqPharmacistPrescriptionId) {
        this.ywqPharmacistPrescriptionId = ywqPharmacistPrescriptionId;
    }

    public Object getYwqPharmacistOpenId() {
        return ywqPharmacistOpenId;
    }

    public void setYwqPharmacistOpenId(Object ywqPharmacistOpenId) {
        this.ywqPharmacistOpenId = ywqPharmacistOpenId;
    }

    public Object getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Object pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public Object getPharmacistId() {
        return pharmacistId;
    }

    public void setPharmacistId(Object pharmacistId) {
        this.pharmacistId = pharmacistId;
    }

    public Object getYwqPharmacistSignPicture() {
        return ywqPharmacistSignPicture;
    }

    public void setYwqPharmacistSignPicture(Object ywqPharmacistSignPicture) {
        this.ywqPharmacistSignPicture = ywqPharmacistSignPicture;
    }

    public Object getPharmacyCode() {
        return pharmacyCode;
    }

    public void setPharmacyCode(Object pharmacyCode) {
        this.pharmacyCode = pharmacyCode;
    }

    public Object getYwqDoctorSignPicture() {
        return ywqDoctorSignPicture;
    }

    public void setYwqDoctorSignPicture(Object ywqDoctorSignPicture) {
        this.ywqDoctorSignPicture = ywqDoctorSignPicture;
    }

    public Object getPatientAvatar() {
        return patientAvatar;
    }

    public void setPatientAvatar(Object patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public Object getYwqPharmacistSignData() {
        return ywqPharmacistSignData;
    }

    public void setYwqPharmacistSignData(Object ywqPharmacistSignData) {
        this.ywqPharmacistSignData = ywqPharmacistSignData;
    }

    public Object getYwqDoctorSignStamp() {
        return ywqDoctorSignStamp;
    }

    public void setYwqDoctorSignStamp(Object ywqDoctorSignStamp) {
        this.ywqDoctorSignStamp = ywqDoctorSignStamp;
    }

    public Object getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(Object pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    /**
     * Last of the Object accessors. Like the rest, it returns null on any instance produced by
     * CREATOR.
     */
    public Object getPharmacyAddress() {
        return pharmacyAddress;
    }

    public void setPharmacyAddress(Object pharmacyAddress) {
        this.pharmacyAddress = pharmacyAddress;
    }

    /**
     * Returns 0 because none of the values written by writeToParcel is a file descriptor. The
     * Object fields, which could hold anything, are never written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the 37 int, double, boolean and String fields in a fixed order that the Parcel
     * constructor mirrors, and ignores flags. Null Strings are allowed, because writeString
     * records a null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the first value in the stream, so the constructor's first read is readInt to
        // match.
        dest.writeInt(patientAge);
        dest.writeString(diagnosis);
        dest.writeString(organizationId);
        dest.writeString(doctorUsername);
        // The only double in the stream, placed fifth, after three Strings.
        dest.writeDouble(amount);
        dest.writeString(orderHeaderId);
        dest.writeString(patientId);
        dest.writeString(chiefComplaint);
        dest.writeString(patientName);
        dest.writeString(orderHeaderNumber);
        dest.writeString(createdDate);
        dest.writeString(departmentText);
        dest.writeString(patientGender);
        dest.writeString(patientUsername);
        dest.writeString(presentHistory);
        dest.writeString(organizationCode);
        dest.writeString(doctorId);
        dest.writeString(organizationText);
        dest.writeString(comment);
        dest.writeString(obstericalHistory);
        dest.writeString(doctorPositionalTitleText);
        dest.writeString(pastHistory);
        dest.writeString(doctorPositionalTitleId);
        dest.writeString(statusText);
        dest.writeString(statusCode);
        dest.writeString(doctorPositionalTitleCode);
        dest.writeString(id);
        dest.writeString(allergicHistory);
        dest.writeString(doctorName);
        dest.writeString(patientUserId);
        // Encodes the boolean as byte 1 or 0. For example, completed=true writes 1, and the
        // constructor turns that back into true through != 0.
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeString(patientUserRealName);
        dest.writeString(personalHabit);
        dest.writeString(familyHistory);
        dest.writeString(departmentId);
        dest.writeString(departmentCode);
        // This is written last even though the field is declared earlier. Moving this line without
        // moving the matching read would swap values between fields.
        dest.writeString(ywqDoctorOpenId);
    }
}
