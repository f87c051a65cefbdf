/*
 * Main view presenter contract: initial data, identity lookup and switching, user info by token,
 * update check.
 */
package com.drabevik.tongxueyunxiao.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.MainView;

public interface MainPresenter extends MvpPresenter<MainView> {
    void fetchInitData();
    void findUserIdentity();
    void changeIdentity(String storeId);
    void getUserInfo(String token);
    void fetchVersionUpdate();
}
