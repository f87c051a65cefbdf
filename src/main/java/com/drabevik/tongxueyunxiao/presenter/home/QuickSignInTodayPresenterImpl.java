/*
 * Loads today's Syllabus sign-in list in one request, without paging. fetchSignInToday shows the
 * loading view and asks HomeModel. A TodaySignInEvent with status 0 either sets an empty state or
 * shows the list.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.QuickSignInTodayView;

public class QuickSignInTodayPresenterImpl extends MvpCommonPresenter<QuickSignInTodayView> implements QuickSignInTodayPresenter {
    HomeModel model;
    public QuickSignInTodayPresenterImpl(Context ctx) {
        super(ctx);
        model = new HomeModelImpl(ctx);
    }

    @Override
    public void fetchSignInToday(boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        model.fetchTodaySignIn();
    }

    public void onEvent(HomeModelImpl.TodaySignInEvent event) {
        if(event.getStatus() == 0) {
            // A null list and an empty list both lead to the fixed empty message, and other
            // statuses make no call on the view.
            if(event.getSyllabusList() == null || event.getSyllabusList().size() == 0) {
                getView().setEmpty("今日暂无待签到");
            } else {
                getView().showContent();
                getView().setData(event.getSyllabusList());
            }
        }
    }
}
