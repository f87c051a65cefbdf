/*
 * Holds one scheduled class's detail as a single reply object. Text fields describe the class,
 * five int counters give how many students are in each attendance state, and three lists carry
 * regular students, trial students and class reviews. It has no logic; callers read the getters
 * directly.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.CourseDetailFeed;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import java.util.List;

/**
 * 一次排课的详情：课程信息、各出勤状态的人数、学员、体验学员和课评。
 */
public class CourseDetailResponse {

    /**
     * The name fields and times are plain strings with no parsing here, so their format is
     * whatever the reply sends.
     */
    private String className; // 课程名字
    private String courseSeriesName; // 系列课名字
    private String startTime;
    private String endTime;
    private String day; // 日期
    private String classroomName; // 教室
    private String speaker; // 主讲
    /**
     * The five counts from here on are ints, so a count missing from the reply reads as 0, not
     * null.
     */
    private int nosign; // 预约（未签到）
    private int sign; // 签到
    private int absenteeism; // 缺勤
    private int late; // 迟到
    private int leave; // 请假
    /**
     * A list the reply leaves out stays null rather than empty, so check it before iterating.
     */
    private List<CourseStudent> students; // 学员
    /**
     * Uses the same CourseStudent type as students; only the list an entry sits in tells a trial
     * student from a regular one.
     */
    private List<CourseStudent> tasteStudents; // 体验学员
    /**
     * Also null when absent, and its element type differs from the two student lists.
     */
    private List<CourseDetailFeed> memberFeeds; // 课评

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCourseSeriesName() {
        return courseSeriesName;
    }

    public void setCourseSeriesName(String courseSeriesName) {
        this.courseSeriesName = courseSeriesName;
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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public int getNosign() {
        return nosign;
    }

    public void setNosign(int nosign) {
        this.nosign = nosign;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getAbsenteeism() {
        return absenteeism;
    }

    public void setAbsenteeism(int absenteeism) {
        this.absenteeism = absenteeism;
    }

    public int getLate() {
        return late;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public List<CourseStudent> getStudents() {
        return students;
    }

    public void setStudents(List<CourseStudent> students) {
        this.students = students;
    }

    public List<CourseStudent> getTasteStudents() {
        return tasteStudents;
    }

    public void setTasteStudents(List<CourseStudent> tasteStudents) {
        this.tasteStudents = tasteStudents;
    }

    public List<CourseDetailFeed> getMemberFeeds() {
        return memberFeeds;
    }

    public void setMemberFeeds(List<CourseDetailFeed> memberFeeds) {
        this.memberFeeds = memberFeeds;
    }
}
