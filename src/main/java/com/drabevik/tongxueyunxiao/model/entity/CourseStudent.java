/*
 * Describes a student attending a course and moves between screens as a Parcelable. The parcel
 * carries id, name, gender and icon in that order, and CREATOR rebuilds the student through the
 * protected constructor. isSelect is never written, so a student that has passed through an Intent
 * always arrives unselected.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上课学员。Parcelable：学员列表作为 ArrayList extra 在课程各页面间传递。
 * isSelect is only the local selection of the comment screens and does not go through the parcel.
 */
public class CourseStudent implements Parcelable {

    private String id;
    private String name;
    private String gender; // M 或 F
    private String icon; // 头像的 OSS 对象名
    private boolean isSelect;

    /**
     * Builds an empty student to be filled by setters. Only CREATOR uses the Parcel constructor.
     */
    public CourseStudent() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CourseStudent(Parcel in) {
        // Adding a field means adding it at the same position here and in writeToParcel. Otherwise
        // every later field reads a shifted value.
        id = in.readString();
        name = in.readString();
        gender = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing field is written as null and read back as null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs a public static field named CREATOR to rebuild instances and arrays.
     */
    public static final Creator<CourseStudent> CREATOR = new Creator<CourseStudent>() {
        @Override
        public CourseStudent createFromParcel(Parcel in) {
            return new CourseStudent(in);
        }

        @Override
        public CourseStudent[] newArray(int size) {
            return new CourseStudent[size];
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * A getter name without the "is" prefix, reading the local selection flag.
     */
    public boolean getSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
