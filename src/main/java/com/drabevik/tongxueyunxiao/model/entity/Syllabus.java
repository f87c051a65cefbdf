/*
 * Holds one scheduled class session, with ids, class name, start and end time strings, classroom
 * name, four counts, a date and a feedback flag, and lets Android pass it between components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order
 * and with the same types. CREATOR ties the two together when a Parcel is read back.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Syllabus implements Parcelable {

    private String scheduleId;
    private String courseSeriesId;
    private String className; // 课程名字
    private String startTime; // 开始时间
    private String endTime; // 结束时间
    private String classroomName; //教室名字
    private int studentNumber; //访问学员数
    private int tasteNumber; //参与体验数
    private int signIn;
    private int notSignIn;
    private String courseDate; //日期
    /**
     * This flag travels through a Parcel as a single byte rather than a boolean, and it is the
     * last value written and read.
     */
    private boolean isWriteFeedback;

    public boolean isWriteFeedback() {
        return isWriteFeedback;
    }

    public void setWriteFeedback(boolean writeFeedback) {
        isWriteFeedback = writeFeedback;
    }

    /**
     * Leaves every String null, every int 0 and the flag false until the setters fill them.
     */
    public Syllabus() {
    }

    /**
     * Reads values in the exact order writeToParcel writes them: six strings, four ints, one
     * string, then one byte. Adding, removing or reordering a field on only one side shifts every
     * later value into the wrong field.
     */
    protected Syllabus(Parcel in) {
        scheduleId = in.readString();
        courseSeriesId = in.readString();
        className = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        classroomName = in.readString();
        studentNumber = in.readInt();
        tasteNumber = in.readInt();
        signIn = in.readInt();
        notSignIn = in.readInt();
        courseDate = in.readString();
        isWriteFeedback = in.readByte() != 0; //是否写反馈（0:未写，1:已写）
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheduleId);
        dest.writeString(courseSeriesId);
        dest.writeString(className);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(classroomName);
        dest.writeInt(studentNumber);
        dest.writeInt(tasteNumber);
        dest.writeInt(signIn);
        dest.writeInt(notSignIn);
        dest.writeString(courseDate);
        // Encodes the flag as 1 or 0, and the reading side treats any nonzero byte as true.
        dest.writeByte((byte) (isWriteFeedback ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this factory by the public static name CREATOR, so renaming or hiding it stops
     * Syllabus objects from being rebuilt from a Parcel.
     */
    public static final Creator<Syllabus> CREATOR = new Creator<Syllabus>() {
        @Override
        public Syllabus createFromParcel(Parcel in) {
            return new Syllabus(in);
        }

        @Override
        public Syllabus[] newArray(int size) {
            // Returns an array of the given size with every slot still null.
            return new Syllabus[size];
        }
    };


    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int sign) {
        this.signIn = sign;
    }

    public int getNotSignIn() {
        return notSignIn;
    }

    public void setNotSignIn(int notSignIn) {
        this.notSignIn = notSignIn;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getCourseSeriesId() {
        return courseSeriesId;
    }

    public void setCourseSeriesId(String courseSeriesId) {
        this.courseSeriesId = courseSeriesId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public int getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(int studentNumber) {
        this.studentNumber = studentNumber;
    }

    public int getTasteNumber() {
        return tasteNumber;
    }

    public void setTasteNumber(int tasteNumber) {
        this.tasteNumber = tasteNumber;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }
}
