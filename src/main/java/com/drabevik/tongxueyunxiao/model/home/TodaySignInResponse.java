/*
 * Wraps a list of Syllabus sessions under ret, the same type that CourseListResponse groups by
 * key.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;

public class TodaySignInResponse {
    private List<Syllabus> ret;

    public List<Syllabus> getRet() {
        return ret;
    }

    public void setRet(List<Syllabus> ret) {
        this.ret = ret;
    }
}
