/*
 * A plain holder of one role's monthly target figures, with no logic of its own.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 某一岗位本月目标完成情况。total 和 finish 是字符串（可带 ".0"），rate 是 0 到 1 的完成率。
 */
public class EmployeeJobStat {

    private String role; // MARKETER、CONSULTANT 或 TEACHER
    /**
     * A string, so a caller needing a number must parse it, e.g. Double.parseDouble("4.0") gives
     * 4.0.
     */
    private String total; // 目标
    private String finish; // 已完成
    /**
     * A fraction: 3 done of a target of 4 is 0.75, to be multiplied by 100 for a percent.
     */
    private double rate; // 完成率

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
