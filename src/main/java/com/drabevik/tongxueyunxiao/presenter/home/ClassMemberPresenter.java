package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.ClassMemberView;

public interface ClassMemberPresenter extends MvpPresenter<ClassMemberView> {

    /**
     * Loads feed members for the lesson identified by scheduleId.
     */
    public void getFeedMember(String scheduleId);
}
