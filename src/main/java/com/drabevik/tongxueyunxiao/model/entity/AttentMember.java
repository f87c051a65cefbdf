/*
 * Holds one member's record: ten strings, namely ids, name, gender, status, time, icon, nickname,
 * consumed class hours and package type, plus four Boolean flags. It is Parcelable. The Parcel
 * constructor and writeToParcel handle the same ten strings in the same order. None of the four
 * flags is written, so a copy rebuilt from a Parcel has every flag null. getSelect turns a null
 * isSelect into false; the other flag getters return null unchanged.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AttentMember implements Parcelable {
    private String id;
    private String name;
    private String gender;
    private String courseMemberId;
    private String status;
    /**
     * Boxed Boolean, so this flag and the next three can be null as well as true or false. None of
     * them goes through the Parcel.
     */
    private Boolean isFeedback;
    private Boolean isMakeup;
    private Boolean isTasted;
    private Boolean isSelect;
    private String time;
    private String icon;
    private String nickname;
    private String consumeClasshour;
    private String packageType;

    /**
     * Reads strings in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only shifts every later value into the wrong field.
     */
    protected AttentMember(Parcel in) {
        id = in.readString();
        name = in.readString();
        gender = in.readString();
        courseMemberId = in.readString();
        status = in.readString();
        time = in.readString();
        icon = in.readString();
        nickname = in.readString();
        consumeClasshour = in.readString();
        packageType = in.readString();

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(courseMemberId);
        dest.writeString(status);
        dest.writeString(time);
        dest.writeString(icon);
        dest.writeString(nickname);
        dest.writeString(consumeClasshour);
        dest.writeString(packageType);

    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<AttentMember> CREATOR = new Creator<AttentMember>() {
        @Override
        public AttentMember createFromParcel(Parcel in) {
            return new AttentMember(in);
        }

        @Override
        public AttentMember[] newArray(int size) {
            return new AttentMember[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Maps a null isSelect to false, so an unset or unparcelled flag reads as false. The return
     * type is still the boxed Boolean.
     */
    public Boolean getSelect() {
        return isSelect == null ? false : isSelect;
    }

    public String getConsumeClasshour() {
        return consumeClasshour;
    }

    public void setConsumeClasshour(String consumeClasshour) {
        this.consumeClasshour = consumeClasshour;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    /**
     * Unlike getSelect, this returns null when the flag was never set or the object came from a
     * Parcel. Unboxing it straight into a boolean would then throw.
     */
    public Boolean getFeedback() {
        return isFeedback;
    }

    public void setFeedback(Boolean feedback) {
        this.isFeedback = feedback;
    }

    public Boolean getMakeup() {
        return isMakeup;
    }

    public void setMakeup(Boolean makeup) {
        this.isMakeup = makeup;
    }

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

    public String getCourseMemberId() {
        return courseMemberId;
    }

    public void setCourseMemberId(String courseMemberId) {
        this.courseMemberId = courseMemberId;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getTasted() {
        return isTasted;
    }

    public void setTasted(Boolean tasted) {
        isTasted = tasted;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
