/*
 * Holds actual and planned figures for sale amount, collections and class hours, each with its own
 * rate field. The three rates are plain stored values, and nothing here divides actual by plan.
 * Setting an actual or a plan therefore leaves its rate unchanged.
 */
package com.drabevik.tongxueyunxiao.model.entity;

public class StoreTarget {

    private double actualSaleAmount;
    private double planSaleAmount;
    /**
     * Collections are counted as ints, while sale amount and class hours are doubles, so only the
     * doubles keep fractions.
     */
    private int actualCollect;
    private int planCollect;
    private double actualClassHour;
    private double planClassHour;
    /**
     * Set separately from actualCollect and planCollect. Code that computes it itself must handle
     * a planCollect of 0. For example, 5 / 0 throws ArithmeticException in int math, while 5.0 / 0
     * gives Infinity in double math.
     */
    private double collectRate;
    private double classHourRate;
    private double saleAmountRate;


    public double getCollectRate() {
        return collectRate;
    }

    public void setCollectRate(double collectRate) {
        this.collectRate = collectRate;
    }

    public double getClassHourRate() {
        return classHourRate;
    }

    public void setClassHourRate(double classHourRate) {
        this.classHourRate = classHourRate;
    }

    public double getSaleAmountRate() {
        return saleAmountRate;
    }

    public void setSaleAmountRate(double saleAmountRate) {
        this.saleAmountRate = saleAmountRate;
    }

    public int getActualCollect() {
        return actualCollect;
    }

    public void setActualCollect(int actualCollect) {
        this.actualCollect = actualCollect;
    }

    public int getPlanCollect() {
        return planCollect;
    }

    public void setPlanCollect(int planCollect) {
        this.planCollect = planCollect;
    }

    public double getActualClassHour() {
        return actualClassHour;
    }

    public void setActualClassHour(double actualClassHour) {
        this.actualClassHour = actualClassHour;
    }

    public double getPlanClassHour() {
        return planClassHour;
    }

    public void setPlanClassHour(double planClassHour) {
        this.planClassHour = planClassHour;
    }

    public double getActualSaleAmount() {
        return actualSaleAmount;
    }

    public void setActualSaleAmount(double actualSaleAmount) {
        this.actualSaleAmount = actualSaleAmount;
    }

    public double getPlanSaleAmount() {
        return planSaleAmount;
    }

    public void setPlanSaleAmount(double planSaleAmount) {
        this.planSaleAmount = planSaleAmount;
    }
}
