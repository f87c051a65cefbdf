package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CourseAvatarView;

import java.io.File;

public interface CourseAvatarPresenter extends MvpPresenter<CourseAvatarView> {

    /**
     * The token fetch is separate from updateAvatar, which takes the member id and the file.
     */
    public void getOssToken();

    public void updateAvatar(String memberId, File file);
}
