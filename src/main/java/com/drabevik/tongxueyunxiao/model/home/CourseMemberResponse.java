/*
 * Wraps one list of CourseStudent objects under ret, returned as stored and null until set.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;

import java.util.List;

public class CourseMemberResponse {

    private List<CourseStudent> ret;

    public List<CourseStudent> getRet() {
        return ret;
    }

    public void setRet(List<CourseStudent> ret) {
        this.ret = ret;
    }
}
