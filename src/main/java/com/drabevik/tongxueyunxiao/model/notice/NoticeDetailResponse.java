/*
 * A plain data holder for one notice's detail: every field has a getter that returns it as stored
 * and a setter that replaces it, with no checks, so absent lists stay null and the getters hand
 * out the stored list itself, not a copy.
 */
package com.drabevik.tongxueyunxiao.model.notice;

import com.drabevik.tongxueyunxiao.model.entity.Employee;

import java.util.List;

/**
 * 通知详情。isReadFeedback: 是否需要已读回执；isRead: 当前用户是否已读；readers / unreaders:
 * 已读和未读的员工。
 */
public class NoticeDetailResponse {

    private String title;
    private String createTime;
    private String operatorName;
    private String content;
    private List<String> imgs;
    /**
     * The field keeps the "is" prefix, but its getter is isReadFeedback() and its setter is
     * setReadFeedback(), so a lookup by bean-property name sees "readFeedback".
     */
    private boolean isReadFeedback;
    /**
     * Same naming as isReadFeedback: the getter is isRead() and the setter setRead().
     */
    private boolean isRead;
    private List<Employee> readers;
    private List<Employee> unreaders;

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

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public boolean isReadFeedback() {
        return isReadFeedback;
    }

    public void setReadFeedback(boolean readFeedback) {
        isReadFeedback = readFeedback;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Returns the stored list itself, so a change made through it also changes this object.
     */
    public List<Employee> getReaders() {
        return readers;
    }

    public void setReaders(List<Employee> readers) {
        this.readers = readers;
    }

    public List<Employee> getUnreaders() {
        return unreaders;
    }

    public void setUnreaders(List<Employee> unreaders) {
        this.unreaders = unreaders;
    }
}
