package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CourseDetailView;

public interface CourseDetailPresenter extends MvpPresenter<CourseDetailView> {

    public void fetchCourseDetail(String courseCode);

    /**
     * ignoreComment here takes an attend id, not a comment id.
     */
    public void ignoreComment(String attendId);
}
