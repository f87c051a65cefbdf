/*
 * Holds a desc text and two longs, orig and dest. If they are never set, the longs stay 0 and desc
 * stays null.
 */
package com.drabevik.tongxueyunxiao.model.entity;

public class NextContactTime {

    private String desc;
    private long orig;
    private long dest;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getOrig() {
        return orig;
    }

    public void setOrig(long orig) {
        this.orig = orig;
    }

    public long getDest() {
        return dest;
    }

    public void setDest(long dest) {
        this.dest = dest;
    }
}
