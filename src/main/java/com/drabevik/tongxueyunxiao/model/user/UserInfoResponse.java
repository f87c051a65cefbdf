package com.drabevik.tongxueyunxiao.model.user;

import java.util.List;

/**
 * The current identity, from user.get.identity and user.change.identity. Saved whole as JSON in
 * prefs under "userinfo"; an empty id means no store, i.e. not logged in.
 */
public class UserInfoResponse {

    /**
     * The current store's id.
     */
    private String id;
    /**
     * The employee's own id (push account, QR code, own row in targets).
     */
    private String uid;
    /**
     * The current store's name.
     */
    private String name;
    /**
     * The employee's name.
     */
    private String uname;
    /**
     * The company id.
     */
    private String cid;
    /**
     * Role entries as "CODE|label", e.g. "MANAGER|管理员".
     */
    private List<String> roles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
