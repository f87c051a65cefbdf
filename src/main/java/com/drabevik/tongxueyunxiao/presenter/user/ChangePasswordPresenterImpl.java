package com.drabevik.tongxueyunxiao.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.user.UserModel;
import com.drabevik.tongxueyunxiao.model.user.UserModelImpl;
import com.drabevik.tongxueyunxiao.view.user.ChangePasswordView;

/**
 * Forwards SMS-code and password-reset requests to a UserModel and reports results to the view
 * through the two onEvent handlers. A code request is reported only on success; a reset reports
 * both success and failure.
 */
public class ChangePasswordPresenterImpl extends MvpCommonPresenter<ChangePasswordView> implements ChangePasswordPresenter {

    /**
     * Field initializers run after the super constructor, so mCtx is read once it has been set
     * there.
     */
    UserModel userModel = new UserModelImpl(mCtx);

    public ChangePasswordPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void changePassword(String mobile, String smsCaptcha, String password) {
        userModel.resetPw(mobile, smsCaptcha, password);
    }

    @Override
    public void fetchSms(String mobile) {
        userModel.getSms(mobile);
    }

    public void onEvent(UserModelImpl.GetSmsEvent event) {
        // A failed code request is dropped here, so the view gets no callback for it.
        if (event.getStatus() == 0) {
            getView().getSmsSucc();
        }
    }

    public void onEvent(UserModelImpl.ResetPwEvent event){
        if(event.getStatus() == 0){
            getView().changePassworkSucc();
        }else {
            getView().changePassworkFail();
        }
    }
}
