package com.drabevik.tongxueyunxiao.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * desc  修改密码
 */
public interface NotifyView extends MvpView {

    /**
     * 修改密码成功
     */
    void notifySucc();
}
