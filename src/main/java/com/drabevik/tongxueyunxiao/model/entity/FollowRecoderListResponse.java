/*
 * Wraps a list of FollowRecoder in the field ret; getRet returns null until the list is set.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import java.util.List;

public class FollowRecoderListResponse {
    private List<FollowRecoder> ret;

    public List<FollowRecoder> getRet() {
        return ret;
    }

    public void setRet(List<FollowRecoder> ret) {
        this.ret = ret;
    }
}
