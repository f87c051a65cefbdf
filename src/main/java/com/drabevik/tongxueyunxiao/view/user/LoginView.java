/*
 * Callbacks of the login screen: text or voice code sent, login done, plus loading state.
 */
package com.drabevik.tongxueyunxiao.view.user;

import com.drabevik.tongxueyunxiao.view.MvpLoadingView;

/**
 * desc  登录
 */
public interface LoginView extends MvpLoadingView {

    /**
     * 获取验证码成功
     */
    void getAuthCodeSucc();

    /**
     * 登录成功
     */
    void quickLoginSucc();

    /**
     * 获取语音验证码成功
     */
    void voiceAuthCodeSucc();

    /**
     * Takes no argument; the implementing screen decides what it shows.
     */
    void showtv();
}
