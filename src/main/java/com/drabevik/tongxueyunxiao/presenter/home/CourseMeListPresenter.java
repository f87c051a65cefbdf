package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CourseMeListView;

public interface CourseMeListPresenter extends MvpPresenter<CourseMeListView> {

    /**
     * Fetches collected courses for a date and a status, both given as strings.
     */
    public void fetchCollectCourses(String date, String status);
}
