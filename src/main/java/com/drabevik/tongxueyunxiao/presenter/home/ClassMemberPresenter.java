package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.ClassMemberView;

public interface ClassMemberPresenter extends MvpPresenter<ClassMemberView> {

    /**
     * Loads feed members for the course identified by courseId.
     */
    public void getFeedMember(String courseId);
}
