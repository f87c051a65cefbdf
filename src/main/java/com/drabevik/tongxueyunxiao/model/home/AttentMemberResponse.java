/*
 * Wraps a single list of AttentMember objects under ret, and the getter returns the stored list
 * itself, which may be null.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.AttentMember;

import java.util.List;

public class AttentMemberResponse {
    private List<AttentMember> ret;

    public List<AttentMember> getRet() {
        return ret;
    }

    public void setRet(List<AttentMember> ret) {
        this.ret = ret;
    }
}
