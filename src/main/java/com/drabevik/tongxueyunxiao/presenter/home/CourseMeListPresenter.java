package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CourseMeListView;

public interface CourseMeListPresenter extends MvpPresenter<CourseMeListView> {

    /**
     * Fetches collected courses from startTime to endTime, both given as strings.
     */
    public void fetchCollectCourses(String startTime, String endTime);
}
