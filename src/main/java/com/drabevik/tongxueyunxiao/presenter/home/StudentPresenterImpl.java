/*
 * Loads a paged Student list through StudentModel, either unfiltered or by a search key, and
 * reports added students. isAll stores a flag that each later list request sends along, so its
 * value at request time is what the model receives. Both fetchStudent overloads start at page 0,
 * with mode 0 showing the loading view and mode 1 for refresh. StudentListEvent results reach
 * viewSwitch on success, and AddStudentEvent success calls addSuccess.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.model.student.StudentModel;
import com.drabevik.tongxueyunxiao.model.student.StudentModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.StudentView;

import java.util.ArrayList;
import java.util.List;

public class StudentPresenterImpl extends MvpLoadMoreCommonPresenter<StudentView, List<Student>> implements StudentPresenter {
    /**
     * This presenter uses StudentModel, and mCtx is read after the super constructor has run.
     */
    StudentModel model = new StudentModelImpl(mCtx);
    /**
     * Null until isAll is called, and passed to the model as a Boolean, so null reaches the model
     * if isAll never ran.
     */
    Boolean allFlag;



    public StudentPresenterImpl(Context context) {
        super(context, new ArrayList<Student>(), 0, 1);

    }


    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadStudents(2, page);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadStudents(2, page);
    }

    @Override
    public void isAll(Boolean all) {
        allFlag = all;

    }

    @Override
    public void fetchStudent(Boolean pullToRefresh) {
        // pullToRefresh must be non-null, because the Boolean is unboxed here.
        if (!pullToRefresh) {
            loadStudents(0, 0);
        } else {
            loadStudents(1, 0);
        }
    }

    @Override
    public void fetchStudent(String key, Boolean pullToRefresh) {
        // As in the other overload, a null pullToRefresh throws on unboxing; the key is passed
        // down but not stored.
        if (!pullToRefresh) {
            loadStudentsByKey(key, 0, 0);
        } else {
            loadStudentsByKey(key, 1, 0);
        }
    }


    // loadMode: 0 = first load with loading view, 1 = refresh, 2 = load more
    private void loadStudentsByKey(String key, int loadMode, int page) {
        mLoadStatus = loadMode;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        model.fetchStudent(key, page, allFlag);

    }


    private void loadStudents(int loadMode, int page) {
        mLoadStatus = loadMode;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        model.fetchStudent(page, allFlag);

    }

    public void onEvent(StudentModelImpl.StudentListEvent event) {
        if (event.getStatus() == 0) {
            // On success the response's ret list goes to viewSwitch, so getStudentResponse must be
            // non-null for status 0.
            viewSwitch(event.getStudentResponse().getRet(), event.getStatus(), event.getMsg());
        } else if (event.getStatus() == 401) {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
            // A 401 shows a toast and clears stored user info, but makes no viewSwitch or
            // showError call.
            AppPrefs.clearUserInfo(mCtx);
        } else {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
            // Other failures show the error view, wrapping the message in an Exception.
            getView().showError(new Exception(event.getMsg()), true);
        }
    }

    public void onEvent(StudentModelImpl.AddStudentEvent event) {
        if (event.getStatus() == 0) {
            getView().addSuccess();
        } else if (event.getStatus() == 401) {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
        } else {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
    }
}
