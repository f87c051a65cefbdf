/*
 * Delegates main-screen requests to a HomeModel and a UserModel, then handles their events.
 * Handlers save config and user info to AppPrefs, pass store lists and identity switches to the
 * view, and check for a new app version. Each handler acts only on status 0 and drops failures
 * without telling the view.
 */
package com.drabevik.tongxueyunxiao.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.model.user.UserModel;
import com.drabevik.tongxueyunxiao.model.user.UserModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.MainView;
import com.tubb.common.AppUtil;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

import de.greenrobot.event.EventBus;

public class MainPresenterImpl extends MvpCommonPresenter<MainView>
        implements MainPresenter {
    HomeModel homeModel;
    UserModel userModel;

    public MainPresenterImpl(Context context) {
        super(context);
        homeModel = new HomeModelImpl(context);
        userModel = new UserModelImpl(mCtx);
    }

    @Override
    public void fetchInitData() {
        homeModel.fetchInitData();
    }

    @Override
    public void findUserIdentity() {
        homeModel.findUserIdentity();
    }

    @Override
    public void changeIdentity(String storeId) {
        homeModel.changeIdentity(storeId);
    }

    @Override
    public void getUserInfo(String token) {
        userModel.getUserInfo(token);
    }

    @Override
    public void fetchVersionUpdate() {
        homeModel.fetchVersionUpdate();
    }

    /**
     * Only a successful config is saved; on failure nothing is written.
     */
    public void onEvent(HomeModelImpl.GetConfigEvent getConfigEvent) {
        if (getConfigEvent.getStatus() == 0) {
            AppPrefs.saveConfig(mCtx, getConfigEvent.getConfigResponse());
        }
    }

    public void onEvent(HomeModelImpl.FetchStoreAndCompanyEvent fetchStoreAndCompanyEvent) {
        if (fetchStoreAndCompanyEvent.getStatus() == 0) {
            getView().fetchStoreAndCompany(fetchStoreAndCompanyEvent.getCompanyAndStoreList());
        }
    }

    public void onEvent(HomeModelImpl.ChangeIdentityEvent changeIdentityEvent) {
        if (changeIdentityEvent.getStatus() == 0) {
            // User info is saved before the view is told, so anything changeStore reads from
            // AppPrefs is already current.
            AppPrefs.saveUserInfo(mCtx, changeIdentityEvent.getUserInfoResponse());
            ToastUtil.showToast(mCtx, "成功切换到" + changeIdentityEvent.getUserInfoResponse().getName());
            getView().changeStore();
        }
    }

    public void onEvent(UserModelImpl.GetUserInfoEvent getUserInfoEvent) {
        // Returns early when no view is attached, so in that case the profile is neither saved nor
        // re-posted.
        if(getView() == null) return;
        if(getUserInfoEvent.getStatus() == 0) {
            AppPrefs.saveUserInfo(mCtx, getUserInfoEvent.getUserInfoResponse());
            // Re-posts the bare UserInfoResponse on the default EventBus, so other subscribers to
            // that type receive the profile that was just saved.
            EventBus.getDefault().post(getUserInfoEvent.getUserInfoResponse());
        }
    }

    public void onEvent(HomeModelImpl.UpdateVersionEvent updateVersionEvent) {
        if(getView() == null) return;
        if(updateVersionEvent.getStatus() == 0) {
            LogUtil.logError("gtt1", AppUtil.getVersionName(mCtx) + "");
            LogUtil.logError("gtt2", updateVersionEvent.getCheckUpdateResponse().getANDROID_VERSION());
            // This is an exact string match, so any difference counts, not only a newer server
            // version: with local "1.2" and server "1.1", the view still gets haveNewApk.
            if(!AppUtil.getVersionName(mCtx)
                    .equals(updateVersionEvent.getCheckUpdateResponse().getANDROID_VERSION())) {
                getView().haveNewApk(updateVersionEvent.getCheckUpdateResponse());
            }
        }
    }
}
