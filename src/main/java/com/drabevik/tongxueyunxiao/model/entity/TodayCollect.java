/*
 * Plain holder for one market staff member's row. Both counts are kept as strings, so compare or
 * add them only after parsing, and allow for null when absent.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 今日采单简报的一行（每个市场人员一行）。
 */
public class TodayCollect {

    private String uname; // 员工名字
    private String count; // 采单数
    private String allocateCount; // 分配数

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAllocateCount() {
        return allocateCount;
    }

    public void setAllocateCount(String allocateCount) {
        this.allocateCount = allocateCount;
    }
}
