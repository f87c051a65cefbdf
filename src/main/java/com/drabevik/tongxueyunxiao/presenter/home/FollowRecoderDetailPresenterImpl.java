/*
 * Pages through one member's follow-up records on top of the load-more base presenter, which
 * starts with an empty list. First fetch, pull-to-refresh and load-more all go through
 * loadRecoders. That method stores the load status in mLoadStatus before asking HomeModel for a
 * page. The FollowRecoderListEvent handler then passes either the list or a failure to the base
 * presenter's viewSwitch, with mLoadStatus already set by the request.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.FollowRecoder;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.FollowRecoderDetailView;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowRecoderDetailPresenterImpl extends MvpLoadMoreCommonPresenter<FollowRecoderDetailView, List<FollowRecoder>> implements FollowRecoderDetailPresenter {
    HomeModel homeModel;
    private String memberId;

    public FollowRecoderDetailPresenterImpl(Context context) {
        super(context, new ArrayList<FollowRecoder>(), 0, 1);
        homeModel = new HomeModelImpl(context);
    }

    // load status: 0 = first fetch, 1 = refresh, 2 = load more
    @Override
    public void fetchFollowRecoder(String memberId, boolean pullToRefresh) {
        // Stored so that load-more and retry pages reuse the latest member id.
        this.memberId = memberId;
        if (!pullToRefresh) {
            // First fetch and refresh both request page 0; only the status differs, 0 versus 1.
            loadRecoders(0, 0, memberId);
        } else {
            loadRecoders(1, 0, memberId);
        }
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        // The footer loading view shows before the request is made. The page number comes from the
        // base presenter's call.
        loadRecoders(2, page, memberId);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int nextPage) {
        getView().showFooterLoadingView();
        loadRecoders(2, nextPage, memberId);
    }

    private void loadRecoders(int status, int page, String memberId) {
        this.mLoadStatus = status;
        if (mLoadStatus == 0) {
            // Only the first fetch shows the full loading view, passing true as showLoading's
            // pullToRefresh flag.
            getView().showLoading(true);
        }
        homeModel.fetchFollowRecoderList(page, memberId);
    }

    public void onEvent(HomeModelImpl.FollowRecoderListEvent event) {
        // Failures show a toast and go to viewSwitch as its failure status.
        if (event.getStatus() == 0) {
            viewSwitch(event.getFollowRecoderList(), event.getStatus(), event.getMsg());
        } else {
            ToastUtil.showToast(mCtx, event.getMsg());
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }
}
