/*
 * One entry of a batch target save. It pairs a staff uid with an int target that defaults to 0
 * when unset.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 批量保存目标时一个员工的目标。
 */
public class SaveTarget {

    private String uid;
    private int target;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
