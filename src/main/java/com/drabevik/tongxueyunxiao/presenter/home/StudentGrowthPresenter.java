package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.StudentGrowthView;

public interface StudentGrowthPresenter extends MvpLoadMorePresenter<StudentGrowthView> {

    /**
     * Both calls identify the student by nick name rather than by an id.
     */
    public void fetchStudentDetail(String nickName);

    public void fetchFeedList(boolean pullToRefresh, String nickName);
}
