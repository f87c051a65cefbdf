/*
 * Holds one row of job figures: sales, sign-in counts, funnel-style counts, class hours and rates,
 * plus uid, uname and key to identify the row. It has only getters and setters and no logic, so
 * each rate is stored as given rather than derived from the counts beside it. Numeric fields
 * default to 0 and string fields to null when no value is set.
 */
package com.drabevik.tongxueyunxiao.model.entity;

public class StoreJobData {

    private double sales;
    /**
     * makeups, nosigns and offworks are strings, while signs and lates are ints. The first three
     * must be parsed before they can be added to the others, and a null or non-numeric value would
     * fail that parse.
     */
    private String makeups;
    private String nosigns;
    private String offworks;
    private int signs;
    private int lates;
    /**
     * Stored as given. Nothing here ties it to signs or lates, so changing those counts leaves
     * this value as it was.
     */
    private double signRate;
    /**
     * The counts from initial to valids, along with linkup and trade, are longs, so values past
     * the int range still fit.
     */
    private long initial;
    private long invite;
    private long visit;
    private long members;
    private long invalids;
    private long valids;
    private String uid;
    private String uname;
    private long linkup;
    private long trade;
    /**
     * planClassHours and consumeClassHours are strings, and classHourRate is a separate double.
     * Nothing here recomputes the rate when either hours value changes.
     */
    private String planClassHours;
    private String consumeClassHours;
    private double classHourRate;
    private String key;
    /**
     * Stored independently of every other field here. It defaults to 0.0 when never set.
     */
    private double rate;


    public double getSales() {
        return sales;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public String getMakeups() {
        return makeups;
    }

    public void setMakeups(String makeups) {
        this.makeups = makeups;
    }

    public String getNosigns() {
        return nosigns;
    }

    public void setNosigns(String nosigns) {
        this.nosigns = nosigns;
    }

    public String getOffworks() {
        return offworks;
    }

    public void setOffworks(String offworks) {
        this.offworks = offworks;
    }

    public int getSigns() {
        return signs;
    }

    public void setSigns(int signs) {
        this.signs = signs;
    }

    public int getLates() {
        return lates;
    }

    public void setLates(int lates) {
        this.lates = lates;
    }

    public double getSignRate() {
        return signRate;
    }

    public void setSignRate(double signRate) {
        this.signRate = signRate;
    }

    public long getInitial() {
        return initial;
    }

    public void setInitial(long initial) {
        this.initial = initial;
    }

    public long getInvite() {
        return invite;
    }

    public void setInvite(long invite) {
        this.invite = invite;
    }

    public long getVisit() {
        return visit;
    }

    public void setVisit(long visit) {
        this.visit = visit;
    }

    public long getMembers() {
        return members;
    }

    public void setMembers(long members) {
        this.members = members;
    }

    public long getInvalids() {
        return invalids;
    }

    public void setInvalids(long invalids) {
        this.invalids = invalids;
    }

    public long getValids() {
        return valids;
    }

    public void setValids(long valids) {
        this.valids = valids;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public long getLinkup() {
        return linkup;
    }

    public void setLinkup(long linkup) {
        this.linkup = linkup;
    }

    public long getTrade() {
        return trade;
    }

    public void setTrade(long trade) {
        this.trade = trade;
    }

    public String getPlanClassHours() {
        return planClassHours;
    }

    public void setPlanClassHours(String planClassHours) {
        this.planClassHours = planClassHours;
    }

    public String getConsumeClassHours() {
        return consumeClassHours;
    }

    public void setConsumeClassHours(String consumeClassHours) {
        this.consumeClassHours = consumeClassHours;
    }

    public double getClassHourRate() {
        return classHourRate;
    }

    public void setClassHourRate(double classHourRate) {
        this.classHourRate = classHourRate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
