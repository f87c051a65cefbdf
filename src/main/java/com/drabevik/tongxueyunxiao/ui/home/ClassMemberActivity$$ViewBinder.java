/*
 * Binds ClassMemberActivity's one view field: bind finds the required view with id R.id.rv_content
 * in source and casts it to the field's type, and unbind clears the field so the activity drops
 * the view.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class ClassMemberActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.ClassMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
  }

  @Override public void unbind(T target) {
    target.rv_content = null;
  }
}
