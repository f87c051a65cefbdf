package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentView;

public interface QuickCommentPresenter extends MvpLoadMorePresenter<QuickCommentView> {
    public void fetchUndoComment(boolean pullToRefresh);

    /**
     * ignoreComment takes a comment id, unlike CourseDetailPresenter, which takes an attend id.
     */
    public void ignoreComment(String commentId);
}
