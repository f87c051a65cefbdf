/*
 * Connects the two week-navigation views of a CourseMeListActivity layout to its tv_next_week and
 * tv_last_week methods, each through a debounced click listener that forwards the click to the
 * activity.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class CourseMeListActivity$$ViewBinder<T extends CourseMeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_next_week, "method 'tv_next_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_next_week();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last_week, "method 'tv_last_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_last_week();
      }
    });
  }

  /**
   * Nothing to release here, because bind stores no view references in the target; the click
   * listeners simply stay on the views.
   */
  @Override public void unbind(T target) {
  }
}
