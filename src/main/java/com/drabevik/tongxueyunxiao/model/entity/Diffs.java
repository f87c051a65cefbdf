/*
 * Groups four sub-objects: a contact record, a level, a next contact time and a sale process.
 * FollowRecoder carries this object in its diffs field. It has only getters and setters, and each
 * returns the stored reference, which is null until set.
 */
package com.drabevik.tongxueyunxiao.model.entity;

public class Diffs {

    private ContactRecord contactRecord;
    private DiffsLevel level;
    /**
     * Holds a desc text with orig and dest longs, as NextContactTime defines them.
     */
    private NextContactTime nextContactTime;
    private SaleProcess saleProcess;

    public ContactRecord getContactRecord() {
        return contactRecord;
    }

    public void setContactRecord(ContactRecord contactRecord) {
        this.contactRecord = contactRecord;
    }

    public DiffsLevel getLevel() {
        return level;
    }

    public void setLevel(DiffsLevel level) {
        this.level = level;
    }

    public NextContactTime getNextContactTime() {
        return nextContactTime;
    }

    public void setNextContactTime(NextContactTime nextContactTime) {
        this.nextContactTime = nextContactTime;
    }

    public SaleProcess getSaleProcess() {
        return saleProcess;
    }

    public void setSaleProcess(SaleProcess saleProcess) {
        this.saleProcess = saleProcess;
    }
}
