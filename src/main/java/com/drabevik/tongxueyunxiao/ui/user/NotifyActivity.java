/*
 * Changes a password from the old one plus the new one entered twice. btLogin checks the fields
 * and passes the old and new passwords to the presenter. On success the presenter calls
 * notifySucc, which shows a toast and closes the screen.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.presenter.user.NotifyPresenter;
import com.drabevik.tongxueyunxiao.presenter.user.NotifyPresenterImpl;
import com.drabevik.tongxueyunxiao.view.user.NotifyView;
import com.tubb.common.ToastUtil;

public class NotifyActivity extends MvpActivity<NotifyView, NotifyPresenter>
  implements NotifyView {
  @Bind(R.id.et_pw_new)
  EditText et_pw_new;
  @Bind(R.id.et_pw_new_config)
  EditText et_pw_new_config;
  @Bind(R.id.et_pw_old)
  EditText et_pw_old;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notify_pw);
    setNavTitle("修改密码");

  }
  @NonNull
  @Override
  public NotifyPresenter createPresenter() {
    return new NotifyPresenterImpl(mContext);
  }
  @OnClick(R.id.btLogin)
  public void btLogin(){
    String pw_new = et_pw_new.getText().toString();
    String pw_new_config = et_pw_new_config.getText().toString();
    String pw_old = et_pw_old.getText().toString();
    // Checks run old, new, confirm, then match, and only the first failure shows a toast. The
    // match is exact, so "abc" and "abc " count as different.
    if(TextUtils.isEmpty(pw_old)){
      ToastUtil.showToast(mContext,"请填写原密码");
    }
    else {
      if (TextUtils.isEmpty(pw_new)) {
        ToastUtil.showToast(mContext,"请填写新密码");

      } else {
        if (TextUtils.isEmpty(pw_new_config)) {
          ToastUtil.showToast(mContext,"请填写确认密码");

        } else {
          if (!pw_new_config.equals(pw_new)) {
            ToastUtil.showToast(mContext,"新密码两次填写不一样");

          } else {
            // The confirmation is checked only here and is not passed on.
            presenter.changePw(pw_old,pw_new);
          }

        }
      }
    }



  }

  @Override
  public void notifySucc() {
    ToastUtil.showToast(mContext,"修改成功");
    finish();
  }


}
