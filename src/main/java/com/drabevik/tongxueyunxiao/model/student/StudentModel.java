/*
 * Declares the student operations: adding a member, loading advisers, paged or keyword member
 * lists, one member's detail and assigning a member to an adviser. Every method returns void.
 */
package com.drabevik.tongxueyunxiao.model.student;

import com.drabevik.tongxueyunxiao.model.CommonModel;

public interface StudentModel extends CommonModel {

    void addStuent(String relation, String birthday, String contactName, String contactPhone, String gender, String name);

    void fetchAdviser();

    void fetchStudent(int page, Boolean all);

    void fetchStudent(String keyword, int page, Boolean all);

    void fetchStudentDetail(String memberid);

    void memberallocate(String adviserId, String adviserName, String mid);
}
