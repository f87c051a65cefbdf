/*
 * Resets a password in two steps: the user requests an SMS code for a phone number, then submits
 * phone, code and new password. Input is checked here and passed to the presenter, which answers
 * through the ChangePasswordView callbacks. A successful code request locks the code button and
 * starts a DelayTimer; its ticks show the remaining seconds until timerFinish unlocks the button.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.presenter.user.ChangePasswordPresenter;
import com.drabevik.tongxueyunxiao.presenter.user.ChangePasswordPresenterImpl;
import com.drabevik.tongxueyunxiao.view.user.ChangePasswordView;
import com.tubb.common.AppUtil;
import com.tubb.common.DelayTimer;
import com.tubb.common.ToastUtil;
import com.tubb.picker.library.ViewDialog;

public class ChangePasswordActivity extends MvpActivity<ChangePasswordView, ChangePasswordPresenter>
  implements ChangePasswordView ,DelayTimer.DelayCallback{

  @Bind(R.id.et_phone)
  EditText et_phone;
  @Bind(R.id.bt_sms)
  TextView bt_sms;
  @Bind(R.id.et_sms)
  EditText et_sms;
  @Bind(R.id.et_psd)
  EditText et_psd;
  DelayTimer mTimer;
  private String phone;
  private String sms;
  private String newPw;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
    setNavTitle("重置密码");
    // The timer reports back to this activity through DelayCallback, and it exists before any
    // click can lead to start.
    mTimer=new DelayTimer(this);
  }

  @NonNull
  @Override
  public ChangePasswordPresenter createPresenter() {
    return new ChangePasswordPresenterImpl(mContext);
  }


  @Override
  public void changePassworkSucc() {
    ToastUtil.showToast(this,"密码重置成功");
    // Closing returns the user to the screen that opened this one, such as the login form.
    finish();
  }

  @Override
  public void changePassworkFail() {
    // On failure the screen stays open with its input kept, so the user can correct it and submit
    // again.
    ToastUtil.showToast(this,"密码重置失败");

  }

  @Override
  public void getSmsSucc() {
    bt_sms.setEnabled(false);
    // Disabled blocks further code requests; selected marks the waiting state until timerFinish
    // clears both.
    bt_sms.setSelected(true);
    mTimer.start();
    ToastUtil.showToast(mContext,"验证码发送成功");

  }

  @Override
  public void showLoadingDialog(String msg) {
    if (mDialog == null) {
      mDialog = new ViewDialog(this);
    }

    // The loading view and its text view are inflated once and reused, so later calls only change
    // the message.
    if (mDialogView == null) {
      mDialogView = LayoutInflater.from(this)
        .inflate(R.layout.dialog_loading_view, null);
      mTvDialogInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
    }

    mTvDialogInfo.setText(msg);
    mDialog.show(mDialogView);
  }

  @Override
  public void dismissLoadingDialog() {
    // mDialog is created only by showLoadingDialog, so this expects that call to have come first.
    mDialog.dismiss();
  }

  @Override
  public void showtv() {

  }

  @Override
  public void showMsg(String msg) {
    ToastUtil.showToast(this,msg);

  }




  @Override
  public void timerDelay(int remainTime) {
    // remainTime is read as milliseconds and cut to whole seconds: 59999 shows "59s", 999 shows
    // "0s".
    bt_sms.setText(String.format("%ds", remainTime / 1000));
  }

  @Override
  public void timerFinish() {
    bt_sms.setText("发送验证码");
    bt_sms.setEnabled(true);
    bt_sms.setSelected(false);

  }

  @OnClick(R.id.bt_sms)
    public  void bt_sms(){
    phone = et_phone.getText().toString();
    // Checks run in order and only the first failure shows a toast. A code is requested only for a
    // non-empty, well-formed number.
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToast(this,"请输入手机号");
    }
    else if (!AppUtil.isPhoneNumber(phone)) {
      ToastUtil.showToast(this,"手机号格式不正确");
    } else {
      presenter.fetchSms(phone);
    }

  }

  @Override
  protected void onStop() {
    super.onStop();
    mTimer.stop();
  }

  @OnClick(R.id.btLogin)
  public void btLogin(){
    phone = et_phone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToast(this,"请输入手机号");
    }
    else if (!AppUtil.isPhoneNumber(phone)) {
      ToastUtil.showToast(this,"手机号格式不正确");
    }
else {
    // The code and the new password are read only after the phone passes both checks. Each must
    // only be non-empty before all three go to the presenter.
    sms = et_sms.getText().toString();
      if(TextUtils.isEmpty(sms)){
        ToastUtil.showToast(this,"请输入验证码");

      }
      else {
        newPw = et_psd.getText().toString();
        if(TextUtils.isEmpty(newPw)){
          ToastUtil.showToast(this,"请输入新密码");

        }
        else {
          presenter.changePassword(phone,sms,newPw);
        }
      }

  }
  }
}
