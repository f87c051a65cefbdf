/*
 * Loads a paged list of FollowUp records and passes its total count to the view. fetchFollows
 * stores the key and starts at page 0; load more reuses that key with the view's page. All of them
 * go through loadFollows, which sets mLoadStatus before asking HomeModel. FollowUpListEvent
 * results are used as list data only when their key is neverFollowup, since another list presenter
 * receives the same event type. A successful MemberFollowUpEvent removes the matching entry from
 * the view by its tag.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;

import java.util.ArrayList;
import java.util.List;

public class NeverFollowPresenterImpl extends MvpLoadMoreCommonPresenter<TodayFollowView, List<FollowUp>> implements NeverFollowPresenter {
    HomeModel model = new HomeModelImpl(mCtx);
    /**
     * Key of the last fetchFollows call, reused by load more; null before the first fetch.
     */
    String key;

    public NeverFollowPresenterImpl(Context context) {
        super(context, new ArrayList<FollowUp>(), 0, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadFollows(key, 2, page);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadFollows(key, 2, page);
    }

    @Override
    public void fetchFollows(String key, boolean pullToRefresh) {
        this.key = key;
        if (!pullToRefresh) {
            loadFollows(key, 0, 0);
        } else {
            loadFollows(key, 1, 0);
        }
    }

    // loadMode: 0 = first load with loading view, 1 = refresh, 2 = load more
    private void loadFollows(String key, int loadMode, int page) {
        mLoadStatus = loadMode;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        model.fechFollows(page, key);
    }

    public void onEvent(HomeModelImpl.FollowUpListEvent event) {
        if (event.getStatus() == 0) {
            // The event's key must be non-null, because equals is called on it.
            if (event.getKey().equals("neverFollowup")) {
                viewSwitch(event.getFollowUpResponse().getContent(), event.getStatus(), event.getMsg());
                getView().getCount(event.getFollowUpResponse().getTotalElements());
            }
        } else if (event.getStatus() == 401) {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
            // A 401 also clears stored user info before the error view below.
            AppPrefs.clearUserInfo(mCtx);
        } else {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
        // A failure of this tab's own request also goes to viewSwitch, so its loading view or
        // footer gives way to the error view.
        if (event.getStatus() != 0 && event.getKey().equals("neverFollowup")) {
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }

    public void onEvent(HomeModelImpl.MemberFollowUpEvent event) {
        if (event.getStatus() == 0) {
            // The event's tag is passed as is, and only status 0 reaches the view.
            getView().deleteFollow(event.getTAG());
        }
    }
}
