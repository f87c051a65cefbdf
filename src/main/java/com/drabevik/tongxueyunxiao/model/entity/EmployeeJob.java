/*
 * Holds one to-do entry of today's work, a name and a count. The count is a primitive int, so it
 * reads 0 when unset.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 今日工作的一项：name 是 timetable、followup、member、allocate、notSignIn、feedbacks 或 myStudents，count 是待办数。
 */
public class EmployeeJob {

    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
