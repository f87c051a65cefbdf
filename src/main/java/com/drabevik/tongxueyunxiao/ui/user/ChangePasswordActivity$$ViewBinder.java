/*
 * Binds the reset-password form to ChangePasswordActivity. bind looks up each view by id, failing
 * with the quoted description if it is missing, and casts the three inputs and the code button
 * into the activity's fields. Taps on the code button and the submit button go to bt_sms and
 * btLogin through debouncing listeners. unbind nulls those four fields and leaves the listeners in
 * place.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    // One view both fills the bt_sms field and receives the listener, and the cast throws before
    // the listener is attached if the type does not match.
    view = finder.findRequiredView(source, R.id.bt_sms, "field 'bt_sms' and method 'bt_sms'");
    target.bt_sms = finder.castView(view, R.id.bt_sms, "field 'bt_sms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.bt_sms();
      }
    });
    view = finder.findRequiredView(source, R.id.et_sms, "field 'et_sms'");
    target.et_sms = finder.castView(view, R.id.et_sms, "field 'et_sms'");
    view = finder.findRequiredView(source, R.id.et_psd, "field 'et_psd'");
    target.et_psd = finder.castView(view, R.id.et_psd, "field 'et_psd'");
    view = finder.findRequiredView(source, R.id.btLogin, "method 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.btLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
    target.bt_sms = null;
    target.et_sms = null;
    target.et_psd = null;
  }
}
