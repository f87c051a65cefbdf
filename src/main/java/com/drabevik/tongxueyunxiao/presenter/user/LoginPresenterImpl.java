package com.drabevik.tongxueyunxiao.presenter.user;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.user.UserModel;
import com.drabevik.tongxueyunxiao.model.user.UserModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.user.LoginView;
import com.tubb.common.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Logs in with two chained requests. quickLogin shows a loading dialog and asks the model for a
 * token. The QuickLoginEvent handler saves the token and requests user info with its access token,
 * and the GetUserInfoEvent handler ends the login. The dialog stays up across both requests and is
 * dismissed if the first fails or when the second ends either way. Both handlers do nothing when
 * no view is attached.
 */
public class LoginPresenterImpl extends MvpCommonPresenter<LoginView> implements LoginPresenter {

    UserModel userModel = new UserModelImpl(mCtx);

    public LoginPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void quickLogin(String username, String password) {
        getView().showLoadingDialog("正在登录...");
        userModel.quickLogin(username, password);
    }

    public void onEvent(UserModelImpl.QuickLoginEvent event) {
        // With no view attached the event is ignored, so neither the token is saved nor user info
        // fetched.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                // The token is saved before user info is fetched; it is cleared again below if the
                // returned id is empty.
                AppPrefs.saveUserToken(mCtx, event.getUserTokenResponse());
                userModel.getUserInfo(event.getUserTokenResponse().getAccess_token());
            } else {
                getView().dismissLoadingDialog();
                getView().showMsg(event.getMsg());
            }
        }
    }

    public void onEvent(UserModelImpl.GetUserInfoEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                String userId = event.getUserInfoResponse().getId();
                // An empty id means the account has no store, so login does not complete and the
                // saved token is cleared.
                if (TextUtils.isEmpty(userId)) {
                    getView().dismissLoadingDialog();
                    AppPrefs.clearUserInfo(mCtx);
                    ToastUtil.showToast(mCtx, "账号下暂无门店无法登陆");
                } else {
                    getView().dismissLoadingDialog();
                    AppPrefs.saveUserInfo(mCtx, event.getUserInfoResponse());
                    // The user info is also posted on the default EventBus for other subscribers
                    // before the view is told of success.
                    EventBus.getDefault().post(event.getUserInfoResponse());
                    getView().quickLoginSucc();
                }
            } else {
                getView().dismissLoadingDialog();
                getView().showMsg(event.getMsg());
            }
        }
    }
}
