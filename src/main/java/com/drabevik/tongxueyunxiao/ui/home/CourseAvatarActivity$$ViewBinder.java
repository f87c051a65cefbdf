/*
 * Binds the only RecyclerView of CourseAvatarActivity by id through ButterKnife, and clears that
 * reference again in unbind.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class CourseAvatarActivity$$ViewBinder<T extends CourseAvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if rv_content is absent.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rv_content'");
  }

  @Override public void unbind(T target) {
    target.rv_content = null;
  }
}
