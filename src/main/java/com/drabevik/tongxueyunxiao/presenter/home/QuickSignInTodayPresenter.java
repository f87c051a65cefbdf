package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.QuickSignInTodayView;

/**
 * Extends plain MvpPresenter; its fetch takes the pullToRefresh flag of the view's showLoading.
 */
public interface QuickSignInTodayPresenter extends MvpPresenter<QuickSignInTodayView> {
    public void fetchSignInToday(boolean pullToRefresh);
}
