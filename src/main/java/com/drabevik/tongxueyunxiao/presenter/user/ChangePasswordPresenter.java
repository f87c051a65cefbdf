package com.drabevik.tongxueyunxiao.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.user.ChangePasswordView;

/**
 * Declares two calls: request an SMS code for a mobile number, and reset the password with that
 * number, code and new password.
 */
public interface ChangePasswordPresenter extends MvpPresenter<ChangePasswordView> {
    public void changePassword(String mobile, String smsCaptcha, String password);
    public void fetchSms(String mobile);
}
