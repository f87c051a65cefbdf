package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.MemberAllocateView;

public interface MemberAllocatePresenter extends MvpLoadMorePresenter<MemberAllocateView> {
    /**
     * pullToRefresh separates a refresh from a fresh allocation list load.
     */
    public void fetchAllocate(boolean pullToRefresh);
}
