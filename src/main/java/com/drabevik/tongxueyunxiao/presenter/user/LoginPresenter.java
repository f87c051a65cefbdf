package com.drabevik.tongxueyunxiao.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.user.LoginView;

/**
 * Logs in with a username and code; no password login exists.
 */
public interface LoginPresenter extends MvpPresenter<LoginView> {
    public void quickLogin(String username, String code);
}
