/*
 * Declares a paged presenter that loads one student's details and a feed list, with a
 * pull-to-refresh flag only on the feed fetch.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.StudentGrowthView;

public interface StudentGrowthPresenter extends MvpLoadMorePresenter<StudentGrowthView> {

    /**
     * Both calls identify the student by member id.
     */
    public void fetchStudentDetail(String memberId);

    public void fetchFeedList(boolean pullToRefresh, String memberId);
}
