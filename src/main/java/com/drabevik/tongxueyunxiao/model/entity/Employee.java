package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 门店员工（通知的接收人、已读/未读人）。isSelect is only local state of the receiver picker; it
 * is not part of the reply.
 */
public class Employee {

    private String uid;
    private String name;
    private boolean isSelect;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
