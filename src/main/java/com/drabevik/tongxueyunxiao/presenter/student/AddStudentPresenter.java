/*
 * Declares the calls an add-student screen makes: submit a new student, load the adviser list and
 * load one student's details.
 */
package com.drabevik.tongxueyunxiao.presenter.student;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.student.AddStudentView;

public interface AddStudentPresenter extends MvpPresenter<AddStudentView> {

    public void addStudent(String relation, String birthday, String contactName, String contactPhone, String gender, String name);

    public void fetchAdviser();

    public void fetchStudentDetail(String id);
}
