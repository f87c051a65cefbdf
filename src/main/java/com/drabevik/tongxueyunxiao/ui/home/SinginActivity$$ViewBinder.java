/*
 * Connects the four buttons of the activity_singin layout to SinginActivity's handler methods.
 * bind finds each view by id in the given source and gives it a debounced click listener that
 * calls the matching method on the target. It stores no view references on the target.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class SinginActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.SinginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is missing
    // from the source, so all four ids must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_ontime, "method 'tv_ontime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_ontime(
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_late, "method 'tv_late'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_late(
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_skip, "method 'tv_skip'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_skip(
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_leave, "method 'tv_leave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_leave(
          );
        }
      });
  }

  /**
   * bind assigned nothing to target fields, so there is nothing to clear here; the click listeners
   * stay on the views.
   */
  @Override public void unbind(T target) {
  }
}
