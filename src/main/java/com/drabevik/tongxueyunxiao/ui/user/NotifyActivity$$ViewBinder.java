/*
 * Binds the change-password form to NotifyActivity. The old, new and confirm-password inputs are
 * looked up by id, failing with the quoted description if one is missing, and are cast into the
 * activity's fields. Taps on the submit button go to btLogin through a debouncing listener. unbind
 * clears the three fields.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class NotifyActivity$$ViewBinder<T extends NotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pw_new_config, "field 'et_pw_new_config'");
    target.et_pw_new_config = finder.castView(view, R.id.et_pw_new_config, "field 'et_pw_new_config'");
    view = finder.findRequiredView(source, R.id.et_pw_old, "field 'et_pw_old'");
    target.et_pw_old = finder.castView(view, R.id.et_pw_old, "field 'et_pw_old'");
    view = finder.findRequiredView(source, R.id.et_pw_new, "field 'et_pw_new'");
    target.et_pw_new = finder.castView(view, R.id.et_pw_new, "field 'et_pw_new'");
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
    target.et_pw_new_config = null;
    target.et_pw_old = null;
    target.et_pw_new = null;
  }
}
