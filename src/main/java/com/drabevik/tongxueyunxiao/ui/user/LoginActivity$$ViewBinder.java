/*
 * Binds the login form to LoginActivity. The phone input, the password input and the version label
 * are looked up by id, failing with the quoted description if one is missing, and are cast into
 * the activity's fields. Taps on the login button and the forgot-password link go to loginClick
 * and tvForgetPw through debouncing listeners, which drop a repeat tap made before the first is
 * handled. unbind clears only the three fields.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.etPhoneNum, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.etAuthCode, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.etAuthCode, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_verison, "field 'tv_verison'");
    target.tv_verison = finder.castView(view, R.id.tv_verison, "field 'tv_verison'");
    view = finder.findRequiredView(source, R.id.btLogin, "method 'loginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvForgetPw, "method 'tvForgetPw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.tvForgetPw();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhoneNum = null;
    target.etAuthCode = null;
    target.tv_verison = null;
  }
}
