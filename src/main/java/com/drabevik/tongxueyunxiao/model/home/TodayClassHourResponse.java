/*
 * Wraps a list of TodayClassHour entries under ret, returned as stored and null until set.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.TodayClassHour;

import java.util.List;

public class TodayClassHourResponse {

    private List<TodayClassHour> ret;

    public List<TodayClassHour> getRet() {
        return ret;
    }

    public void setRet(List<TodayClassHour> ret) {
        this.ret = ret;
    }
}
