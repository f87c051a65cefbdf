package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;

public interface NeverFollowPresenter extends MvpLoadMorePresenter<TodayFollowView> {
    /**
     * noLimit is passed as a String, not a boolean; pullToRefresh asks for a refresh.
     */
    public void fetchFollows(String noLimit, boolean pullToRefresh);
}
