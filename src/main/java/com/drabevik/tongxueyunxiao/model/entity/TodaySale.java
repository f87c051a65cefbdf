/*
 * Plain holder for one sales row. The amount is kept as a string, not a number, so format or add
 * it only after parsing, and allow for null.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 今日销售简报的一行。
 */
public class TodaySale {

    private String uname; // 员工名字
    private String sales; // 销售额
    private String packageName; // 课包名字

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
