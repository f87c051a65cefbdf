/*
 * Loads today's Syllabus list in one request, without paging. fetchCommentToday shows the loading
 * view and asks HomeModel. A TodayCommentEvent with status 0 either sets an empty state or shows
 * the content and hands over the list, and any other status shows a toast.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentTodayView;

public class QuickCommentTodayPresenterImpl extends MvpCommonPresenter<QuickCommentTodayView> implements QuickCommentTodayPresenter {
    HomeModel model;
    public QuickCommentTodayPresenterImpl(Context ctx) {
        super(ctx);
        model = new HomeModelImpl(ctx);
    }

    @Override
    public void fetchCommentToday(boolean pullToRefresh) {
        // pullToRefresh is passed straight to showLoading; no load mode is tracked here.
        getView().showLoading(pullToRefresh);
        model.fetchTodayComment();
    }

    public void onEvent(HomeModelImpl.TodayCommentEvent event) {
        if(event.getStatus() == 0) {
            if(event.getSyllabusList() == null || event.getSyllabusList().size() == 0) {
                getView().setEmpty("今日暂无待写课评");
            } else {
                getView().showContent();
                getView().setData(event.getSyllabusList());
            }
        } else {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
    }
}
