/*
 * Plain holder for one reminder. type decides how entityId is read, and nothing here checks that
 * type is one of the listed values.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 一条提醒。type 是 memberAllocate、memberLeave、courseBegin、notSignIn、storeExpiration 或 contractSign；
 * 课程类提醒的 entityId 是排课 id（scheduleId）。
 */
public class Remind {

    /**
     * Kept as a raw string with no enum behind it, so compare it against the listed names exactly.
     */
    private String type;
    private String entityId;
    private String title;
    private String content;
    private String ct; // 时间

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
