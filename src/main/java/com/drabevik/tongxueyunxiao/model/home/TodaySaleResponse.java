/*
 * Wraps a list of TodaySale entries under ret, returned as stored and null until set.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.TodaySale;

import java.util.List;

public class TodaySaleResponse {


    private List<TodaySale> ret;

    public List<TodaySale> getRet() {
        return ret;
    }

    public void setRet(List<TodaySale> ret) {
        this.ret = ret;
    }

}
