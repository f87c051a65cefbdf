package com.drabevik.tongxueyunxiao.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.user.UserModel;
import com.drabevik.tongxueyunxiao.model.user.UserModelImpl;
import com.drabevik.tongxueyunxiao.view.user.NotifyView;
import com.tubb.common.ToastUtil;

/**
 * Sends the old and new password to a UserModel. When the ChangePWEvent arrives, it tells the view
 * on status 0 and otherwise shows a fixed wrong-password toast.
 */
public class NotifyPresenterImpl extends MvpCommonPresenter<NotifyView> implements NotifyPresenter {

    UserModel userModel = new UserModelImpl(mCtx);

    public NotifyPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void changePw(String oldpwd, String newpwd) {
        userModel.changePw(oldpwd, newpwd);
    }

    public void onEvent(UserModelImpl.ChangePWEvent event){
        if(event.getStatus() == 0){
            getView().notifySucc();
        }else {
            // Any non-zero status shows this same fixed text; the event's own message is not used.
            ToastUtil.showToast(mCtx,"原密码错误");
        }
    }
}
