/*
 * Holds one page of students that Gson parses from the reply, with the list taken from its "ret"
 * key.
 */
package com.drabevik.tongxueyunxiao.model.student;

import com.drabevik.tongxueyunxiao.model.entity.Student;

import java.util.List;

public class StudentResponse {
    private List<Student> ret;

    public List<Student> getRet() {
        return ret;
    }

    public void setRet(List<Student> ret) {
        this.ret = ret;
    }
}
