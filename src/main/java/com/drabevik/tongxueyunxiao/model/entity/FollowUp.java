/*
 * Carries one student awaiting follow-up from a list to the follow-up detail screen. Android
 * writes it into a Parcel field by field and rebuilds it through CREATOR, which calls the Parcel
 * constructor. A Parcel holds values only by position, so the read order in that constructor and
 * the write order in writeToParcel must stay identical. Getters and setters are plain field access
 * with no checks, so any field may be null.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待跟进的学员。Parcelable：列表项整个放进 Intent 传给跟进详情页。
 */
public class FollowUp implements Parcelable {

    /**
     * Travels with the item so the receiving screen knows which student it is; a null id survives
     * the round trip because writeString and readString both carry null.
     */
    private String id; // 学员 id
    private String name;
    private String nickname;
    private String gender; // M 或 F
    private String birthday;
    private String contactName; // 联系人
    private String contactPhone; // 联系电话
    private String contactRelation; // 联系人关系
    private String saleProcess; // 销售进度代码（见 config）
    /**
     * Paired with saleProcess to keep the step before the current one; both are opaque codes here
     * and nothing in this class checks them.
     */
    private String prevSaleProcess; // 上一个销售进度代码
    private String level; // 意向等级代码（见 config memberLevel）
    private String createTime; // yyyy-MM-dd HH:mm:ss

    /**
     * No-argument constructor for creating an empty item that is then filled through the setters.
     */
    public FollowUp() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected FollowUp(Parcel in) {
        // Moving any read here without moving the matching write shifts every later value; for
        // example, swapping the first two reads would put the name into id and the id into name.
        id = in.readString();
        name = in.readString();
        nickname = in.readString();
        gender = in.readString();
        birthday = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        contactRelation = in.readString();
        saleProcess = in.readString();
        prevSaleProcess = in.readString();
        level = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve strings in a fixed order. A new field must be added at the same position here and
        // in the Parcel constructor, or the reader takes values from the wrong slots. flags is not
        // used.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(contactRelation);
        dest.writeString(saleProcess);
        dest.writeString(prevSaleProcess);
        dest.writeString(level);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public, static and named exactly so.
     */
    public static final Creator<FollowUp> CREATOR = new Creator<FollowUp>() {
        @Override
        public FollowUp createFromParcel(Parcel in) {
            return new FollowUp(in);
        }

        @Override
        public FollowUp[] newArray(int size) {
            // Only allocates the array; its slots start null and are filled by the caller.
            return new FollowUp[size];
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getSaleProcess() {
        return saleProcess;
    }

    public void setSaleProcess(String saleProcess) {
        this.saleProcess = saleProcess;
    }

    public String getPrevSaleProcess() {
        return prevSaleProcess;
    }

    public void setPrevSaleProcess(String prevSaleProcess) {
        this.prevSaleProcess = prevSaleProcess;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
