package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.QuickSignInTodayView;

/**
 * Extends plain MvpPresenter, yet its fetch still takes an isLoadMore flag.
 */
public interface QuickSignInTodayPresenter extends MvpPresenter<QuickSignInTodayView> {
    public void fetchSignInToday(boolean isLoadMore);
}
