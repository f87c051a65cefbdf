/*
 * Carries one student record from a list to the detail or allocation screen. writeToParcel writes
 * eleven strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in exactly that order. A Parcel holds values only by position, so both sides must change
 * together. The getters and setters do no checking, so callers must allow for null in any field.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学员（名单）。Parcelable：列表项整个放进 Intent 传给详情/分配页面。
 */
public class Student implements Parcelable {

    private String id;
    private String name;
    private String gender; // M 或 F
    private String birthday;
    private String contactName; // 联系人
    private String contactPhone; // 联系电话
    private String contactRelation; // 联系人关系
    /**
     * Callers read an empty value as unassigned, so both null and an empty string can mean no
     * adviser.
     */
    private String adviserName; // 顾问名字，空为未分配
    private String sourceName; // 名单来源
    private String saleProcess; // 销售进度代码（见 config）
    private String createTime; // yyyy-MM-dd HH:mm:ss

    public Student() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Student(Parcel in) {
        // The order must match writeToParcel slot for slot. For example, if adviserName and
        // sourceName were swapped here, a source name would show up as the adviser.
        id = in.readString();
        name = in.readString();
        gender = in.readString();
        birthday = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        contactRelation = in.readString();
        adviserName = in.readString();
        sourceName = in.readString();
        saleProcess = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means inserting its write and its read at the same position, or every
        // later field shifts by one.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(contactRelation);
        dest.writeString(adviserName);
        dest.writeString(sourceName);
        dest.writeString(saleProcess);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; Android reads this static field by the exact name CREATOR when
     * rebuilding a Student.
     */
    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            // Allocates an empty array whose slots start null.
            return new Student[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactRelation() {
        return contactRelation;
    }

    public void setContactRelation(String contactRelation) {
        this.contactRelation = contactRelation;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSaleProcess() {
        return saleProcess;
    }

    public void setSaleProcess(String saleProcess) {
        this.saleProcess = saleProcess;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
