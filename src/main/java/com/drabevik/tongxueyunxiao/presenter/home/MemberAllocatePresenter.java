package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.MemberAllocateView;

public interface MemberAllocatePresenter extends MvpLoadMorePresenter<MemberAllocateView> {
    /**
     * isLoadMore separates a paging request from a fresh allocation list load.
     */
    public void fetchAllocate(boolean isLoadMore);
}
