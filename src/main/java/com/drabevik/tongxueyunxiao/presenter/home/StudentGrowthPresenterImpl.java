/*
 * Feed loads and the detail fetch share one HomeModel but no paging state. Feed requests go
 * through loadFeeds, which sets mLoadStatus and shows the loading view only for a first load,
 * always using the member id stored by fetchFeedList. A GrowthListEvent with status 0 goes to
 * viewSwitch and other statuses show a toast. A successful GrowthInfoEvent passes its response to
 * fetchInfoSucc.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.Feed;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.StudentGrowthView;

import java.util.ArrayList;
import java.util.List;

/**
 * Growth feed list of one member, plus a separate student-detail request.
 */
public class StudentGrowthPresenterImpl extends MvpLoadMoreCommonPresenter<StudentGrowthView, List<Feed>> implements StudentGrowthPresenter {
    HomeModel model = new HomeModelImpl(mCtx);
    String memberId;

    public StudentGrowthPresenterImpl(Context context) {
        super(context, new ArrayList<Feed>(), 0, 1);
    }


    @Override
    public void fetchFeedList(boolean pullToRefresh, String memberId) {
        // Stored so load more keeps the member of the first page.
        this.memberId = memberId;
        if (!pullToRefresh) {
            loadFeeds(0, 0, memberId);
        } else {
            loadFeeds(1, 0, memberId);
        }
    }

    @Override
    public void fetchStudentDetail(String memberId) {
        // Does not set mLoadStatus, so a detail fetch leaves the feed's paging mode alone, and its
        // memberId is not stored.
        model.fetchGrowthStudentInfo(memberId);

    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadFeeds(2, page, memberId);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadFeeds(2, page, memberId);
    }

    // loadMode: 0 = first load with loading view, 1 = refresh, 2 = load more
    private void loadFeeds(int loadMode, int page, String memberId) {
        mLoadStatus = loadMode;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }

        // The page is converted to text before the call, so 1 becomes the string 1.
        model.fetchStudentFeed(page + "", memberId);
    }

    public void onEvent(HomeModelImpl.GrowthListEvent event) {
        if (event.getStatus() == 0) {
            viewSwitch(event.getFeedList(), event.getStatus(), event.getMsg());
        } else {
            // Failures only toast and are not passed to viewSwitch.
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
    }

    public void onEvent(HomeModelImpl.GrowthInfoEvent event) {
        if (event.getStatus() == 0) {
            getView().fetchInfoSucc(event.getGrowthStudentInfoResponse());
        }
    }
}
