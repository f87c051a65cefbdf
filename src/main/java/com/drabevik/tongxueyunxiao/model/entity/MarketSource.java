/*
 * Plain holder for one row of the source analysis. count is kept as text while rate is a double,
 * so a rate of 0.25 stands for a quarter of all entries.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 名单来源分析的一行：来源名、名单数和占比（0 到 1）。
 */
public class MarketSource {

    private String name;
    private String count;
    private double rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
