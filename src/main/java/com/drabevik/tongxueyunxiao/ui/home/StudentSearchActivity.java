/*
 * Shows the student search screen with the activity_student_search layout, under the Mosby MVP
 * activity base. The base class obtains its AddStudentPresenter from createPresenter.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.presenter.student.AddStudentPresenter;
import com.drabevik.tongxueyunxiao.presenter.student.AddStudentPresenterImpl;
import com.drabevik.tongxueyunxiao.view.student.AddStudentView;

public class StudentSearchActivity extends MvpActivity<AddStudentView, AddStudentPresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_search);
    }

    /**
     * The base class calls this to get its presenter. It builds an AddStudentPresenterImpl from
     * the activity's mContext.
     */
    @NonNull
    @Override
    public AddStudentPresenter createPresenter() {
        return new AddStudentPresenterImpl(mContext);
    }
}
