/*
 * Callbacks of the SMS reset-password screen: reset outcome, SMS sent, plus MvpLoadingView's
 * loading state.
 */
package com.drabevik.tongxueyunxiao.view.user;

import com.drabevik.tongxueyunxiao.view.MvpLoadingView;

/**
 * desc  忘记密码（短信验证码重置密码）
 */
public interface ChangePasswordView extends MvpLoadingView {

    /**
     * 重置密码成功
     */
    void changePassworkSucc();

    /**
     * 重置密码失败
     */
    void changePassworkFail();

    /**
     * 短信验证码发送成功
     */
    void getSmsSucc();

    /**
     * Takes no argument; what it shows is left to the implementing screen.
     */
    void showtv();
}
