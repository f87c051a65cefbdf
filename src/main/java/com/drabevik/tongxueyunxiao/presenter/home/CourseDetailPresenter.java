package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CourseDetailView;

public interface CourseDetailPresenter extends MvpPresenter<CourseDetailView> {

    public void fetchCourseDetail(String scheduleId);

    /**
     * ignoreComment takes the lesson's schedule id, as QuickCommentPresenter's does.
     */
    public void ignoreComment(String scheduleId);
}
