package com.drabevik.tongxueyunxiao.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.user.LoginView;

/**
 * Logs in with a username and password.
 */
public interface LoginPresenter extends MvpPresenter<LoginView> {
    public void quickLogin(String username, String password);
}
