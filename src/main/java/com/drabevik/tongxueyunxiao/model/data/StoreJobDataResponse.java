/*
 * Holds the reply shape shared by the store, marketer, consultant and teacher calls. Its entries
 * sit under ret, which is null when absent.
 */
package com.drabevik.tongxueyunxiao.model.data;

import com.drabevik.tongxueyunxiao.model.entity.StoreJobData;
import java.util.List;

/**
 * 数据中心各统计（stat_store_job_data 等）的回复。
 */
public class StoreJobDataResponse {

    private List<StoreJobData> ret;

    public List<StoreJobData> getRet() {
        return ret;
    }

    public void setRet(List<StoreJobData> ret) {
        this.ret = ret;
    }
}
