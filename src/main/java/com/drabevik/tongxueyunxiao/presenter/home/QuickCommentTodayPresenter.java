package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentTodayView;

/**
 * Extends plain MvpPresenter; its fetch takes the pullToRefresh flag of the view's showLoading.
 */
public interface QuickCommentTodayPresenter extends MvpPresenter<QuickCommentTodayView> {
    public void fetchCommentToday(boolean pullToRefresh);
}
