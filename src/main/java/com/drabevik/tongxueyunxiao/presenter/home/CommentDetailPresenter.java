package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CommentDetailView;

public interface CommentDetailPresenter extends MvpPresenter<CommentDetailView> {

    /**
     * Loads the member feed with the given id.
     */
    public void getMemberFeed(String feedId);
}
