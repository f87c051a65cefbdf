/*
 * Holds a job target summary: a completion figure as a double, a target id, an int total, and two
 * JobTargets lists that split the caller's own targets from everyone else's. Each value is only
 * stored and returned, and nothing here computes finish from total or from the lists.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.JobTargets;

import java.util.List;

public class MarketerJobTargetResponse {


    private double finish; //目标完成百分比


    private String storeTargetId; //目标的ID

    private int total; //目标总数

    /**
     * Either list is null until its setter is called.
     */
    private List<JobTargets> jobTargets; //本人的
    private List<JobTargets> otherJobTargets; //其他人的

    public List<JobTargets> getOtherJobTargets() {
        return otherJobTargets;
    }

    public void setOtherJobTargets(List<JobTargets> otherJobTargets) {
        this.otherJobTargets = otherJobTargets;
    }

    public double getFinish() {
        return finish;
    }

    public void setFinish(double finish) {
        this.finish = finish;
    }

    public String getStoreTargetId() {
        return storeTargetId;
    }

    public void setStoreTargetId(String storeTargetId) {
        this.storeTargetId = storeTargetId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<JobTargets> getJobTargets() {
        return jobTargets;

    }

    public void setJobTargets(List<JobTargets> jobTargets) {
        this.jobTargets = jobTargets;
    }
}
