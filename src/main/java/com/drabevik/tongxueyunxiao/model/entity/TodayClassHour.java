/*
 * Plain holder for one teacher's row. The hours are a string, so any arithmetic needs parsing
 * first, and null means the value was absent.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 今日课消简报的一行（每个老师一行）。
 */
public class TodayClassHour {

    private String uname; // 员工名字
    private String consumeClassHours; // 消课课时

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getConsumeClassHours() {
        return consumeClassHours;
    }

    public void setConsumeClassHours(String consumeClassHours) {
        this.consumeClassHours = consumeClassHours;
    }
}
