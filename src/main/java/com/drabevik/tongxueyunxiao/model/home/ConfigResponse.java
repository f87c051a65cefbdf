/*
 * Carries a tcid string and three string-to-string maps. Each getter hands back the stored map
 * itself, so changes a caller makes to it are seen here too.
 */
package com.drabevik.tongxueyunxiao.model.home;

import java.util.Map;

public class ConfigResponse {
    private String tcid;
    /**
     * Any of the three maps stays null until its setter is called.
     */
    private Map<String, String> loseReason;
    private Map<String, String> saleProcess;
    private Map<String, String> memberLevel;


    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public Map<String, String> getLoseReason() {
        return loseReason;
    }

    public void setLoseReason(Map<String, String> loseReason) {
        this.loseReason = loseReason;
    }

    public Map<String, String> getSaleProcess() {
        return saleProcess;
    }

    public void setSaleProcess(Map<String, String> saleProcess) {
        this.saleProcess = saleProcess;
    }

    public Map<String, String> getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(Map<String, String> memberLevel) {
        this.memberLevel = memberLevel;
    }
}
