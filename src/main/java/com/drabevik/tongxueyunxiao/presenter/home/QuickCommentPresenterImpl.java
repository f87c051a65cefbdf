/*
 * Loads a paged list of Syllabus items for commenting and lets the user ignore one.
 * fetchUndoComment and both load-more callbacks go through loadComments, which sets mLoadStatus
 * and, for a first load, shows the loading view before asking HomeModel for the page. A
 * MoreCommentEvent with status 0 goes to viewSwitch, a 401 only shows a toast, and other statuses
 * are dropped. ignoreComment sends the schedule id to the model, and a successful
 * IgnoreCommentEvent calls the view's ignoreSucc.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentView;

import java.util.ArrayList;
import java.util.List;

public class QuickCommentPresenterImpl extends MvpLoadMoreCommonPresenter<QuickCommentView, List<Syllabus>> implements QuickCommentPresenter {
    HomeModel model;
    public QuickCommentPresenterImpl(Context ctx) {
        super(ctx, new ArrayList<Syllabus>(), 0, 1);
        // The model is built in the constructor from the ctx argument rather than in a field
        // initializer.
        model = new HomeModelImpl(ctx);
    }


    @Override
    public void fetchUndoComment(boolean pullToRefresh) {
        if(!pullToRefresh) {
            loadComments(0, 0);
        } else {
            loadComments(1, 0);
        }
    }

    @Override
    public void ignoreComment(String scheduleId) {
        model.ignoreComment(scheduleId);
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadComments(2, page);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadComments(2, page);
    }

    // loadMode: 0 = first load with loading view, 1 = refresh, 2 = load more
    private void loadComments(int loadMode, int page) {
        mLoadStatus = loadMode;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        model.fetchComment(page);

    }

    public void onEvent(HomeModelImpl.MoreCommentEvent event) {
        if(event.getStatus() == 0) {
            viewSwitch(event.getSyllabusList(), event.getStatus(), event.getMsg());
        } else if(event.getStatus() == 401) {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
    }

    public void onEvent(HomeModelImpl.IgnoreCommentEvent event) {
        if(event.getStatus() == 0) {
            getView().ignoreSucc();
        }
    }
}
