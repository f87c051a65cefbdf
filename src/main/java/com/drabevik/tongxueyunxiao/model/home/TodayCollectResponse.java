/*
 * Wraps a list of TodayCollect entries under ret, returned as stored and null until set.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.TodayCollect;

import java.util.List;

public class TodayCollectResponse {
    private List<TodayCollect> ret;

    public List<TodayCollect> getRet() {
        return ret;
    }

    public void setRet(List<TodayCollect> ret) {
        this.ret = ret;
    }
}
