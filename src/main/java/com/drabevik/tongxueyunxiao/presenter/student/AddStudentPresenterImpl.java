package com.drabevik.tongxueyunxiao.presenter.student;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.student.StudentModel;
import com.drabevik.tongxueyunxiao.model.student.StudentModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.student.AddStudentView;
import com.tubb.common.ToastUtil;

/**
 * Passes add-student, adviser and student-detail requests to a StudentModel, then turns the
 * model's result events into view calls or toasts. Both handlers show success on status 0. On
 * status 401 they show the message and clear the stored user info, and on any other status they
 * only show the message.
 */
public class AddStudentPresenterImpl extends MvpCommonPresenter<AddStudentView> implements AddStudentPresenter {

    StudentModel studentModel;

    public AddStudentPresenterImpl(Context context) {
        super(context);
        studentModel = new StudentModelImpl(context);
    }

    @Override
    public void addStudent(String relation, String birthday, String contactName, String contactPhone, String gender, String name) {
        // The view learns the outcome only through the AddStudentEvent handler below.
        studentModel.addStuent(relation, birthday, contactName, contactPhone, gender, name);
    }

    @Override
    public void fetchAdviser() {
        studentModel.fetchAdviser();
    }

    @Override
    public void fetchStudentDetail(String id) {
        studentModel.fetchStudentDetail(id);
    }

    public void onEvent(StudentModelImpl.AddStudentEvent event) {
        // Only status 0 reaches the view; every other status ends in a toast.
        if (event.getStatus() == 0) {
            getView().addSuccess();
        } else if (event.getStatus() == 401) {
            // 401: the stored login is no longer valid
            ToastUtil.showToast(mCtx,event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
        } else {
            ToastUtil.showToast(mCtx,event.getMsg());
        }
    }

    public void onEvent(StudentModelImpl.GetAdviserEvent event) {
        if (event.getStatus() == 0) {
            // The adviser list goes to the view as the event holds it.
            getView().getAdviser(event.getAdviserResponseList());
        } else if (event.getStatus() == 401) {
            ToastUtil.showToast(mCtx,event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
        } else {
            ToastUtil.showToast(mCtx,event.getMsg());
        }
    }

}
