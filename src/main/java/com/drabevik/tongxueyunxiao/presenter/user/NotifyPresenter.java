/*
 * Declares one call that changes the password from an old one to a new one.
 */
package com.drabevik.tongxueyunxiao.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.user.NotifyView;

public interface NotifyPresenter extends MvpPresenter<NotifyView> {
    public void changePw(String oldpwd,String newpwd);
}
