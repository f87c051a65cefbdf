/*
 * Holds one package's type, name, end time, total class hours and surplus class hours, all as
 * strings, and is Parcelable. The Parcel constructor reads the five strings in the order
 * writeToParcel writes them. CREATOR uses that constructor to rebuild single objects and arrays.
 * Because the hours are strings, any arithmetic on them needs parsing first, and a null or empty
 * value must be handled at that point.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Packages implements Parcelable {

    private String packageType;
    private String packageName;
    private String endTime;
    private String totalClassHours;
    private String surplusClassHours;

    /**
     * Must stay in step with writeToParcel. A field added to only one side shifts each later value
     * by one, so, for example, endTime would receive the total hours.
     */
    protected Packages(Parcel in) {
        packageType = in.readString();
        packageName = in.readString();
        endTime = in.readString();
        totalClassHours = in.readString();
        surplusClassHours = in.readString();
    }

    public static final Creator<Packages> CREATOR = new Creator<Packages>() {
        @Override
        public Packages createFromParcel(Parcel in) {
            return new Packages(in);
        }

        @Override
        public Packages[] newArray(int size) {
            return new Packages[size];
        }
    };

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalClassHours() {
        return totalClassHours;
    }

    public void setTotalClassHours(String totalClassHours) {
        this.totalClassHours = totalClassHours;
    }

    public String getSurplusClassHours() {
        return surplusClassHours;
    }

    public void setSurplusClassHours(String surplusClassHours) {
        this.surplusClassHours = surplusClassHours;
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageType);
        dest.writeString(packageName);
        dest.writeString(endTime);
        dest.writeString(totalClassHours);
        dest.writeString(surplusClassHours);
    }
}
