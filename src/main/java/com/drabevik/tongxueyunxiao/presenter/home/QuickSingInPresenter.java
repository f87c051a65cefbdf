package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.QuickSingInView;

public interface QuickSingInPresenter extends MvpLoadMorePresenter<QuickSingInView> {
    /**
     * Fetches the undo sign-in list, either fresh or as a refresh.
     */
    public void fetchUndoSingIn(boolean pullToRefresh);
}
