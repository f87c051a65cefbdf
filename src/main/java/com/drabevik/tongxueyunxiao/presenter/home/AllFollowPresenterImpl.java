/*
 * Loads the paged list of all follow-ups and keeps the view in step with it. Each fetch or
 * load-more call stores a load status in the inherited mLoadStatus (0 first load, 1
 * pull-to-refresh, 2 load more) and then asks HomeModel for a page. The FollowUpListEvent handler
 * later passes the page or a failure to viewSwitch. Events that carry a non-empty key are not
 * applied to this list, and a 401 status also clears the stored user info.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllFollowPresenterImpl extends MvpLoadMoreCommonPresenter<TodayFollowView, List<FollowUp>> implements AllFollowPresenter {

    HomeModel homeModel = new HomeModelImpl(mCtx);

    public AllFollowPresenterImpl(Context context) {
        super(context, new ArrayList<FollowUp>(), 0, 1);
    }

    @Override
    public void onLoadMore(int page) {
        // Both load-more paths show the footer spinner and then request the given page with status
        // 2 and an empty key.
        getView().showFooterLoadingView();
        loadFollows("", 2, page);
    }

    /**
     * Retrying after a footer error repeats the load-more request for the same page.
     */
    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadFollows("", 2, page);
    }

    @Override
    public void fetchFollow(boolean pullToRefresh) {
        // A first load and a refresh both request page 0 and differ only in the status, 0 or 1, so
        // only the first load shows the full loading view.
        if (!pullToRefresh) {
            loadFollows("", 0, 0);
        } else {
            loadFollows("", 1, 0);
        }
    }

    @Override
    public void fetchFollow(String key,boolean pullToRefresh) {
        // Same status rule as the keyless fetch, but the key goes through loadFollowsByKey to
        // fechFollowsWithKey.
        if (!pullToRefresh) {
            loadFollowsByKey(key, 0, 0);
        } else {
            loadFollowsByKey(key ,1, 0);
        }
    }

    private void loadFollows(String key,int loadStatus, int page) {
        // Only status 0 shows the full loading view; a refresh (1) shows nothing here, and a load
        // more (2) has already shown the footer.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        // Every caller in this class passes an empty key, so fechFollows is always asked with "".
        homeModel.fechFollows(page, key);
    }

    public void loadFollowsByKey(String key, int loadStatus, int page) {
        this.mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        homeModel.fechFollowsWithKey(page, key);
    }

    public void onEvent(HomeModelImpl.FollowUpListEvent event) {
        if (event.getStatus() == 0) {
            // For example, a success with key "" goes to viewSwitch and updates the total through
            // getAllCount, while a success with key "abc" changes nothing here.
            if(event.getKey().equals("")){
                viewSwitch(event.getFollowUpResponse().getContent(), event.getStatus(), event.getMsg());
                getView().getAllCount(event.getFollowUpResponse().getTotalElements());
            }
        } else if (event.getStatus() == 401) {
            // A 401 shows the message and also clears the stored user info through AppPrefs; any
            // other failure only shows the message.
            ToastUtil.showToast(mCtx, event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
        } else {
            ToastUtil.showToast(mCtx, event.getMsg());
        }
        // A failure of this tab's own request also goes to viewSwitch, so its loading view or
        // footer gives way to the error view.
        if (event.getStatus() != 0 && event.getKey().equals("")) {
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }

    public void onEvent(HomeModelImpl.MemberFollowUpEvent event) {
        if (event.getStatus() == 0) {
            // On success the event's tag is passed to deleteFollow; a failure is ignored by this
            // handler.
            getView().deleteFollow(event.getTAG());
        }

    }
}
