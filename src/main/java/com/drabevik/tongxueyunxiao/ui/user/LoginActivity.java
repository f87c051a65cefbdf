/*
 * Signs a user in with a phone number and password, then moves to the main screen. onCreate fills
 * in the version label and raises the soft keyboard on the phone field. loginClick checks the
 * input, saves the phone number and passes both values to the presenter. The presenter answers
 * through the LoginView callbacks. On quickLoginSucc the stored user info is posted on EventBus,
 * the push account is bound to the user id, and MainActivity replaces this screen.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.presenter.user.LoginPresenter;
import com.drabevik.tongxueyunxiao.presenter.user.LoginPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.user.LoginView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;
import com.tubb.common.DelayTimer;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;
import com.tubb.picker.library.ViewDialog;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView
  , DelayTimer.DelayCallback {

  @Bind(R.id.etPhoneNum)
  EditText etPhoneNum;
  @Bind(R.id.etAuthCode)
  EditText etAuthCode;


  @Bind(R.id.tv_verison)
  TextView tv_verison;
  private String authCode;

  DelayTimer mTimer;
  private String username;
  private String password;


  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    mTimer = new DelayTimer(this);
    try {
      PackageManager pm = getPackageManager();
      String packageName = getPackageName();
      PackageInfo info = pm.getPackageInfo(packageName, 0);
      tv_verison.setText("version v"+info.versionName);
    } catch (PackageManager.NameNotFoundException e) {
      // If the lookup fails, only the stack trace is printed and the label keeps its text from the
      // layout.
      e.printStackTrace();
    }


    // open the soft keyboard shortly after the screen is shown
    Timer timer = new Timer();
    // The task runs once, on the Timer's background thread, 200 ms after onCreate; the Timer
    // itself is not kept in a field.
    timer.schedule(new TimerTask() {
      @Override public void run() {
        InputMethodManager inputManager =
          (InputMethodManager) etPhoneNum.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etPhoneNum, 0);
      }
    }, 200);
  }




  @OnClick(R.id.btLogin) public void loginClick() {
    username = etPhoneNum.getText().toString();
    password = etAuthCode.getText().toString();

    // Checks run in order and stop at the first failure: an empty number, then a badly formed
    // number, then an empty password.
    if (TextUtils.isEmpty(username)) {
      ToastUtil.showToast(this,"请输入手机号");
    }
    else if (!AppUtil.isPhoneNumber(username)) {
      ToastUtil.showToast(this, "手机号格式不正确");
    }
    else if (TextUtils.isEmpty(password)) {
      ToastUtil.showToast(this,"请输入密码");
    }
    else {
      // The number is saved before the request is sent, so it stays stored even if the login then
      // fails.
      AppPrefs.saveUsername(this, username);
      LogUtil.logError("username:"+ username );
      presenter.quickLogin(username, password);
        }
  }


@OnClick(R.id.tvForgetPw)public void tvForgetPw(){
  // Opens the reset-password screen on top of this one; ChangePasswordActivity finishes itself
  // after a successful reset.
  ActivityUtil.startActivity(mContext,ChangePasswordActivity.class);
}



  @NonNull @Override public LoginPresenter createPresenter() {
    return new LoginPresenterImpl(this);
  }

  @Override public void getAuthCodeSucc() {
  }

  @Override public void quickLoginSucc() {
    EventBus.getDefault().post(AppPrefs.getUserInfo(mContext));
    LogUtil.logError("gttId", PushServiceFactory.getCloudPushService().getDeviceId());
    // The uid becomes a string by concatenation with "" and is bound as the push account. Both
    // callbacks only log, so a failed bind does not stop the move to MainActivity.
    PushServiceFactory.getCloudPushService().bindAccount(""+AppPrefs.getUserInfo(mContext).getUid(), new CommonCallback() {
      @Override
      public void onSuccess(String response) {
        LogUtil.logError("gttbind",response);
      }

      @Override
      public void onFailed(String errorCode, String errorMessage) {
        LogUtil.logError("gttbindFailed",errorCode);
      }
    });
    ActivityUtil.startActivity(mContext, MainActivity.class);
    // finish removes the login screen, so Back from MainActivity does not return to it.
    finish();
  }

  @Override public void voiceAuthCodeSucc() {

  }

  @Override public void showLoadingDialog(String msg) {
    if (mDialog == null) {
      mDialog = new ViewDialog(this);
    }

    if (mDialogView == null) {
      mDialogView = LayoutInflater.from(this)
        .inflate(R.layout.dialog_loading_view, null);
      mTvDialogInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
    }

    mTvDialogInfo.setText(msg);
    mDialog.show(mDialogView);
  }

  @Override public void dismissLoadingDialog() {
    mDialog.dismiss();
  }

  /**
   * Both DelayCallback methods are empty, so the timer created in onCreate changes nothing on this
   * screen.
   */
  @Override public void timerDelay(int remainTime) {

  }

  @Override public void timerFinish() {

  }

  @Override public void showtv() {

  }

  @Override
  public void showMsg(String msg) {
    ToastUtil.showToast(mContext, msg);
  }

}
