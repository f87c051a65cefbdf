package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentTodayView;

/**
 * Extends plain MvpPresenter, yet its fetch still takes an isLoadMore flag.
 */
public interface QuickCommentTodayPresenter extends MvpPresenter<QuickCommentTodayView> {
    public void fetchCommentToday(boolean isLoadMore);
}
