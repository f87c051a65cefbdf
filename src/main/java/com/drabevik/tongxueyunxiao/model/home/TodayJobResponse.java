/*
 * Bundles four parts of a job summary in one object: a single StoreTarget plus lists of
 * EmployeeJobStat, EmployeeJob and StoreBriefing entries. The parts are independent of each other.
 * Each getter returns exactly what its setter stored, and any part left unset is null.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.EmployeeJob;
import com.drabevik.tongxueyunxiao.model.entity.EmployeeJobStat;
import com.drabevik.tongxueyunxiao.model.entity.StoreBriefing;
import com.drabevik.tongxueyunxiao.model.entity.StoreTarget;

import java.util.List;

public class TodayJobResponse {


    /**
     * Unlike the other three fields, this is one object rather than a list.
     */
    private StoreTarget storeTarget; //单店，多店的目标

    /**
     * This is kept apart from employeeJob because it holds EmployeeJobStat entries, while that
     * field holds EmployeeJob entries.
     */
    private List<EmployeeJobStat> employeeJobStat;



    private List<EmployeeJob> employeeJob;

    private List<StoreBriefing> storeBriefing;

    public List<StoreBriefing> getStoreBriefing() {
        return storeBriefing;
    }

    public void setStoreBriefing(List<StoreBriefing> storeBriefing) {
        this.storeBriefing = storeBriefing;
    }

    public StoreTarget getStoreTarget() {
        return storeTarget;
    }

    public void setStoreTarget(StoreTarget storeTarget) {
        this.storeTarget = storeTarget;
    }

    public List<EmployeeJob> getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(List<EmployeeJob> employeeJob) {
        this.employeeJob = employeeJob;
    }

    public List<EmployeeJobStat> getEmployeeJobStat() {
        return employeeJobStat;
    }

    public void setEmployeeJobStat(List<EmployeeJobStat> employeeJobStat) {
        this.employeeJobStat = employeeJobStat;
    }
}
