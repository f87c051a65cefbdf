package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CourseAvatarView extends MvpView {

    /**
     * Reports a successful update with the member's new icon and the member id.
     */
    void updateSucc(String icon, String mid);

}
