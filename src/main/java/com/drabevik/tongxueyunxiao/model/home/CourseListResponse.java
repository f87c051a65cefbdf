/*
 * Groups Syllabus lists under string keys in one map named ret, so each key can hold several class
 * sessions.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;
import java.util.Map;

public class CourseListResponse {
    private Map<String, List<Syllabus>> ret;

    public Map<String, List<Syllabus>> getRet() {
        return ret;
    }

    public void setRet(Map<String, List<Syllabus>> ret) {
        this.ret = ret;
    }
}
