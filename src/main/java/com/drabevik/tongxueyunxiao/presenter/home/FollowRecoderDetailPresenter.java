package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.FollowRecoderDetailView;

public interface FollowRecoderDetailPresenter extends MvpLoadMorePresenter<FollowRecoderDetailView> {

    /**
     * Fetches follow records for one member; pullToRefresh marks a refresh of the first page.
     */
    public void fetchFollowRecoder(String memberId, boolean pullToRefresh);
}
