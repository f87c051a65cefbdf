/*
 * Holds two string identifiers from a push message, with no logic; either one is null when it is
 * not set.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 推送消息的内容：消息所属公司 cid 与门店 sid。
 */
public class MessageContent {

    private String cid;
    private String sid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
