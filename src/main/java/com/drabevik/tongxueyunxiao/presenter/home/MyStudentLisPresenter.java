package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.MyStudentListView;

public interface MyStudentLisPresenter extends MvpLoadMorePresenter<MyStudentListView> {
    /**
     * Fetches students filtered by key, either as a fresh list or as a refresh.
     */
    public void fetchMyStudent(boolean pullToRefresh, String key);
}
