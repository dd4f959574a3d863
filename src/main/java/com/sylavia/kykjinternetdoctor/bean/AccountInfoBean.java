/*
 * Holds one account's profile as plain fields with getters and setters, and lets it travel between
 * Android components inside a Parcel. writeToParcel and the Parcel constructor must handle the
 * same twenty fields in the same order, and CREATOR is how the platform rebuilds an instance from
 * that stream. The no-argument constructor leaves every field null or false, and no setter checks
 * or converts what it is given.
 */
package com.sylavia.kykjinternetdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfoBean implements Parcelable {

    /**
     * The Parcelable contract requires this public static field, and the platform finds it by
     * name, so renaming it or narrowing its access breaks unparcelling. newArray only allocates an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel in) {
            return new AccountInfoBean(in);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };
    /**
     * Every field except sticky is a String, including sort and createdDate, so any ordering or
     * date handling must parse them elsewhere. writeString and readString both carry null, so any
     * of these may still be null after a round trip.
     */
    private String id;
    private String userId;
    private String organizationId;
    private String organizationCode;
    private String organizationText;
    private String realName;
    private String sort;
    /**
     * sticky is the only primitive, so it defaults to false instead of null and travels as a
     * single byte.
     */
    private boolean sticky;
    private String text;
    private String longText;
    private String positionalTitleId;
    private String positionalTitleCode;
    private String positionalTitleText;
    private String departmentId;
    private String departmentCode;
    private String departmentText;
    private String avatar;
    private String microAppQRCode;
    private String code;
    private String createdDate;

    public AccountInfoBean() {
    }

    /**
     * A Parcel has no field names, so this constructor must read in exactly the order
     * writeToParcel wrote. Adding, removing or moving a field on only one side shifts every later
     * value. For example, skipping the read of realName would put the realName string into sort
     * and leave every later String one slot off.
     */
    protected AccountInfoBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        organizationId = in.readString();
        organizationCode = in.readString();
        organizationText = in.readString();
        realName = in.readString();
        sort = in.readString();
        // Any non-zero byte becomes true. writeToParcel only writes 1 or 0, so true comes back
        // because 1 != 0 and false because 0 == 0.
        sticky = in.readByte() != 0;
        text = in.readString();
        longText = in.readString();
        positionalTitleId = in.readString();
        positionalTitleCode = in.readString();
        positionalTitleText = in.readString();
        departmentId = in.readString();
        departmentCode = in.readString();
        departmentText = in.readString();
        avatar = in.readString();
        microAppQRCode = in.readString();
        code = in.readString();
        createdDate = in.readString();
    }

    /**
     * Returns 0 because the object holds only strings and one byte, with no file descriptors that
     * would need the special marker.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentText() {
        return departmentText;
    }

    public String getId() {
        return id;
    }

    public String getLongText() {
        return longText;
    }

    public String getMicroAppQRCode() {
        return microAppQRCode;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationText() {
        return organizationText;
    }

    public String getPositionalTitleCode() {
        return positionalTitleCode;
    }

    public String getPositionalTitleId() {
        return positionalTitleId;
    }

    public String getPositionalTitleText() {
        return positionalTitleText;
    }

    public String getRealName() {
        return realName;
    }

    public String getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSticky() {
        return sticky;
    }

    /**
     * Each setter stores its argument exactly as given, with no trimming and no null check.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentText(String departmentText) {
        this.departmentText = departmentText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongText(String longText) {
        this.longText = longText;
    }

    public void setMicroAppQRCode(String microAppQRCode) {
        this.microAppQRCode = microAppQRCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationText(String organizationText) {
        this.organizationText = organizationText;
    }

    public void setPositionalTitleCode(String positionalTitleCode) {
        this.positionalTitleCode = positionalTitleCode;
    }

    public void setPositionalTitleId(String positionalTitleId) {
        this.positionalTitleId = positionalTitleId;
    }

    public void setPositionalTitleText(String positionalTitleText) {
        this.positionalTitleText = positionalTitleText;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes the same twenty values in the same order that the Parcel constructor reads them.
     * flags is not consulted, so the output is the same in every write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(organizationId);
        dest.writeString(organizationCode);
        dest.writeString(organizationText);
        dest.writeString(realName);
        dest.writeString(sort);
        // The boolean is encoded as one byte, 1 for true and 0 for false, which the constructor
        // decodes with != 0.
        dest.writeByte((byte) (sticky ? 1 : 0));
        dest.writeString(text);
        dest.writeString(longText);
        dest.writeString(positionalTitleId);
        dest.writeString(positionalTitleCode);
        dest.writeString(positionalTitleText);
        dest.writeString(departmentId);
        dest.writeString(departmentCode);
        dest.writeString(departmentText);
        dest.writeString(avatar);
        dest.writeString(microAppQRCode);
        dest.writeString(code);
        dest.writeString(createdDate);
    }
}
