/*
 * Binds BirefingTeacherActivity's two view fields: bind finds each required view by id inside
 * source and casts it to the field's type, and unbind nulls both fields so the activity drops the
 * views.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class BirefingTeacherActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.BirefingTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // rv_content is filled from R.id.contentView; the quoted text only names the field in the
    // error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.contentView, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.contentView, "field 'rv_content'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.rv_content = null;
    target.loadingView = null;
  }
}
