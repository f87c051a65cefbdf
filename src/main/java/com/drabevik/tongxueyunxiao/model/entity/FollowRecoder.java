/*
 * Holds one entry of a FollowRecoderListResponse: the strings name, mname, detail, actionName and
 * mt, plus a Diffs object. There are only getters and setters, and every field starts null.
 */
package com.drabevik.tongxueyunxiao.model.entity;

public class FollowRecoder {

    private String name;
    private String mname;
    private String detail;
    private String actionName;
    /**
     * Null unless set, so a chained call such as getDiffs().getLevel() needs a null check first.
     */
    private Diffs diffs;
    private String mt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public Diffs getDiffs() {
        return diffs;
    }

    public void setDiffs(Diffs diffs) {
        this.diffs = diffs;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

}
