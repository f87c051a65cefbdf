package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;

public interface TodayFollowPresenter extends MvpLoadMorePresenter<TodayFollowView> {
    /**
     * Follows are fetched by key, either fresh or as a refresh.
     */
    public void fetchFollows(String key,boolean pullToRefresh);
}
