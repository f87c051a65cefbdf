/*
 * Holds an employee's plan and actual figures with uid, uname, a target id, a role flag and an
 * isChange flag, and is Parcelable. The Parcel constructor and writeToParcel handle six fields in
 * one fixed order: two strings, two doubles, a string, then a byte. The role flag is not written,
 * so a copy rebuilt from a Parcel has role null.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JobTargets implements Parcelable {

    private String uid;
    private String uname;
    private double plan;
    private double actual;
    /**
     * Boxed and not written to the Parcel, so it is null after a round trip.
     */
    private Boolean role;
    private String employeeTargetId;
    /**
     * Written as a single byte: 1 for true and 0 for false.
     */
    private boolean isChange;


    protected JobTargets(Parcel in) {
        uid = in.readString();
        uname = in.readString();
        plan = in.readDouble();
        actual = in.readDouble();
        employeeTargetId = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 that writeToParcel writes for
        // true.
        isChange = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeDouble(plan);
        dest.writeDouble(actual);
        dest.writeString(employeeTargetId);
        dest.writeByte((byte) (isChange ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JobTargets> CREATOR = new Creator<JobTargets>() {
        @Override
        public JobTargets createFromParcel(Parcel in) {
            return new JobTargets(in);
        }

        @Override
        public JobTargets[] newArray(int size) {
            return new JobTargets[size];
        }
    };

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public double getPlan() {
        return plan;
    }

    public void setPlan(double plan) {
        this.plan = plan;
    }

    public double getActual() {
        return actual;
    }

    public void setActual(double actual) {
        this.actual = actual;
    }

    public Boolean getRole() {
        return role;
    }

    public void setRole(Boolean role) {
        this.role = role;
    }

    public String getEmployeeTargetId() {
        return employeeTargetId;
    }

    public void setEmployeeTargetId(String employeeTargetId) {
        this.employeeTargetId = employeeTargetId;
    }
}
