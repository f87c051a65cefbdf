/*
 * Wraps a list of Feed objects under ret, and the field has package access rather than private
 * access.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.Feed;

import java.util.List;

public class FeedListResponse {

    List<Feed> ret;

    public List<Feed> getRet() {
        return ret;
    }

    public void setRet(List<Feed> ret) {
        this.ret = ret;
    }
}
