package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentView;

public interface QuickCommentPresenter extends MvpLoadMorePresenter<QuickCommentView> {
    public void fetchUndoComment(boolean pullToRefresh);

    /**
     * ignoreComment takes the lesson's schedule id, as CourseDetailPresenter's does.
     */
    public void ignoreComment(String scheduleId);
}
