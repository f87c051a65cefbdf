/*
 * Holds one course comment as shown in a schedule's detail, with getters and setters only. Unlike
 * Feed it is not Parcelable, so it cannot go into an Intent whole, though its CourseStudent
 * members can.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import java.util.List;

/**
 * 排课详情中的一条课评：标题、时间、是否已发布（否则是草稿）以及点评的学员。
 */
public class CourseDetailFeed {

    private String id;
    private String title;
    private String createTime;
    /**
     * A primitive, so an unset value reads false, which is the draft state.
     */
    private boolean isPublished;
    /**
     * Stays null until set. These are the same CourseStudent objects that the course screens pass
     * to each other as parcels.
     */
    private List<CourseStudent> members;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public List<CourseStudent> getMembers() {
        return members;
    }

    public void setMembers(List<CourseStudent> members) {
        this.members = members;
    }
}
