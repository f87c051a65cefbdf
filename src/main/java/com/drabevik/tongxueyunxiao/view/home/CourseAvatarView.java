package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CourseAvatarView extends MvpView {

    /**
     * Reports a successful update with groupId and hxUserName as strings.
     */
    void updateSucc(String groupId, String hxUserName);

}
