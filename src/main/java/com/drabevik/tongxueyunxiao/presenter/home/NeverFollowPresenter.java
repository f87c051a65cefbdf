package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;

public interface NeverFollowPresenter extends MvpLoadMorePresenter<TodayFollowView> {
    /**
     * key is the search key of the list, e.g. "neverFollowup"; pullToRefresh asks for a refresh.
     */
    public void fetchFollows(String key, boolean pullToRefresh);
}
