/*
 * Plain holder for one adviser's row. Unlike the other briefing rows, its counts are ints, so an
 * absent count reads as 0 rather than null.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 今日跟进简报的一行（每个顾问一行）。
 */
public class TodayFollowUp {

    private String uname; // 员工名字
    private int trades; // 成单数
    private int linkups; // 沟通数

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getTrades() {
        return trades;
    }

    public void setTrades(int trades) {
        this.trades = trades;
    }

    public int getLinkups() {
        return linkups;
    }

    public void setLinkups(int linkups) {
        this.linkups = linkups;
    }
}
