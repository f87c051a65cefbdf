/*
 * Wraps a list of TodayFollowUp entries under ret, returned as stored and null until set.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.TodayFollowUp;

import java.util.List;

public class TodayFollowResponse {
    private List<TodayFollowUp> ret;

    public List<TodayFollowUp> getRet() {
        return ret;
    }

    public void setRet(List<TodayFollowUp> ret) {
        this.ret = ret;
    }
}
