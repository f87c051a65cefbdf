/*
 * Drives a briefing screen with four separate "today" lists: collections, follow-ups, class hours
 * and sales. Each fetch method puts the view into its loading state and asks the shared HomeModel
 * for one list. The matching onEvent overload, chosen by the event's type, then takes the result.
 * Status 0 with a non-empty list shows content and hands the list to that list's success method on
 * the view. Status 0 with a null or empty list sets a per-list empty message. Any other status
 * shows an error built from the event's message. All four lists write to the one view.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.BirefingMarketView;

public class BirefingMarketPresenterImpl extends MvpCommonPresenter<BirefingMarketView> implements BirefingMarketPresenter {
    /**
     * Built in the constructor from mCtx, the context field inherited from MvpCommonPresenter. The
     * request calls go through this instance, and the results come back as its nested event types.
     */
    HomeModel homeModel;

    public BirefingMarketPresenterImpl(Context context) {
        super(context);

        homeModel = new HomeModelImpl(mCtx);
    }

    @Override
    public void fetchTodayCollection() {
        // Passing false as Mosby's pullToRefresh flag shows the full loading view rather than a
        // refresh indicator. All four fetch methods open with the same call.
        getView().showLoading(false);
        homeModel.fetchTodayCollection();
    }

    @Override
    public void fetchTodayFollow() {
        getView().showLoading(false);
        homeModel.fetchTodayFollow();
    }

    @Override
    public void fetchTodayClassHour() {
        getView().showLoading(false);
        homeModel.fetchTodayClassHour();
    }

    @Override
    public void fetchTodaySale() {
        getView().showLoading(false);
        homeModel.fetchTodaySale();
    }

    public void onEvent(HomeModelImpl.TodayCollectEvent event) {
        if (event.getStatus() == 0) {
            // Null and size 0 both count as empty, so the view's success methods only ever receive
            // non-empty lists. showContent runs before the data is handed over.
            if (event.getTodayCollects() != null && event.getTodayCollects().size() != 0) {
                getView().showContent();
                getView().todayCollectSucc(event.getTodayCollects());
            } else {
                getView().setEmpty("今日暂无采单");
            }
        } else {
            // The message is wrapped in an Exception to fit showError's signature. false again
            // marks it as not a pull-to-refresh error.
            getView().showError(new Exception(event.getMsg()), false);
        }
    }

    /**
     * This event carries the follow list in getTodayFollowUps. Empty handling matches the collect
     * event.
     */
    public void onEvent(HomeModelImpl.TodayFollowEvent event) {
        if (event.getStatus() == 0) {
            if (event.getTodayFollowUps() != null && event.getTodayFollowUps().size() != 0) {
                getView().showContent();
                getView().todayConsultantSucc(event.getTodayFollowUps());
            } else {
                getView().setEmpty("今日暂无跟进与成交");
            }
        } else {
            getView().showError(new Exception(event.getMsg()), false);
        }
    }

    public void onEvent(HomeModelImpl.TodayClassHourEvent event) {
        if (event.getStatus() == 0) {
            if (event.getTodayClassHours() != null && event.getTodayClassHours().size() != 0) {
                getView().showContent();
                getView().todayTeacherSucc(event.getTodayClassHours());
            } else {
                getView().setEmpty("今日暂无消课");
            }
        } else {
            getView().showError(new Exception(event.getMsg()), false);
        }

    }

    public void onEvent(HomeModelImpl.TodaySaleEvent event) {
        if (event.getStatus() == 0) {
            if (event.getTodaySales() != null && event.getTodaySales().size() != 0) {
                getView().showContent();
                getView().todaySaleSucc(event.getTodaySales());
            } else {
                getView().setEmpty("今日暂无新签合同");
            }
        } else {
            getView().showError(new Exception(event.getMsg()), false);
        }
    }
}
